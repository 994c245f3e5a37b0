/*
 * Binds the review7_midweek_goal_review_card layout, whose root is a LinearLayout, to three
 * RadioButton fields. inflate builds the tree and passes its root to bind. bind looks up
 * progressOption1 to progressOption3 in that order and returns a populated binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class Review7MidweekGoalReviewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton progressOption1;

  @NonNull
  public final RadioButton progressOption2;

  @NonNull
  public final RadioButton progressOption3;

  /**
   * Private, so each instance comes from bind with all three buttons already found.
   */
  private Review7MidweekGoalReviewCardBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton progressOption1, @NonNull RadioButton progressOption2,
      @NonNull RadioButton progressOption3) {
    this.rootView = rootView;
    this.progressOption1 = progressOption1;
    this.progressOption2 = progressOption2;
    this.progressOption3 = progressOption3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Review7MidweekGoalReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Review7MidweekGoalReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it; attaching is done below so
    // root is always the card itself.
    View root = inflater.inflate(R.layout.review7_midweek_goal_review_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Review7MidweekGoalReviewCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only progressOption1 present, the second lookup returns null, id stays
    // R.id.progressOption2, and that name appears in the exception.
    missingId: {
      id = R.id.progressOption1;
      RadioButton progressOption1 = ViewBindings.findChildViewById(rootView, id);
      if (progressOption1 == null) {
        break missingId;
      }

      id = R.id.progressOption2;
      RadioButton progressOption2 = ViewBindings.findChildViewById(rootView, id);
      if (progressOption2 == null) {
        break missingId;
      }

      id = R.id.progressOption3;
      RadioButton progressOption3 = ViewBindings.findChildViewById(rootView, id);
      if (progressOption3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Review7MidweekGoalReviewCardBinding((LinearLayout) rootView, progressOption1,
          progressOption2, progressOption3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
