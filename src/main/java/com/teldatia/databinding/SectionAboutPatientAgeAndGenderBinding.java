/*
 * Holds typed references to the age field, the gender selector group and one gender radio button
 * of a patient section layout. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each required child by id and throws if any is absent, so every binding it builds
 * has all fields set. The fields are final and fixed once bind returns.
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
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionAboutPatientAgeAndGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText aboutPatientAge;

  @NonNull
  public final SegmentedGroup aboutPatientGenderOpts;

  @NonNull
  public final RadioButton genderMaleFemaleNonBinary;

  private SectionAboutPatientAgeAndGenderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText aboutPatientAge,
      @NonNull SegmentedGroup aboutPatientGenderOpts,
      @NonNull RadioButton genderMaleFemaleNonBinary) {
    this.rootView = rootView;
    this.aboutPatientAge = aboutPatientAge;
    this.aboutPatientGenderOpts = aboutPatientGenderOpts;
    this.genderMaleFemaleNonBinary = genderMaleFemaleNonBinary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAboutPatientAgeAndGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientAgeAndGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; attaching is
    // done by addView below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.section_about_patient_age_and_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAboutPatientAgeAndGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written. If both the age field and the group are absent, the
    // message names the age field's id, because that one is checked first.
    missingId: {
      id = R.id.aboutPatientAge;
      MaterialEditText aboutPatientAge = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientAge == null) {
        break missingId;
      }

      id = R.id.aboutPatientGenderOpts;
      SegmentedGroup aboutPatientGenderOpts = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientGenderOpts == null) {
        break missingId;
      }

      // The layout id contains an underscore that the Java field name drops, so search layouts by
      // this id rather than by the field name.
      id = R.id.genderMaleFemale_NonBinary;
      RadioButton genderMaleFemaleNonBinary = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemaleNonBinary == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout then
      // fails with ClassCastException rather than with the missing-view message.
      return new SectionAboutPatientAgeAndGenderBinding((LinearLayout) rootView, aboutPatientAge,
          aboutPatientGenderOpts, genderMaleFemaleNonBinary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
