/*
 * Holds the RadioButton that forms the whole layout radio_button_segmented_quantity; there are no
 * child views, so bind only rejects null and casts to RadioButton.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class RadioButtonSegmentedQuantityBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadioButtonSegmentedQuantityBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonSegmentedQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonSegmentedQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached so that bind receives the RadioButton rather than parent; adding it to
    // parent is a separate step below.
    View root = inflater.inflate(R.layout.radio_button_segmented_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonSegmentedQuantityBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the cast below would let it through; the exception
    // message is the parameter name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RadioButton throws ClassCastException here.
    return new RadioButtonSegmentedQuantityBinding((RadioButton) rootView);
  }
}
