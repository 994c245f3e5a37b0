/*
 * Wraps the list_item_reorder_icon_text layout in a holder with typed references to its
 * LinearLayout root, two image views and a text view. Each inflate overload builds the tree and
 * hands its root to bind. bind looks up the three children in a fixed order and builds the holder
 * only when all of them are found, so callers can use every field without null checks.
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

public final class ListItemReorderIconTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  private ListItemReorderIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView handle,
      @NonNull ImageView icon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.handle = handle;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReorderIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so there are no container layout params and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReorderIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than the parent, which
    // bind needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_reorder_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReorderIconTextBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups go handle, icon, text_view. For example, a layout with only text_view present fails
    // on the first step and reports handle.
    missingId: {
      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ListItemReorderIconTextBinding((LinearLayout) rootView, handle, icon, textView);
    }
    // Resolves the id to its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
