/*
 * Binds the section_meal_photo layout, whose root is itself the MaxHeightSquareFrameLayout exposed
 * as mealPhotoContainer. inflate hands the root to bind, which searches no children. bind casts
 * the root once for each field, so getRoot and mealPhotoContainer are the same object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;
import com.teldatia.util.MaxHeightSquareFrameLayout;

public final class SectionMealPhotoBinding implements ViewBinding {
  @NonNull
  private final MaxHeightSquareFrameLayout rootView;

  @NonNull
  public final MaxHeightSquareFrameLayout mealPhotoContainer;

  private SectionMealPhotoBinding(@NonNull MaxHeightSquareFrameLayout rootView,
      @NonNull MaxHeightSquareFrameLayout mealPhotoContainer) {
    this.rootView = rootView;
    this.mealPhotoContainer = mealPhotoContainer;
  }

  @Override
  @NonNull
  public MaxHeightSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMealPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; when attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.section_meal_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealPhotoBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView instead of failing later on
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the container is the root view, so a root of any other type throws
    // ClassCastException here.
    MaxHeightSquareFrameLayout mealPhotoContainer = (MaxHeightSquareFrameLayout) rootView;

    // Both arguments are the same view, cast twice.
    return new SectionMealPhotoBinding((MaxHeightSquareFrameLayout) rootView, mealPhotoContainer);
  }
}
