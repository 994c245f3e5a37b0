/*
 * Wraps the description row, which is a single TextView with no child views to look up. inflate
 * creates it and bind wraps it.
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

/**
 * This class holds all of the {@link View}s that compose the {@code
 * list_item_description.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemDescriptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. The root is added afterwards only if asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDescriptionBinding bind(@NonNull View rootView) {
    // Since @NonNull is not enforced at runtime, null is rejected here by name. A root of another
    // type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemDescriptionBinding((TextView) rootView);
  }
}
