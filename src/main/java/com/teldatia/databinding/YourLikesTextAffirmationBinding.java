/*
 * Binds the your_likes_text_affirmation layout to typed fields: two image views, delete and drag
 * handle, and a TextView named text. inflate inflates the layout, can add it to a parent, and
 * hands the root to bind. bind looks up each child by id and builds the binding through the
 * private constructor.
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

public final class YourLikesTextAffirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView text;

  private YourLikesTextAffirmationBinding(@NonNull LinearLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView dragHandle, @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.dragHandle = dragHandle;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourLikesTextAffirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourLikesTextAffirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only shapes the layout params. Attaching happens on
    // the next lines and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.your_likes_text_affirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourLikesTextAffirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If any lookup comes back null, control leaves this block past the return, and id still names
    // the view that was not found.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root view type makes this cast throw
      // ClassCastException.
      return new YourLikesTextAffirmationBinding((LinearLayout) rootView, delete, dragHandle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a missing child always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
