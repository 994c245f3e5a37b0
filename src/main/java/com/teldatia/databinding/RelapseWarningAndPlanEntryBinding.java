/*
 * Wraps the relapse_warning_and_plan_entry layout: a LinearLayout root holding two TextViews,
 * primaryTextLabel and secondaryTextLabel. The inflate overloads inflate the layout and pass its
 * root to bind. bind fetches primaryTextLabel, then secondaryTextLabel, and returns a holder only
 * when both exist; otherwise it throws with the missing id's name.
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

public final class RelapseWarningAndPlanEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private RelapseWarningAndPlanEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryTextLabel, @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelapseWarningAndPlanEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelapseWarningAndPlanEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the view. The add below runs
    // only for a true flag and then needs a non-null parent.
    View root = inflater.inflate(R.layout.relapse_warning_and_plan_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelapseWarningAndPlanEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on break, it identifies the view that was not
    // found. If primaryTextLabel is missing, secondaryTextLabel is never searched.
    missingId: {
      id = R.id.primaryTextLabel;
      TextView primaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTextLabel;
      TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      return new RelapseWarningAndPlanEntryBinding((LinearLayout) rootView, primaryTextLabel,
          secondaryTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
