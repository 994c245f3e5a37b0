/*
 * Gives typed access to a FrameLayout entry holding a name TextView and a value TextView. inflate
 * builds the entry, detached or added to parent on request, and bind finds both text views. If
 * either is missing, bind throws with the missing id's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FodmapKeyValueEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  private FodmapKeyValueEntryBinding(@NonNull FrameLayout rootView, @NonNull TextView nameTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FodmapKeyValueEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the entry is returned unattached and its root
    // layout params are not generated for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FodmapKeyValueEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens separately below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fodmap_key_value_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FodmapKeyValueEntryBinding bind(@NonNull View rootView) {
    int id;
    // nameTextView is looked up first, so if both ids are absent the message names nameTextView.
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // Succeeds only when the root is a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new FodmapKeyValueEntryBinding((FrameLayout) rootView, nameTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
