/*
 * Wraps the shorter_simple_spinner_dropdown_item layout, whose root is itself a CheckedTextView.
 * The text1 field and getRoot return that same object, so bind makes no child lookup. It fails
 * only for a null root or a root of another type.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ShorterSimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final CheckedTextView text1;

  private ShorterSimpleSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShorterSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShorterSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.shorter_simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShorterSimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null argument is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is taken as text1 directly, with no search below it.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new ShorterSimpleSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
