/*
 * Binds the section_exercise_duration layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up six required views by id and passes them, with the root
 * cast to LinearLayout, to the private constructor. A binding comes only from bind and every field
 * is final, so each binding holds six non-null views from the same tree.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionExerciseDurationBinding implements ViewBinding {
  /**
   * Private, set once from the cast in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup exerciseAdequacyOpts;

  @NonNull
  public final SegmentedGroup exerciseDurationOpts;

  @NonNull
  public final SegmentedGroup exerciseIntensityOpts;

  @NonNull
  public final EditText exerciseType;

  @NonNull
  public final RadioButton otherDuration;

  @NonNull
  public final Spinner otherDurationSpinner;

  private SectionExerciseDurationBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup exerciseAdequacyOpts, @NonNull SegmentedGroup exerciseDurationOpts,
      @NonNull SegmentedGroup exerciseIntensityOpts, @NonNull EditText exerciseType,
      @NonNull RadioButton otherDuration, @NonNull Spinner otherDurationSpinner) {
    this.rootView = rootView;
    this.exerciseAdequacyOpts = exerciseAdequacyOpts;
    this.exerciseDurationOpts = exerciseDurationOpts;
    this.exerciseIntensityOpts = exerciseIntensityOpts;
    this.exerciseType = exerciseType;
    this.otherDuration = otherDuration;
    this.otherDurationSpinner = otherDurationSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExerciseDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExerciseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root the parent's layout params
    // without attaching it.
    View root = inflater.inflate(R.layout.section_exercise_duration, parent, false);
    // Attaching is done by hand here; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExerciseDurationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run in order and the first null breaks out, skipping the later lookups and the
    // return. For example, if the three SegmentedGroups exist but exerciseType does not, id still
    // holds R.id.exerciseType at the break, and other_duration and other_duration_spinner are
    // never searched.
    missingId: {
      id = R.id.exerciseAdequacyOpts;
      SegmentedGroup exerciseAdequacyOpts = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAdequacyOpts == null) {
        break missingId;
      }

      id = R.id.exerciseDurationOpts;
      SegmentedGroup exerciseDurationOpts = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationOpts == null) {
        break missingId;
      }

      id = R.id.exerciseIntensityOpts;
      SegmentedGroup exerciseIntensityOpts = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIntensityOpts == null) {
        break missingId;
      }

      id = R.id.exerciseType;
      EditText exerciseType = ViewBindings.findChildViewById(rootView, id);
      if (exerciseType == null) {
        break missingId;
      }

      id = R.id.other_duration;
      RadioButton otherDuration = ViewBindings.findChildViewById(rootView, id);
      if (otherDuration == null) {
        break missingId;
      }

      id = R.id.other_duration_spinner;
      Spinner otherDurationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (otherDurationSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, and only after all six views
      // were found.
      return new SectionExerciseDurationBinding((LinearLayout) rootView, exerciseAdequacyOpts,
          exerciseDurationOpts, exerciseIntensityOpts, exerciseType, otherDuration,
          otherDurationSpinner);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
