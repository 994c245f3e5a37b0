/*
 * Wraps the list_item_vertical_header layout, whose root is itself a VerticalTextView. Both
 * inflate overloads end in bind, which rejects a null root and casts it. A root of any other type
 * throws ClassCastException.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;
import com.teldatia.exchangefeed.VerticalTextView;

public final class ListItemVerticalHeaderBinding implements ViewBinding {
  @NonNull
  private final VerticalTextView rootView;

  @NonNull
  public final VerticalTextView headerText;

  private ListItemVerticalHeaderBinding(@NonNull VerticalTextView rootView,
      @NonNull VerticalTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public VerticalTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVerticalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVerticalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added afterwards, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_vertical_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVerticalHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header view is the root itself, so no child lookup is needed. headerText and getRoot()
    // return the same instance, and changes made through one show in the other.
    VerticalTextView headerText = (VerticalTextView) rootView;

    return new ListItemVerticalHeaderBinding((VerticalTextView) rootView, headerText);
  }
}
