/*
 * Inflates or wraps the three_images_in_horizontal_layout layout and exposes its root LinearLayout
 * and three ImageViews. All inflate paths go through bind. bind resolves image0, image1 and image2
 * in that order, and any miss ends in an exception naming that ID. So a constructed instance
 * always has all three images.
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

public final class ThreeImagesInHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  private ThreeImagesInHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image0, @NonNull ImageView image1, @NonNull ImageView image2) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeImagesInHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout params and no attachment. The caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeImagesInHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, must reach bind, which is why attachToRoot is false and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.three_images_in_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeImagesInHorizontalLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The first miss wins. If image1 and image2 are both absent, the exception names image1 and
    // image2 is never looked up.
    missingId: {
      ImageView image0 = ViewBindings.findChildViewById(rootView, R.id.image0);
      if (image0 == null) {
        id = R.id.image0;
        break missingId;
      }

      ImageView image1 = ViewBindings.findChildViewById(rootView, R.id.image1);
      if (image1 == null) {
        id = R.id.image1;
        break missingId;
      }

      ImageView image2 = ViewBindings.findChildViewById(rootView, R.id.image2);
      if (image2 == null) {
        id = R.id.image2;
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ThreeImagesInHorizontalLayoutBinding((LinearLayout) rootView, image0, image1,
          image2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
