/*
 * Inflates or wraps the view_life_area layout and exposes its LinearLayout root with six children:
 * a MaterialEditText from the rengwuxian library, a wrapping LinearLayout, two ImageViews and two
 * TextViews. inflate builds the view tree and delegates to bind, which finds each child by id and
 * then calls the private constructor. Callers get either a binding whose every field is a real
 * view or an exception that names the first missing id.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ViewLifeAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText editText;

  @NonNull
  public final LinearLayout messageEditTextWrapper;

  @NonNull
  public final ImageView photo0Thumbnail;

  @NonNull
  public final ImageView photo1Thumbnail;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final TextView title;

  private ViewLifeAreaBinding(@NonNull LinearLayout rootView, @NonNull MaterialEditText editText,
      @NonNull LinearLayout messageEditTextWrapper, @NonNull ImageView photo0Thumbnail,
      @NonNull ImageView photo1Thumbnail, @NonNull TextView prompt, @NonNull TextView title) {
    this.rootView = rootView;
    this.editText = editText;
    this.messageEditTextWrapper = messageEditTextWrapper;
    this.photo0Thumbnail = photo0Thumbnail;
    this.photo1Thumbnail = photo1Thumbnail;
    this.prompt = prompt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent; the optional
    // attach happens next with addView.
    View root = inflater.inflate(R.layout.view_life_area, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifeAreaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The checks stop at the first null: with edit_text present but message_edit_text_wrapper
    // absent, photo0_thumbnail and the later ids are never searched.
    missingId: {
      id = R.id.edit_text;
      // MaterialEditText goes through the same generic id search; a view of a different class
      // under edit_text throws ClassCastException on this assignment.
      MaterialEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.message_edit_text_wrapper;
      LinearLayout messageEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messageEditTextWrapper == null) {
        break missingId;
      }

      id = R.id.photo0_thumbnail;
      ImageView photo0Thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (photo0Thumbnail == null) {
        break missingId;
      }

      id = R.id.photo1_thumbnail;
      ImageView photo1Thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (photo1Thumbnail == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws if the layout's root is another class.
      return new ViewLifeAreaBinding((LinearLayout) rootView, editText, messageEditTextWrapper,
          photo0Thumbnail, photo1Thumbnail, prompt, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
