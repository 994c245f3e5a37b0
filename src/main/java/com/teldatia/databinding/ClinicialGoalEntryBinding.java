/*
 * Keeps the LinearLayout root of the clinicial_goal_entry layout and exposes no children. Both
 * inflate overloads create the view, optionally attach it, and hand it to bind. bind rejects null
 * and casts.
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

public final class ClinicialGoalEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ClinicialGoalEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicialGoalEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicialGoalEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added only when attachToParent is true. That case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.clinicial_goal_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicialGoalEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root type is checked, by this cast; a non-LinearLayout root throws
    // ClassCastException.
    return new ClinicialGoalEntryBinding((LinearLayout) rootView);
  }
}
