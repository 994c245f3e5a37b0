/*
 * Holds the root LinearLayout of the clinician_conversation_patient_affirmation_entry layout and
 * exposes no children. Both inflate overloads create the view, attach it only on request, and pass
 * it to bind. bind rejects a null root and casts it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ClinicianConversationPatientAffirmationEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicianConversationPatientAffirmationEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPatientAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPatientAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, because attaching is left to the explicit
    // addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.clinician_conversation_patient_affirmation_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPatientAffirmationEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException at this cast.
    return new ClinicianConversationPatientAffirmationEntryBinding((LinearLayout) rootView);
  }
}
