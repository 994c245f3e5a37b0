/*
 * Wraps the assigned-by row, whose root is a single TextView with no children to look up. inflate
 * creates that root and bind wraps it.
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

/**
 * This class holds all of the {@link View}s that compose the {@code
 * list_item_assigned_by.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemAssignedByBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemAssignedByBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssignedByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssignedByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params even though it is not attached here.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_assigned_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssignedByBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so null is rejected here with the parameter name. A
    // root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemAssignedByBinding((TextView) rootView);
  }
}
