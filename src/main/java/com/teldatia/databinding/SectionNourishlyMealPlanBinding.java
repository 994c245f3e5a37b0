/*
 * Holds the LinearLayout root of the section_nourishly_meal_plan layout, exposing it again as
 * exchangeTargetsSection. It also holds a SegmentedGroup of four RadioButtons, an ImageView and a
 * TextView. inflate builds the tree and passes it to bind, which casts the root and then looks up
 * the six child views by id in order. bind returns a holder only when all six are present, so
 * every public field is non-null on a built object; otherwise it throws naming the first missing
 * id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionNourishlyMealPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set by bind from the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout exchangeTargetsSection;

  @NonNull
  public final RadioButton followedPlanMostly;

  @NonNull
  public final RadioButton followedPlanNo;

  @NonNull
  public final RadioButton followedPlanPartially;

  @NonNull
  public final RadioButton followedPlanYes;

  @NonNull
  public final SegmentedGroup nourishlyFollowedMealPlanSegmented;

  @NonNull
  public final ImageView nourishlyMealPlanImageView;

  @NonNull
  public final TextView nourishlyMealPlanName;

  private SectionNourishlyMealPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exchangeTargetsSection, @NonNull RadioButton followedPlanMostly,
      @NonNull RadioButton followedPlanNo, @NonNull RadioButton followedPlanPartially,
      @NonNull RadioButton followedPlanYes,
      @NonNull SegmentedGroup nourishlyFollowedMealPlanSegmented,
      @NonNull ImageView nourishlyMealPlanImageView, @NonNull TextView nourishlyMealPlanName) {
    this.rootView = rootView;
    this.exchangeTargetsSection = exchangeTargetsSection;
    this.followedPlanMostly = followedPlanMostly;
    this.followedPlanNo = followedPlanNo;
    this.followedPlanPartially = followedPlanPartially;
    this.followedPlanYes = followedPlanYes;
    this.nourishlyFollowedMealPlanSegmented = nourishlyFollowedMealPlanSegmented;
    this.nourishlyMealPlanImageView = nourishlyMealPlanImageView;
    this.nourishlyMealPlanName = nourishlyMealPlanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionNourishlyMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionNourishlyMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_nourishly_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionNourishlyMealPlanBinding bind(@NonNull View rootView) {
    int id;
    // The root cast comes before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing child is reported.
    missingId: {
      // The root layout itself is the exchange targets section.
      LinearLayout exchangeTargetsSection = (LinearLayout) rootView;

      // Lookups run in field order. If followedPlan_mostly and followedPlan_no are found but
      // followedPlan_partially is not, id holds R.id.followedPlan_partially when the break runs,
      // and the later three are never searched.
      id = R.id.followedPlan_mostly;
      RadioButton followedPlanMostly = ViewBindings.findChildViewById(rootView, id);
      if (followedPlanMostly == null) {
        break missingId;
      }

      id = R.id.followedPlan_no;
      RadioButton followedPlanNo = ViewBindings.findChildViewById(rootView, id);
      if (followedPlanNo == null) {
        break missingId;
      }

      id = R.id.followedPlan_partially;
      RadioButton followedPlanPartially = ViewBindings.findChildViewById(rootView, id);
      if (followedPlanPartially == null) {
        break missingId;
      }

      id = R.id.followedPlan_yes;
      RadioButton followedPlanYes = ViewBindings.findChildViewById(rootView, id);
      if (followedPlanYes == null) {
        break missingId;
      }

      id = R.id.nourishlyFollowedMealPlanSegmented;
      SegmentedGroup nourishlyFollowedMealPlanSegmented = ViewBindings.findChildViewById(rootView, id);
      if (nourishlyFollowedMealPlanSegmented == null) {
        break missingId;
      }

      id = R.id.nourishlyMealPlanImageView;
      ImageView nourishlyMealPlanImageView = ViewBindings.findChildViewById(rootView, id);
      if (nourishlyMealPlanImageView == null) {
        break missingId;
      }

      id = R.id.nourishlyMealPlanName;
      TextView nourishlyMealPlanName = ViewBindings.findChildViewById(rootView, id);
      if (nourishlyMealPlanName == null) {
        break missingId;
      }

      // exchangeTargetsSection and the cast rootView are the same view passed in two constructor
      // slots.
      return new SectionNourishlyMealPlanBinding((LinearLayout) rootView, exchangeTargetsSection,
          followedPlanMostly, followedPlanNo, followedPlanPartially, followedPlanYes,
          nourishlyFollowedMealPlanSegmented, nourishlyMealPlanImageView, nourishlyMealPlanName);
    }
    // id names the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
