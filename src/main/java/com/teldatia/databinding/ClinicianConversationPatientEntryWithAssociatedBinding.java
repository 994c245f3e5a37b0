/*
 * Binds the clinician_conversation_patient_entry_with_associated layout, a LinearLayout root
 * holding an ImageButton. Only associatedButton is looked up by ID. contentView is not a separate
 * child but the root itself, so getRoot and contentView return the same object. bind builds the
 * instance only after the button is found, and both inflate overloads end there.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ClinicianConversationPatientEntryWithAssociatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton associatedButton;

  @NonNull
  public final LinearLayout contentView;

  private ClinicianConversationPatientEntryWithAssociatedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton associatedButton, @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.associatedButton = associatedButton;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPatientEntryWithAssociatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPatientEntryWithAssociatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching happens below only when requested, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPatientEntryWithAssociatedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // This is the only ID lookup, so associatedButton is the only ID the error below can report.
      id = R.id.associatedButton;
      ImageButton associatedButton = ViewBindings.findChildViewById(rootView, id);
      if (associatedButton == null) {
        break missingId;
      }

      // contentView needs no lookup because it is the root view, cast the same way as the rootView
      // argument below.
      LinearLayout contentView = (LinearLayout) rootView;

      // The same LinearLayout object is passed as both rootView and contentView.
      return new ClinicianConversationPatientEntryWithAssociatedBinding((LinearLayout) rootView,
          associatedButton, contentView);
    }
    // getResourceName gives the package:type/entry form, so the message ends in
    // id/associatedButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
