/*
 * Wraps the goal_name_description layout and gives access only to its LinearLayout root, because
 * the binding declares no child views. bind does no id lookups; it only checks the root for null
 * and casts it.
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

public final class GoalNameDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GoalNameDescriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalNameDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalNameDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goal_name_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalNameDescriptionBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only validation before the cast,
    // and its message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new GoalNameDescriptionBinding((LinearLayout) rootView);
  }
}
