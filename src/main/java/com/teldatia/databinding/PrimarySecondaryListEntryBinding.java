/*
 * Gives typed access to the two text labels of the primary_secondary_list_entry layout, whose root
 * must be a LinearLayout. inflate inflates the layout, optionally adds it to a parent, and
 * delegates to bind. bind finds the primary label and then the secondary label by id, and throws a
 * NullPointerException naming the first one missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class PrimarySecondaryListEntryBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind fails if the given view is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private PrimarySecondaryListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryTextLabel, @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimarySecondaryListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the root is added to the parent only when attachToParent
   * is true, and then the parent must not be null.
   */
  @NonNull
  public static PrimarySecondaryListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.primary_secondary_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the primary label is missing, the secondary one is never looked up, and the message names
   * primaryTextLabel only.
   */
  @NonNull
  public static PrimarySecondaryListEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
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

      return new PrimarySecondaryListEntryBinding((LinearLayout) rootView, primaryTextLabel,
          secondaryTextLabel);
    }
    // Turns the id left in id into its resource name, such as one ending in id/secondaryTextLabel
    // when only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
