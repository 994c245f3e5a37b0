/*
 * Binds the views of the settings_reminder_times layout to typed final fields. These are six
 * numbered meal labels, six per-meal reminder buttons, two further buttons, a settings text, a
 * group layout and an included toolbar. inflate builds the layout and passes its root to bind.
 * bind resolves each id in a fixed order and throws, naming the first id it cannot find. The
 * binding only holds references; it pairs none of the numbered labels with the named buttons.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SettingsReminderTimesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button manageReminderChannelButton;

  @NonNull
  public final LinearLayout manageRemindersGroup;

  /**
   * meal0ReminderLabel through meal5ReminderLabel are six separate lookups with no index or array
   * behind them. Adding a seventh label means a new field, constructor parameter, lookup and
   * argument.
   */
  @NonNull
  public final TextView meal0ReminderLabel;

  @NonNull
  public final TextView meal1ReminderLabel;

  @NonNull
  public final TextView meal2ReminderLabel;

  @NonNull
  public final TextView meal3ReminderLabel;

  @NonNull
  public final TextView meal4ReminderLabel;

  @NonNull
  public final TextView meal5ReminderLabel;

  @NonNull
  public final Button mealPlanReminderButton;

  /**
   * The six meal buttons are plain Button fields, each found by its own id. Nothing in the binding
   * ties a button to one of the numbered labels above.
   */
  @NonNull
  public final Button reminderAfternoonTeaButton;

  @NonNull
  public final Button reminderDinnerButton;

  @NonNull
  public final Button reminderLunchButton;

  @NonNull
  public final Button reminderMidMorningButton;

  @NonNull
  public final Button reminderMorningButton;

  @NonNull
  public final TextView reminderSettingsText;

  @NonNull
  public final Button reminderSupperButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Takes eight Button and seven TextView parameters. Swapping two of the same type compiles but
   * binds the wrong view, so the argument order in bind must match this list exactly.
   */
  private SettingsReminderTimesBinding(@NonNull FrameLayout rootView,
      @NonNull Button manageReminderChannelButton, @NonNull LinearLayout manageRemindersGroup,
      @NonNull TextView meal0ReminderLabel, @NonNull TextView meal1ReminderLabel,
      @NonNull TextView meal2ReminderLabel, @NonNull TextView meal3ReminderLabel,
      @NonNull TextView meal4ReminderLabel, @NonNull TextView meal5ReminderLabel,
      @NonNull Button mealPlanReminderButton, @NonNull Button reminderAfternoonTeaButton,
      @NonNull Button reminderDinnerButton, @NonNull Button reminderLunchButton,
      @NonNull Button reminderMidMorningButton, @NonNull Button reminderMorningButton,
      @NonNull TextView reminderSettingsText, @NonNull Button reminderSupperButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.manageReminderChannelButton = manageReminderChannelButton;
    this.manageRemindersGroup = manageRemindersGroup;
    this.meal0ReminderLabel = meal0ReminderLabel;
    this.meal1ReminderLabel = meal1ReminderLabel;
    this.meal2ReminderLabel = meal2ReminderLabel;
    this.meal3ReminderLabel = meal3ReminderLabel;
    this.meal4ReminderLabel = meal4ReminderLabel;
    this.meal5ReminderLabel = meal5ReminderLabel;
    this.mealPlanReminderButton = mealPlanReminderButton;
    this.reminderAfternoonTeaButton = reminderAfternoonTeaButton;
    this.reminderDinnerButton = reminderDinnerButton;
    this.reminderLunchButton = reminderLunchButton;
    this.reminderMidMorningButton = reminderMidMorningButton;
    this.reminderMorningButton = reminderMorningButton;
    this.reminderSettingsText = reminderSettingsText;
    this.reminderSupperButton = reminderSupperButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root bind received, typed FrameLayout because bind casts it.
    return rootView;
  }

  @NonNull
  public static SettingsReminderTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsReminderTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back instead of parent.
    // parent only shapes its layout parameters, and the view is added by hand below when asked.
    View root = inflater.inflate(R.layout.settings_reminder_times, parent, false);
    // A true attachToParent requires a non-null parent, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call runs the lookups in the order below and returns a new binding only when all of them
   * succeed.
   */
  @NonNull
  public static SettingsReminderTimesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // A lookup returns null when no view under rootView has the id. Example: if
      // manageReminderChannelButton is found but manageRemindersGroup is missing, id holds
      // R.id.manageRemindersGroup at the break, the error names it, and the meal labels are never
      // searched. A view found with the wrong class fails with ClassCastException on assignment
      // instead of this message.
      id = R.id.manageReminderChannelButton;
      Button manageReminderChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (manageReminderChannelButton == null) {
        break missingId;
      }

      id = R.id.manageRemindersGroup;
      LinearLayout manageRemindersGroup = ViewBindings.findChildViewById(rootView, id);
      if (manageRemindersGroup == null) {
        break missingId;
      }

      id = R.id.meal0ReminderLabel;
      TextView meal0ReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (meal0ReminderLabel == null) {
        break missingId;
      }

      id = R.id.meal1ReminderLabel;
      TextView meal1ReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (meal1ReminderLabel == null) {
        break missingId;
      }

      id = R.id.meal2ReminderLabel;
      TextView meal2ReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (meal2ReminderLabel == null) {
        break missingId;
      }

      id = R.id.meal3ReminderLabel;
      TextView meal3ReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (meal3ReminderLabel == null) {
        break missingId;
      }

      id = R.id.meal4ReminderLabel;
      TextView meal4ReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (meal4ReminderLabel == null) {
        break missingId;
      }

      id = R.id.meal5ReminderLabel;
      TextView meal5ReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (meal5ReminderLabel == null) {
        break missingId;
      }

      id = R.id.mealPlanReminderButton;
      Button mealPlanReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanReminderButton == null) {
        break missingId;
      }

      id = R.id.reminderAfternoonTeaButton;
      Button reminderAfternoonTeaButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderAfternoonTeaButton == null) {
        break missingId;
      }

      id = R.id.reminderDinnerButton;
      Button reminderDinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderDinnerButton == null) {
        break missingId;
      }

      id = R.id.reminderLunchButton;
      Button reminderLunchButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderLunchButton == null) {
        break missingId;
      }

      id = R.id.reminderMidMorningButton;
      Button reminderMidMorningButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderMidMorningButton == null) {
        break missingId;
      }

      id = R.id.reminderMorningButton;
      Button reminderMorningButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderMorningButton == null) {
        break missingId;
      }

      id = R.id.reminderSettingsText;
      TextView reminderSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (reminderSettingsText == null) {
        break missingId;
      }

      id = R.id.reminderSupperButton;
      Button reminderSupperButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderSupperButton == null) {
        break missingId;
      }

      // The included toolbar is looked up last. It is fetched as a plain View and turned into a
      // nested binding by ToolbarBinding.bind.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after every lookup succeeds. The FrameLayout cast is the final check and
      // throws ClassCastException for a root of another type.
      return new SettingsReminderTimesBinding((FrameLayout) rootView, manageReminderChannelButton,
          manageRemindersGroup, meal0ReminderLabel, meal1ReminderLabel, meal2ReminderLabel,
          meal3ReminderLabel, meal4ReminderLabel, meal5ReminderLabel, mealPlanReminderButton,
          reminderAfternoonTeaButton, reminderDinnerButton, reminderLunchButton,
          reminderMidMorningButton, reminderMorningButton, reminderSettingsText,
          reminderSupperButton, binding_toolbarLayout);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; any missing required view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
