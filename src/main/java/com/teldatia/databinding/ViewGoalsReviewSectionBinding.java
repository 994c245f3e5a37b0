/*
 * Inflates or wraps the view_goals_review_section layout and exposes its LinearLayout root plus
 * six children: two TextViews, two RadioButtons, a RadioGroup and a SegmentedGroup from the
 * info.hoang8f segmented library. The one-argument inflate delegates to the three-argument one,
 * which inflates and then hands the root to bind; bind can also be called on a view inflated
 * elsewhere. Every field is set once in the private constructor, and the constructor is reached
 * only after all six lookups have returned a view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewGoalsReviewSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalsReviewDetails;

  @NonNull
  public final RadioButton goalsReviewNo;

  @NonNull
  public final RadioGroup goalsReviewOptions;

  @NonNull
  public final TextView goalsReviewTitle;

  @NonNull
  public final RadioButton goalsReviewYes;

  @NonNull
  public final SegmentedGroup goalsReviewYesNo;

  private ViewGoalsReviewSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goalsReviewDetails, @NonNull RadioButton goalsReviewNo,
      @NonNull RadioGroup goalsReviewOptions, @NonNull TextView goalsReviewTitle,
      @NonNull RadioButton goalsReviewYes, @NonNull SegmentedGroup goalsReviewYesNo) {
    this.rootView = rootView;
    this.goalsReviewDetails = goalsReviewDetails;
    this.goalsReviewNo = goalsReviewNo;
    this.goalsReviewOptions = goalsReviewOptions;
    this.goalsReviewTitle = goalsReviewTitle;
    this.goalsReviewYes = goalsReviewYes;
    this.goalsReviewYesNo = goalsReviewYesNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalsReviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and no parent contributes layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalsReviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent, not the layout root, so any attaching
    // is done by hand below instead.
    View root = inflater.inflate(R.layout.view_goals_review_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoalsReviewSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // ViewBindings.findChildViewById searches only rootView's children, so an id placed on
    // rootView itself would not be found here.
    missingId: {
      id = R.id.goals_review_details;
      TextView goalsReviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (goalsReviewDetails == null) {
        break missingId;
      }

      id = R.id.goals_review_no;
      RadioButton goalsReviewNo = ViewBindings.findChildViewById(rootView, id);
      if (goalsReviewNo == null) {
        break missingId;
      }

      id = R.id.goals_review_options;
      RadioGroup goalsReviewOptions = ViewBindings.findChildViewById(rootView, id);
      if (goalsReviewOptions == null) {
        break missingId;
      }

      id = R.id.goals_review_title;
      TextView goalsReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalsReviewTitle == null) {
        break missingId;
      }

      id = R.id.goals_review_yes;
      RadioButton goalsReviewYes = ViewBindings.findChildViewById(rootView, id);
      if (goalsReviewYes == null) {
        break missingId;
      }

      id = R.id.goals_review_yes_no;
      // SegmentedGroup is found with the same id search as the platform widgets; the generic
      // result is not type-checked, so a view of another class under this id throws
      // ClassCastException at this assignment.
      SegmentedGroup goalsReviewYesNo = ViewBindings.findChildViewById(rootView, id);
      if (goalsReviewYesNo == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root has a different
      // class.
      return new ViewGoalsReviewSectionBinding((LinearLayout) rootView, goalsReviewDetails,
          goalsReviewNo, goalsReviewOptions, goalsReviewTitle, goalsReviewYes, goalsReviewYesNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
