/*
 * Holds the image_affirmation layout, a LinearLayout root with no exposed children; inflate
 * creates it, and bind only null-checks and casts.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ImageAffirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ImageAffirmationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAffirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAffirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching follows when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_affirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAffirmationBinding bind(@NonNull View rootView) {
    // Without this check, casting null succeeds and a holder with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageAffirmationBinding((LinearLayout) rootView);
  }
}
