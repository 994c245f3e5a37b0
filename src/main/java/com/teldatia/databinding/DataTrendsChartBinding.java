/*
 * Wraps the data_trends_chart layout so callers get typed references to its chart area,
 * count-or-percentage radio buttons, date label, previous and next buttons, spinner, tab buttons
 * and two nested bindings. Callers either inflate the layout through one of the inflate methods or
 * hand an already inflated root to bind. Both routes end in bind, which looks up every required
 * view in a fixed order and fails on the first one it cannot find. The constructor is private, so
 * a binding exists only after every lookup has succeeded, and each public field is final and
 * non-null for the life of the object.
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
 * getRoot returns the view passed to bind cast to RelativeLayout, so the layout's top element must
 * be a RelativeLayout or binding fails with a ClassCastException.
 */
public final class DataTrendsChartBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

  @NonNull
  public final SegmentedGroup countOrPercentSelector;

  /**
   * Found under R.id.countOrPercentSelector_count; the underscore in the ID becomes camel case in
   * the field name, and the percentage button below follows the same rule.
   */
  @NonNull
  public final RadioButton countOrPercentSelectorCount;

  @NonNull
  public final RadioButton countOrPercentSelectorPercentage;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final SASpinner selector;

  @NonNull
  public final Button tabEventsButton;

  @NonNull
  public final Button tabInsightsButton;

  /**
   * A nested binding rather than a View, built by ThrobberLowerBinding.bind from the view found
   * under R.id.throbber, so the included layout's own views are reached through this object.
   */
  @NonNull
  public final ThrobberLowerBinding throbber;

  /**
   * Built by ToolbarBinding.bind from the view found under R.id.toolbar_layout; as with throbber,
   * the included views are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after every lookup returned non-null, so the constructor only stores
   * references and never checks them.
   */
  private DataTrendsChartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chart1,
      @NonNull LinearLayout chartAndControlsContainer,
      @NonNull SegmentedGroup countOrPercentSelector,
      @NonNull RadioButton countOrPercentSelectorCount,
      @NonNull RadioButton countOrPercentSelectorPercentage, @NonNull TextView dateLabel,
      @NonNull NavBar navBar, @NonNull ImageButton nextButton,
      @NonNull ImageButton previousButton, @NonNull LinearLayout propaganda,
      @NonNull SASpinner selector, @NonNull Button tabEventsButton,
      @NonNull Button tabInsightsButton, @NonNull ThrobberLowerBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.countOrPercentSelector = countOrPercentSelector;
    this.countOrPercentSelectorCount = countOrPercentSelectorCount;
    this.countOrPercentSelectorPercentage = countOrPercentSelectorPercentage;
    this.dateLabel = dateLabel;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.propaganda = propaganda;
    this.selector = selector;
    this.tabEventsButton = tabEventsButton;
    this.tabInsightsButton = tabInsightsButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and its layout
   * parameters are not built for any container.
   */
  @NonNull
  public static DataTrendsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTrendsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters made for it, while attaching is
    // done below instead of by the inflater; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.data_trends_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Records each ID in id before its lookup, so at a break id names the view that was not found;
   * if nextButton is absent, id still holds R.id.nextButton and only that resource is reported,
   * even if later views are missing too.
   */
  @NonNull
  public static DataTrendsChartBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup failed; the success path never falls off its end
    // because the block finishes with a return.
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

      id = R.id.countOrPercentSelector;
      SegmentedGroup countOrPercentSelector = ViewBindings.findChildViewById(rootView, id);
      if (countOrPercentSelector == null) {
        break missingId;
      }

      id = R.id.countOrPercentSelector_count;
      RadioButton countOrPercentSelectorCount = ViewBindings.findChildViewById(rootView, id);
      if (countOrPercentSelectorCount == null) {
        break missingId;
      }

      id = R.id.countOrPercentSelector_percentage;
      RadioButton countOrPercentSelectorPercentage = ViewBindings.findChildViewById(rootView, id);
      if (countOrPercentSelectorPercentage == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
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

      id = R.id.selector;
      SASpinner selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tabEventsButton;
      Button tabEventsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabEventsButton == null) {
        break missingId;
      }

      id = R.id.tabInsightsButton;
      Button tabInsightsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabInsightsButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Binding the included layout can throw on its own missing views, before toolbar_layout is
      // ever looked up.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast runs only after all lookups succeeded, so a wrong root type surfaces here as a
      // ClassCastException, not as a missing-view error.
      return new DataTrendsChartBinding((RelativeLayout) rootView, chart1,
          chartAndControlsContainer, countOrPercentSelector, countOrPercentSelectorCount,
          countOrPercentSelectorPercentage, dateLabel, navBar, nextButton, previousButton,
          propaganda, selector, tabEventsButton, tabInsightsButton, binding_throbber,
          binding_toolbarLayout);
    }
    // getResourceName turns the int ID into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
