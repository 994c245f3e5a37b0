/*
 * Binds the patient_activity_checklist layout: a LinearLayout root holding one required TextView
 * with ID checklist. inflate builds the tree and defers to bind, which returns the binding only
 * when that child is found.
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

public final class PatientActivityChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checklist;

  private PatientActivityChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checklist) {
    this.rootView = rootView;
    this.checklist = checklist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientActivityChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientActivityChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.patient_activity_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientActivityChecklistBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the ID of the first missing child view.
    int id;
    // With a single lookup, the only ID that can reach the throw below is R.id.checklist.
    missingId: {
      id = R.id.checklist;
      TextView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      return new PatientActivityChecklistBinding((LinearLayout) rootView, checklist);
    }
    // Reached only through the break; getResourceName turns the integer ID into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
