/*
 * Gives typed access to a LinearLayout row made of a drag handle icon, a feeling icon and a name
 * label. inflate creates the row detached by default, optionally attaches it, and passes it to
 * bind. bind requires all three ids and casts the root to LinearLayout.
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

public final class FeelingReorderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView feelingIcon;

  @NonNull
  public final TextView name;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private FeelingReorderRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView dragHandle,
      @NonNull ImageView feelingIcon, @NonNull TextView name) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.feelingIcon = feelingIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeelingReorderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeelingReorderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row is added at most once, through the addView below,
    // instead of also being attached by the inflater.
    View root = inflater.inflate(R.layout.feeling_reorder_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeelingReorderRowBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order dragHandle, feelingIcon, name; for example, a layout lacking
    // both icons reports dragHandle.
    missingId: {
      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.feelingIcon;
      ImageView feelingIcon = ViewBindings.findChildViewById(rootView, id);
      if (feelingIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FeelingReorderRowBinding((LinearLayout) rootView, dragHandle, feelingIcon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
