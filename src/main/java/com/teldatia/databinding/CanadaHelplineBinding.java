/*
 * Binds the canada_helpline layout, a RelativeLayout root, to two buttons, a NavBar and two nested
 * bindings for the included throbber and toolbar layouts. inflate hands the inflated root to bind.
 * bind finds each required child in a fixed order, wraps the two included roots with their own
 * bind methods, and throws on the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class CanadaHelplineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonToronto;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CanadaHelplineBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull Button buttonToronto, @NonNull NavBar navBar, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.button = button;
    this.buttonToronto = buttonToronto;
    this.navBar = navBar;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CanadaHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CanadaHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.canada_helpline, parent, false);
    // attachToParent true requires a non-null parent, because the view is added with
    // parent.addView after inflating with attach set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanadaHelplineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonToronto;
      Button buttonToronto = ViewBindings.findChildViewById(rootView, id);
      if (buttonToronto == null) {
        break missingId;
      }

      id = R.id.navBar;
      // The generic lookup casts its result to NavBar, so a view with this id but of another type
      // throws ClassCastException instead of taking the missing-view path.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included root is found as a plain View and handed to ThrobberBinding.bind. Nothing
      // here catches what that call throws, so its failure surfaces before toolbar_layout is
      // checked.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // With all five ids present, the binding holds ThrobberBinding and ToolbarBinding objects
      // rather than the raw views found above.
      return new CanadaHelplineBinding((RelativeLayout) rootView, button, buttonToronto, navBar,
          binding_throbber, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
