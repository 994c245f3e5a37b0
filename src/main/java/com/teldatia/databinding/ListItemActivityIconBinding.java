/*
 * Binds the list_item_activity_icon layout, whose root is an ImageView. bind casts that root and
 * stores it twice: as the private root behind getRoot and as the public icon field. Both therefore
 * always refer to one object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ListItemActivityIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as the root view, not a child; changes made through icon show on getRoot's view.
   */
  @NonNull
  public final ImageView icon;

  private ListItemActivityIconBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActivityIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActivityIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ImageView is returned; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_activity_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view throws a NullPointerException named rootView, and a view that is not an ImageView
   * throws ClassCastException.
   */
  @NonNull
  public static ListItemActivityIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root itself carries the icon role.
    ImageView icon = (ImageView) rootView;
    return new ListItemActivityIconBinding((ImageView) rootView, icon);
  }
}
