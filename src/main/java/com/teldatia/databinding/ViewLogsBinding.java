/*
 * Binds the view_logs layout: inflate creates the tree without attaching it, optionally attaches
 * it, and bind resolves every required child by id into final fields. Three children are included
 * layouts (feed selectors, throbber, toolbar), and each is wrapped in its own nested binding.
 * navBar is a custom NavBar view found directly like built-in views. topContent needs no lookup of
 * its own. Lookups run in a fixed order and stop at the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

/**
 * Holds typed references to every view of the view_logs layout, found once in bind. topContent and
 * the root are the same object.
 */
public final class ViewLogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, so the feed selector children are reached as its fields rather than as
   * fields of this class.
   */
  @NonNull
  public final FeedSelectorsBinding feedSelectorsLayout;

  @NonNull
  public final ImageView moreIcon;

  /**
   * findChildViewById is generic, so the NavBar type comes from the assignment target; a view of
   * another type under this id fails with ClassCastException here rather than returning null.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final TabHost tabhost;

  /**
   * Nested binding over the included throbber layout.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Set in bind from the root itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout topContent;

  private ViewLogsBinding(@NonNull RelativeLayout rootView,
      @NonNull FeedSelectorsBinding feedSelectorsLayout, @NonNull ImageView moreIcon,
      @NonNull NavBar navBar, @NonNull LinearLayout propaganda,
      @NonNull HorizontalScrollView tabScroll, @NonNull TabHost tabhost,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RelativeLayout topContent) {
    this.rootView = rootView;
    this.feedSelectorsLayout = feedSelectorsLayout;
    this.moreIcon = moreIcon;
    this.navBar = navBar;
    this.propaganda = propaganda;
    this.tabScroll = tabScroll;
    this.tabhost = tabhost;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // For example, if moreIcon is absent, the block is left right after feed_selectors_layout
    // succeeded, and the thrown message names the moreIcon resource.
    missingId: {
      id = R.id.feed_selectors_layout;
      View feedSelectorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSelectorsLayout == null) {
        break missingId;
      }
      // The feed selectors binding is built as soon as its view is found, before the later
      // lookups; if a later view is missing, this binding is dropped along with the exception.
      FeedSelectorsBinding binding_feedSelectorsLayout = FeedSelectorsBinding.bind(feedSelectorsLayout);

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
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

      // No lookup is done here because topContent is the root itself, so it can never be reported
      // as missing.
      RelativeLayout topContent = (RelativeLayout) rootView;

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ViewLogsBinding((RelativeLayout) rootView, binding_feedSelectorsLayout, moreIcon,
          navBar, propaganda, tabScroll, tabhost, binding_throbber, binding_toolbarLayout,
          topContent);
    }
    // Reached only by a break, so id is the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full resource name, which has the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
