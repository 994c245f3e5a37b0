/*
 * Binds layout radio_button_white, a lone RadioButton. inflate builds it and optionally adds it to
 * parent, and bind checks it for null and casts it. getRoot returns that same button.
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

public final class RadioButtonWhiteBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadioButtonWhiteBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_button_white, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, even though parent is marked
      // Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonWhiteBinding bind(@NonNull View rootView) {
    // A null rootView would otherwise pass the cast and yield a binding whose getRoot returns null
    // despite its NonNull mark.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RadioButton.
    return new RadioButtonWhiteBinding((RadioButton) rootView);
  }
}
