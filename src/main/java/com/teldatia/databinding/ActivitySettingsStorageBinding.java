/*
 * Holds the activity_settings_storage layout's spinner and included toolbar under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which checks the spinner id and then the
 * toolbar id. It returns the binding only when both are present and otherwise throws with the
 * missing id's name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySettingsStorageBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflation: with no parent there are no parent layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView; false leaves the caller to
    // attach the returned root.
    View root = inflater.inflate(R.layout.activity_settings_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With only two lookups, the message names spinner if it is missing, and names toolbar_layout
    // only when the spinner was found.
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast to LinearLayout needs that root type, or ClassCastException is thrown.
      return new ActivitySettingsStorageBinding((LinearLayout) rootView, spinner,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
