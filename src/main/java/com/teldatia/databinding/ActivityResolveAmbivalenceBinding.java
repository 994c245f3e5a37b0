/*
 * Holds typed references to the views of the ambivalence start screen under a RelativeLayout root:
 * two buttons, a navigation bar, a text label, and nested bindings for a throbber and the toolbar.
 * Instances come only from bind, reached either directly or through inflate, which builds the tree
 * first. bind does not return until all six child views are found, so the public fields need no
 * null checks.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityResolveAmbivalenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button startButton;

  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topText;

  private ActivityResolveAmbivalenceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button emailButton, @NonNull NavBar navBar, @NonNull Button startButton,
      @NonNull ThrobberLowerBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.navBar = navBar;
    this.startButton = startButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolveAmbivalenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolveAmbivalenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root in this call. When attachToParent is true the root is
    // added by hand just after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_resolve_ambivalence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolveAmbivalenceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each records its ID first, so the exception names the first
    // absent view. If navBar is missing, emailButton has already passed and the message reports
    // navBar.
    missingId: {
      id = R.id.emailButton;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber is a nested layout wrapped in its own ThrobberLowerBinding.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root; a tree with another root type throws
      // ClassCastException instead of the NullPointerException below.
      return new ActivityResolveAmbivalenceBinding((RelativeLayout) rootView, emailButton, navBar,
          startButton, binding_throbber, binding_toolbarLayout, topText);
    }
    // Reached only after a break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
