/*
 * Wraps the list_item_simple_header layout, whose root is a lone TextView, in a holder that
 * exposes only that root. Both inflate overloads pass the inflated root to bind.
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

public final class ListItemSimpleHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemSimpleHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the TextView gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself rather than the parent;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.list_item_simple_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimpleHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, rejecting a null argument is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a TextView and throws ClassCastException otherwise.
    return new ListItemSimpleHeaderBinding((TextView) rootView);
  }
}
