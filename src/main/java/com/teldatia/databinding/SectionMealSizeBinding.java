/*
 * Holds the LinearLayout root of the section_meal_size layout and three views inside it: a
 * SegmentedGroup, a RadioButton and a TextView. Both inflate methods build the view tree and pass
 * it to bind. bind looks each view up by id and builds the holder only when all three exist.
 * Callers then read the public fields and place getRoot on screen.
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

public final class SectionMealSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup mealSizeOpts;

  @NonNull
  public final RadioButton mealSizeOptsAdequate;

  @NonNull
  public final TextView mealSizeText;

  private SectionMealSizeBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup mealSizeOpts, @NonNull RadioButton mealSizeOptsAdequate,
      @NonNull TextView mealSizeText) {
    this.rootView = rootView;
    this.mealSizeOpts = mealSizeOpts;
    this.mealSizeOptsAdequate = mealSizeOptsAdequate;
    this.mealSizeText = mealSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets its layout params. Attaching is done
   * by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SectionMealSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_meal_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealSizeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view. For example,
    // if mealSizeOpts is found but mealSizeOpts_adequate is not, the exception names
    // mealSizeOpts_adequate.
    missingId: {
      id = R.id.mealSizeOpts;
      SegmentedGroup mealSizeOpts = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeOpts == null) {
        break missingId;
      }

      id = R.id.mealSizeOpts_adequate;
      RadioButton mealSizeOptsAdequate = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeOptsAdequate == null) {
        break missingId;
      }

      id = R.id.meal_size_text;
      TextView mealSizeText = ViewBindings.findChildViewById(rootView, id);
      if (mealSizeText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SectionMealSizeBinding((LinearLayout) rootView, mealSizeOpts,
          mealSizeOptsAdequate, mealSizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
