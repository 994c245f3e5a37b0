/*
 * Binds the section_food_hiding layout to a SegmentedGroup and two RadioButtons. inflate builds
 * the tree and passes the root to bind, which fetches the three views by id, in order, and stores
 * them with the root cast to LinearLayout in final fields. The binding is built only when all
 * three are present; otherwise bind throws a NullPointerException naming the first absent id.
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

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionFoodHidingBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup foodHidingYesNo;

  @NonNull
  public final RadioButton foodHidingYesNoNo;

  @NonNull
  public final RadioButton foodHidingYesNoYes;

  private SectionFoodHidingBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup foodHidingYesNo, @NonNull RadioButton foodHidingYesNoNo,
      @NonNull RadioButton foodHidingYesNoYes) {
    this.rootView = rootView;
    this.foodHidingYesNo = foodHidingYesNo;
    this.foodHidingYesNoNo = foodHidingYesNoNo;
    this.foodHidingYesNoYes = foodHidingYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFoodHidingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFoodHidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_food_hiding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFoodHidingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The group is checked before the two buttons, so if several views are absent only the group's
    // id is reported; with the group present but foodHidingYesNo_Yes absent, id ends at
    // R.id.foodHidingYesNo_Yes.
    missingId: {
      id = R.id.foodHidingYesNo;
      SegmentedGroup foodHidingYesNo = ViewBindings.findChildViewById(rootView, id);
      if (foodHidingYesNo == null) {
        break missingId;
      }

      id = R.id.foodHidingYesNo_No;
      RadioButton foodHidingYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (foodHidingYesNoNo == null) {
        break missingId;
      }

      id = R.id.foodHidingYesNo_Yes;
      RadioButton foodHidingYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (foodHidingYesNoYes == null) {
        break missingId;
      }

      return new SectionFoodHidingBinding((LinearLayout) rootView, foodHidingYesNo, foodHidingYesNoNo,
          foodHidingYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
