/*
 * Binds the data_events_chart layout into typed fields: a chart container, a date label with
 * previous and next buttons, a selector, two tab buttons, a NavBar, and included throbber and
 * toolbar layouts. inflate builds the tree and bind resolves each required child by id in a fixed
 * order, wrapping the two includes in ThrobberLowerBinding and ToolbarBinding. The first id that
 * cannot be found ends binding with a NullPointerException naming it, so a returned instance has
 * every field non-null. All fields are final and set once by the private constructor.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;
import com.teldatia.util.SASpinner;

/**
 * A view binding class for the {@code R.layout.data_events_chart} file. To get an instance of this class,
 * call {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)}.
 */
public final class DataEventsChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chart1;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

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

  /**
   * Typed as SASpinner, so assigning the lookup result throws ClassCastException if the view with
   * id selector is of another type.
   */
  @NonNull
  public final SASpinner selector;

  @NonNull
  public final Button tabInsightsButton;

  @NonNull
  public final Button tabTrendsButton;

  /**
   * Nested binding over the included throbber; this layout uses ThrobberLowerBinding where
   * DanskHelplineBinding uses ThrobberBinding, so the two throbber fields are not interchangeable.
   */
  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DataEventsChartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chart1, @NonNull LinearLayout chartAndControlsContainer,
      @NonNull TextView dateLabel, @NonNull NavBar navBar, @NonNull ImageButton nextButton,
      @NonNull ImageButton previousButton, @NonNull LinearLayout propaganda,
      @NonNull SASpinner selector, @NonNull Button tabInsightsButton,
      @NonNull Button tabTrendsButton, @NonNull ThrobberLowerBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.dateLabel = dateLabel;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.propaganda = propaganda;
    this.selector = selector;
    this.tabInsightsButton = tabInsightsButton;
    this.tabTrendsButton = tabTrendsButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataEventsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataEventsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_events_chart, parent, false);
    // Attaching happens here, before bind checks the children, so a failed bind leaves the root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataEventsChartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; if both dateLabel and selector were missing, the exception
    // names dateLabel because its break comes first.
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

      id = R.id.tabInsightsButton;
      Button tabInsightsButton = ViewBindings.findChildViewById(rootView, id);
      if (tabInsightsButton == null) {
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
      // Reached only when throbber is non-null, so ThrobberLowerBinding.bind never receives null
      // from here.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Casts the root to RelativeLayout; another root type throws ClassCastException, even after
      // every child lookup has succeeded.
      return new DataEventsChartBinding((RelativeLayout) rootView, chart1, chartAndControlsContainer,
          dateLabel, navBar, nextButton, previousButton, propaganda, selector, tabInsightsButton,
          tabTrendsButton, binding_throbber, binding_toolbarLayout);
    }
    // id still names the lookup that returned null; getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
