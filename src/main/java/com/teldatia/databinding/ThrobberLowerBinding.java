/*
 * Inflates or wraps the throbber_lower layout, whose root is the DelayShowLinearLayout exposed as
 * throbber. No child is looked up: bind casts the root once more, so both fields hold the same
 * object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;
import com.teldatia.util.DelayShowLinearLayout;

public final class ThrobberLowerBinding implements ViewBinding {
  @NonNull
  private final DelayShowLinearLayout rootView;

  @NonNull
  public final DelayShowLinearLayout throbber;

  private ThrobberLowerBinding(@NonNull DelayShowLinearLayout rootView,
      @NonNull DelayShowLinearLayout throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public DelayShowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThrobberLowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThrobberLowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attach is false. addView below then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.throbber_lower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThrobberLowerBinding bind(@NonNull View rootView) {
    // Rejects a null root with a named exception, since nothing else in bind would check it before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same instance as rootView. The cast throws ClassCastException if the root is not a
    // DelayShowLinearLayout.
    DelayShowLinearLayout throbber = (DelayShowLinearLayout) rootView;

    return new ThrobberLowerBinding((DelayShowLinearLayout) rootView, throbber);
  }
}
