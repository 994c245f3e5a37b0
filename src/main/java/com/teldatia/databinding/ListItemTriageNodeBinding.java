/*
 * Wraps the list_item_triage_node layout, whose root is a single TextView, so callers get typed
 * access to it. Both inflate overloads end in bind, which rejects a null root and casts it to
 * TextView, so a layout whose root is any other view type throws ClassCastException.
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

public final class ListItemTriageNodeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemTriageNodeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTriageNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTriageNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout parameters. Adding
    // happens separately below, and only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_triage_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTriageNodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemTriageNodeBinding((TextView) rootView);
  }
}
