/*
 * Binds the camera layout, whose only bound view is its FrameLayout root, and that root also
 * serves as fragmentContainer.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityCameraBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so a null root is caught explicitly instead of failing
    // inside a lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container, so both fields hold the same view. A root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityCameraBinding((FrameLayout) rootView, fragmentContainer);
  }
}
