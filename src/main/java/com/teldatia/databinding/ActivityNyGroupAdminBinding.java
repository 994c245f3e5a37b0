/*
 * Ties the views of the activity_ny_group_admin layout to typed, final fields: three buttons,
 * three text views, an autotext field and nested bindings for the throbber and toolbar_layout
 * includes. The inflate overloads build the view tree and pass it to bind, which looks up each
 * required view below the root and gives them to the private constructor. A missing view makes
 * bind throw a NullPointerException naming the first missing id rather than return, so every field
 * of a returned object is non-null. getRoot gives back the RelativeLayout at the top.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityNyGroupAdminBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button flaggedMessagesButton;

  @NonNull
  public final TextView flaggedMessagesCountTextView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final Button manageMembersButton;

  @NonNull
  public final TextView memberCountTextView;

  /**
   * Nested binding for the throbber include, created by ThrobberBinding.bind from the found
   * include view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityNyGroupAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button editButton,
      @NonNull Button flaggedMessagesButton, @NonNull TextView flaggedMessagesCountTextView,
      @NonNull TextView groupNameTextView, @NonNull Button manageMembersButton,
      @NonNull TextView memberCountTextView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.editButton = editButton;
    this.flaggedMessagesButton = flaggedMessagesButton;
    this.flaggedMessagesCountTextView = flaggedMessagesCountTextView;
    this.groupNameTextView = groupNameTextView;
    this.manageMembersButton = manageMembersButton;
    this.memberCountTextView = memberCountTextView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit layout parameters to the parent
    // while keeping root as the layout's own top view; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_ny_group_admin, parent, false);
    // parent is used here without a check, so it must be given whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on break, it names the view that was missing. Lookups
    // stop at the first miss, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.flaggedMessagesButton;
      Button flaggedMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (flaggedMessagesButton == null) {
        break missingId;
      }

      id = R.id.flaggedMessagesCountTextView;
      TextView flaggedMessagesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (flaggedMessagesCountTextView == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.manageMembersButton;
      Button manageMembersButton = ViewBindings.findChildViewById(rootView, id);
      if (manageMembersButton == null) {
        break missingId;
      }

      id = R.id.memberCountTextView;
      TextView memberCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTextView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Presence of the include is checked above; the views inside it are resolved by
      // ThrobberBinding.bind.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Arguments follow the constructor's order; rootView is cast to the RelativeLayout the class
      // exposes.
      return new ActivityNyGroupAdminBinding((RelativeLayout) rootView, autotext, editButton,
          flaggedMessagesButton, flaggedMessagesCountTextView, groupNameTextView,
          manageMembersButton, memberCountTextView, binding_throbber, binding_toolbarLayout);
    }
    // Only a break reaches this. Example: if manageMembersButton is absent, the six lookups before
    // it succeed, id keeps R.id.manageMembersButton, and the exception message ends with its
    // resource name, such as package:id/manageMembersButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
