/*
 * Adds the dialog_back_log_meal_row layout's views straight into a caller's container and wraps
 * that container as the binding root; no child views are looked up.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class DialogBackLogMealRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogBackLogMealRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackLogMealRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind receives the parent rather
    // than a new root.
    inflater.inflate(R.layout.dialog_back_log_meal_row, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogBackLogMealRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogBackLogMealRowBinding(rootView);
  }
}
