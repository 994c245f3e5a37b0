/*
 * Holds the views of the activity_day_schedule_checklist_entry layout: a RelativeLayout root, an
 * edit-schedule button, an info text, a ListView, a NavBar, a SegmentedGroup with its container,
 * three RadioButtons, and nested throbber and toolbar bindings. Callers go through inflate, which
 * attaches the root to a parent only on request and then calls bind, or they call bind on an
 * existing root. bind fills eleven lookups in order and throws a NullPointerException at the first
 * absent view, so a returned binding never holds a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityDayScheduleChecklistEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button editScheduleButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavBar navBar;

  /**
   * The SegmentedGroup and the three RadioButtons below are looked up separately by their own ids.
   * Nothing in bind checks that the buttons sit inside this group.
   */
  @NonNull
  public final SegmentedGroup screenSelector;

  @NonNull
  public final LinearLayout screenSelectorContainer;

  @NonNull
  public final RadioButton selector0;

  @NonNull
  public final RadioButton selector1;

  @NonNull
  public final RadioButton selector2;

  /**
   * These two fields are bindings built from included views, not the views themselves.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityDayScheduleChecklistEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button editScheduleButton, @NonNull TextView infoText, @NonNull ListView listView,
      @NonNull NavBar navBar, @NonNull SegmentedGroup screenSelector,
      @NonNull LinearLayout screenSelectorContainer, @NonNull RadioButton selector0,
      @NonNull RadioButton selector1, @NonNull RadioButton selector2,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.editScheduleButton = editScheduleButton;
    this.infoText = infoText;
    this.listView = listView;
    this.navBar = navBar;
    this.screenSelector = screenSelector;
    this.screenSelectorContainer = screenSelectorContainer;
    this.selector0 = selector0;
    this.selector1 = selector1;
    this.selector2 = selector2;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayScheduleChecklistEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, which gives a root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayScheduleChecklistEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted, and then adds the root by
    // hand. A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_day_schedule_checklist_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayScheduleChecklistEntryBinding bind(@NonNull View rootView) {
    // The label and the id variable together record which lookup failed: each step writes id
    // first, and a null result breaks straight to the throw.
    int id;
    missingId: {
      id = R.id.editScheduleButton;
      // findChildViewById looks only under rootView's children, so a view whose id is on the root
      // itself would not be found.
      Button editScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (editScheduleButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.screenSelector;
      SegmentedGroup screenSelector = ViewBindings.findChildViewById(rootView, id);
      if (screenSelector == null) {
        break missingId;
      }

      id = R.id.screenSelectorContainer;
      LinearLayout screenSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenSelectorContainer == null) {
        break missingId;
      }

      id = R.id.selector_0;
      RadioButton selector0 = ViewBindings.findChildViewById(rootView, id);
      if (selector0 == null) {
        break missingId;
      }

      id = R.id.selector_1;
      RadioButton selector1 = ViewBindings.findChildViewById(rootView, id);
      if (selector1 == null) {
        break missingId;
      }

      id = R.id.selector_2;
      RadioButton selector2 = ViewBindings.findChildViewById(rootView, id);
      if (selector2 == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included view is checked for null before it is handed to its own bind, so an absent
      // include reports the throbber id.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This line is reached only when all eleven lookups have returned non-null views.
      return new ActivityDayScheduleChecklistEntryBinding((RelativeLayout) rootView,
          editScheduleButton, infoText, listView, navBar, screenSelector, screenSelectorContainer,
          selector0, selector1, selector2, binding_throbber, binding_toolbarLayout);
    }
    // Converts the failing id to its resource name. If listView and navBar are both absent,
    // listView is checked first, so only listView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
