/*
 * Inflates or wraps the throbber layout, whose root view is itself the DelayShowLinearLayout
 * exposed as throbber. bind does no child lookup: it casts the root, so rootView and throbber
 * refer to the same object.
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

public final class ThrobberBinding implements ViewBinding {
  @NonNull
  private final DelayShowLinearLayout rootView;

  @NonNull
  public final DelayShowLinearLayout throbber;

  private ThrobberBinding(@NonNull DelayShowLinearLayout rootView,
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
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThrobberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, which it casts directly.
    View root = inflater.inflate(R.layout.throbber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThrobberBinding bind(@NonNull View rootView) {
    // Explicit null check: with no child lookups there is no other step that would reject a null
    // root with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The throbber is the root itself, so it cannot be missing. A root of another type fails this
    // cast with ClassCastException.
    DelayShowLinearLayout throbber = (DelayShowLinearLayout) rootView;

    return new ThrobberBinding((DelayShowLinearLayout) rootView, throbber);
  }
}
