/*
 * Inflates or binds the log_calendar_entry layout, exposing its LinearLayout root and the label
 * and logs TextViews. Both inflate overloads end in bind. bind looks up label first, then logs,
 * and either returns a binding with both set or throws with the name of the first one that is
 * absent.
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

public final class LogCalendarEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView logs;

  private LogCalendarEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView logs) {
    this.rootView = rootView;
    this.label = label;
    this.logs = logs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogCalendarEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogCalendarEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below on request, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.log_calendar_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogCalendarEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If label is missing, logs is never looked up, and R.id.label is the name reported.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.logs;
      TextView logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LogCalendarEntryBinding((LinearLayout) rootView, label, logs);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
