/*
 * Gives typed access to the views of the settings_screen_lock layout, so calling code needs no
 * findViewById calls of its own. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up fifteen descendant views and wraps the included toolbar in
 * its own ToolbarBinding. It then stores everything in final fields through the private
 * constructor. Instances come only from bind, so a binding either holds every view or is never
 * created.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SettingsScreenLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedGroup biometricSelector;

  @NonNull
  public final TextView enableText;

  @NonNull
  public final TextView enabledInfoText;

  @NonNull
  public final LinearLayout onOffSection;

  @NonNull
  public final SegmentedGroup onOffSwitch;

  @NonNull
  public final RadioButton onOffSwitchOff;

  @NonNull
  public final RadioButton onOffSwitchOn;

  @NonNull
  public final RadioButton onlyPasscode;

  @NonNull
  public final MaterialEditText passcodeEdit;

  @NonNull
  public final LinearLayout passcodeSection;

  @NonNull
  public final MaterialEditText repeatEdit;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView selectionInfoText;

  /**
   * A nested binding rather than a plain view: bind finds the included toolbar's root and hands it
   * to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton useBiometrics;

  private SettingsScreenLockBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedGroup biometricSelector, @NonNull TextView enableText,
      @NonNull TextView enabledInfoText, @NonNull LinearLayout onOffSection,
      @NonNull SegmentedGroup onOffSwitch, @NonNull RadioButton onOffSwitchOff,
      @NonNull RadioButton onOffSwitchOn, @NonNull RadioButton onlyPasscode,
      @NonNull MaterialEditText passcodeEdit, @NonNull LinearLayout passcodeSection,
      @NonNull MaterialEditText repeatEdit, @NonNull Button saveButton,
      @NonNull TextView selectionInfoText, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioButton useBiometrics) {
    this.rootView = rootView;
    this.biometricSelector = biometricSelector;
    this.enableText = enableText;
    this.enabledInfoText = enabledInfoText;
    this.onOffSection = onOffSection;
    this.onOffSwitch = onOffSwitch;
    this.onOffSwitchOff = onOffSwitchOff;
    this.onOffSwitchOn = onOffSwitchOn;
    this.onlyPasscode = onlyPasscode;
    this.passcodeEdit = passcodeEdit;
    this.passcodeSection = passcodeSection;
    this.repeatEdit = repeatEdit;
    this.saveButton = saveButton;
    this.selectionInfoText = selectionInfoText;
    this.toolbarLayout = toolbarLayout;
    this.useBiometrics = useBiometrics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached. With no container, the inflater has
    // nothing to build the root's layout parameters from, so the caller must supply them when
    // adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. parent only supplies the root's layout parameters, and
    // attaching is done by hand just below. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.settings_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id that is absent from the inflated layout surfaces here as the
    // NullPointerException from bind.
    return bind(root);
  }

  @NonNull
  public static SettingsScreenLockBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.biometricSelector;
      SegmentedGroup biometricSelector = ViewBindings.findChildViewById(rootView, id);
      if (biometricSelector == null) {
        break missingId;
      }

      id = R.id.enable_text;
      TextView enableText = ViewBindings.findChildViewById(rootView, id);
      if (enableText == null) {
        break missingId;
      }

      id = R.id.enabled_info_text;
      TextView enabledInfoText = ViewBindings.findChildViewById(rootView, id);
      if (enabledInfoText == null) {
        break missingId;
      }

      id = R.id.onOffSection;
      LinearLayout onOffSection = ViewBindings.findChildViewById(rootView, id);
      if (onOffSection == null) {
        break missingId;
      }

      id = R.id.onOffSwitch;
      SegmentedGroup onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.onOffSwitch_Off;
      RadioButton onOffSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchOff == null) {
        break missingId;
      }

      id = R.id.onOffSwitch_On;
      RadioButton onOffSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchOn == null) {
        break missingId;
      }

      id = R.id.only_passcode;
      RadioButton onlyPasscode = ViewBindings.findChildViewById(rootView, id);
      if (onlyPasscode == null) {
        break missingId;
      }

      id = R.id.passcodeEdit;
      MaterialEditText passcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (passcodeEdit == null) {
        break missingId;
      }

      id = R.id.passcodeSection;
      LinearLayout passcodeSection = ViewBindings.findChildViewById(rootView, id);
      if (passcodeSection == null) {
        break missingId;
      }

      id = R.id.repeatEdit;
      MaterialEditText repeatEdit = ViewBindings.findChildViewById(rootView, id);
      if (repeatEdit == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selection_info_text;
      TextView selectionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (selectionInfoText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only once the toolbar root has been found, so ToolbarBinding.bind receives a non-null
      // view and searches within that subtree.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.use_biometrics;
      RadioButton useBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (useBiometrics == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      return new SettingsScreenLockBinding((RelativeLayout) rootView, biometricSelector, enableText,
          enabledInfoText, onOffSection, onOffSwitch, onOffSwitchOff, onOffSwitchOn, onlyPasscode,
          passcodeEdit, passcodeSection, repeatEdit, saveButton, selectionInfoText,
          binding_toolbarLayout, useBiometrics);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points to the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; it signals that
    // the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
