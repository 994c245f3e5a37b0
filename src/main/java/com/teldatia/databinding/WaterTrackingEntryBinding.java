/*
 * Binds the water-tracking entry layout: a LinearLayout root with three TextViews and a progress
 * ImageView. Both inflate overloads inflate the layout detached and pass its root to bind,
 * attaching it to a parent only when asked. bind looks up the four children in order and throws
 * for the first one absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class WaterTrackingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView otherFluids;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final TextView progressGoal;

  @NonNull
  public final ImageView progressImage;

  private WaterTrackingEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView otherFluids,
      @NonNull TextView otherTitle, @NonNull TextView progressGoal,
      @NonNull ImageView progressImage) {
    this.rootView = rootView;
    this.otherFluids = otherFluids;
    this.otherTitle = otherTitle;
    this.progressGoal = progressGoal;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterTrackingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned instead of the parent, and that root
    // is what bind needs to search from.
    View root = inflater.inflate(R.layout.water_tracking_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterTrackingEntryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are missing: other_fluids
    // is checked first and progress_image last.
    missingId: {
      id = R.id.other_fluids;
      TextView otherFluids = ViewBindings.findChildViewById(rootView, id);
      if (otherFluids == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.progress_goal;
      TextView progressGoal = ViewBindings.findChildViewById(rootView, id);
      if (progressGoal == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      return new WaterTrackingEntryBinding((LinearLayout) rootView, otherFluids, otherTitle,
          progressGoal, progressImage);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
