/*
 * Wraps the list_item_select_photos layout in a holder with typed references to its LinearLayout
 * root and three thumbnail image views, numbered 0 to 2. Each inflate overload inflates the layout
 * and passes the root to bind. bind requires all three thumbnails to be present and builds the
 * holder only after the last lookup succeeds, so a binding with fewer than three image views can
 * never be returned.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemSelectPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photo0Thumbnail;

  @NonNull
  public final ImageView photo1Thumbnail;

  @NonNull
  public final ImageView photo2Thumbnail;

  private ListItemSelectPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView photo0Thumbnail, @NonNull ImageView photo1Thumbnail,
      @NonNull ImageView photo2Thumbnail) {
    this.rootView = rootView;
    this.photo0Thumbnail = photo0Thumbnail;
    this.photo1Thumbnail = photo1Thumbnail;
    this.photo2Thumbnail = photo2Thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of the parent, which is
    // what bind expects. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_item_select_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectPhotosBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Thumbnails are looked up in index order 0, 1, 2. A layout holding only photo0_thumbnail
    // stops at the second lookup and reports photo1_thumbnail, not photo2_thumbnail.
    missingId: {
      id = R.id.photo0_thumbnail;
      ImageView photo0Thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (photo0Thumbnail == null) {
        break missingId;
      }

      id = R.id.photo1_thumbnail;
      ImageView photo1Thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (photo1Thumbnail == null) {
        break missingId;
      }

      id = R.id.photo2_thumbnail;
      ImageView photo2Thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (photo2Thumbnail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException for
      // any other type.
      return new ListItemSelectPhotosBinding((LinearLayout) rootView, photo0Thumbnail,
          photo1Thumbnail, photo2Thumbnail);
    }
    // Turns the id into its full resource name, so the message tells which thumbnail is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
