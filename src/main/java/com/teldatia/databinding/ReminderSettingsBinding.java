/*
 * Wraps the reminder_settings layout: a LinearLayout root holding two Buttons, a TimePicker and a
 * toolbar section. The inflate overloads inflate the layout and pass it to bind. bind looks up the
 * buttons, the picker and the toolbar container in that order. It then binds the toolbar container
 * through ToolbarBinding, so the holder exposes a nested binding rather than a raw view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ReminderSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button disableAlarmButton;

  @NonNull
  public final Button setAlarmButton;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Nested binding built from the view with id toolbar_layout; the field name differs from the id
   * in spelling.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ReminderSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button disableAlarmButton, @NonNull Button setAlarmButton,
      @NonNull TimePicker timePicker, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.disableAlarmButton = disableAlarmButton;
    this.setAlarmButton = setAlarmButton;
    this.timePicker = timePicker;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. The add below runs only when asked and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disableAlarmButton;
      Button disableAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (disableAlarmButton == null) {
        break missingId;
      }

      id = R.id.setAlarmButton;
      Button setAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (setAlarmButton == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The id is toolbar_layout with an underscore, unlike the camel-case field; if this view is
      // missing, the message names toolbar_layout.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind is outside the missingId handling and
      // propagates as is.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ReminderSettingsBinding((LinearLayout) rootView, disableAlarmButton,
          setAlarmButton, timePicker, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
