/*
 * Binds the checkbox_with_configure_button layout, a LinearLayout root, to a CheckBox and a
 * Button. inflate hands the inflated root to bind. bind needs both ids present; otherwise it
 * throws NullPointerException naming the first one missing, checking checkBox before
 * configureButton.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CheckboxWithConfigureButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button configureButton;

  private CheckboxWithConfigureButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull Button configureButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.configureButton = configureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxWithConfigureButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxWithConfigureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can give the root matching layout params, but
    // attach is false so that adding the root stays under the flag's control.
    View root = inflater.inflate(R.layout.checkbox_with_configure_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxWithConfigureButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // R.id.checkBox, with a capital B, is a different resource id from R.id.checkbox, so a
      // layout whose view uses the lowercase id fails this lookup.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.configureButton;
      Button configureButton = ViewBindings.findChildViewById(rootView, id);
      if (configureButton == null) {
        break missingId;
      }

      return new CheckboxWithConfigureButtonBinding((LinearLayout) rootView, checkBox,
          configureButton);
    }
    // getResourceName turns an int id such as R.id.configureButton into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
