/*
 * Binds the layout of a screen with a list of days, a finish button, and a segmented choice
 * between a meal log and a behavior log. inflate produces the root and passes it to bind. bind
 * resolves each child by id, in order, and stops at the first absent one with an exception that
 * names it. On success the private constructor stores the views in final fields, and getRoot
 * returns the root.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityReview7BackFillMealsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of two radio buttons. bind looks up both by id under the root, independently of the
   * segmented group field.
   */
  @NonNull
  public final RadioButton behaviorLog;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final Button finishedButton;

  /**
   * The group view that holds the choice between the two logs. It is a required child here, like
   * every other field.
   */
  @NonNull
  public final SegmentedGroup mealOrBehaviorsLog;

  @NonNull
  public final RadioButton mealOrBehaviorsLogMealLog;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances exist only after bind has confirmed that every view is present.
   */
  private ActivityReview7BackFillMealsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton behaviorLog, @NonNull RecyclerView dayList,
      @NonNull Button finishedButton, @NonNull SegmentedGroup mealOrBehaviorsLog,
      @NonNull RadioButton mealOrBehaviorsLogMealLog, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.behaviorLog = behaviorLog;
    this.dayList = dayList;
    this.finishedButton = finishedButton;
    this.mealOrBehaviorsLog = mealOrBehaviorsLog;
    this.mealOrBehaviorsLogMealLog = mealOrBehaviorsLogMealLog;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReview7BackFillMealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent: no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReview7BackFillMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root only when asked. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_review7_back_fill_meals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReview7BackFillMealsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break from any failed lookup lands after this block, with id holding the id that was
    // missing.
    missingId: {
      id = R.id.behavior_log;
      RadioButton behaviorLog = ViewBindings.findChildViewById(rootView, id);
      if (behaviorLog == null) {
        break missingId;
      }

      id = R.id.dayList;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.finished_button;
      Button finishedButton = ViewBindings.findChildViewById(rootView, id);
      if (finishedButton == null) {
        break missingId;
      }

      id = R.id.meal_or_behaviors_log;
      SegmentedGroup mealOrBehaviorsLog = ViewBindings.findChildViewById(rootView, id);
      if (mealOrBehaviorsLog == null) {
        break missingId;
      }

      // Looked up from the root rather than from the segmented group, so a match anywhere under
      // the root satisfies it.
      id = R.id.meal_or_behaviors_log_meal_log;
      RadioButton mealOrBehaviorsLogMealLog = ViewBindings.findChildViewById(rootView, id);
      if (mealOrBehaviorsLogMealLog == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding takes over the lookup of the throbber's inner views.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all seven children are found. The root is then cast to RelativeLayout,
      // so any other root type throws here.
      return new ActivityReview7BackFillMealsBinding((RelativeLayout) rootView, behaviorLog,
          dayList, finishedButton, mealOrBehaviorsLog, mealOrBehaviorsLogMealLog,
          binding_throbber, binding_toolbarLayout);
    }
    // Builds the exception message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
