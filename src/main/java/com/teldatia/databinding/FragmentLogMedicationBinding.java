/*
 * Binds the medication-logging screen: a done button, dose and state choosers, a medication
 * chooser and name label, three state RadioButtons, a view switcher, a when card, and the throbber
 * and toolbar includes. inflate always hands its root to bind. bind looks up each ID in a fixed
 * order, wraps the two includes in their own bindings and builds the object through a private
 * constructor. A missing ID stops the process with a NullPointerException naming it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.cardview.WhenCardView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binding for the fragment_log_medication layout. bind finds each view by ID and fails on the first
 * one missing.
 */
public final class FragmentLogMedicationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RadioGroup doseChooser;

  @NonNull
  public final LinearLayout medicationChooser;

  @NonNull
  public final TextView medicationName;

  /**
   * The three state RadioButtons are bound individually and found by ID alone; bind does not check
   * which group holds them.
   */
  @NonNull
  public final RadioButton skippedButton;

  @NonNull
  public final SegmentedGroup stateChooser;

  @NonNull
  public final RadioButton takenLateButton;

  @NonNull
  public final RadioButton takenOnTimeButton;

  /**
   * Nested binding made from the view with ID throbber, so its children are reached through
   * ThrobberBinding.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  @NonNull
  public final WhenCardView whenSection;

  /**
   * Only bind calls this, after every view has been found non-null; the argument order must match
   * the call in bind.
   */
  private FragmentLogMedicationBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull RadioGroup doseChooser, @NonNull LinearLayout medicationChooser,
      @NonNull TextView medicationName, @NonNull RadioButton skippedButton,
      @NonNull SegmentedGroup stateChooser, @NonNull RadioButton takenLateButton,
      @NonNull RadioButton takenOnTimeButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ViewSwitcher viewSwitcher,
      @NonNull WhenCardView whenSection) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doseChooser = doseChooser;
    this.medicationChooser = medicationChooser;
    this.medicationName = medicationName;
    this.skippedButton = skippedButton;
    this.stateChooser = stateChooser;
    this.takenLateButton = takenLateButton;
    this.takenOnTimeButton = takenOnTimeButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.viewSwitcher = viewSwitcher;
    this.whenSection = whenSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from LayoutInflater and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_log_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs bind on the new root in both cases, so a missing ID surfaces as an exception from
    // inflate.
    return bind(root);
  }

  @NonNull
  public static FragmentLogMedicationBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // Each step sets id before searching. On the first null, the break skips the constructor and
    // leaves that id for the error message; later IDs are never searched.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doseChooser;
      RadioGroup doseChooser = ViewBindings.findChildViewById(rootView, id);
      if (doseChooser == null) {
        break missingId;
      }

      id = R.id.medicationChooser;
      LinearLayout medicationChooser = ViewBindings.findChildViewById(rootView, id);
      if (medicationChooser == null) {
        break missingId;
      }

      id = R.id.medicationName;
      TextView medicationName = ViewBindings.findChildViewById(rootView, id);
      if (medicationName == null) {
        break missingId;
      }

      // Several IDs use underscores and map to camel-case fields, e.g. R.id.skipped_button fills
      // skippedButton. A renamed ID must also be changed in this lookup.
      id = R.id.skipped_button;
      RadioButton skippedButton = ViewBindings.findChildViewById(rootView, id);
      if (skippedButton == null) {
        break missingId;
      }

      id = R.id.stateChooser;
      SegmentedGroup stateChooser = ViewBindings.findChildViewById(rootView, id);
      if (stateChooser == null) {
        break missingId;
      }

      id = R.id.taken_late_button;
      RadioButton takenLateButton = ViewBindings.findChildViewById(rootView, id);
      if (takenLateButton == null) {
        break missingId;
      }

      id = R.id.taken_on_time_button;
      RadioButton takenOnTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (takenOnTimeButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Reached only after the null check, so ThrobberBinding.bind always gets a non-null view.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      id = R.id.whenSection;
      WhenCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children were found; a root of
      // another type fails with ClassCastException.
      return new FragmentLogMedicationBinding((RelativeLayout) rootView, doneButton, doseChooser,
          medicationChooser, medicationName, skippedButton, stateChooser, takenLateButton,
          takenOnTimeButton, binding_throbber, binding_toolbarLayout, viewSwitcher, whenSection);
    }
    // getResourceName gives the package:type/entry name of the ID that failed, for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
