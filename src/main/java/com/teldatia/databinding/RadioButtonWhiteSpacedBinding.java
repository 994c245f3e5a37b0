/*
 * Binds layout radio_button_white_spaced, whose root is a RadioButton with no child fields to
 * find. inflate creates the button and bind validates and casts it, so getRoot is the button
 * itself.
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

public final class RadioButtonWhiteSpacedBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadioButtonWhiteSpacedBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonWhiteSpacedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonWhiteSpacedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the RadioButton, not parent, reaches bind; attaching happens below
    // only when requested.
    View root = inflater.inflate(R.layout.radio_button_white_spaced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonWhiteSpacedBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than RadioButton throws ClassCastException at this cast.
    return new RadioButtonWhiteSpacedBinding((RadioButton) rootView);
  }
}
