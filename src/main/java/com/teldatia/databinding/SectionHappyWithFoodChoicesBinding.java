/*
 * Wraps the section_happy_with_food_choices layout, whose root is itself a
 * HappyWithFoodChoicesSectionView, so getRoot and scaleView return the same object. The inflate
 * overloads create the tree and bind casts it; no child lookup takes place.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;
import com.teldatia.logs.HappyWithFoodChoicesSectionView;

public final class SectionHappyWithFoodChoicesBinding implements ViewBinding {
  @NonNull
  private final HappyWithFoodChoicesSectionView rootView;

  @NonNull
  public final HappyWithFoodChoicesSectionView scaleView;

  private SectionHappyWithFoodChoicesBinding(@NonNull HappyWithFoodChoicesSectionView rootView,
      @NonNull HappyWithFoodChoicesSectionView scaleView) {
    this.rootView = rootView;
    this.scaleView = scaleView;
  }

  @Override
  @NonNull
  public HappyWithFoodChoicesSectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHappyWithFoodChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHappyWithFoodChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root view rather than the parent; the addView that follows
    // requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_happy_with_food_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHappyWithFoodChoicesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the one root; a root of any other class fails here with
    // ClassCastException.
    return new SectionHappyWithFoodChoicesBinding((HappyWithFoodChoicesSectionView) rootView,
         (HappyWithFoodChoicesSectionView) rootView);
  }
}
