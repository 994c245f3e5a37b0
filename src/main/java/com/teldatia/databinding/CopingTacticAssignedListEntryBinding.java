/*
 * Wraps the assigned coping tactic list entry layout, exposing only its LinearLayout root. Either
 * inflate overload creates the layout and forwards it to bind. bind throws NullPointerException
 * for a null root and ClassCastException if the root is not a LinearLayout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class CopingTacticAssignedListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CopingTacticAssignedListEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-supplied layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coping_tactic_assigned_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticAssignedListEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing below the root is looked up, so any root that is a LinearLayout is accepted.
    return new CopingTacticAssignedListEntryBinding((LinearLayout) rootView);
  }
}
