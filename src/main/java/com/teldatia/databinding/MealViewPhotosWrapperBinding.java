/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, with no child lookups.
 * Each inflate overload turns the layout into a view tree and passes it to bind, which is also the
 * entry point for a view inflated elsewhere.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class MealViewPhotosWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MealViewPhotosWrapperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewPhotosWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewPhotosWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but false lets it build matching layout params without attaching,
    // so the manual addView below decides attachment on its own.
    View root = inflater.inflate(R.layout.meal_view_photos_wrapper, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewPhotosWrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new MealViewPhotosWrapperBinding((LinearLayout) rootView);
  }
}
