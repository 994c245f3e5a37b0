/*
 * Holds typed references to a LinearLayout-rooted entry with three TextView children, score,
 * survey and time. Both inflate overloads build the tree and hand it to bind, which looks the
 * three children up in that order and throws on the first one missing, so the private constructor
 * only ever receives non-null views.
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

public final class MedicalQuestionnaireHistoryEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView survey;

  @NonNull
  public final TextView time;

  private MedicalQuestionnaireHistoryEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView score, @NonNull TextView survey, @NonNull TextView time) {
    this.rootView = rootView;
    this.score = score;
    this.survey = survey;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalQuestionnaireHistoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalQuestionnaireHistoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives fitting layout params without attaching; attachment is
    // decided below.
    View root = inflater.inflate(R.layout.medical_questionnaire_history_entry, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalQuestionnaireHistoryEntryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each break leaves id holding the missing child. For example, if score is found but survey is
    // not, the message names R.id.survey and time is never checked.
    missingId: {
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.survey;
      TextView survey = ViewBindings.findChildViewById(rootView, id);
      if (survey == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MedicalQuestionnaireHistoryEntryBinding((LinearLayout) rootView, score, survey,
          time);
    }
    // Resolves the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
