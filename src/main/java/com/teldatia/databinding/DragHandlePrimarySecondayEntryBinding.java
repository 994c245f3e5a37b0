/*
 * Wraps drag_handle_primary_seconday_entry, a LinearLayout row holding a drag-handle image and
 * primary and secondary text labels, and exposes each as a field. inflate creates the row,
 * optionally adds it to a parent, and passes the root to bind, which can also reuse an existing
 * row view. bind looks up the handle, then the primary label, then the secondary label, and
 * returns a binding only when all three are present.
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

public final class DragHandlePrimarySecondayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private DragHandlePrimarySecondayEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragHandle, @NonNull TextView primaryTextLabel,
      @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the row pick up the parent's layout
    // parameters. addView runs only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.drag_handle_primary_seconday_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Setting id before each lookup keeps it on the view just searched. If only
      // secondaryTextLabel is missing, the error reports secondaryTextLabel.
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.primaryTextLabel;
      TextView primaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTextLabel;
      TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      // The cast assumes the row root is a LinearLayout; another root type throws
      // ClassCastException.
      return new DragHandlePrimarySecondayEntryBinding((LinearLayout) rootView, dragHandle,
          primaryTextLabel, secondaryTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
