/*
 * Binds the section_feeling layout, whose one required view is a SeekBar: inflate builds the tree,
 * and bind finds the slider by id and wraps it, together with the root cast to LinearLayout, in an
 * immutable binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionFeelingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar feelingSlider;

  private SectionFeelingBinding(@NonNull LinearLayout rootView, @NonNull SeekBar feelingSlider) {
    this.rootView = rootView;
    this.feelingSlider = feelingSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_feeling, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFeelingBinding bind(@NonNull View rootView) {
    // With just one view to find, no labeled block or id variable is needed; the id is named
    // directly in the lookup and in the error.
    SeekBar feelingSlider = ViewBindings.findChildViewById(rootView, R.id.feelingSlider);
    if (feelingSlider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feelingSlider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new SectionFeelingBinding((LinearLayout) rootView, feelingSlider);
  }
}
