/*
 * Binds the activity_daily_schedule layout: two buttons, two children typed only as View, a list,
 * and the included throbber and toolbar layouts. inflate builds the view tree and passes its root
 * to bind. bind finds each child, wraps the included ones in their own bindings, and builds the
 * instance through the private constructor.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Gives direct access to the views of the activity_daily_schedule layout, so callers need no
 * findViewById.
 */
public final class ActivityDailyScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enableButton;

  /**
   * hairline and hairline1 are typed as plain View, so a view of any class under those IDs passes
   * the lookup, with no cast that could fail.
   */
  @NonNull
  public final View hairline;

  @NonNull
  public final View hairline1;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final Button todaysChecklistButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityDailyScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button enableButton, @NonNull View hairline, @NonNull View hairline1,
      @NonNull ListView listView, @NonNull ThrobberBinding throbber,
      @NonNull Button todaysChecklistButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.enableButton = enableButton;
    this.hairline = hairline;
    this.hairline1 = hairline1;
    this.listView = listView;
    this.throbber = throbber;
    this.todaysChecklistButton = todaysChecklistButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always goes to the inflater and attaching is done by hand below. With true, the
    // inflater would return parent rather than the layout's own root, and that is what bind would
    // receive.
    View root = inflater.inflate(R.layout.activity_daily_schedule, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyScheduleBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of ID name, so if both hairline and hairline1 are gone,
    // hairline is the one reported.
    missingId: {
      id = R.id.enableButton;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.hairline1;
      View hairline1 = ViewBindings.findChildViewById(rootView, id);
      if (hairline1 == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The view is wrapped immediately, so ThrobberBinding.bind runs even when a later lookup
      // such as todaysChecklistButton then fails.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.todaysChecklistButton;
      Button todaysChecklistButton = ViewBindings.findChildViewById(rootView, id);
      if (todaysChecklistButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast expects a RelativeLayout root. A root of another class throws ClassCastException
      // here, after all lookups have passed.
      return new ActivityDailyScheduleBinding((RelativeLayout) rootView, enableButton, hairline,
          hairline1, listView, binding_throbber, todaysChecklistButton, binding_toolbarLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
