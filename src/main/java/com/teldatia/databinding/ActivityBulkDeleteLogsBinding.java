/*
 * Connects the bulk log deletion layout to typed references: a cancel button, a delete button, a
 * from-date button and a to-date button, a log count text, and nested throbber and toolbar
 * bindings. inflate creates the tree, and bind checks each id in turn and returns a holder with
 * every field non-null. A missing child makes bind throw an exception naming that child's
 * resource.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityBulkDeleteLogsBinding implements ViewBinding {
  /**
   * Private top of the tree, returned by getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button fromDateButton;

  @NonNull
  public final TextView numberOfLogsTextView;

  /**
   * This is a binding over the throbber child rather than the child view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final Button toDateButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, once every lookup has succeeded.
   */
  private ActivityBulkDeleteLogsBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull Button deleteButton, @NonNull Button fromDateButton,
      @NonNull TextView numberOfLogsTextView, @NonNull ThrobberBinding throbber,
      @NonNull Button toDateButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.fromDateButton = fromDateButton;
    this.numberOfLogsTextView = numberOfLogsTextView;
    this.throbber = throbber;
    this.toDateButton = toDateButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkDeleteLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkDeleteLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is never attached here; when attachToParent is true it
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bulk_delete_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkDeleteLogsBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup searches below the root. A null result jumps straight to the error path, so
      // later ids are never looked up.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fromDateButton;
      Button fromDateButton = ViewBindings.findChildViewById(rootView, id);
      if (fromDateButton == null) {
        break missingId;
      }

      id = R.id.numberOfLogsTextView;
      TextView numberOfLogsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfLogsTextView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Built only after the throbber view is confirmed present; ThrobberBinding.bind does the
      // lookups for its own children.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toDateButton;
      Button toDateButton = ViewBindings.findChildViewById(rootView, id);
      if (toDateButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ActivityBulkDeleteLogsBinding((FrameLayout) rootView, cancelButton, deleteButton,
          fromDateButton, numberOfLogsTextView, binding_throbber, toDateButton,
          binding_toolbarLayout);
    }
    // The id here is the last one assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
