/*
 * Collects typed references to the views of the fragment_camera layout under a RelativeLayout
 * root: a square camera preview, capture and camera-switch images, flash controls and two cover
 * views. The inflate overloads build the tree from that layout and pass it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind resolves all eight children in a fixed order.
 * It either returns a holder whose fields are all non-null or throws naming the first absent view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.photosofmeals.squarecamera.SquareCameraPreview;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoFlashIcon;

  /**
   * Typed as the app's SquareCameraPreview. The view at camera_preview_view must be that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SquareCameraPreview cameraPreviewView;

  @NonNull
  public final ImageView captureImageButton;

  @NonNull
  public final ImageView changeCamera;

  @NonNull
  public final View coverBottomView;

  @NonNull
  public final View coverTopView;

  /**
   * The flash container is a RelativeLayout of its own. bind finds flashIcon and autoFlashIcon
   * anywhere under the root, not only inside this container.
   */
  @NonNull
  public final RelativeLayout flash;

  @NonNull
  public final ImageView flashIcon;

  private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull TextView autoFlashIcon,
      @NonNull SquareCameraPreview cameraPreviewView, @NonNull ImageView captureImageButton,
      @NonNull ImageView changeCamera, @NonNull View coverBottomView,
      @NonNull View coverTopView, @NonNull RelativeLayout flash, @NonNull ImageView flashIcon) {
    this.rootView = rootView;
    this.autoFlashIcon = autoFlashIcon;
    this.cameraPreviewView = cameraPreviewView;
    this.captureImageButton = captureImageButton;
    this.changeCamera = changeCamera;
    this.coverBottomView = coverBottomView;
    this.coverTopView = coverTopView;
    this.flash = flash;
    this.flashIcon = flashIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still applies the parent's layout params. The manual
    // addView below attaches only when asked, and in that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks to the code after this block. The block itself ends in a return, so
    // reaching the throw always means a lookup failed.
    missingId: {
      id = R.id.auto_flash_icon;
      TextView autoFlashIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoFlashIcon == null) {
        break missingId;
      }

      id = R.id.camera_preview_view;
      SquareCameraPreview cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.capture_image_button;
      ImageView captureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captureImageButton == null) {
        break missingId;
      }

      id = R.id.change_camera;
      ImageView changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.cover_bottom_view;
      View coverBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomView == null) {
        break missingId;
      }

      id = R.id.cover_top_view;
      View coverTopView = ViewBindings.findChildViewById(rootView, id);
      if (coverTopView == null) {
        break missingId;
      }

      id = R.id.flash;
      RelativeLayout flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed. The cast assumes the view given to bind is
      // this layout's RelativeLayout root.
      return new FragmentCameraBinding((RelativeLayout) rootView, autoFlashIcon, cameraPreviewView,
          captureImageButton, changeCamera, coverBottomView, coverTopView, flash, flashIcon);
    }
    // id still holds the value from the last assignment, which is the failed lookup. For example,
    // if flash is absent the message names flash, even though flashIcon was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
