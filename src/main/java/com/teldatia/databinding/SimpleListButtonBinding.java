/*
 * Wraps the simple_list_button layout, exposing only its root LinearLayout. inflate creates the
 * tree, and bind checks and casts the root without looking up any children, so it fails only on
 * null or a root of another type.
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

public final class SimpleListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SimpleListButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.simple_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check rejects null by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new SimpleListButtonBinding((LinearLayout) rootView);
  }
}
