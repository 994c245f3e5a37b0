/*
 * Binds the clinician_notifications_list_view layout, whose root is itself a ListView, so getRoot
 * hands back the list directly and no child lookups are made.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ClinicianNotificationsListViewBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  private ClinicianNotificationsListViewBinding(@NonNull ListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianNotificationsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianNotificationsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is added to parent only on the next line, and
    // parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.clinician_notifications_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianNotificationsListViewBinding bind(@NonNull View rootView) {
    // The explicit check reports a null argument by name before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ListView, otherwise this cast throws ClassCastException.
    return new ClinicianNotificationsListViewBinding((ListView) rootView);
  }
}
