/*
 * Connects the activity_my_trigger_list layout to typed fields for its seven required views. These
 * are two buttons, an info text, a list, a NavBar, an included lower throbber and the included
 * toolbar. inflate creates the tree and hands the root to bind. bind finds each view by ID in a
 * fixed order, stops at the first one missing, and turns the included layouts into nested
 * bindings. The resulting object holds only final references to views owned by the inflated tree,
 * with getRoot returning the RelativeLayout at its top.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMyTriggerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button hideShowNotesButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private: bind is the only caller and passes views it has already confirmed exist, in this
   * exact parameter order.
   */
  private ActivityMyTriggerListBinding(@NonNull RelativeLayout rootView, @NonNull Button addButton,
      @NonNull Button hideShowNotesButton, @NonNull TextView infoText, @NonNull ListView listView,
      @NonNull NavBar navBar, @NonNull ThrobberLowerBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.hideShowNotesButton = hideShowNotesButton;
    this.infoText = infoText;
    this.listView = listView;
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
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; the view is added afterwards, and only
    // when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_my_trigger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.hideShowNotesButton;
      Button hideShowNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (hideShowNotesButton == null) {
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
      // The lookup is generic, so the view with this ID must really be a NavBar; a view of another
      // class fails with ClassCastException on this assignment rather than returning null.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // This layout's throbber uses ThrobberLowerBinding, so the included layout under
      // R.id.throbber must match what that binding expects.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Requires the layout's root to be a RelativeLayout, matching the type of the rootView
      // field.
      return new ActivityMyTriggerListBinding((RelativeLayout) rootView, addButton,
          hideShowNotesButton, infoText, listView, navBar, binding_throbber, binding_toolbarLayout);
    }
    // Example: if hideShowNotesButton and navBar are both absent, the break happens at
    // hideShowNotesButton, so only that ID's resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
