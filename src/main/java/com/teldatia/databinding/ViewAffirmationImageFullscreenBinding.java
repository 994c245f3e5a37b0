/*
 * Binds the view_affirmation_image_fullscreen layout, exposing its AffirmationImageView and two
 * included sub-layouts as nested bindings. bind finds each child by id and passes the throbber and
 * toolbar views to ThrobberBinding.bind or ToolbarBinding.bind. Callers therefore reach the
 * children of the included layouts through those bindings. A missing id stops binding with a
 * NullPointerException naming it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.messages.AffirmationImageView;

public final class ViewAffirmationImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AffirmationImageView imageView;

  /**
   * Holds a binding for the included throbber layout, not the view itself; the throbber's views
   * are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ViewAffirmationImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull AffirmationImageView imageView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_affirmation_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on whichever of imageView, throbber or
    // toolbar_layout was not found first, in that order.
    missingId: {
      id = R.id.imageView;
      AffirmationImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs as soon as the throbber view is found and before toolbar_layout is searched, so any
      // failure inside ThrobberBinding.bind surfaces first.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ViewAffirmationImageFullscreenBinding((FrameLayout) rootView, imageView,
          binding_throbber, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
