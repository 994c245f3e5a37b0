/*
 * Resolves ten child views plus the RelativeLayout root of the log_thought layout into final typed
 * fields. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so an instance exists only once every lookup has succeeded. Lookups run in one
 * fixed order, and bind throws at the first ID that is absent. The throbber and toolbar entries
 * are stored as nested bindings built from the included views, not as the raw views.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Binding for the log_thought layout. bind finds each view by ID and fails on the first one
 * missing.
 */
public final class LogThoughtBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from the View
   * that ViewBinding declares to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button affectedButton;

  @NonNull
  public final RecyclerView affectedGrid;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageButton reorderButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView thankyou;

  @NonNull
  public final EditText thoughts;

  /**
   * Holds the result of ThrobberBinding.bind on the view with ID throbber, not that view itself;
   * toolbarLayout below likewise wraps the view with ID toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument
   * before calling this.
   */
  private LogThoughtBinding(@NonNull RelativeLayout rootView, @NonNull Button affectedButton,
      @NonNull RecyclerView affectedGrid, @NonNull LinearLayout done, @NonNull TextView header,
      @NonNull ImageButton reorderButton, @NonNull Button submitButton, @NonNull TextView thankyou,
      @NonNull EditText thoughts, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.affectedButton = affectedButton;
    this.affectedGrid = affectedGrid;
    this.done = done;
    this.header = header;
    this.reorderButton = reorderButton;
    this.submitButton = submitButton;
    this.thankyou = thankyou;
    this.thoughts = thoughts;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogThoughtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout params from, so
    // the layout_ attributes on the root are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogThoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.log_thought, parent, false);
    // Passing true with a null parent fails right here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogThoughtBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      id = R.id.affectedButton;
      // findChildViewById is generic, so assigning to Button inserts a cast; a view with this ID
      // of another type throws ClassCastException here instead of taking the break.
      Button affectedButton = ViewBindings.findChildViewById(rootView, id);
      if (affectedButton == null) {
        break missingId;
      }

      id = R.id.affectedGrid;
      RecyclerView affectedGrid = ViewBindings.findChildViewById(rootView, id);
      if (affectedGrid == null) {
        break missingId;
      }

      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reorderButton;
      ImageButton reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thankyou;
      TextView thankyou = ViewBindings.findChildViewById(rootView, id);
      if (thankyou == null) {
        break missingId;
      }

      id = R.id.thoughts;
      EditText thoughts = ViewBindings.findChildViewById(rootView, id);
      if (thoughts == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View, so no type check happens at this step; any exception from
      // ThrobberBinding.bind then propagates before toolbar_layout is even looked up.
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

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new LogThoughtBinding((RelativeLayout) rootView, affectedButton, affectedGrid, done,
          header, reorderButton, submitButton, thankyou, thoughts, binding_throbber,
          binding_toolbarLayout);
    }
    // id still holds the last ID tried, which is the one that was missing; for example, with no
    // thoughts view the message ends with the full package:type/entry name of id/thoughts.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial layout never yields a binding; callers see a NullPointerException carrying that
    // name rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
