/*
 * Gives typed access to the two views of the fragment_reasons_to_recover_reminder layout, whose
 * root is a LinearLayout. Inflation always ends in bind, which finds the image first and then the
 * text by id. bind throws naming the first one it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentReasonsToRecoverReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slideshowImage;

  @NonNull
  public final TextView slideshowText;

  private FragmentReasonsToRecoverReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView slideshowImage, @NonNull TextView slideshowText) {
    this.rootView = rootView;
    this.slideshowImage = slideshowImage;
    this.slideshowText = slideshowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonsToRecoverReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonsToRecoverReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reasons_to_recover_reminder, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasonsToRecoverReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set. If both views were absent, id is
    // R.id.slideshow_image, because the image is checked first.
    missingId: {
      id = R.id.slideshow_image;
      ImageView slideshowImage = ViewBindings.findChildViewById(rootView, id);
      if (slideshowImage == null) {
        break missingId;
      }

      id = R.id.slideshow_text;
      TextView slideshowText = ViewBindings.findChildViewById(rootView, id);
      if (slideshowText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentReasonsToRecoverReminderBinding((LinearLayout) rootView, slideshowImage,
          slideshowText);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
