/*
 * Binds the log calendar screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_log_calendar and passes its root to bind. bind requires five child views and
 * wraps three of them (feed_selectors_layout, throbber, toolbar_layout) in their own binding
 * classes. It builds the instance only after every lookup succeeds, so all fields are set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds typed references to every view of the activity_log_calendar layout, found once in bind.
 */
public final class ActivityLogCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view whose ID is feed_selectors_layout, not a view itself.
   */
  @NonNull
  public final FeedSelectorsBinding feedSelectorsLayout;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; bind calls it only after every argument has been found.
   */
  private ActivityLogCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull FeedSelectorsBinding feedSelectorsLayout, @NonNull LinearLayout propaganda,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.feedSelectorsLayout = feedSelectorsLayout;
    this.propaganda = propaganda;
    this.recyclerView = recyclerView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If propaganda is missing, id is R.id.propaganda when the block is left, and
    // FeedSelectorsBinding.bind has already run for the first view.
    missingId: {
      id = R.id.feed_selectors_layout;
      View feedSelectorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSelectorsLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any exception from FeedSelectorsBinding.bind
      // surfaces ahead of a missing view listed later.
      FeedSelectorsBinding binding_feedSelectorsLayout = FeedSelectorsBinding.bind(feedSelectorsLayout);

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ActivityLogCalendarBinding((RelativeLayout) rootView, binding_feedSelectorsLayout,
          propaganda, recyclerView, binding_throbber, binding_toolbarLayout);
    }
    // Only reached by a break; id holds the ID of the first missing view, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
