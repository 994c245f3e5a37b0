/*
 * Binds the fragment_edit_save_photo layout under a RelativeLayout root. It exposes two cover
 * views, the photo ImageView and the savePhoto ImageButton. Inflation goes through bind, which
 * looks up the four children in a fixed order. bind fails with a NullPointerException naming the
 * first id missing from the tree.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentEditSavePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup, unlike the
   * typed photo and savePhoto fields.
   */
  @NonNull
  public final View coverBottomView;

  @NonNull
  public final View coverTopView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageButton savePhoto;

  private FragmentEditSavePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull View coverBottomView, @NonNull View coverTopView, @NonNull ImageView photo,
      @NonNull ImageButton savePhoto) {
    this.rootView = rootView;
    this.coverBottomView = coverBottomView;
    this.coverTopView = coverTopView;
    this.photo = photo;
    this.savePhoto = savePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSavePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSavePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; the explicit addView performs any attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_save_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSavePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run cover_bottom_view, cover_top_view, photo, save_photo; if only photo and
    // save_photo are absent, the message names photo, because id was last set to it.
    missingId: {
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

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.save_photo;
      ImageButton savePhoto = ViewBindings.findChildViewById(rootView, id);
      if (savePhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentEditSavePhotoBinding((RelativeLayout) rootView, coverBottomView,
          coverTopView, photo, savePhoto);
    }
    // Reached only by a break, when id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
