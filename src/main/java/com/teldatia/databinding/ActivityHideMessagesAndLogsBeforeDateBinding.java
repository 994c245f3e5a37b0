/*
 * Gives typed access to the views of the activity_hide_messages_and_logs_before_date layout: three
 * buttons, four text views, and nested bindings for the included throbber and toolbar. The two
 * inflate overloads build the tree and delegate to bind, which is the single place where views are
 * resolved and checked. bind looks each id up in a fixed order and stops at the first absent view.
 * Only when every lookup succeeds does it call the private constructor, so a returned instance
 * never has a null field.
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

public final class ActivityHideMessagesAndLogsBeforeDateBinding implements ViewBinding {
  /**
   * The layout root, exposed by getRoot as a FrameLayout so callers can pass it to setContentView
   * or add it to a container.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields in this group are all resolved by bind before construction. None is reassigned, so a
   * binding stays tied to the tree it was made from.
   */
  @NonNull
  public final Button beforeDateButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView numberOfCommentsTextView;

  @NonNull
  public final TextView numberOfDirectMessagesTextView;

  @NonNull
  public final TextView numberOfLogsTextView;

  @NonNull
  public final TextView numberOfTeamMessagesTextView;

  @NonNull
  public final Button resetButton;

  /**
   * Nested binding for the included throbber layout; its views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityHideMessagesAndLogsBeforeDateBinding(@NonNull FrameLayout rootView,
      @NonNull Button beforeDateButton, @NonNull Button doneButton,
      @NonNull TextView numberOfCommentsTextView, @NonNull TextView numberOfDirectMessagesTextView,
      @NonNull TextView numberOfLogsTextView, @NonNull TextView numberOfTeamMessagesTextView,
      @NonNull Button resetButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.beforeDateButton = beforeDateButton;
    this.doneButton = doneButton;
    this.numberOfCommentsTextView = numberOfCommentsTextView;
    this.numberOfDirectMessagesTextView = numberOfDirectMessagesTextView;
    this.numberOfLogsTextView = numberOfLogsTextView;
    this.numberOfTeamMessagesTextView = numberOfTeamMessagesTextView;
    this.resetButton = resetButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHideMessagesAndLogsBeforeDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideMessagesAndLogsBeforeDateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's root. If the inflater
    // attached it, inflate would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_hide_messages_and_logs_before_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideMessagesAndLogsBeforeDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.beforeDateButton;
      // Each lookup is cast to its declared type on assignment. A view with this id but another
      // class throws ClassCastException here rather than reaching the missing-view message.
      Button beforeDateButton = ViewBindings.findChildViewById(rootView, id);
      if (beforeDateButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.numberOfCommentsTextView;
      TextView numberOfCommentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCommentsTextView == null) {
        break missingId;
      }

      id = R.id.numberOfDirectMessagesTextView;
      TextView numberOfDirectMessagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfDirectMessagesTextView == null) {
        break missingId;
      }

      id = R.id.numberOfLogsTextView;
      TextView numberOfLogsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfLogsTextView == null) {
        break missingId;
      }

      id = R.id.numberOfTeamMessagesTextView;
      TextView numberOfTeamMessagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTeamMessagesTextView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs on the found view at once, so any failure inside the included
      // layout surfaces before the toolbar is checked.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast to FrameLayout requires that the layout's root element be a FrameLayout.
      return new ActivityHideMessagesAndLogsBeforeDateBinding((FrameLayout) rootView,
          beforeDateButton, doneButton, numberOfCommentsTextView, numberOfDirectMessagesTextView,
          numberOfLogsTextView, numberOfTeamMessagesTextView, resetButton, binding_throbber,
          binding_toolbarLayout);
    }
    // id holds the first missing view in lookup order. If the two buttons and the comments count
    // are present but numberOfDirectMessagesTextView is absent, the message names that id and the
    // remaining five lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
