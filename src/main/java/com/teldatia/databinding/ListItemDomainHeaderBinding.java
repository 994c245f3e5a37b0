/*
 * Wraps the inflated list_item_domain_header layout, whose root is itself a TextView, so callers
 * reach that one view through getRoot(). Both inflate overloads build the view and hand it to
 * bind, which only null-checks and casts it.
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

public final class ListItemDomainHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemDomainHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDomainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDomainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false defers attaching to
    // addView, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.list_item_domain_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDomainHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    return new ListItemDomainHeaderBinding((TextView) rootView);
  }
}
