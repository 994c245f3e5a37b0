/*
 * Wraps the list_item_simple_text layout, which is a single TextView, in a holder that exposes
 * only that root. Both inflate overloads end by passing the inflated root to bind.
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

public final class ListItemSimpleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemSimpleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this TextView rather than the parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.list_item_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimpleTextBinding bind(@NonNull View rootView) {
    // Only a null argument is rejected, because the layout has no children to check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a TextView and throws ClassCastException otherwise.
    return new ListItemSimpleTextBinding((TextView) rootView);
  }
}
