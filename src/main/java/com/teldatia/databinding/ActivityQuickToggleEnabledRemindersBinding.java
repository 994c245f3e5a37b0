/*
 * Binds the activity_quick_toggle_enabled_reminders layout to typed fields: a LinearLayout root
 * containing two buttons, six LinearLayout wrappers numbered 0 through 5, and an included toolbar.
 * The inflate overloads inflate that layout and pass its root to bind. bind resolves each view by
 * ID in a fixed order and wraps toolbar_layout in a ToolbarBinding. The six wrappers are separate
 * fields rather than an array, so code that handles all of them must name each one. A missing view
 * aborts binding with a NullPointerException naming its ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityQuickToggleEnabledRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Field meal0CbWrapper maps to layout ID meal_0_cb_wrapper; fields 1 through 5 follow the same
   * pattern.
   */
  @NonNull
  public final LinearLayout meal0CbWrapper;

  @NonNull
  public final LinearLayout meal1CbWrapper;

  @NonNull
  public final LinearLayout meal2CbWrapper;

  @NonNull
  public final LinearLayout meal3CbWrapper;

  @NonNull
  public final LinearLayout meal4CbWrapper;

  @NonNull
  public final LinearLayout meal5CbWrapper;

  @NonNull
  public final Button modifyTimesButton;

  /**
   * Nested ToolbarBinding built by bind from the view with ID toolbar_layout, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityQuickToggleEnabledRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull LinearLayout meal0CbWrapper,
      @NonNull LinearLayout meal1CbWrapper, @NonNull LinearLayout meal2CbWrapper,
      @NonNull LinearLayout meal3CbWrapper, @NonNull LinearLayout meal4CbWrapper,
      @NonNull LinearLayout meal5CbWrapper, @NonNull Button modifyTimesButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.meal0CbWrapper = meal0CbWrapper;
    this.meal1CbWrapper = meal1CbWrapper;
    this.meal2CbWrapper = meal2CbWrapper;
    this.meal3CbWrapper = meal3CbWrapper;
    this.meal4CbWrapper = meal4CbWrapper;
    this.meal5CbWrapper = meal5CbWrapper;
    this.modifyTimesButton = modifyTimesButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickToggleEnabledRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickToggleEnabledRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachment happens only through addView below; the parent, if
    // any, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_quick_toggle_enabled_reminders, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickToggleEnabledRemindersBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup so that a break carries the unresolved ID out of
    // this block. For example, if meal_3_cb_wrapper is missing, meal_4, meal_5, modifyTimesButton
    // and toolbar_layout are never searched.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.meal_0_cb_wrapper;
      LinearLayout meal0CbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meal0CbWrapper == null) {
        break missingId;
      }

      id = R.id.meal_1_cb_wrapper;
      LinearLayout meal1CbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meal1CbWrapper == null) {
        break missingId;
      }

      id = R.id.meal_2_cb_wrapper;
      LinearLayout meal2CbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meal2CbWrapper == null) {
        break missingId;
      }

      id = R.id.meal_3_cb_wrapper;
      LinearLayout meal3CbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meal3CbWrapper == null) {
        break missingId;
      }

      id = R.id.meal_4_cb_wrapper;
      LinearLayout meal4CbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meal4CbWrapper == null) {
        break missingId;
      }

      id = R.id.meal_5_cb_wrapper;
      LinearLayout meal5CbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (meal5CbWrapper == null) {
        break missingId;
      }

      id = R.id.modifyTimesButton;
      Button modifyTimesButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyTimesButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityQuickToggleEnabledRemindersBinding((LinearLayout) rootView, doneButton,
          meal0CbWrapper, meal1CbWrapper, meal2CbWrapper, meal3CbWrapper, meal4CbWrapper,
          meal5CbWrapper, modifyTimesButton, binding_toolbarLayout);
    }
    // Converts the failed ID to its package:type/entry resource name for the message; an ID
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
