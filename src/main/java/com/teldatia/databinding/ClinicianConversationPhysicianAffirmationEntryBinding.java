/*
 * Binds the clinician_conversation_physician_affirmation_entry layout, whose root LinearLayout is
 * also exposed as contentView. bind only rejects null and casts. With no child lookups, no
 * missing-ID error can arise, and getRoot and contentView always return the same object.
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

public final class ClinicianConversationPhysicianAffirmationEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  private ClinicianConversationPhysicianAffirmationEntryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this root. When attachToParent is true it is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianConversationPhysicianAffirmationEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentView is the root itself rather than a child found by ID. A non-LinearLayout root
    // fails at this cast with ClassCastException.
    LinearLayout contentView = (LinearLayout) rootView;

    // The one root view fills both constructor parameters.
    return new ClinicianConversationPhysicianAffirmationEntryBinding((LinearLayout) rootView,
        contentView);
  }
}
