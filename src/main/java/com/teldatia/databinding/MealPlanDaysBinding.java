/*
 * Binds the meal_plan_days layout, resolving a ListView, a print button and the included throbber
 * and toolbar into final fields of a RelativeLayout-rooted binding. Both inflate overloads pass
 * the new root to bind. bind either builds a complete instance or throws for the first missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds typed references to every view of the meal_plan_days layout, found once in bind.
 */
public final class MealPlanDaysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button printButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private MealPlanDaysBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull Button printButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.printButton = printButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPlanDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own root, not the parent; attaching
    // is done below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.meal_plan_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPlanDaysBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      id = R.id.listView;
      // The generic result is cast to ListView on assignment, so a view of another class under
      // this ID throws ClassCastException instead of taking the break.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.printButton;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Taken as a plain View and handed to ThrobberBinding.bind, whose result is stored; anything
      // it throws ends bind before toolbar_layout is checked.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to RelativeLayout only after all four lookups pass, so a wrong root type
      // raises ClassCastException rather than a missing-view error.
      return new MealPlanDaysBinding((RelativeLayout) rootView, listView, printButton,
          binding_throbber, binding_toolbarLayout);
    }
    // id holds the ID that was not found; for example, with no printButton the message ends with
    // the full package:type/entry name of id/printButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
