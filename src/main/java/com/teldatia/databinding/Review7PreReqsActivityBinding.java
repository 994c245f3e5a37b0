/*
 * Binds the review7_pre_reqs_activity layout to typed fields: a NavBar, a next button, a WebView,
 * and the throbber and toolbar_layout views wrapped in their own binding classes. inflate builds
 * the tree and hands its root to bind. bind resolves the five ids in order, returning a fully
 * populated binding or throwing a NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class Review7PreReqsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private, so each instance comes from bind with all five views found.
   */
  private Review7PreReqsActivityBinding(@NonNull RelativeLayout rootView, @NonNull NavBar navBar,
      @NonNull Button nextButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Review7PreReqsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Review7PreReqsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below keeps root as the inflated
    // view that bind needs.
    View root = inflater.inflate(R.layout.review7_pre_reqs_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Review7PreReqsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If navBar and nextButton exist but the throbber does not, id is R.id.throbber at the break,
    // and toolbar_layout and webView are never checked.
    missingId: {
      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new Review7PreReqsActivityBinding((RelativeLayout) rootView, navBar, nextButton,
          binding_throbber, binding_toolbarLayout, webView);
    }
    // Looks up the id's resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
