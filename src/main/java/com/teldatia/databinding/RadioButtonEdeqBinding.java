/*
 * Wraps layout radio_button_edeq, whose root is itself a RadioButton, so the binding has no child
 * fields and getRoot returns the button. inflate creates it and bind checks it for null and casts
 * it.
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

public final class RadioButtonEdeqBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadioButtonEdeqBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonEdeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonEdeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the RadioButton as the returned view; with attachToParent true it is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.radio_button_edeq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonEdeqBinding bind(@NonNull View rootView) {
    // The cast below accepts null without error, so without this check bind would store a null
    // root; here it fails at once instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioButtonEdeqBinding((RadioButton) rootView);
  }
}
