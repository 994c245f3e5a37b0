/*
 * Wraps the ConstraintLayout root of the activity_medication_dose_view layout, which is the only
 * view it exposes, since bind resolves no children.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ActivityMedicationDoseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMedicationDoseViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationDoseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationDoseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_medication_dose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationDoseViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check, and its message names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than ConstraintLayout throws ClassCastException here.
    return new ActivityMedicationDoseViewBinding((ConstraintLayout) rootView);
  }
}
