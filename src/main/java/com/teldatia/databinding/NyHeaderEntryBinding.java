/*
 * Wraps the ny_header_entry layout, whose root is a single TextView, in a binding whose
 * yourGroupsHeader field is that same root view.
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

public final class NyHeaderEntryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView yourGroupsHeader;

  private NyHeaderEntryBinding(@NonNull TextView rootView, @NonNull TextView yourGroupsHeader) {
    this.rootView = rootView;
    this.yourGroupsHeader = yourGroupsHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NyHeaderEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyHeaderEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because the root is added to it by hand.
    View root = inflater.inflate(R.layout.ny_header_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyHeaderEntryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the header is the root, so a root that is not a TextView
    // throws ClassCastException here.
    TextView yourGroupsHeader = (TextView) rootView;

    return new NyHeaderEntryBinding((TextView) rootView, yourGroupsHeader);
  }
}
