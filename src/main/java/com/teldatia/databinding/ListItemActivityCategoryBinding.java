/*
 * Binds the list_item_activity_category layout, whose root is a single TextView. bind only checks
 * for null and casts, so the binding exposes nothing but that root through getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ListItemActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemActivityCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the TextView as the inflated result; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on null with a NullPointerException named rootView. Any view that is not a TextView
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static ListItemActivityCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemActivityCategoryBinding((TextView) rootView);
  }
}
