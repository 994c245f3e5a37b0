/*
 * Wraps the day_schedule_slot layout, giving typed access to its two buttons and time label under
 * a LinearLayout root. Both inflate overloads end in bind, which looks up the three views in order
 * and stops at the first one that is missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DayScheduleSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button ideasButton;

  @NonNull
  public final TextView timeLabel;

  /**
   * Only bind calls this, once all three lookups have returned non-null, so none of the stored
   * fields is ever null.
   */
  private DayScheduleSlotBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull Button ideasButton, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.ideasButton = ideasButton;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayScheduleSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayScheduleSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens below through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.day_schedule_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up addButton, then ideasButton, then timeLabel; if both addButton and timeLabel are
   * missing, only addButton is reported, because id still holds R.id.addButton at the break.
   */
  @NonNull
  public static DayScheduleSlotBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.ideasButton;
      Button ideasButton = ViewBindings.findChildViewById(rootView, id);
      if (ideasButton == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new DayScheduleSlotBinding((LinearLayout) rootView, addButton, ideasButton, timeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
