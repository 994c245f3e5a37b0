/*
 * Holds the LinearLayout root of the section_meal_skip layout with a SegmentedGroup, its two
 * RadioButtons and a TextView label. The inflate methods build the tree and pass it to bind. bind
 * looks up all four views by id in order and throws if any is absent, so every public field is
 * non-null once an object exists.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionMealSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup mealSkipNoYes;

  @NonNull
  public final RadioButton mealSkipNoYesNo;

  @NonNull
  public final RadioButton mealSkipNoYesYes;

  @NonNull
  public final TextView mealSkipYesLabel;

  private SectionMealSkipBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup mealSkipNoYes, @NonNull RadioButton mealSkipNoYesNo,
      @NonNull RadioButton mealSkipNoYesYes, @NonNull TextView mealSkipYesLabel) {
    this.rootView = rootView;
    this.mealSkipNoYes = mealSkipNoYes;
    this.mealSkipNoYesNo = mealSkipNoYesNo;
    this.mealSkipNoYesYes = mealSkipNoYesYes;
    this.mealSkipYesLabel = mealSkipYesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls addView on parent, so a null parent is only valid with false.
   * Passing parent still lets the inflater apply its layout params to the root.
   */
  @NonNull
  public static SectionMealSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_meal_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealSkipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving that view's id in id. With
    // mealSkipNoYes present but mealSkipNoYes_No absent, the message reports mealSkipNoYes_No and
    // the later two are never searched.
    missingId: {
      id = R.id.mealSkipNoYes;
      SegmentedGroup mealSkipNoYes = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipNoYes == null) {
        break missingId;
      }

      id = R.id.mealSkipNoYes_No;
      RadioButton mealSkipNoYesNo = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipNoYesNo == null) {
        break missingId;
      }

      id = R.id.mealSkipNoYes_Yes;
      RadioButton mealSkipNoYesYes = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipNoYesYes == null) {
        break missingId;
      }

      id = R.id.mealSkipYesLabel;
      TextView mealSkipYesLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealSkipYesLabel == null) {
        break missingId;
      }

      return new SectionMealSkipBinding((LinearLayout) rootView, mealSkipNoYes, mealSkipNoYesNo,
          mealSkipNoYesYes, mealSkipYesLabel);
    }
    // Turns the numeric id into its resource name so the exception text says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
