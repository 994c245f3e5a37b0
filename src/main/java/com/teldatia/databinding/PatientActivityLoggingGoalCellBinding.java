/*
 * Wraps the patient_activity_logging_goal_cell layout as a binding that holds only its
 * LinearLayout root and returns it from getRoot.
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

public final class PatientActivityLoggingGoalCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientActivityLoggingGoalCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientActivityLoggingGoalCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientActivityLoggingGoalCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; that is left to the check below, so the
    // returned binding is built the same way either way.
    View root = inflater.inflate(R.layout.patient_activity_logging_goal_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientActivityLoggingGoalCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails here with ClassCastException; no child IDs are checked.
    return new PatientActivityLoggingGoalCellBinding((LinearLayout) rootView);
  }
}
