/*
 * Holds the root LinearLayout of the cia_q_1_to_16 layout and exposes no child views. Both inflate
 * overloads build the view and pass it to bind, which checks for null and casts before calling the
 * private constructor.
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

public final class CiaQ1To16Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CiaQ1To16Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaQ1To16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiaQ1To16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the optional addView below is the only attachment. That step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cia_q_1_to_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaQ1To16Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout throws ClassCastException.
    return new CiaQ1To16Binding((LinearLayout) rootView);
  }
}
