/*
 * Turns the dialog_add_photo_to_log layout, which has a FrameLayout root, into a holder exposing
 * its required RadioGroup. inflate builds the view tree, adds it to a parent if asked, and hands
 * it to bind. bind resolves the group by ID or throws a NullPointerException whose message carries
 * the resource name of the missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogAddPhotoToLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup logRadioGroup;

  private DialogAddPhotoToLogBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup logRadioGroup) {
    this.rootView = rootView;
    this.logRadioGroup = logRadioGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPhotoToLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have nothing to be resolved against
    // and the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPhotoToLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_photo_to_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPhotoToLogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.log_radio_group;
      RadioGroup logRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (logRadioGroup == null) {
        break missingId;
      }

      return new DialogAddPhotoToLogBinding((FrameLayout) rootView, logRadioGroup);
    }
    // Reached only through the break above, while id still holds the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
