/*
 * Binds a layout whose root is itself the only tracked view. bind checks the root for null, casts
 * it to ScrollView and stores it both as the root and as container. There are no child lookups, so
 * no missing-view error is possible.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class FragmentBreakBetterPhotoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to the same ScrollView object as rootView, not to a child of it.
   */
  @NonNull
  public final ScrollView container;

  private FragmentBreakBetterPhotoBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakBetterPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakBetterPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_break_better_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakBetterPhotoBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts unchanged, since casting null does not
    // throw, and would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ScrollView.
    ScrollView container = (ScrollView) rootView;

    return new FragmentBreakBetterPhotoBinding((ScrollView) rootView, container);
  }
}
