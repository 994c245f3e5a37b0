/*
 * Wraps the check-in-times editing layout. Inflate loads it, and bind resolves six required child
 * views, two of which, the throbber and the toolbar, are wrapped in their own nested bindings
 * before the private constructor stores them. The result exposes a RelativeLayout root, a checkbox
 * container, a scroll view, two buttons and the two nested bindings. A missing id stops bind with
 * an exception that names that id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EditProgramCheckinTimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ScrollView moduleScrollView;

  /**
   * Typed as ThrobberBinding, so the throbber's inner views are reached through that binding's
   * fields rather than by id.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EditProgramCheckinTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull Button doneButton,
      @NonNull ScrollView moduleScrollView, @NonNull ThrobberBinding throbber,
      @NonNull Button timeButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.doneButton = doneButton;
    this.moduleScrollView = moduleScrollView;
    this.throbber = throbber;
    this.timeButton = timeButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProgramCheckinTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProgramCheckinTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns this layout's root; parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_program_checkin_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProgramCheckinTimesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order: with both throbber and timeButton absent, the message names
    // throbber. ThrobberBinding.bind is reached only once the throbber view itself has been found.
    missingId: {
      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.moduleScrollView;
      ScrollView moduleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (moduleScrollView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.timeButton;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the root passed to bind to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new EditProgramCheckinTimesBinding((RelativeLayout) rootView, checkboxContainer,
          doneButton, moduleScrollView, binding_throbber, timeButton, binding_toolbarLayout);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName expands it
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
