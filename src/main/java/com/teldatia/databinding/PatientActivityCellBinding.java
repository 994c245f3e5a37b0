/*
 * Wraps the patient_activity_cell layout, whose only bound view is its LinearLayout root, so the
 * binding holds no child fields and getRoot returns that root.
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

public final class PatientActivityCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientActivityCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientActivityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientActivityCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params without being attached to; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.patient_activity_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientActivityCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No IDs are looked up; the root must be a LinearLayout or this cast throws
    // ClassCastException.
    return new PatientActivityCellBinding((LinearLayout) rootView);
  }
}
