/*
 * Gives typed access to the views of the settings_video_call layout. inflate creates the tree from
 * that layout and passes its root to bind. bind makes four lookups, for two radio buttons, a
 * SegmentedGroup and the included toolbar, and wraps the toolbar in a ToolbarBinding. If any
 * lookup returns null, binding stops with a NullPointerException naming that view's resource. The
 * root must be a LinearLayout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SettingsVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each radio button is found by its own id below the root, separately from onOffSwitch. bind
   * does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton buttonOff;

  @NonNull
  public final RadioButton buttonOn;

  @NonNull
  public final SegmentedGroup onOffSwitch;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only caller, after all four lookups have returned non-null.
   */
  private SettingsVideoCallBinding(@NonNull LinearLayout rootView, @NonNull RadioButton buttonOff,
      @NonNull RadioButton buttonOn, @NonNull SegmentedGroup onOffSwitch,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonOff = buttonOff;
    this.buttonOn = buttonOn;
    this.onOffSwitch = onOffSwitch;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. attachToParent true needs a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.settings_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsVideoCallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button_off;
      RadioButton buttonOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonOff == null) {
        break missingId;
      }

      id = R.id.button_on;
      RadioButton buttonOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonOn == null) {
        break missingId;
      }

      id = R.id.onOffSwitch;
      SegmentedGroup onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's root is passed on to ToolbarBinding.bind, which produces the nested binding.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws a ClassCastException unless the layout's root is a LinearLayout.
      return new SettingsVideoCallBinding((LinearLayout) rootView, buttonOff, buttonOn, onOffSwitch,
          binding_toolbarLayout);
    }
    // The message carries the resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
