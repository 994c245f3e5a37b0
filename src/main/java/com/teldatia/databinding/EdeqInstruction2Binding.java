/*
 * Binds the edeq_instruction_2 layout, exposing only its root LinearLayout, so bind does no child
 * lookups and only wraps the given view.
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

public final class EdeqInstruction2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EdeqInstruction2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdeqInstruction2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdeqInstruction2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edeq_instruction_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdeqInstruction2Binding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored; instead it throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EdeqInstruction2Binding((LinearLayout) rootView);
  }
}
