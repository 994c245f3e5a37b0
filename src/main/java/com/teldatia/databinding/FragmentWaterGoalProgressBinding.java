/*
 * Gives typed access to a progress screen's views: two buttons, two text views and an image, all
 * looked up directly under a LinearLayout root. This file has no included layouts, so bind only
 * searches for the five ids in order and builds the holder. It throws as soon as one id is
 * missing. Both inflate overloads create the tree first and then pass it to bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentWaterGoalProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adjustGoalButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView otherFluids;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressText;

  private FragmentWaterGoalProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Button adjustGoalButton, @NonNull Button doneButton, @NonNull TextView otherFluids,
      @NonNull ImageView progressImage, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.adjustGoalButton = adjustGoalButton;
    this.doneButton = doneButton;
    this.otherFluids = otherFluids;
    this.progressImage = progressImage;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The search order is adjust_goal_button, done_button, other_fluids, progress_image,
   * progress_text. For example, if both other_fluids and progress_text are absent, only
   * other_fluids is named, because the search stops there.
   */
  @NonNull
  public static FragmentWaterGoalProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.adjust_goal_button;
      Button adjustGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustGoalButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.other_fluids;
      TextView otherFluids = ViewBindings.findChildViewById(rootView, id);
      if (otherFluids == null) {
        break missingId;
      }

      // The lookup is generic, so a view with this id but of a type other than ImageView fails
      // with ClassCastException at this assignment, not with the missing-view exception.
      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new FragmentWaterGoalProgressBinding((LinearLayout) rootView, adjustGoalButton,
          doneButton, otherFluids, progressImage, progressText);
    }
    // Reached only by a break, because the success path returns inside the labeled block. At that
    // point id holds the resource id of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWaterGoalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterGoalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's LinearLayout root for bind to cast. The parent,
    // when given, only supplies layout params until the explicit addView, which then needs it
    // non-null.
    View root = inflater.inflate(R.layout.fragment_water_goal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
