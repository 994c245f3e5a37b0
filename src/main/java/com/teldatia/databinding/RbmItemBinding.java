/*
 * Binds layout rbm_item: a LinearLayout root holding an ImageView icon, a TextView text and an
 * inner LinearLayout, rbmSelectedWrapper. inflate makes the tree, and bind looks up the three
 * children by ID. bind returns a binding only when all three exist; otherwise it throws with the
 * name of the first missing ID.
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

public final class RbmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbmItemIcon;

  @NonNull
  public final TextView rbmItemText;

  /**
   * A second LinearLayout, found inside the root under ID rbm_selected_wrapper, and a different
   * object from rootView.
   */
  @NonNull
  public final LinearLayout rbmSelectedWrapper;

  private RbmItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbmItemIcon,
      @NonNull TextView rbmItemText, @NonNull LinearLayout rbmSelectedWrapper) {
    this.rootView = rootView;
    this.rbmItemIcon = rbmItemIcon;
    this.rbmItemText = rbmItemText;
    this.rbmSelectedWrapper = rbmSelectedWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the rbm_item root reaches bind; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rbm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is icon, text, wrapper; id always equals the ID being searched, e.g. with only the
    // wrapper absent, id is rbm_selected_wrapper when the block exits.
    missingId: {
      id = R.id.rbm_item_icon;
      ImageView rbmItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rbmItemIcon == null) {
        break missingId;
      }

      id = R.id.rbm_item_text;
      TextView rbmItemText = ViewBindings.findChildViewById(rootView, id);
      if (rbmItemText == null) {
        break missingId;
      }

      id = R.id.rbm_selected_wrapper;
      // A view of another class under this ID fails with ClassCastException at this assignment,
      // not with the missing-ID error below.
      LinearLayout rbmSelectedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rbmSelectedWrapper == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new RbmItemBinding((LinearLayout) rootView, rbmItemIcon, rbmItemText,
          rbmSelectedWrapper);
    }
    // Builds the error text from the resource name of the ID that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
