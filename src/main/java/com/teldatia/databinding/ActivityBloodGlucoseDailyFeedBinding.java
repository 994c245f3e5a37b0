/*
 * Wraps the inflated activity_blood_glucose_daily_feed tree in one object with typed fields for
 * its list, toolbar, throbber and feed selector row. Both inflate overloads end in bind, and bind
 * is the only path to the private constructor, so an instance exists only once every required view
 * was found. Three of the four children are included layouts, and each is wrapped in its own
 * binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handle onto the activity_blood_glucose_daily_feed layout. Each field is looked up by its ID
 * when bind runs.
 */
public final class ActivityBloodGlucoseDailyFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the included layout's binding rather than its raw view, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final FeedSelectorsBinding feedSelectorsLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityBloodGlucoseDailyFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull FeedSelectorsBinding feedSelectorsLayout, @NonNull ListView listView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.feedSelectorsLayout = feedSelectorsLayout;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseDailyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseDailyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_blood_glucose_daily_feed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. addView runs
    // before bind, so if bind throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseDailyFeedBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // id sits outside the labelled block and is set before each break, so it is definitely
    // assigned after the block. Lookups run in alphabetical order of ID name: with listView and
    // throbber both absent, only listView is reported.
    missingId: {
      id = R.id.feed_selectors_layout;
      View feedSelectorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSelectorsLayout == null) {
        break missingId;
      }
      FeedSelectorsBinding binding_feedSelectorsLayout = FeedSelectorsBinding.bind(feedSelectorsLayout);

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
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ActivityBloodGlucoseDailyFeedBinding((RelativeLayout) rootView,
          binding_feedSelectorsLayout, listView, binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // message for a missing list ends in id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
