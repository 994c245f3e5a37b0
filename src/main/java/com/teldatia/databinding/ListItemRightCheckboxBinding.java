/*
 * Wraps the list_item_right_checkbox layout, whose root is a CheckBox, in a holder that exposes
 * that root twice: once as getRoot and once as the checkBox field. Both inflate overloads pass the
 * inflated root to bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ListItemRightCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private ListItemRightCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRightCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRightCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false ensures inflate returns the CheckBox root itself, which bind then casts.
    View root = inflater.inflate(R.layout.list_item_right_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRightCheckboxBinding bind(@NonNull View rootView) {
    // Only a null argument is rejected, because the layout has no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the checkbox, so checkBox and rootView refer to the same object. A
    // non-CheckBox root throws ClassCastException here.
    CheckBox checkBox = (CheckBox) rootView;

    return new ListItemRightCheckboxBinding((CheckBox) rootView, checkBox);
  }
}
