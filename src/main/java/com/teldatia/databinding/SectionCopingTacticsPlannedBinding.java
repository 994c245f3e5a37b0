/*
 * Inflates or takes the section_coping_tactics_planned layout and holds the root LinearLayout, an
 * inner LinearLayout, a HorizontalScrollView, a SegmentedGroup and two RadioButtons. Callers get
 * an instance from inflate, which builds the tree and may add it to a parent, or from bind on an
 * existing root. bind resolves five ids in order under the root, and the private constructor runs
 * only after every lookup returned a view, so no public field is ever null; the first failed
 * lookup instead raises a NullPointerException naming its id.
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

public final class SectionCopingTacticsPlannedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout planCopingTacticCarousel;

  @NonNull
  public final HorizontalScrollView planCopingTacticHScroll;

  @NonNull
  public final SegmentedGroup planCopingTacticYesNo;

  @NonNull
  public final RadioButton planCopingTacticYesNoNo;

  @NonNull
  public final RadioButton planCopingTacticYesNoYes;

  private SectionCopingTacticsPlannedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout planCopingTacticCarousel,
      @NonNull HorizontalScrollView planCopingTacticHScroll,
      @NonNull SegmentedGroup planCopingTacticYesNo, @NonNull RadioButton planCopingTacticYesNoNo,
      @NonNull RadioButton planCopingTacticYesNoYes) {
    this.rootView = rootView;
    this.planCopingTacticCarousel = planCopingTacticCarousel;
    this.planCopingTacticHScroll = planCopingTacticHScroll;
    this.planCopingTacticYesNo = planCopingTacticYesNo;
    this.planCopingTacticYesNoNo = planCopingTacticYesNoNo;
    this.planCopingTacticYesNoYes = planCopingTacticYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCopingTacticsPlannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCopingTacticsPlannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is left to the next step so the returned view
    // stays the layout root that bind searches.
    View root = inflater.inflate(R.layout.section_coping_tactics_planned, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCopingTacticsPlannedBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.planCopingTacticCarousel;
      LinearLayout planCopingTacticCarousel = ViewBindings.findChildViewById(rootView, id);
      if (planCopingTacticCarousel == null) {
        break missingId;
      }

      id = R.id.planCopingTacticHScroll;
      HorizontalScrollView planCopingTacticHScroll = ViewBindings.findChildViewById(rootView, id);
      if (planCopingTacticHScroll == null) {
        break missingId;
      }

      id = R.id.planCopingTacticYesNo;
      // findChildViewById returns the type the variable asks for, so a view with this id of
      // another class fails with ClassCastException at this assignment.
      SegmentedGroup planCopingTacticYesNo = ViewBindings.findChildViewById(rootView, id);
      if (planCopingTacticYesNo == null) {
        break missingId;
      }

      id = R.id.planCopingTacticYesNo_No;
      RadioButton planCopingTacticYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (planCopingTacticYesNoNo == null) {
        break missingId;
      }

      id = R.id.planCopingTacticYesNo_Yes;
      RadioButton planCopingTacticYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (planCopingTacticYesNoYes == null) {
        break missingId;
      }

      return new SectionCopingTacticsPlannedBinding((LinearLayout) rootView,
          planCopingTacticCarousel, planCopingTacticHScroll, planCopingTacticYesNo,
          planCopingTacticYesNoNo, planCopingTacticYesNoYes);
    }
    // id holds the failed lookup's id when the labelled block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
