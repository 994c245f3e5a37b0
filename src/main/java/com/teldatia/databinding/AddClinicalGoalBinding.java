/*
 * Inflates or wraps the add_clinical_goal layout and checks 23 required children before exposing
 * them as final fields. Both segmented groups and each of their radio buttons are looked up
 * separately, so the group and every button must carry their own IDs. throbber and toolbar_layout
 * become nested bindings. Both inflate overloads end in bind, which calls the private constructor
 * only after every lookup succeeds and otherwise throws, naming the first missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Typed handle onto the add_clinical_goal layout. Each field is looked up by its ID when bind runs.
 */
public final class AddClinicalGoalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  /**
   * Held only as a FrameLayout; bind does not look at any view inside it.
   */
  @NonNull
  public final FrameLayout calendar;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout editNavBar;

  /**
   * The group and the two buttons below are separate required lookups; neither button is reached
   * through this group.
   */
  @NonNull
  public final SegmentedGroup enableRemindersYesNo;

  /**
   * Stored under a name without the underscore of its ID, enableRemindersYesNo_No, which is the ID
   * bind actually looks up.
   */
  @NonNull
  public final RadioButton enableRemindersYesNoNo;

  @NonNull
  public final RadioButton enableRemindersYesNoYes;

  @NonNull
  public final EditText goalDescriptionEdit;

  @NonNull
  public final EditText goalNameEdit;

  @NonNull
  public final Button quickAddButton;

  @NonNull
  public final TimePicker reminderTimePicker;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout step1Container;

  @NonNull
  public final LinearLayout step2Container;

  @NonNull
  public final LinearLayout step3Container;

  @NonNull
  public final LinearLayout stepsContainer;

  /**
   * Looked up alongside stepsSelector_1 to stepsSelector_3, each by its own ID, so none of those
   * buttons is found through this field.
   */
  @NonNull
  public final SegmentedGroup stepsSelector;

  @NonNull
  public final RadioButton stepsSelector1;

  @NonNull
  public final RadioButton stepsSelector2;

  @NonNull
  public final RadioButton stepsSelector3;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Typed as ListView, so the view under the useTemplateListButton ID must be a ListView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ListView useTemplateListButton;

  /**
   * Private, so instances come only from bind, which passes it no null argument.
   */
  private AddClinicalGoalBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull FrameLayout calendar, @NonNull Button deleteButton, @NonNull LinearLayout editNavBar,
      @NonNull SegmentedGroup enableRemindersYesNo, @NonNull RadioButton enableRemindersYesNoNo,
      @NonNull RadioButton enableRemindersYesNoYes, @NonNull EditText goalDescriptionEdit,
      @NonNull EditText goalNameEdit, @NonNull Button quickAddButton,
      @NonNull TimePicker reminderTimePicker, @NonNull Button saveButton,
      @NonNull LinearLayout step1Container, @NonNull LinearLayout step2Container,
      @NonNull LinearLayout step3Container, @NonNull LinearLayout stepsContainer,
      @NonNull SegmentedGroup stepsSelector, @NonNull RadioButton stepsSelector1,
      @NonNull RadioButton stepsSelector2, @NonNull RadioButton stepsSelector3,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ListView useTemplateListButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.calendar = calendar;
    this.deleteButton = deleteButton;
    this.editNavBar = editNavBar;
    this.enableRemindersYesNo = enableRemindersYesNo;
    this.enableRemindersYesNoNo = enableRemindersYesNoNo;
    this.enableRemindersYesNoYes = enableRemindersYesNoYes;
    this.goalDescriptionEdit = goalDescriptionEdit;
    this.goalNameEdit = goalNameEdit;
    this.quickAddButton = quickAddButton;
    this.reminderTimePicker = reminderTimePicker;
    this.saveButton = saveButton;
    this.step1Container = step1Container;
    this.step2Container = step2Container;
    this.step3Container = step3Container;
    this.stepsContainer = stepsContainer;
    this.stepsSelector = stepsSelector;
    this.stepsSelector1 = stepsSelector1;
    this.stepsSelector2 = stepsSelector2;
    this.stepsSelector3 = stepsSelector3;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.useTemplateListButton = useTemplateListButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddClinicalGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClinicalGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_clinical_goal, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClinicalGoalBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, so with both deleteButton and saveButton
      // absent, the error names deleteButton.
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.calendar;
      FrameLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editNavBar;
      LinearLayout editNavBar = ViewBindings.findChildViewById(rootView, id);
      if (editNavBar == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo;
      // SegmentedGroup comes from the info.hoang8f library; the assignment casts to it, so any
      // other view class under this ID throws ClassCastException.
      SegmentedGroup enableRemindersYesNo = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersYesNo == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo_No;
      // A layout that keeps the group but drops either of its buttons still fails bind at one of
      // these two lookups.
      RadioButton enableRemindersYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersYesNoNo == null) {
        break missingId;
      }

      id = R.id.enableRemindersYesNo_Yes;
      RadioButton enableRemindersYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersYesNoYes == null) {
        break missingId;
      }

      id = R.id.goalDescriptionEdit;
      EditText goalDescriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (goalDescriptionEdit == null) {
        break missingId;
      }

      id = R.id.goalNameEdit;
      EditText goalNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (goalNameEdit == null) {
        break missingId;
      }

      id = R.id.quickAddButton;
      Button quickAddButton = ViewBindings.findChildViewById(rootView, id);
      if (quickAddButton == null) {
        break missingId;
      }

      id = R.id.reminderTimePicker;
      TimePicker reminderTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimePicker == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.step1Container;
      LinearLayout step1Container = ViewBindings.findChildViewById(rootView, id);
      if (step1Container == null) {
        break missingId;
      }

      id = R.id.step2Container;
      LinearLayout step2Container = ViewBindings.findChildViewById(rootView, id);
      if (step2Container == null) {
        break missingId;
      }

      id = R.id.step3Container;
      LinearLayout step3Container = ViewBindings.findChildViewById(rootView, id);
      if (step3Container == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.stepsSelector;
      SegmentedGroup stepsSelector = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector == null) {
        break missingId;
      }

      id = R.id.stepsSelector_1;
      RadioButton stepsSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector1 == null) {
        break missingId;
      }

      id = R.id.stepsSelector_2;
      RadioButton stepsSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector2 == null) {
        break missingId;
      }

      id = R.id.stepsSelector_3;
      RadioButton stepsSelector3 = ViewBindings.findChildViewById(rootView, id);
      if (stepsSelector3 == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber binding is created before toolbar_layout and useTemplateListButton are
      // checked, so an exception from ThrobberBinding.bind comes first.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The only required view checked after both nested bindings are built; passing it means all
      // 23 IDs were found.
      id = R.id.useTemplateListButton;
      ListView useTemplateListButton = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateListButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new AddClinicalGoalBinding((RelativeLayout) rootView, addButton, calendar,
          deleteButton, editNavBar, enableRemindersYesNo, enableRemindersYesNoNo,
          enableRemindersYesNoYes, goalDescriptionEdit, goalNameEdit, quickAddButton,
          reminderTimePicker, saveButton, step1Container, step2Container, step3Container,
          stepsContainer, stepsSelector, stepsSelector1, stepsSelector2, stepsSelector3,
          binding_throbber, binding_toolbarLayout, useTemplateListButton);
    }
    // Example: for a layout lacking only reminderTimePicker, the first ten lookups pass, id is
    // R.id.reminderTimePicker at the break, and the message carries its resource name in
    // package:id/reminderTimePicker form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
