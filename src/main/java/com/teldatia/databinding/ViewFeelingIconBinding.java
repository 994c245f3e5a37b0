/*
 * Binds a layout whose root is itself the single ImageView, so no child lookup is needed. The root
 * and feelingIcon are the same object, and both inflate overloads hand the new view to bind.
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

public final class ViewFeelingIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView feelingIcon;

  /**
   * Receives the same ImageView twice from bind, once as the root and once as feelingIcon.
   */
  private ViewFeelingIconBinding(@NonNull ImageView rootView, @NonNull ImageView feelingIcon) {
    this.rootView = rootView;
    this.feelingIcon = feelingIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeelingIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeelingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent for LayoutParams only. Attaching happens explicitly and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_feeling_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeelingIconBinding bind(@NonNull View rootView) {
    // A null rootView fails here with message "rootView" rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException here.
    ImageView feelingIcon = (ImageView) rootView;

    return new ViewFeelingIconBinding((ImageView) rootView, feelingIcon);
  }
}
