/*
 * Binds the data_insights_chart view tree to typed fields, among them a chart container, date
 * navigation buttons and a label, two SASpinner selectors, two SegmentedGroup toggles each with
 * its own RadioButtons, tab buttons, a NavBar, and the included throbber and toolbar layouts.
 * inflate inflates the layout detached, attaches it if asked, and hands the root to bind. bind
 * resolves all nineteen views by id under the root before it calls the private constructor. It
 * throws as soon as one view is missing, so no field of a returned binding is null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;
import com.teldatia.util.SASpinner;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binding for the data_insights_chart layout. bind finds each view by ID and fails on the first one
 * missing.
 */
public final class DataInsightsChartBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RelativeLayout container is held; nothing inside it is resolved by this binding.
   */
  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

  @NonNull
  public final TextView dateLabel;

  /**
   * Both selectors are typed SASpinner, so a different widget at these ids fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final SASpinner leftSelector;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final SASpinner rightSelector;

  /**
   * The group and each of its RadioButtons are separate fields found by separate ids, so callers
   * can reach the buttons without walking the group's children.
   */
  @NonNull
  public final SegmentedGroup showMealsToggle;

  @NonNull
  public final RadioButton showMealsToggleNo;

  @NonNull
  public final RadioButton showMealsToggleYes;

  @NonNull
  public final Button tabEventsButton;

  @NonNull
  public final Button tabTrendsButton;

  /**
   * Typed ThrobberLowerBinding, which differs from the ThrobberBinding used by the clinician and
   * coping tactics layouts, though it is still found at id throbber.
   */
  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedGroup weeklyMonthlyToggle;

  @NonNull
  public final RadioButton weeklyMonthlyToggleMonth;

  @NonNull
  public final RadioButton weeklyMonthlyToggleWeek;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private DataInsightsChartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chart1,
      @NonNull LinearLayout chartAndControlsContainer, @NonNull TextView dateLabel,
      @NonNull SASpinner leftSelector, @NonNull NavBar navBar, @NonNull ImageButton nextButton,
      @NonNull ImageButton previousButton, @NonNull LinearLayout propaganda,
      @NonNull SASpinner rightSelector, @NonNull SegmentedGroup showMealsToggle,
      @NonNull RadioButton showMealsToggleNo, @NonNull RadioButton showMealsToggleYes,
      @NonNull Button tabEventsButton, @NonNull Button tabTrendsButton,
      @NonNull ThrobberLowerBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedGroup weeklyMonthlyToggle, @NonNull RadioButton weeklyMonthlyToggleMonth,
      @NonNull RadioButton weeklyMonthlyToggleWeek) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.dateLabel = dateLabel;
    this.leftSelector = leftSelector;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.propaganda = propaganda;
    this.rightSelector = rightSelector;
    this.showMealsToggle = showMealsToggle;
    this.showMealsToggleNo = showMealsToggleNo;
    this.showMealsToggleYes = showMealsToggleYes;
    this.tabEventsButton = tabEventsButton;
    this.tabTrendsButton = tabTrendsButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.weeklyMonthlyToggle = weeklyMonthlyToggle;
    this.weeklyMonthlyToggleMonth = weeklyMonthlyToggleMonth;
    this.weeklyMonthlyToggleWeek = weeklyMonthlyToggleWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataInsightsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller must add the root to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataInsightsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.data_insights_chart, parent, false);
    // Adding needs a non-null parent; calling inflate with attachToParent true and no parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataInsightsChartBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id. If dateLabel and navBar were both missing, the
    // break after dateLabel would end the search, and only dateLabel would be reported.
    missingId: {
      id = R.id.chart1;
      RelativeLayout chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chartAndControlsContainer;
      LinearLayout chartAndControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartAndControlsContainer == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.leftSelector;
      SASpinner leftSelector = ViewBindings.findChildViewById(rootView, id);
      if (leftSelector == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.rightSelector;
      SASpinner rightSelector = ViewBindings.findChildViewById(rootView, id);
      if (rightSelector == null) {
        break missingId;
      }

      // Finding the toggle group does not prove its buttons exist; each RadioButton below is
      // checked on its own.
      id = R.id.showMealsToggle;
      SegmentedGroup showMealsToggle = ViewBindings.findChildViewById(rootView, id);
      if (showMealsToggle == null) {
        break missingId;
      }

      // Resource ids with an underscore suffix map to camel-case names, so showMealsToggle_no
      // becomes showMealsToggleNo.
      id = R.id.showMealsToggle_no;
      RadioButton showMealsToggleNo = ViewBindings.findChildViewById(rootView, id);
      if (showMealsToggleNo == null) {
        break missingId;
      }

      id = R.id.showMealsToggle_yes;
      RadioButton showMealsToggleYes = ViewBindings.findChildViewById(rootView, id);
      if (showMealsToggleYes == null) {
        break missingId;
      }

      id = R.id.tabEventsButton;
      Button tabEventsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabEventsButton == null) {
        break missingId;
      }

      id = R.id.tabTrendsButton;
      Button tabTrendsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendsButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber include root is bound with ThrobberLowerBinding only after the null check, so
      // bind is never passed null.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      // toolbar_layout is the id of the included toolbar's root; ToolbarBinding.bind resolves its
      // children.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.weeklyMonthlyToggle;
      SegmentedGroup weeklyMonthlyToggle = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMonthlyToggle == null) {
        break missingId;
      }

      id = R.id.weeklyMonthlyToggle_month;
      RadioButton weeklyMonthlyToggleMonth = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMonthlyToggleMonth == null) {
        break missingId;
      }

      id = R.id.weeklyMonthlyToggle_week;
      RadioButton weeklyMonthlyToggleWeek = ViewBindings.findChildViewById(rootView, id);
      if (weeklyMonthlyToggleWeek == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout, even after all nineteen lookups have passed.
      return new DataInsightsChartBinding((RelativeLayout) rootView, chart1,
          chartAndControlsContainer, dateLabel, leftSelector, navBar, nextButton, previousButton,
          propaganda, rightSelector, showMealsToggle, showMealsToggleNo, showMealsToggleYes,
          tabEventsButton, tabTrendsButton, binding_throbber, binding_toolbarLayout,
          weeklyMonthlyToggle, weeklyMonthlyToggleMonth, weeklyMonthlyToggleWeek);
    }
    // Only a break reaches here, so id holds the missing view; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never see a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
