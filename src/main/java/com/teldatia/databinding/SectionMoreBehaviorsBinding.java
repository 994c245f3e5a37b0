/*
 * Holds only the LinearLayout root of the section_more_behaviors layout; inflate builds the tree
 * and bind wraps it without looking up any child view.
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

public final class SectionMoreBehaviorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SectionMoreBehaviorsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMoreBehaviorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMoreBehaviorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.section_more_behaviors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMoreBehaviorsBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check gives a null root a clear
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionMoreBehaviorsBinding((LinearLayout) rootView);
  }
}
