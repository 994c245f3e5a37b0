/*
 * Inflates or binds the list_item_value_with_target layout, exposing its RelativeLayout root and
 * the target and value TextViews. Both inflate overloads end in bind. bind looks up target first,
 * then value, and throws naming the first one that is absent, so a returned binding always has
 * both fields set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemValueWithTargetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView value;

  private ListItemValueWithTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView target, @NonNull TextView value) {
    this.rootView = rootView;
    this.target = target;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemValueWithTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemValueWithTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters without
    // adding it. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_value_with_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemValueWithTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If both children are absent, only R.id.target is reported, because the lookup stops at the
      // first failure.
      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast means the layout's root must be a RelativeLayout.
      return new ListItemValueWithTargetBinding((RelativeLayout) rootView, target, value);
    }
    // Converts the failing id into its resource name, so the exception names the layout child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
