/*
 * Binds the fragment_foot_care_reminder_time layout: a RelativeLayout root with a done button, a
 * TimePicker, a top text and two included sub-layouts, throbber and toolbar_layout. Callers either
 * use inflate, which inflates unattached, optionally adds the root to parent and then calls bind,
 * or call bind directly on an existing tree. bind checks each id in turn and turns the two
 * included roots into ThrobberBinding and ToolbarBinding. It either returns an instance with every
 * field filled or throws naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentFootCareReminderTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * A nested binding for the included throbber layout, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topText;

  private FragmentFootCareReminderTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull ThrobberBinding throbber, @NonNull TimePicker timePicker,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.throbber = throbber;
    this.timePicker = timePicker;
    this.toolbarLayout = toolbarLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootCareReminderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootCareReminderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching happens below only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_foot_care_reminder_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootCareReminderTimeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: done_button, throbber, time_picker, toolbar_layout, top_text.
    // The first null breaks out with id still holding that view's id.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, and before the later lookups
      // run.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails here rather than at the
      // lookups.
      return new FragmentFootCareReminderTimeBinding((RelativeLayout) rootView, doneButton,
          binding_throbber, timePicker, binding_toolbarLayout, topText);
    }
    // getResourceName converts the int id into its package:type/entry form, so the exception names
    // the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
