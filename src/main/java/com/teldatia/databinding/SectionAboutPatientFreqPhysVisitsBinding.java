/*
 * Gives typed access to a section made of a question TextView and a SegmentedGroup of answer
 * options under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * resolves the option group first and the question text second, and throws NullPointerException
 * naming the first missing id. The binding holds no state beyond these final references.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionAboutPatientFreqPhysVisitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup aboutPatientFreqPhysVisitsOpts;

  @NonNull
  public final TextView questionText;

  private SectionAboutPatientFreqPhysVisitsBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup aboutPatientFreqPhysVisitsOpts, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.aboutPatientFreqPhysVisitsOpts = aboutPatientFreqPhysVisitsOpts;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAboutPatientFreqPhysVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientFreqPhysVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the section root itself; attaching to the parent happens
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.section_about_patient_freq_phys_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAboutPatientFreqPhysVisitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aboutPatientFreqPhysVisitsOpts;
      SegmentedGroup aboutPatientFreqPhysVisitsOpts = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientFreqPhysVisitsOpts == null) {
        break missingId;
      }

      // The id is question_text while the field is questionText. The lookup uses the id exactly as
      // written in the layout.
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new SectionAboutPatientFreqPhysVisitsBinding((LinearLayout) rootView,
          aboutPatientFreqPhysVisitsOpts, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
