/*
 * Binds the community_activity_feed layout, whose RelativeLayout root holds a list, a NavBar, a
 * SwipeRefreshLayout and two included layouts, a throbber and a toolbar. bind finds the five
 * children one at a time in the order listView, navBar, swipe_refresh_layout, throbber,
 * toolbar_layout, and builds the binding only when all five are present. The two included layouts
 * are wrapped in ThrobberBinding and ToolbarBinding, so callers reach their inner views through
 * those nested bindings. Any missing child ends the lookup and raises one NullPointerException
 * naming that child's id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class CommunityActivityFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CommunityActivityFeedBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull NavBar navBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.navBar = navBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true throws NullPointerException at addView,
    // because attaching is done by hand below.
    View root = inflater.inflate(R.layout.community_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityFeedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with id set to the
    // id that was being searched.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.navBar;
      // findChildViewById is generic, so a view under this id that is not a NavBar throws
      // ClassCastException at this assignment rather than returning null.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber view is wrapped only after its own null check, and ThrobberBinding.bind may
      // itself throw if its inner views are absent.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the root to be a RelativeLayout, and reaching this line means all five
      // lookups succeeded.
      return new CommunityActivityFeedBinding((RelativeLayout) rootView, listView, navBar,
          swipeRefreshLayout, binding_throbber, binding_toolbarLayout);
    }
    // For example, if throbber is missing, listView, navBar and swipe_refresh_layout have already
    // been found, id holds R.id.throbber, toolbar_layout is never checked, and the message names
    // the throbber id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
