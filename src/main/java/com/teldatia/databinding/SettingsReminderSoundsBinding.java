/*
 * Binds the views of the settings_reminder_sounds layout, a group of seven radio buttons plus an
 * included toolbar, to typed final fields. inflate builds the layout and passes its root to bind.
 * bind looks up each id in a fixed order and throws, naming the first missing one, if any lookup
 * fails.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SettingsReminderSoundsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * reminderSound0 through reminderSound5 and reminderSoundOff are found by their own ids, apart
   * from reminderSoundOpts, so the binding never checks that they sit inside that group.
   */
  @NonNull
  public final RadioButton reminderSound0;

  @NonNull
  public final RadioButton reminderSound1;

  @NonNull
  public final RadioButton reminderSound2;

  @NonNull
  public final RadioButton reminderSound3;

  @NonNull
  public final RadioButton reminderSound4;

  @NonNull
  public final RadioButton reminderSound5;

  @NonNull
  public final RadioButton reminderSoundOff;

  @NonNull
  public final RadioGroup reminderSoundOpts;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Seven parameters are RadioButton, so swapping two of them compiles but binds the wrong button
   * to a field. Only bind calls this, passing the arguments in this order.
   */
  private SettingsReminderSoundsBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton reminderSound0, @NonNull RadioButton reminderSound1,
      @NonNull RadioButton reminderSound2, @NonNull RadioButton reminderSound3,
      @NonNull RadioButton reminderSound4, @NonNull RadioButton reminderSound5,
      @NonNull RadioButton reminderSoundOff, @NonNull RadioGroup reminderSoundOpts,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.reminderSound0 = reminderSound0;
    this.reminderSound1 = reminderSound1;
    this.reminderSound2 = reminderSound2;
    this.reminderSound3 = reminderSound3;
    this.reminderSound4 = reminderSound4;
    this.reminderSound5 = reminderSound5;
    this.reminderSoundOff = reminderSoundOff;
    this.reminderSoundOpts = reminderSoundOpts;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsReminderSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsReminderSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind casts to
    // FrameLayout. parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.settings_reminder_sounds, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsReminderSoundsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups stop at the first missing id. Example: if reminderSound3 is absent, id holds
    // R.id.reminderSound3 at the break, the exception names it, and reminderSound4 onward are
    // never looked up. A view with the right id but another class fails with ClassCastException on
    // assignment instead.
    missingId: {
      id = R.id.reminderSound0;
      RadioButton reminderSound0 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound0 == null) {
        break missingId;
      }

      id = R.id.reminderSound1;
      RadioButton reminderSound1 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound1 == null) {
        break missingId;
      }

      id = R.id.reminderSound2;
      RadioButton reminderSound2 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound2 == null) {
        break missingId;
      }

      id = R.id.reminderSound3;
      RadioButton reminderSound3 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound3 == null) {
        break missingId;
      }

      id = R.id.reminderSound4;
      RadioButton reminderSound4 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound4 == null) {
        break missingId;
      }

      id = R.id.reminderSound5;
      RadioButton reminderSound5 = ViewBindings.findChildViewById(rootView, id);
      if (reminderSound5 == null) {
        break missingId;
      }

      id = R.id.reminderSoundOff;
      RadioButton reminderSoundOff = ViewBindings.findChildViewById(rootView, id);
      if (reminderSoundOff == null) {
        break missingId;
      }

      id = R.id.reminderSoundOpts;
      RadioGroup reminderSoundOpts = ViewBindings.findChildViewById(rootView, id);
      if (reminderSoundOpts == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is fetched as a plain View and wrapped by ToolbarBinding.bind, so the field
      // holds a nested binding rather than a view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The FrameLayout cast runs only after every lookup succeeds; a root of another type throws
      // ClassCastException here.
      return new SettingsReminderSoundsBinding((FrameLayout) rootView, reminderSound0,
          reminderSound1, reminderSound2, reminderSound3, reminderSound4, reminderSound5,
          reminderSoundOff, reminderSoundOpts, binding_toolbarLayout);
    }
    // id still holds the failed lookup; getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
