/*
 * Binds the checkbox_and_info_button layout, a LinearLayout root, to a CheckBox and an
 * ImageButton. inflate passes the inflated root to bind. bind looks up checkbox and then
 * infoButton, and builds the binding only when both exist; otherwise it throws with the resource
 * name of the missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CheckboxAndInfoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageButton infoButton;

  private CheckboxAndInfoButtonBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageButton infoButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxAndInfoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is returned unattached and without
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxAndInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkbox_and_info_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxAndInfoButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The lookup result is cast to CheckBox on assignment, so a view with this id but of another
      // type throws ClassCastException rather than being reported as missing.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Example: if checkbox exists but infoButton does not, id holds infoButton's value at the
      // break, and the message names that view.
      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      return new CheckboxAndInfoButtonBinding((LinearLayout) rootView, checkbox, infoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
