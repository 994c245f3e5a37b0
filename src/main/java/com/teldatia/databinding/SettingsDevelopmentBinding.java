/*
 * Turns the settings_development layout into an object whose final fields hold its radio buttons,
 * segmented groups, buttons, version text view, throbber and toolbar. Callers get one through
 * either inflate overload, or by passing an existing root view to bind. bind walks twenty-four ids
 * in a fixed order and builds the object only once every view is found. The first id that is
 * missing ends the walk and is named in a NullPointerException, so a caller gets either a binding
 * with every field set or that exception.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SettingsDevelopmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching id. Fields are final and
   * set once in the constructor, so a binding always refers to the one view tree it was built
   * from.
   */
  @NonNull
  public final RadioButton buttonDevelop;

  @NonNull
  public final RadioButton buttonLocalhost;

  @NonNull
  public final RadioButton buttonProd;

  @NonNull
  public final RadioButton buttonStaging;

  @NonNull
  public final Button clearAllDataAndCloseButton;

  @NonNull
  public final Button deleteAllRPCheckinsButton;

  @NonNull
  public final Button deleteLatestRPCheckinButton;

  @NonNull
  public final Button fastCreateAccountButton;

  @NonNull
  public final Button forceCrashButton;

  @NonNull
  public final Button readFromPatientDataProvider;

  /**
   * Typed as SegmentedGroup, so the view under server_group must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SegmentedGroup serverGroup;

  @NonNull
  public final Button setUnitedMemberDetailsButton;

  @NonNull
  public final Button shiftUnitedMemberSurveys1DayButton;

  @NonNull
  public final Button shiftUnitedMemberSurveys1MonthButton;

  @NonNull
  public final Button showHomework;

  /**
   * throbber and toolbarLayout hold bindings built from the views found under the throbber and
   * toolbar_layout ids, not the views themselves.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final Button timeShiftRPCheckins24Button;

  @NonNull
  public final Button timeShiftRPCheckins6Button;

  @NonNull
  public final Button timeShiftRPLessons;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView versionAndBuildTextView;

  @NonNull
  public final SegmentedGroup visiblyShowNonProdYesNo;

  @NonNull
  public final RadioButton visiblyShowNonProdYesNoInvisible;

  @NonNull
  public final RadioButton visiblyShowNonProdYesNoVisible;

  /**
   * Arguments arrive in the same order as the fields. Many share the type Button or RadioButton,
   * so swapping two of them would still compile and would quietly wire a field to the wrong view.
   */
  private SettingsDevelopmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonDevelop, @NonNull RadioButton buttonLocalhost,
      @NonNull RadioButton buttonProd, @NonNull RadioButton buttonStaging,
      @NonNull Button clearAllDataAndCloseButton, @NonNull Button deleteAllRPCheckinsButton,
      @NonNull Button deleteLatestRPCheckinButton, @NonNull Button fastCreateAccountButton,
      @NonNull Button forceCrashButton, @NonNull Button readFromPatientDataProvider,
      @NonNull SegmentedGroup serverGroup, @NonNull Button setUnitedMemberDetailsButton,
      @NonNull Button shiftUnitedMemberSurveys1DayButton,
      @NonNull Button shiftUnitedMemberSurveys1MonthButton, @NonNull Button showHomework,
      @NonNull ThrobberBinding throbber, @NonNull Button timeShiftRPCheckins24Button,
      @NonNull Button timeShiftRPCheckins6Button, @NonNull Button timeShiftRPLessons,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView versionAndBuildTextView,
      @NonNull SegmentedGroup visiblyShowNonProdYesNo,
      @NonNull RadioButton visiblyShowNonProdYesNoInvisible,
      @NonNull RadioButton visiblyShowNonProdYesNoVisible) {
    this.rootView = rootView;
    this.buttonDevelop = buttonDevelop;
    this.buttonLocalhost = buttonLocalhost;
    this.buttonProd = buttonProd;
    this.buttonStaging = buttonStaging;
    this.clearAllDataAndCloseButton = clearAllDataAndCloseButton;
    this.deleteAllRPCheckinsButton = deleteAllRPCheckinsButton;
    this.deleteLatestRPCheckinButton = deleteLatestRPCheckinButton;
    this.fastCreateAccountButton = fastCreateAccountButton;
    this.forceCrashButton = forceCrashButton;
    this.readFromPatientDataProvider = readFromPatientDataProvider;
    this.serverGroup = serverGroup;
    this.setUnitedMemberDetailsButton = setUnitedMemberDetailsButton;
    this.shiftUnitedMemberSurveys1DayButton = shiftUnitedMemberSurveys1DayButton;
    this.shiftUnitedMemberSurveys1MonthButton = shiftUnitedMemberSurveys1MonthButton;
    this.showHomework = showHomework;
    this.throbber = throbber;
    this.timeShiftRPCheckins24Button = timeShiftRPCheckins24Button;
    this.timeShiftRPCheckins6Button = timeShiftRPCheckins6Button;
    this.timeShiftRPLessons = timeShiftRPLessons;
    this.toolbarLayout = toolbarLayout;
    this.versionAndBuildTextView = versionAndBuildTextView;
    this.visiblyShowNonProdYesNo = visiblyShowNonProdYesNo;
    this.visiblyShowNonProdYesNoInvisible = visiblyShowNonProdYesNoInvisible;
    this.visiblyShowNonProdYesNoVisible = visiblyShowNonProdYesNoVisible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDevelopmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return parent,
    // and bind would then look for these ids under parent instead of this layout's root.
    View root = inflater.inflate(R.layout.settings_development, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDevelopmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the view that was
      // absent. For example, if button_develop and button_localhost are found but button_prod is
      // not, the break leaves id at R.id.button_prod, and button_staging is never looked up.
      id = R.id.button_develop;
      // findChildViewById searches the descendants of rootView, and its generic return type takes
      // the declared type here. A view of another class under this id throws ClassCastException
      // instead of breaking out.
      RadioButton buttonDevelop = ViewBindings.findChildViewById(rootView, id);
      if (buttonDevelop == null) {
        break missingId;
      }

      id = R.id.button_localhost;
      RadioButton buttonLocalhost = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocalhost == null) {
        break missingId;
      }

      id = R.id.button_prod;
      RadioButton buttonProd = ViewBindings.findChildViewById(rootView, id);
      if (buttonProd == null) {
        break missingId;
      }

      id = R.id.button_staging;
      RadioButton buttonStaging = ViewBindings.findChildViewById(rootView, id);
      if (buttonStaging == null) {
        break missingId;
      }

      id = R.id.clearAllDataAndCloseButton;
      Button clearAllDataAndCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllDataAndCloseButton == null) {
        break missingId;
      }

      id = R.id.deleteAllRPCheckinsButton;
      Button deleteAllRPCheckinsButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllRPCheckinsButton == null) {
        break missingId;
      }

      id = R.id.deleteLatestRPCheckinButton;
      Button deleteLatestRPCheckinButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteLatestRPCheckinButton == null) {
        break missingId;
      }

      id = R.id.fastCreateAccountButton;
      Button fastCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (fastCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.forceCrashButton;
      Button forceCrashButton = ViewBindings.findChildViewById(rootView, id);
      if (forceCrashButton == null) {
        break missingId;
      }

      // The lookups run in field order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.readFromPatientDataProvider;
      Button readFromPatientDataProvider = ViewBindings.findChildViewById(rootView, id);
      if (readFromPatientDataProvider == null) {
        break missingId;
      }

      // A lookup that finds a view of a class other than SegmentedGroup fails with a cast error,
      // not with the missing-view message.
      id = R.id.server_group;
      SegmentedGroup serverGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverGroup == null) {
        break missingId;
      }

      id = R.id.setUnitedMemberDetailsButton;
      Button setUnitedMemberDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (setUnitedMemberDetailsButton == null) {
        break missingId;
      }

      id = R.id.shift_united_member_surveys_1_day_button;
      Button shiftUnitedMemberSurveys1DayButton = ViewBindings.findChildViewById(rootView, id);
      if (shiftUnitedMemberSurveys1DayButton == null) {
        break missingId;
      }

      id = R.id.shift_united_member_surveys_1_month_button;
      Button shiftUnitedMemberSurveys1MonthButton = ViewBindings.findChildViewById(rootView, id);
      if (shiftUnitedMemberSurveys1MonthButton == null) {
        break missingId;
      }

      id = R.id.showHomework;
      Button showHomework = ViewBindings.findChildViewById(rootView, id);
      if (showHomework == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so ThrobberBinding.bind never
      // receives null. If it throws, the exception leaves bind directly without reaching the
      // missing-id message.
      ThrobberBinding throbberBinding = ThrobberBinding.bind(throbber);

      id = R.id.timeShiftRPCheckins24Button;
      Button timeShiftRPCheckins24Button = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftRPCheckins24Button == null) {
        break missingId;
      }

      id = R.id.timeShiftRPCheckins6Button;
      Button timeShiftRPCheckins6Button = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftRPCheckins6Button == null) {
        break missingId;
      }

      id = R.id.timeShiftRPLessons;
      Button timeShiftRPLessons = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftRPLessons == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the throbber: a null check first, then the found view is wrapped in its
      // own binding.
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.versionAndBuildTextView;
      TextView versionAndBuildTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionAndBuildTextView == null) {
        break missingId;
      }

      // The group and its two radio buttons are looked up separately by id; nothing here checks
      // that the buttons sit inside the group.
      id = R.id.visiblyShowNonProdYesNo;
      SegmentedGroup visiblyShowNonProdYesNo = ViewBindings.findChildViewById(rootView, id);
      if (visiblyShowNonProdYesNo == null) {
        break missingId;
      }

      id = R.id.visiblyShowNonProdYesNo_invisible;
      RadioButton visiblyShowNonProdYesNoInvisible = ViewBindings.findChildViewById(rootView, id);
      if (visiblyShowNonProdYesNoInvisible == null) {
        break missingId;
      }

      id = R.id.visiblyShowNonProdYesNo_visible;
      RadioButton visiblyShowNonProdYesNoVisible = ViewBindings.findChildViewById(rootView, id);
      if (visiblyShowNonProdYesNoVisible == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new SettingsDevelopmentBinding((RelativeLayout) rootView, buttonDevelop,
          buttonLocalhost, buttonProd, buttonStaging, clearAllDataAndCloseButton,
          deleteAllRPCheckinsButton, deleteLatestRPCheckinButton, fastCreateAccountButton,
          forceCrashButton, readFromPatientDataProvider, serverGroup, setUnitedMemberDetailsButton,
          shiftUnitedMemberSurveys1DayButton, shiftUnitedMemberSurveys1MonthButton, showHomework,
          throbberBinding, timeShiftRPCheckins24Button, timeShiftRPCheckins6Button,
          timeShiftRPLessons, toolbarLayoutBinding, versionAndBuildTextView,
          visiblyShowNonProdYesNo, visiblyShowNonProdYesNoInvisible, visiblyShowNonProdYesNoVisible);
    }
    // Reached only through a break. getResourceName turns the numeric id still held in id into its
    // full resource name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
