/*
 * Wraps the simple_borderless_button layout, whose root is a single Button and whose binding
 * exposes nothing else. There are no lookups, so bind fails only on a null root or one that is not
 * a Button.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class SimpleBorderlessButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private SimpleBorderlessButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleBorderlessButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleBorderlessButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because the view is added by hand.
    View root = inflater.inflate(R.layout.simple_borderless_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleBorderlessButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects null explicitly, since @NonNull does not stop it at run time.
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a Button.
    return new SimpleBorderlessButtonBinding((Button) rootView);
  }
}
