/*
 * Turns the dbt_thought_item layout into a holder with a typed reference to its single required
 * TextView. Both inflate overloads create the view tree and pass it to bind. bind looks the child
 * up by ID, casts the root to LinearLayout and builds the holder, or throws an exception that
 * names the missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DbtThoughtItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noteOrThoughtTextView;

  private DbtThoughtItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noteOrThoughtTextView) {
    this.rootView = rootView;
    this.noteOrThoughtTextView = noteOrThoughtTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtThoughtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtThoughtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters, and the view is added
    // afterwards, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dbt_thought_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtThoughtItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.noteOrThoughtTextView;
      TextView noteOrThoughtTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteOrThoughtTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DbtThoughtItemBinding((LinearLayout) rootView, noteOrThoughtTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
