/*
 * Binds the activity_ml_configure_logging_and_tracking layout to typed fields: twelve CheckBoxes,
 * four Buttons, one LinearLayout, and nested throbber and toolbar bindings. inflate creates the
 * view tree and passes its root to bind. bind looks the nineteen children up by id in a fixed
 * order, stops at the first one missing, and only then calls the private constructor. Each view
 * field is final, marked @NonNull, and set from a lookup that was checked for null, so callers can
 * read those fields without null checks once a binding exists.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityMlConfigureLoggingAndTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox angerCheckBox;

  @NonNull
  public final CheckBox anxietyEpisodeCheckBox;

  @NonNull
  public final CheckBox dailyScheduleCheckBox;

  /**
   * Its id, R.id.dbtDiarCardCheckBox, is spelled differently from
   * R.id.dbtDiaryCardConfigureButton. Renaming either id in the layout requires changing the
   * matching lookup in bind, or bind throws for that id.
   */
  @NonNull
  public final CheckBox dbtDiarCardCheckBox;

  @NonNull
  public final Button dbtDiaryCardConfigureButton;

  @NonNull
  public final CheckBox exerciseCheckBox;

  @NonNull
  public final CheckBox feelingsCheckBox;

  /**
   * This is a LinearLayout with its own id, separate from feelingsCheckBox, so it is a required
   * child in its own right; if it is missing, bind fails even when the CheckBox exists.
   */
  @NonNull
  public final LinearLayout feelingsCheckBoxContainer;

  @NonNull
  public final Button feelingsConfigureButton;

  @NonNull
  public final CheckBox fiveMinuteCheckBox;

  @NonNull
  public final CheckBox medicationsCheckBox;

  @NonNull
  public final Button medicationsConfigureButton;

  @NonNull
  public final CheckBox sleepTrackingCheckBox;

  @NonNull
  public final CheckBox stoolTrackingCheckBox;

  @NonNull
  public final Button stoolTrackingConfigureButton;

  @NonNull
  public final CheckBox thoughtsCheckBox;

  /**
   * This is a ThrobberBinding, the same type the medication reminder screen uses for
   * R.id.throbber, not ThrobberLowerBinding.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final CheckBox triggeredCheckBox;

  /**
   * Parameters arrive in the order bind found the views. Twelve of them share the type CheckBox,
   * so swapping two arguments would still compile but would bind the wrong boxes to the fields.
   */
  private ActivityMlConfigureLoggingAndTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox angerCheckBox, @NonNull CheckBox anxietyEpisodeCheckBox,
      @NonNull CheckBox dailyScheduleCheckBox, @NonNull CheckBox dbtDiarCardCheckBox,
      @NonNull Button dbtDiaryCardConfigureButton, @NonNull CheckBox exerciseCheckBox,
      @NonNull CheckBox feelingsCheckBox, @NonNull LinearLayout feelingsCheckBoxContainer,
      @NonNull Button feelingsConfigureButton, @NonNull CheckBox fiveMinuteCheckBox,
      @NonNull CheckBox medicationsCheckBox, @NonNull Button medicationsConfigureButton,
      @NonNull CheckBox sleepTrackingCheckBox, @NonNull CheckBox stoolTrackingCheckBox,
      @NonNull Button stoolTrackingConfigureButton, @NonNull CheckBox thoughtsCheckBox,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull CheckBox triggeredCheckBox) {
    this.rootView = rootView;
    this.angerCheckBox = angerCheckBox;
    this.anxietyEpisodeCheckBox = anxietyEpisodeCheckBox;
    this.dailyScheduleCheckBox = dailyScheduleCheckBox;
    this.dbtDiarCardCheckBox = dbtDiarCardCheckBox;
    this.dbtDiaryCardConfigureButton = dbtDiaryCardConfigureButton;
    this.exerciseCheckBox = exerciseCheckBox;
    this.feelingsCheckBox = feelingsCheckBox;
    this.feelingsCheckBoxContainer = feelingsCheckBoxContainer;
    this.feelingsConfigureButton = feelingsConfigureButton;
    this.fiveMinuteCheckBox = fiveMinuteCheckBox;
    this.medicationsCheckBox = medicationsCheckBox;
    this.medicationsConfigureButton = medicationsConfigureButton;
    this.sleepTrackingCheckBox = sleepTrackingCheckBox;
    this.stoolTrackingCheckBox = stoolTrackingCheckBox;
    this.stoolTrackingConfigureButton = stoolTrackingConfigureButton;
    this.thoughtsCheckBox = thoughtsCheckBox;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.triggeredCheckBox = triggeredCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind was given and cast; all nineteen fields are
    // descendants of it.
    return rootView;
  }

  @NonNull
  public static ActivityMlConfigureLoggingAndTrackingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMlConfigureLoggingAndTrackingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent, so bind
    // receives the layout root. parent must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_ml_configure_logging_and_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMlConfigureLoggingAndTrackingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.angerCheckBox;
      // findChildViewById searches beneath rootView. Each step records its id before searching so
      // that a break leaves id naming the view that failed. Later views are never searched once
      // one is missing.
      CheckBox angerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (angerCheckBox == null) {
        break missingId;
      }

      id = R.id.anxietyEpisodeCheckBox;
      CheckBox anxietyEpisodeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (anxietyEpisodeCheckBox == null) {
        break missingId;
      }

      id = R.id.dailyScheduleCheckBox;
      CheckBox dailyScheduleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dailyScheduleCheckBox == null) {
        break missingId;
      }

      id = R.id.dbtDiarCardCheckBox;
      CheckBox dbtDiarCardCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dbtDiarCardCheckBox == null) {
        break missingId;
      }

      id = R.id.dbtDiaryCardConfigureButton;
      Button dbtDiaryCardConfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (dbtDiaryCardConfigureButton == null) {
        break missingId;
      }

      id = R.id.exerciseCheckBox;
      CheckBox exerciseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCheckBox == null) {
        break missingId;
      }

      id = R.id.feelingsCheckBox;
      CheckBox feelingsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (feelingsCheckBox == null) {
        break missingId;
      }

      id = R.id.feelingsCheckBoxContainer;
      LinearLayout feelingsCheckBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelingsCheckBoxContainer == null) {
        break missingId;
      }

      id = R.id.feelingsConfigureButton;
      Button feelingsConfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (feelingsConfigureButton == null) {
        break missingId;
      }

      id = R.id.fiveMinuteCheckBox;
      CheckBox fiveMinuteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fiveMinuteCheckBox == null) {
        break missingId;
      }

      id = R.id.medicationsCheckBox;
      CheckBox medicationsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (medicationsCheckBox == null) {
        break missingId;
      }

      id = R.id.medicationsConfigureButton;
      Button medicationsConfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (medicationsConfigureButton == null) {
        break missingId;
      }

      id = R.id.sleepTrackingCheckBox;
      CheckBox sleepTrackingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sleepTrackingCheckBox == null) {
        break missingId;
      }

      id = R.id.stoolTrackingCheckBox;
      CheckBox stoolTrackingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (stoolTrackingCheckBox == null) {
        break missingId;
      }

      id = R.id.stoolTrackingConfigureButton;
      Button stoolTrackingConfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (stoolTrackingConfigureButton == null) {
        break missingId;
      }

      id = R.id.thoughtsCheckBox;
      CheckBox thoughtsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsCheckBox == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber is found as a plain View and passed to ThrobberBinding.bind, which resolves
      // the views inside the included layout before the remaining lookups continue.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This is checked after both nested bindings are built. If it is the only missing view, both
      // nested bind calls still run before bind fails. If an earlier view is also missing, the
      // earlier id is the one reported.
      id = R.id.triggeredCheckBox;
      CheckBox triggeredCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (triggeredCheckBox == null) {
        break missingId;
      }

      // The constructor runs only after all nineteen lookups succeed. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityMlConfigureLoggingAndTrackingBinding((RelativeLayout) rootView,
          angerCheckBox, anxietyEpisodeCheckBox, dailyScheduleCheckBox, dbtDiarCardCheckBox,
          dbtDiaryCardConfigureButton, exerciseCheckBox, feelingsCheckBox,
          feelingsCheckBoxContainer, feelingsConfigureButton, fiveMinuteCheckBox,
          medicationsCheckBox, medicationsConfigureButton, sleepTrackingCheckBox,
          stoolTrackingCheckBox, stoolTrackingConfigureButton, thoughtsCheckBox, binding_throbber,
          binding_toolbarLayout, triggeredCheckBox);
    }
    // For example, if only fiveMinuteCheckBox is missing, the nine lookups before it succeed, id
    // is R.id.fiveMinuteCheckBox at the break, and the message ends with id/fiveMinuteCheckBox in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
