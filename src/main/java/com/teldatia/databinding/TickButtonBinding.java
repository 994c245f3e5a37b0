/*
 * Inflates or wraps the tick_button layout and exposes its root FrameLayout and the ImageButton
 * with ID image_button as imageButton. The inflate overloads hand the root to bind. bind builds
 * the holder only when that button is found, and otherwise throws naming the ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class TickButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  private TickButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TickButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TickButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.tick_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TickButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The resource ID is image_button while the field is imageButton, so this ID is the one a
      // missing-view message will name.
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, R.id.image_button);
      if (imageButton == null) {
        id = R.id.image_button;
        break missingId;
      }

      // The root must be a FrameLayout here, unlike most layouts bound in this package.
      return new TickButtonBinding((FrameLayout) rootView, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
