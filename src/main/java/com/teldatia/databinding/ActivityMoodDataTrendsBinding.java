/*
 * Holds typed references to the views of the activity_mood_data_trends layout: two sets of seven
 * column containers, chart containers, navigation buttons, labels and two included sub-layouts.
 * The inflate overloads create the view tree and pass its root to bind, which can also be called
 * on a root inflated elsewhere. bind checks 25 required views in declaration order and throws on
 * the first absent one, so a returned binding never holds a null field. Every field is final and
 * set once by the private constructor, which only bind calls.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMoodDataTrendsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast makes RelativeLayout the required type of the
   * layout's top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The seven activityColumn fields and the seven moodColumn fields are separate required views,
   * 14 in all; nothing here groups them into an array, so code that walks them must name each
   * field.
   */
  @NonNull
  public final LinearLayout activityColumn0;

  @NonNull
  public final LinearLayout activityColumn1;

  @NonNull
  public final LinearLayout activityColumn2;

  @NonNull
  public final LinearLayout activityColumn3;

  @NonNull
  public final LinearLayout activityColumn4;

  @NonNull
  public final LinearLayout activityColumn5;

  @NonNull
  public final LinearLayout activityColumn6;

  @NonNull
  public final LinearLayout chart;

  @NonNull
  public final LinearLayout chartAndControlsContainer;

  /**
   * A ScrollView rather than a LinearLayout, so a layout that changes this element's class breaks
   * bind with ClassCastException.
   */
  @NonNull
  public final ScrollView chartContainer;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout moodColumn0;

  @NonNull
  public final LinearLayout moodColumn1;

  @NonNull
  public final LinearLayout moodColumn2;

  @NonNull
  public final LinearLayout moodColumn3;

  @NonNull
  public final LinearLayout moodColumn4;

  @NonNull
  public final LinearLayout moodColumn5;

  @NonNull
  public final LinearLayout moodColumn6;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView noEntriesLabel;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final LinearLayout propaganda;

  /**
   * Typed as ThrobberLowerBinding, while ActivityMlHomeBinding binds the same id throbber as
   * ThrobberBinding; the binding type follows what each layout includes, not the id.
   */
  @NonNull
  public final ThrobberLowerBinding throbber;

  /**
   * Wraps the included toolbar layout; its inner views are reached through this binding, not
   * through fields here.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Arguments are positional and 17 of them share the type LinearLayout, so swapping two column
   * arguments in the call from bind would still compile but wire the wrong views.
   */
  private ActivityMoodDataTrendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityColumn0, @NonNull LinearLayout activityColumn1,
      @NonNull LinearLayout activityColumn2, @NonNull LinearLayout activityColumn3,
      @NonNull LinearLayout activityColumn4, @NonNull LinearLayout activityColumn5,
      @NonNull LinearLayout activityColumn6, @NonNull LinearLayout chart,
      @NonNull LinearLayout chartAndControlsContainer, @NonNull ScrollView chartContainer,
      @NonNull TextView dateLabel, @NonNull LinearLayout moodColumn0,
      @NonNull LinearLayout moodColumn1, @NonNull LinearLayout moodColumn2,
      @NonNull LinearLayout moodColumn3, @NonNull LinearLayout moodColumn4,
      @NonNull LinearLayout moodColumn5, @NonNull LinearLayout moodColumn6, @NonNull NavBar navBar,
      @NonNull ImageButton nextButton, @NonNull TextView noEntriesLabel,
      @NonNull ImageButton previousButton, @NonNull LinearLayout propaganda,
      @NonNull ThrobberLowerBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityColumn0 = activityColumn0;
    this.activityColumn1 = activityColumn1;
    this.activityColumn2 = activityColumn2;
    this.activityColumn3 = activityColumn3;
    this.activityColumn4 = activityColumn4;
    this.activityColumn5 = activityColumn5;
    this.activityColumn6 = activityColumn6;
    this.chart = chart;
    this.chartAndControlsContainer = chartAndControlsContainer;
    this.chartContainer = chartContainer;
    this.dateLabel = dateLabel;
    this.moodColumn0 = moodColumn0;
    this.moodColumn1 = moodColumn1;
    this.moodColumn2 = moodColumn2;
    this.moodColumn3 = moodColumn3;
    this.moodColumn4 = moodColumn4;
    this.moodColumn5 = moodColumn5;
    this.moodColumn6 = moodColumn6;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.noEntriesLabel = noEntriesLabel;
    this.previousButton = previousButton;
    this.propaganda = propaganda;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodDataTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodDataTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards means parent only supplies layout params during
    // inflation; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_mood_data_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMoodDataTrendsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Setting id just before each lookup is what lets the code after this block report the right
    // view; the order matters only for which id is named when several are absent, for example
    // activityColumn0 before navBar.
    missingId: {
      id = R.id.activityColumn0;
      // The generic lookup casts to this variable's type at assignment, so a view with this id but
      // another class throws ClassCastException rather than breaking out.
      LinearLayout activityColumn0 = ViewBindings.findChildViewById(rootView, id);
      if (activityColumn0 == null) {
        break missingId;
      }

      id = R.id.activityColumn1;
      LinearLayout activityColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (activityColumn1 == null) {
        break missingId;
      }

      id = R.id.activityColumn2;
      LinearLayout activityColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (activityColumn2 == null) {
        break missingId;
      }

      id = R.id.activityColumn3;
      LinearLayout activityColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (activityColumn3 == null) {
        break missingId;
      }

      id = R.id.activityColumn4;
      LinearLayout activityColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (activityColumn4 == null) {
        break missingId;
      }

      id = R.id.activityColumn5;
      LinearLayout activityColumn5 = ViewBindings.findChildViewById(rootView, id);
      if (activityColumn5 == null) {
        break missingId;
      }

      id = R.id.activityColumn6;
      LinearLayout activityColumn6 = ViewBindings.findChildViewById(rootView, id);
      if (activityColumn6 == null) {
        break missingId;
      }

      id = R.id.chart;
      LinearLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartAndControlsContainer;
      LinearLayout chartAndControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartAndControlsContainer == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      ScrollView chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.moodColumn0;
      LinearLayout moodColumn0 = ViewBindings.findChildViewById(rootView, id);
      if (moodColumn0 == null) {
        break missingId;
      }

      id = R.id.moodColumn1;
      LinearLayout moodColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (moodColumn1 == null) {
        break missingId;
      }

      id = R.id.moodColumn2;
      LinearLayout moodColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (moodColumn2 == null) {
        break missingId;
      }

      id = R.id.moodColumn3;
      LinearLayout moodColumn3 = ViewBindings.findChildViewById(rootView, id);
      if (moodColumn3 == null) {
        break missingId;
      }

      id = R.id.moodColumn4;
      LinearLayout moodColumn4 = ViewBindings.findChildViewById(rootView, id);
      if (moodColumn4 == null) {
        break missingId;
      }

      id = R.id.moodColumn5;
      LinearLayout moodColumn5 = ViewBindings.findChildViewById(rootView, id);
      if (moodColumn5 == null) {
        break missingId;
      }

      id = R.id.moodColumn6;
      LinearLayout moodColumn6 = ViewBindings.findChildViewById(rootView, id);
      if (moodColumn6 == null) {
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

      id = R.id.noEntriesLabel;
      TextView noEntriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesLabel == null) {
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

      id = R.id.throbber;
      // Found as a plain View and then bound as a whole by ThrobberLowerBinding.bind; an exception
      // from that call leaves this method uncaught.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      // Same step for the toolbar: the located view is handed to ToolbarBinding.bind and only its
      // result is stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all 25 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityMoodDataTrendsBinding((RelativeLayout) rootView, activityColumn0,
          activityColumn1, activityColumn2, activityColumn3, activityColumn4, activityColumn5,
          activityColumn6, chart, chartAndControlsContainer, chartContainer, dateLabel,
          moodColumn0, moodColumn1, moodColumn2, moodColumn3, moodColumn4, moodColumn5,
          moodColumn6, navBar, nextButton, noEntriesLabel, previousButton, propaganda,
          binding_throbber, binding_toolbarLayout);
    }
    // Only a break lands here, with id holding the first absent view; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
