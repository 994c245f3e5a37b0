/*
 * Holds the root LinearLayout of the clinician_conversation_patient_entry layout without looking
 * up any children. The inflate overloads create the view, optionally attach it, and call bind,
 * which rejects null and casts.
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

public final class ClinicianConversationPatientEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicianConversationPatientEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPatientEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPatientEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. The optional addView below then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.clinician_conversation_patient_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPatientEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ClinicianConversationPatientEntryBinding((LinearLayout) rootView);
  }
}
