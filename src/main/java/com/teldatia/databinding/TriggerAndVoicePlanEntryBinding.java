/*
 * Wraps the trigger_and_voice_plan_entry layout, whose root LinearLayout is the only view the
 * binding references. inflate creates the view from the layout, and bind just checks and casts the
 * root because no child views are looked up.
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

public final class TriggerAndVoicePlanEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TriggerAndVoicePlanEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriggerAndVoicePlanEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriggerAndVoicePlanEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trigger_and_voice_plan_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriggerAndVoicePlanEntryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView; without this check it
    // would be cast and stored without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TriggerAndVoicePlanEntryBinding((LinearLayout) rootView);
  }
}
