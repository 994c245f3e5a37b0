/*
 * Wraps the popover_menu layout and exposes only its RelativeLayout root, since no child views are
 * bound. inflate inflates the layout and passes the root to bind, which checks it for null and
 * casts it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class PopoverMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PopoverMenuBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoverMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is inflated unattached and
   * then added with parent.addView.
   */
  @NonNull
  public static PopoverMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popover_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are looked up. The only failures are a null root, reported as a NullPointerException
   * with message rootView, or a root that is not a RelativeLayout, which fails at the cast.
   */
  @NonNull
  public static PopoverMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopoverMenuBinding((RelativeLayout) rootView);
  }
}
