/*
 * Binds the section_hungry_before_after layout, whose root view is a HungerScaleSectionView; that
 * root serves as both getRoot and hungerScaleView, so callers reach the scale through the one
 * object. bind only checks for null and casts, with no search for children.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;
import com.teldatia.logs.HungerScaleSectionView;

public final class SectionHungryBeforeAfterBinding implements ViewBinding {
  @NonNull
  private final HungerScaleSectionView rootView;

  @NonNull
  public final HungerScaleSectionView hungerScaleView;

  private SectionHungryBeforeAfterBinding(@NonNull HungerScaleSectionView rootView,
      @NonNull HungerScaleSectionView hungerScaleView) {
    this.rootView = rootView;
    this.hungerScaleView = hungerScaleView;
  }

  @Override
  @NonNull
  public HungerScaleSectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHungryBeforeAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHungryBeforeAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root, not the parent; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_hungry_before_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHungryBeforeAfterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new SectionHungryBeforeAfterBinding((HungerScaleSectionView) rootView,
         (HungerScaleSectionView) rootView);
  }
}
