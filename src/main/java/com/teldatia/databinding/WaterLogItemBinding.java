/*
 * Binds one water-log row: a LinearLayout root with a delete Button and a fluid description
 * TextView. inflate creates the row and can add it to a parent. bind finds the two children,
 * delete button first, and throws if either is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class WaterLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView fluidDesc;

  private WaterLogItemBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull TextView fluidDesc) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.fluidDesc = fluidDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the row is created detached and without
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.water_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterLogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fluid_desc;
      TextView fluidDesc = ViewBindings.findChildViewById(rootView, id);
      if (fluidDesc == null) {
        break missingId;
      }

      return new WaterLogItemBinding((LinearLayout) rootView, deleteButton, fluidDesc);
    }
    // Reached only after a break. For example, if fluid_desc is absent, id is R.id.fluid_desc and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
