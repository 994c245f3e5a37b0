/*
 * Holds the LinearLayout root of the section_more_feelings layout and exposes it a second time as
 * moreFeelingsSection. inflate builds the tree and bind wraps it; no child is searched for.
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

public final class SectionMoreFeelingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreFeelingsSection;

  private SectionMoreFeelingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreFeelingsSection) {
    this.rootView = rootView;
    this.moreFeelingsSection = moreFeelingsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMoreFeelingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMoreFeelingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_more_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMoreFeelingsBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at run time, so this check reports it before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // moreFeelingsSection is the root view itself, so it and getRoot return the same object, and
    // changes through either one affect a single view.
    LinearLayout moreFeelingsSection = (LinearLayout) rootView;

    return new SectionMoreFeelingsBinding((LinearLayout) rootView, moreFeelingsSection);
  }
}
