/*
 * Binds a yes/no question section: a SegmentedGroup and its two RadioButtons under a LinearLayout
 * root. Both inflate overloads end in bind. bind finds the group, then the No button, then the Yes
 * button, and stops at the first one missing with a NullPointerException naming its id. The
 * constructor is private and only bind calls it, so every instance holds all three children.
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

public final class SectionAboutPatientWantToLearnAboutTreatmentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup aboutPatientWantToLearnAboutTreatmentOptionsYesNo;

  @NonNull
  public final RadioButton aboutPatientWantToLearnAboutTreatmentOptionsYesNoNo;

  @NonNull
  public final RadioButton aboutPatientWantToLearnAboutTreatmentOptionsYesNoYes;

  private SectionAboutPatientWantToLearnAboutTreatmentOptionsBinding(
      @NonNull LinearLayout rootView,
      @NonNull SegmentedGroup aboutPatientWantToLearnAboutTreatmentOptionsYesNo,
      @NonNull RadioButton aboutPatientWantToLearnAboutTreatmentOptionsYesNoNo,
      @NonNull RadioButton aboutPatientWantToLearnAboutTreatmentOptionsYesNoYes) {
    this.rootView = rootView;
    this.aboutPatientWantToLearnAboutTreatmentOptionsYesNo = aboutPatientWantToLearnAboutTreatmentOptionsYesNo;
    this.aboutPatientWantToLearnAboutTreatmentOptionsYesNoNo = aboutPatientWantToLearnAboutTreatmentOptionsYesNoNo;
    this.aboutPatientWantToLearnAboutTreatmentOptionsYesNoYes = aboutPatientWantToLearnAboutTreatmentOptionsYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAboutPatientWantToLearnAboutTreatmentOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientWantToLearnAboutTreatmentOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this section's root rather than the parent. The parent
    // still shapes its layout params, and attaching is done by addView only when requested.
    View root = inflater.inflate(R.layout.section_about_patient_want_to_learn_about_treatment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAboutPatientWantToLearnAboutTreatmentOptionsBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aboutPatientWantToLearnAboutTreatmentOptionsYesNo;
      SegmentedGroup aboutPatientWantToLearnAboutTreatmentOptionsYesNo = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientWantToLearnAboutTreatmentOptionsYesNo == null) {
        break missingId;
      }

      // The field names drop the underscore used in the ids ending _No and _Yes, so keep the
      // layout ids and these lookups in step when renaming.
      id = R.id.aboutPatientWantToLearnAboutTreatmentOptionsYesNo_No;
      RadioButton aboutPatientWantToLearnAboutTreatmentOptionsYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientWantToLearnAboutTreatmentOptionsYesNoNo == null) {
        break missingId;
      }

      // This lookup is reached only when the group and the No button were found. If both buttons
      // are missing, the message names the No id, since it is checked first.
      id = R.id.aboutPatientWantToLearnAboutTreatmentOptionsYesNo_Yes;
      RadioButton aboutPatientWantToLearnAboutTreatmentOptionsYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientWantToLearnAboutTreatmentOptionsYesNoYes == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new SectionAboutPatientWantToLearnAboutTreatmentOptionsBinding((LinearLayout) rootView,
          aboutPatientWantToLearnAboutTreatmentOptionsYesNo,
          aboutPatientWantToLearnAboutTreatmentOptionsYesNoNo,
          aboutPatientWantToLearnAboutTreatmentOptionsYesNoYes);
    }
    // Reached only by a break, with id holding the failing lookup's id. getResourceName turns it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
