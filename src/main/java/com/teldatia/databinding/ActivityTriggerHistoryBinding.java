/*
 * Binds the trigger history screen: a list, a done button, a text label, a SegmentedGroup, two
 * radio buttons, and included throbber and toolbar layouts, all under a FrameLayout root. The
 * inflate overloads build the tree and pass the root to bind. bind finds eight children in
 * declaration order, wraps the two includes in their own bindings, and throws with the resource
 * name of the first child that is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityTriggerHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  /**
   * A view class from the segmented control library, looked up like any other child; the binding
   * stores it without relating it to the two RadioButton fields.
   */
  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final TextView selectAllThatApply;

  /**
   * Both selectors are looked up from the root, not from segmented, so bind finds them wherever
   * they sit under the root.
   */
  @NonNull
  public final RadioButton selectorMyTriggers;

  @NonNull
  public final RadioButton selectorTriggerLogHistory;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityTriggerHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button doneButton,
      @NonNull ListView listView, @NonNull SegmentedGroup segmented,
      @NonNull TextView selectAllThatApply, @NonNull RadioButton selectorMyTriggers,
      @NonNull RadioButton selectorTriggerLogHistory, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.listView = listView;
    this.segmented = segmented;
    this.selectAllThatApply = selectAllThatApply;
    this.selectorMyTriggers = selectorMyTriggers;
    this.selectorTriggerLogHistory = selectorTriggerLogHistory;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, the combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachment is asked for, addView below does it, so bind always sees
    // the same root object.
    View root = inflater.inflate(R.layout.activity_trigger_history, parent, false);
    // If this is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; breaking out leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.segmented;
      // findChildViewById takes its return type from this declaration, so a view of another class
      // under this id throws ClassCastException here instead of yielding null.
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.selectAllThatApply;
      TextView selectAllThatApply = ViewBindings.findChildViewById(rootView, id);
      if (selectAllThatApply == null) {
        break missingId;
      }

      id = R.id.selectorMyTriggers;
      RadioButton selectorMyTriggers = ViewBindings.findChildViewById(rootView, id);
      if (selectorMyTriggers == null) {
        break missingId;
      }

      id = R.id.selectorTriggerLogHistory;
      RadioButton selectorTriggerLogHistory = ViewBindings.findChildViewById(rootView, id);
      if (selectorTriggerLogHistory == null) {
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

      // Casts the root to FrameLayout after all eight children are found; a different root class
      // throws ClassCastException.
      return new ActivityTriggerHistoryBinding((FrameLayout) rootView, doneButton, listView,
          segmented, selectAllThatApply, selectorMyTriggers, selectorTriggerLogHistory,
          binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
