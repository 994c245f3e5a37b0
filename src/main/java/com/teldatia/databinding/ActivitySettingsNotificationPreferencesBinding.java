/*
 * Holds the views of the activity_settings_notification_preferences layout under a LinearLayout
 * root. These are four checkboxes pairing email and push with two event kinds, a TextView named
 * manageMessageChannelButton, and two included sub-layouts. inflate builds the tree and hands it
 * to bind, which resolves seven ids in order and throws with the first missing id's name, so a
 * returned object has no null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsNotificationPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind uses the snake_case id email_on_clinician_message, not this field's name.
   */
  @NonNull
  public final CheckBox emailOnClinicianMessage;

  @NonNull
  public final CheckBox emailOnLogsReviewed;

  /**
   * This is typed TextView, so the view under the manageMessageChannelButton id must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView manageMessageChannelButton;

  @NonNull
  public final CheckBox pushOnClinicianMessage;

  @NonNull
  public final CheckBox pushOnLogsReviewed;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySettingsNotificationPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox emailOnClinicianMessage, @NonNull CheckBox emailOnLogsReviewed,
      @NonNull TextView manageMessageChannelButton, @NonNull CheckBox pushOnClinicianMessage,
      @NonNull CheckBox pushOnLogsReviewed, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.emailOnClinicianMessage = emailOnClinicianMessage;
    this.emailOnLogsReviewed = emailOnLogsReviewed;
    this.manageMessageChannelButton = manageMessageChannelButton;
    this.pushOnClinicianMessage = pushOnClinicianMessage;
    this.pushOnLogsReviewed = pushOnLogsReviewed;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNotificationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is shorthand for a detached inflation with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNotificationPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_notification_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNotificationPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup one exit, and id keeps the value of the lookup
    // that failed. For example, if push_on_logs_reviewed is absent, the four earlier checks pass,
    // the fifth breaks out, and the message names push_on_logs_reviewed.
    missingId: {
      id = R.id.email_on_clinician_message;
      CheckBox emailOnClinicianMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailOnClinicianMessage == null) {
        break missingId;
      }

      id = R.id.email_on_logs_reviewed;
      CheckBox emailOnLogsReviewed = ViewBindings.findChildViewById(rootView, id);
      if (emailOnLogsReviewed == null) {
        break missingId;
      }

      id = R.id.manageMessageChannelButton;
      TextView manageMessageChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (manageMessageChannelButton == null) {
        break missingId;
      }

      id = R.id.push_on_clinician_message;
      CheckBox pushOnClinicianMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushOnClinicianMessage == null) {
        break missingId;
      }

      id = R.id.push_on_logs_reviewed;
      CheckBox pushOnLogsReviewed = ViewBindings.findChildViewById(rootView, id);
      if (pushOnLogsReviewed == null) {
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

      // The cast requires a LinearLayout root, matching getRoot's return type; any other root type
      // throws ClassCastException.
      return new ActivitySettingsNotificationPreferencesBinding((LinearLayout) rootView,
          emailOnClinicianMessage, emailOnLogsReviewed, manageMessageChannelButton,
          pushOnClinicianMessage, pushOnLogsReviewed, binding_throbber, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
