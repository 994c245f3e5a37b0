/*
 * Wraps a layout made of a single TextView, which is both the root and the only view exposed.
 * Inflate loads the layout, and bind null-checks the root and casts it without any id lookups.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class EntryShareWithOthersBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EntryShareWithOthersBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryShareWithOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryShareWithOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the manual attach below requires it to be non-null.
    View root = inflater.inflate(R.layout.entry_share_with_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryShareWithOthersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is the TextView itself, callers set its text through getRoot. A root of any
    // other type throws ClassCastException.
    return new EntryShareWithOthersBinding((TextView) rootView);
  }
}
