/*
 * Exposes the section_hours_slept layout as typed fields: a Button and a MaterialEditText from the
 * materialedittext library, under a LinearLayout root. inflate creates the views and bind fetches
 * both children by id. The binding is built only if both are present; otherwise bind throws a
 * NullPointerException with the missing view's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SectionHoursSleptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button attachSleepLogButton;

  @NonNull
  public final MaterialEditText hoursSlept;

  private SectionHoursSleptBinding(@NonNull LinearLayout rootView,
      @NonNull Button attachSleepLogButton, @NonNull MaterialEditText hoursSlept) {
    this.rootView = rootView;
    this.attachSleepLogButton = attachSleepLogButton;
    this.hoursSlept = hoursSlept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHoursSleptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHoursSleptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns the root itself with layout params from
    // parent; attaching happens next only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.section_hours_slept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHoursSleptBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    missingId: {
      // The button's resource id is R.id.attach_sleep_log_button while its field is
      // attachSleepLogButton; lookups stop at the first missing view, so a missing button means
      // hoursSlept is never looked up.
      id = R.id.attach_sleep_log_button;
      Button attachSleepLogButton = ViewBindings.findChildViewById(rootView, id);
      if (attachSleepLogButton == null) {
        break missingId;
      }

      id = R.id.hoursSlept;
      MaterialEditText hoursSlept = ViewBindings.findChildViewById(rootView, id);
      if (hoursSlept == null) {
        break missingId;
      }

      return new SectionHoursSleptBinding((LinearLayout) rootView, attachSleepLogButton,
          hoursSlept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
