/*
 * Binds the rewards layout to typed fields: a NavBar, a ScrollView, a WebView, and the throbber
 * and toolbar_layout views wrapped in their own binding classes. inflate builds the tree and hands
 * its root to bind. bind checks the five ids in a fixed order and either returns a binding with
 * every field set or throws a NullPointerException naming the first id not found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class RewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ScrollView propaganda;

  @NonNull
  public final WebView rewardsWebView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private RewardsBinding(@NonNull RelativeLayout rootView, @NonNull NavBar navBar,
      @NonNull ScrollView propaganda, @NonNull WebView rewardsWebView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.propaganda = propaganda;
    this.rewardsWebView = rewardsWebView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; the addView below does it instead, so root stays the rewards
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.rewards, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if navBar and propaganda are found but rewardsWebView is not, id is
    // R.id.rewardsWebView at the break and that name goes into the exception.
    missingId: {
      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.propaganda;
      ScrollView propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.rewardsWebView;
      WebView rewardsWebView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsWebView == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RewardsBinding((RelativeLayout) rootView, navBar, propaganda, rewardsWebView,
          binding_throbber, binding_toolbarLayout);
    }
    // Resolves the id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
