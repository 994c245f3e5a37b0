/*
 * Holds the list_item_enable_mood row: a LinearLayout root with a CheckedTextView and an ImageView
 * handle. Inflation goes through bind, which must find both children by ID before a binding is
 * made, and otherwise throws naming the first missing one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemEnableMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checkedTextView;

  @NonNull
  public final ImageView handle;

  private ListItemEnableMoodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView checkedTextView, @NonNull ImageView handle) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
    this.handle = handle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEnableMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEnableMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given, while attaching is left to addView below; a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.list_item_enable_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEnableMoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // checked_text_view is looked up first, so if both children are missing the error names it
    // rather than handle.
    missingId: {
      id = R.id.checked_text_view;
      CheckedTextView checkedTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      return new ListItemEnableMoodBinding((LinearLayout) rootView, checkedTextView, handle);
    }
    // Converts the integer ID held in id to its resource name, so the message reads as a layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
