/*
 * Binds the view_add_picture_to_likes layout, giving typed access to its add button, best-photo
 * image and next button under the root LinearLayout. inflate builds the tree and passes the root
 * to bind. bind finds each child by id and throws NullPointerException naming the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ViewAddPictureToLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageView bestPhoto;

  @NonNull
  public final Button nextButton;

  private ViewAddPictureToLikesBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull ImageView bestPhoto, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bestPhoto = bestPhoto;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddPictureToLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddPictureToLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here, and attachToParent decides whether the root is
    // added. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_add_picture_to_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddPictureToLikesBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is add_button, best_photo, next_button, and id is set before each. If
    // best_photo is absent, next_button is never searched and the message names best_photo.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.best_photo;
      ImageView bestPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bestPhoto == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new ViewAddPictureToLikesBinding((LinearLayout) rootView, addButton, bestPhoto,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
