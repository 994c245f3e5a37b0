/*
 * Exposes the views of the fragment_meal_photo_hunger layout as typed fields: a button group, a
 * HungerScaleSectionView, the included toolbar, a top image and an upload-photo button. inflate
 * builds the tree without attaching it, optionally adds it to a parent, then passes the root to
 * bind. bind finds each required child by id, wraps the toolbar in its own binding, and constructs
 * the object only when every lookup succeeds.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.logs.HungerScaleSectionView;

public final class FragmentMealPhotoHungerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroup;

  /**
   * The hunger scale is the app's own HungerScaleSectionView, found by id just like the standard
   * widgets.
   */
  @NonNull
  public final HungerScaleSectionView hungerScaleView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final Button uploadPhotoButton;

  private FragmentMealPhotoHungerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonGroup, @NonNull HungerScaleSectionView hungerScaleView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ImageView topImage,
      @NonNull Button uploadPhotoButton) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.hungerScaleView = hungerScaleView;
    this.toolbarLayout = toolbarLayout;
    this.topImage = topImage;
    this.uploadPhotoButton = uploadPhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPhotoHungerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPhotoHungerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView; attachToParent true with a null parent throws
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_meal_photo_hunger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPhotoHungerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonGroup;
      ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      // If the view under this id is not a HungerScaleSectionView, the assignment fails with
      // ClassCastException rather than a missing-view error.
      id = R.id.hunger_scale_view;
      HungerScaleSectionView hungerScaleView = ViewBindings.findChildViewById(rootView, id);
      if (hungerScaleView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is created before topImage and uploadPhotoButton are checked, so it is
      // built even when one of those later lookups fails.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.uploadPhotoButton;
      Button uploadPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMealPhotoHungerBinding((LinearLayout) rootView, buttonGroup,
          hungerScaleView, binding_toolbarLayout, topImage, uploadPhotoButton);
    }
    // Example: with every view present except uploadPhotoButton, id still equals
    // R.id.uploadPhotoButton here, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
