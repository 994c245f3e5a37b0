/*
 * Binds the activity_day_schedule_add layout so that a caller can read and set its edit fields,
 * check boxes, radio buttons, segmented group and label through typed fields. inflate produces the
 * tree and gives its root to bind. bind looks up the eighteen children, wraps the included
 * throbber and toolbar layouts in their own bindings, and only then calls the private constructor,
 * so a built instance has every field set. Any absent child stops bind with an exception naming
 * that ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binding for the activity_day_schedule_add layout. bind finds each view by ID and fails on the
 * first one missing.
 */
public final class ActivityDayScheduleAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox addToCalendarCheckBoxControl;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final CheckBox highRiskOrTriggeringCheckBoxControl;

  /**
   * Typed as the app's own SoftKeyboardHandledLinearLayout class, so the layout must use that
   * class for mainView or the assignment cast in bind fails.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText notesEdit;

  /**
   * The group and its four buttons are separate fields. bind finds each button from the root, so
   * it does not check that they belong to repeatTypeRadioGroup.
   */
  @NonNull
  public final RadioGroup repeatTypeRadioGroup;

  /**
   * Field names are the camel-cased IDs: repeatTypeRadioGroup_everyDay in the layout becomes
   * repeatTypeRadioGroupEveryDay here, so renaming an ID changes both the R.id constant and the
   * field.
   */
  @NonNull
  public final RadioButton repeatTypeRadioGroupEveryDay;

  @NonNull
  public final RadioButton repeatTypeRadioGroupEveryWeekday;

  @NonNull
  public final RadioButton repeatTypeRadioGroupJustThisDay;

  @NonNull
  public final RadioButton repeatTypeRadioGroupSameDayEachWeek;

  /**
   * segmentedMinus and segmentedPlus are looked up independently of timePlusMinusSegmented, just
   * as the repeat buttons are looked up independently of their group.
   */
  @NonNull
  public final RadioButton segmentedMinus;

  @NonNull
  public final RadioButton segmentedPlus;

  @NonNull
  public final CheckBox sendPushNotificationCheckBoxControl;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final SegmentedGroup timePlusMinusSegmented;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only caller. bind's argument order must follow this parameter list
   * exactly, because several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityDayScheduleAddBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox addToCalendarCheckBoxControl, @NonNull Button doneButton,
      @NonNull CheckBox highRiskOrTriggeringCheckBoxControl,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull EditText nameEdit,
      @NonNull EditText notesEdit, @NonNull RadioGroup repeatTypeRadioGroup,
      @NonNull RadioButton repeatTypeRadioGroupEveryDay,
      @NonNull RadioButton repeatTypeRadioGroupEveryWeekday,
      @NonNull RadioButton repeatTypeRadioGroupJustThisDay,
      @NonNull RadioButton repeatTypeRadioGroupSameDayEachWeek, @NonNull RadioButton segmentedMinus,
      @NonNull RadioButton segmentedPlus, @NonNull CheckBox sendPushNotificationCheckBoxControl,
      @NonNull ThrobberBinding throbber, @NonNull TextView timeLabel,
      @NonNull SegmentedGroup timePlusMinusSegmented, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addToCalendarCheckBoxControl = addToCalendarCheckBoxControl;
    this.doneButton = doneButton;
    this.highRiskOrTriggeringCheckBoxControl = highRiskOrTriggeringCheckBoxControl;
    this.mainView = mainView;
    this.nameEdit = nameEdit;
    this.notesEdit = notesEdit;
    this.repeatTypeRadioGroup = repeatTypeRadioGroup;
    this.repeatTypeRadioGroupEveryDay = repeatTypeRadioGroupEveryDay;
    this.repeatTypeRadioGroupEveryWeekday = repeatTypeRadioGroupEveryWeekday;
    this.repeatTypeRadioGroupJustThisDay = repeatTypeRadioGroupJustThisDay;
    this.repeatTypeRadioGroupSameDayEachWeek = repeatTypeRadioGroupSameDayEachWeek;
    this.segmentedMinus = segmentedMinus;
    this.segmentedPlus = segmentedPlus;
    this.sendPushNotificationCheckBoxControl = sendPushNotificationCheckBoxControl;
    this.throbber = throbber;
    this.timeLabel = timeLabel;
    this.timePlusMinusSegmented = timePlusMinusSegmented;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayScheduleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayScheduleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent is. With true, the inflater would return parent
    // instead of the layout root, and bind would then receive parent.
    View root = inflater.inflate(R.layout.activity_day_schedule_add, parent, false);
    // A null parent with attachToParent true throws at addView. The root is attached before bind,
    // so it stays attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayScheduleAddBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Assigning id before each break makes it definitely assigned after the block. Lookups are in
    // alphabetical order of ID name: if both nameEdit and timeLabel are missing, the error names
    // nameEdit.
    missingId: {
      id = R.id.addToCalendarCheckBoxControl;
      // findChildViewById takes the type of its target variable, so a view of another class under
      // this ID fails with ClassCastException, not with the missing-view message.
      CheckBox addToCalendarCheckBoxControl = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarCheckBoxControl == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.highRiskOrTriggeringCheckBoxControl;
      CheckBox highRiskOrTriggeringCheckBoxControl = ViewBindings.findChildViewById(rootView, id);
      if (highRiskOrTriggeringCheckBoxControl == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.notesEdit;
      EditText notesEdit = ViewBindings.findChildViewById(rootView, id);
      if (notesEdit == null) {
        break missingId;
      }

      id = R.id.repeatTypeRadioGroup;
      RadioGroup repeatTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.repeatTypeRadioGroup_everyDay;
      RadioButton repeatTypeRadioGroupEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeRadioGroupEveryDay == null) {
        break missingId;
      }

      id = R.id.repeatTypeRadioGroup_everyWeekday;
      RadioButton repeatTypeRadioGroupEveryWeekday = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeRadioGroupEveryWeekday == null) {
        break missingId;
      }

      id = R.id.repeatTypeRadioGroup_justThisDay;
      RadioButton repeatTypeRadioGroupJustThisDay = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeRadioGroupJustThisDay == null) {
        break missingId;
      }

      id = R.id.repeatTypeRadioGroup_sameDayEachWeek;
      RadioButton repeatTypeRadioGroupSameDayEachWeek = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeRadioGroupSameDayEachWeek == null) {
        break missingId;
      }

      id = R.id.segmentedMinus;
      RadioButton segmentedMinus = ViewBindings.findChildViewById(rootView, id);
      if (segmentedMinus == null) {
        break missingId;
      }

      id = R.id.segmentedPlus;
      RadioButton segmentedPlus = ViewBindings.findChildViewById(rootView, id);
      if (segmentedPlus == null) {
        break missingId;
      }

      id = R.id.sendPushNotificationCheckBoxControl;
      CheckBox sendPushNotificationCheckBoxControl = ViewBindings.findChildViewById(rootView, id);
      if (sendPushNotificationCheckBoxControl == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The view is wrapped at once, so the included layout's own checks in ThrobberBinding.bind
      // run before timeLabel and the later IDs are looked up.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timePlusMinusSegmented;
      SegmentedGroup timePlusMinusSegmented = ViewBindings.findChildViewById(rootView, id);
      if (timePlusMinusSegmented == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root cast expects a RelativeLayout, and it runs only after all eighteen lookups have
      // passed.
      return new ActivityDayScheduleAddBinding((RelativeLayout) rootView,
          addToCalendarCheckBoxControl, doneButton, highRiskOrTriggeringCheckBoxControl, mainView,
          nameEdit, notesEdit, repeatTypeRadioGroup, repeatTypeRadioGroupEveryDay,
          repeatTypeRadioGroupEveryWeekday, repeatTypeRadioGroupJustThisDay,
          repeatTypeRadioGroupSameDayEachWeek, segmentedMinus, segmentedPlus,
          sendPushNotificationCheckBoxControl, binding_throbber, timeLabel, timePlusMinusSegmented,
          binding_toolbarLayout);
    }
    // getResourceName yields the package:type/entry name, so a missing mainView is reported under
    // its id/mainView entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException propagates uncaught through bind and either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
