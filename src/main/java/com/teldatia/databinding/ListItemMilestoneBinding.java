/*
 * Gives typed access to the four TextViews of the list_item_milestone layout, whose root must be a
 * LinearLayout. inflate builds the view tree and passes its root to bind. bind looks up days,
 * milestoneName, notes and onTrack in that order and throws with the name of the first one
 * missing. Otherwise it hands all four to the private constructor.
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

/**
 * Gives direct access to the views of the list_item_milestone layout, so callers need no
 * findViewById.
 */
public final class ListItemMilestoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other three TextViews are checked for null in bind before the object is built.
   */
  @NonNull
  public final TextView days;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView onTrack;

  /**
   * Private, so bind is the only way to build one. The four arguments share the TextView type, so
   * a swap would still compile; their order must match the call in bind.
   */
  private ListItemMilestoneBinding(@NonNull LinearLayout rootView, @NonNull TextView days,
      @NonNull TextView milestoneName, @NonNull TextView notes, @NonNull TextView onTrack) {
    this.rootView = rootView;
    this.days = days;
    this.milestoneName = milestoneName;
    this.notes = notes;
    this.onTrack = onTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMilestoneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Set before the lookup so that after a break id names the missing view; with days present
      // but notes missing, the message names notes.
      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.milestoneName;
      TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.onTrack;
      TextView onTrack = ViewBindings.findChildViewById(rootView, id);
      if (onTrack == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ListItemMilestoneBinding((LinearLayout) rootView, days, milestoneName, notes,
          onTrack);
    }
    // Turns the numeric ID into its resource name, used only in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
