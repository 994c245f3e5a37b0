/*
 * Binds the section_when_edit layout so that its TextView whenEditLabel is available as a final
 * field next to the LinearLayout root. inflate creates the view tree, attaches it to a parent only
 * if asked, and delegates to bind. bind finds the label under the root, or throws an exception
 * naming its id when the label is absent.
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

public final class SectionWhenEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whenEditLabel;

  private SectionWhenEditBinding(@NonNull LinearLayout rootView, @NonNull TextView whenEditLabel) {
    this.rootView = rootView;
    this.whenEditLabel = whenEditLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWhenEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() before the section is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWhenEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_when_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWhenEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView whenEditLabel = ViewBindings.findChildViewById(rootView, R.id.whenEditLabel);
      if (whenEditLabel == null) {
        id = R.id.whenEditLabel;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new SectionWhenEditBinding((LinearLayout) rootView, whenEditLabel);
    }
    // Only a missing whenEditLabel can lead here, and the message gives its full resource name
    // rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
