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
 * Gives direct access to the views of the list_item_sober_milestone layout, so callers need no
 * findViewById.
 */
public final class ListItemSoberMilestoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final TextView notes;

  private ListItemSoberMilestoneBinding(@NonNull LinearLayout rootView, @NonNull TextView days,
      @NonNull TextView milestoneName, @NonNull TextView notes) {
    this.rootView = rootView;
    this.days = days;
    this.milestoneName = milestoneName;
    this.notes = notes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSoberMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSoberMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.list_item_sober_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSoberMilestoneBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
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

      // The cast assumes the layout root is a LinearLayout; any other root fails here.
      return new ListItemSoberMilestoneBinding((LinearLayout) rootView, days, milestoneName, notes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
