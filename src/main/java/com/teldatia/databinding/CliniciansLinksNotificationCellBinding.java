/*
 * Binds the clinicians_links_notification_cell layout, exposing only its LinearLayout root since
 * no child views are looked up.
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

public final class CliniciansLinksNotificationCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CliniciansLinksNotificationCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CliniciansLinksNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CliniciansLinksNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that fit the
    // parent, and the explicit addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.clinicians_links_notification_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CliniciansLinksNotificationCellBinding bind(@NonNull View rootView) {
    // A null root is rejected by name here rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException unless the root is a LinearLayout.
    return new CliniciansLinksNotificationCellBinding((LinearLayout) rootView);
  }
}
