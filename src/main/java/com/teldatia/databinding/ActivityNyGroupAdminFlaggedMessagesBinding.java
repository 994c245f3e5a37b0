/*
 * Ties the views of the activity_ny_group_admin_flagged_messages layout to typed, final fields: an
 * autotext field, a list view and nested bindings for the throbber and toolbar_layout includes.
 * The inflate overloads build the tree and pass it to bind, which looks up all four below the root
 * and hands them to the private constructor, or throws naming the first one missing. getRoot
 * returns the RelativeLayout at the top.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityNyGroupAdminFlaggedMessagesBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityNyGroupAdminFlaggedMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ListView listView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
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
  public static ActivityNyGroupAdminFlaggedMessagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupAdminFlaggedMessagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the layout's own top view; parent is passed only so
    // the inflater can fit layout parameters to it.
    View root = inflater.inflate(R.layout.activity_ny_group_admin_flagged_messages, parent, false);
    // parent must be non-null when attachToParent is true, since it is used here unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupAdminFlaggedMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup; on the first null, break leaves it naming that view for
    // the throw below, and the remaining lookups are skipped.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed, so no argument is null.
      return new ActivityNyGroupAdminFlaggedMessagesBinding((RelativeLayout) rootView, autotext,
          listView, binding_throbber, binding_toolbarLayout);
    }
    // Example: if the layout has autotext but no listView, id still holds R.id.listView here and
    // the message ends with its resource name, such as package:id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
