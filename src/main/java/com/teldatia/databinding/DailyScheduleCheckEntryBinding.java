/*
 * Binds the daily_schedule_check_entry layout, a LinearLayout with a check box, a name label and a
 * risk indicator, into typed fields. inflate produces the root and bind fills the fields, refusing
 * to build a binding unless all three children are found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * A view binding class for the {@code R.layout.daily_schedule_check_entry} file. To get an instance of this class,
 * call {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)}.
 */
public final class DailyScheduleCheckEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView name;

  /**
   * Kept as a plain View, so only View methods such as visibility or background apply to it
   * without a cast.
   */
  @NonNull
  public final View riskIndicator;

  private DailyScheduleCheckEntryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView name, @NonNull View riskIndicator) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.name = name;
    this.riskIndicator = riskIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyScheduleCheckEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyScheduleCheckEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching waits for addView below, and
    // bind then sees the same root either way.
    View root = inflater.inflate(R.layout.daily_schedule_check_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyScheduleCheckEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the missing view; with name
    // absent, the message names name and riskIndicator is never searched.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.riskIndicator;
      View riskIndicator = ViewBindings.findChildViewById(rootView, id);
      if (riskIndicator == null) {
        break missingId;
      }

      return new DailyScheduleCheckEntryBinding((LinearLayout) rootView, checkBox, name,
          riskIndicator);
    }
    // Converts the numeric id to its resource name for the message; a NullPointerException is
    // thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
