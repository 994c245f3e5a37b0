/*
 * Binds a layout that exposes nothing but its LinearLayout root. There are no child fields, so the
 * inflate overloads and bind only load the layout, optionally attach it, and wrap the root.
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

public final class EntryLinearLayoutVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EntryLinearLayoutVerticalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLinearLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryLinearLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root instead of parent, which is what bind
    // must cast. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.entry_linear_layout_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLinearLayoutVerticalBinding bind(@NonNull View rootView) {
    // A null root is reported here by name, since there are no child lookups that would otherwise
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view given to bind is not a LinearLayout.
    return new EntryLinearLayoutVerticalBinding((LinearLayout) rootView);
  }
}
