/*
 * Wraps R.layout.epcot_scale_line with a binding that holds no child references, only its
 * LinearLayout root. inflate and bind both end in the private constructor, which gives this layout
 * the same ViewBinding interface as the other layouts.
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

public final class EpcotScaleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EpcotScaleLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotScaleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotScaleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epcot_scale_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotScaleLineBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missingId block, so a null root is rejected here;
    // otherwise the cast below would accept null and build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new EpcotScaleLineBinding((LinearLayout) rootView);
  }
}
