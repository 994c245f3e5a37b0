/*
 * Inflates or takes the section_clinical_goals layout and holds a LinearLayout, a
 * HorizontalScrollView, a SegmentedGroup and two RadioButtons as well as the root. inflate builds
 * the view tree detached, attaches it only when asked and passes the root to bind. bind resolves
 * five ids in a fixed order below the root; the first null lookup ends the search and becomes a
 * NullPointerException naming that id, so a returned holder has every field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionClinicalGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own id under the root, the same as the scroll view; bind does not check that one
   * holds the other.
   */
  @NonNull
  public final LinearLayout clinicalGoalsCarousel;

  @NonNull
  public final HorizontalScrollView clinicalGoalsHScroll;

  @NonNull
  public final SegmentedGroup clinicalGoalsYesNo;

  @NonNull
  public final RadioButton clinicalGoalsYesNoNo;

  @NonNull
  public final RadioButton clinicalGoalsYesNoYes;

  private SectionClinicalGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clinicalGoalsCarousel,
      @NonNull HorizontalScrollView clinicalGoalsHScroll,
      @NonNull SegmentedGroup clinicalGoalsYesNo, @NonNull RadioButton clinicalGoalsYesNoNo,
      @NonNull RadioButton clinicalGoalsYesNoYes) {
    this.rootView = rootView;
    this.clinicalGoalsCarousel = clinicalGoalsCarousel;
    this.clinicalGoalsHScroll = clinicalGoalsHScroll;
    this.clinicalGoalsYesNo = clinicalGoalsYesNo;
    this.clinicalGoalsYesNoNo = clinicalGoalsYesNoNo;
    this.clinicalGoalsYesNoYes = clinicalGoalsYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionClinicalGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionClinicalGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false inflate returns the layout root rather than parent, which is what
    // bind needs; parent still provides layout params.
    View root = inflater.inflate(R.layout.section_clinical_goals, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionClinicalGoalsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order sets which id is reported: with both the carousel and a button missing, the
      // carousel is named.
      id = R.id.clinicalGoalsCarousel;
      LinearLayout clinicalGoalsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsCarousel == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsHScroll;
      HorizontalScrollView clinicalGoalsHScroll = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsHScroll == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsYesNo;
      SegmentedGroup clinicalGoalsYesNo = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsYesNo == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsYesNo_No;
      RadioButton clinicalGoalsYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsYesNoNo == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsYesNo_Yes;
      RadioButton clinicalGoalsYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsYesNoYes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new SectionClinicalGoalsBinding((LinearLayout) rootView, clinicalGoalsCarousel,
          clinicalGoalsHScroll, clinicalGoalsYesNo, clinicalGoalsYesNoNo, clinicalGoalsYesNoYes);
    }
    // Only reached by break; id still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
