/*
 * Wraps the patient_activity_team_message_entry layout and keeps only its LinearLayout root; the
 * two inflate overloads and bind all end in the private constructor.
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

public final class PatientActivityTeamMessageEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PatientActivityTeamMessageEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientActivityTeamMessageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientActivityTeamMessageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned root equal to the
    // inflated layout's own root rather than to parent.
    View root = inflater.inflate(R.layout.patient_activity_team_message_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientActivityTeamMessageEntryBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PatientActivityTeamMessageEntryBinding((LinearLayout) rootView);
  }
}
