/*
 * Binds the activity_bariatric_stage layout, whose root view is itself the fragment container, so
 * bind performs no child lookups. inflate builds the tree, adds it to the parent if asked, and
 * passes the root to bind.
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

public final class ActivityBariatricStageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityBariatricStageBinding(@NonNull FrameLayout rootView,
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
  public static ActivityBariatricStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBariatricStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bariatric_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBariatricStageBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit null check and the casts below are the only checks
    // made on the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so fragmentContainer and getRoot() return the identical
    // FrameLayout; a root of another class throws ClassCastException here.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityBariatricStageBinding((FrameLayout) rootView, fragmentContainer);
  }
}
