/*
 * Wraps the fragment_foot_care_dialog layout, whose root FrameLayout is itself the only bound
 * view; inflate inflates the layout, optionally attaches it, and passes the root to bind.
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

public final class FragmentFootCareDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentFootCareDialogBinding(@NonNull FrameLayout rootView,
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
  public static FragmentFootCareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootCareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root; parent is
    // attached to only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_foot_care_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootCareDialogBinding bind(@NonNull View rootView) {
    // bind makes no child lookups, so this explicit check is what rejects a null root, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentContainer and the private root are the same FrameLayout object, so both refer to one
    // view.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentFootCareDialogBinding((FrameLayout) rootView, fragmentContainer);
  }
}
