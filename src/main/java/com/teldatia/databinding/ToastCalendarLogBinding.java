/*
 * Inflates or wraps the toast_calendar_log layout and exposes dateLabel and summary TextViews plus
 * toastLayoutRoot. bind looks up the two text views in order and throws on the first that is
 * missing. toastLayoutRoot is not looked up: it is the root view cast to LinearLayout, so it and
 * getRoot() return the same object.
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

public final class ToastCalendarLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView summary;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ToastCalendarLogBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView summary, @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.summary = summary;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCalendarLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCalendarLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root that bind casts and searches. Attaching,
    // if requested, happens just below.
    View root = inflater.inflate(R.layout.toast_calendar_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCalendarLogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // dateLabel is checked before summary. If both are missing, the exception names date_label
    // only.
    missingId: {
      TextView dateLabel = ViewBindings.findChildViewById(rootView, R.id.date_label);
      if (dateLabel == null) {
        id = R.id.date_label;
        break missingId;
      }

      TextView summary = ViewBindings.findChildViewById(rootView, R.id.summary);
      if (summary == null) {
        id = R.id.summary;
        break missingId;
      }

      // No lookup is needed because the root itself is this view, so it can never be missing. A
      // non-LinearLayout root throws ClassCastException.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ToastCalendarLogBinding((LinearLayout) rootView, dateLabel, summary,
          toastLayoutRoot);
    }
    // Only the breaks reach this point. The ID becomes a name like com.teldatia:id/summary for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
