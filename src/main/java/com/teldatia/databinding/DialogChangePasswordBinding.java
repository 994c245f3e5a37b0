/*
 * Binds the dialog_change_password layout: a LinearLayout root with three required
 * MaterialEditText inputs for the current password, the new password and the repeated new
 * password. Callers inflate through either overload or bind an existing view. bind looks the
 * inputs up in that order and refuses to build a partial holder, throwing with the first missing
 * ID instead.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText currentPassword;

  @NonNull
  public final MaterialEditText newPassword;

  @NonNull
  public final MaterialEditText repeatNewPassword;

  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText currentPassword, @NonNull MaterialEditText newPassword,
      @NonNull MaterialEditText repeatNewPassword) {
    this.rootView = rootView;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.repeatNewPassword = repeatNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to generate layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // If currentPassword is found but newPassword is not, the break skips repeatNewPassword
    // entirely and the exception names newPassword.
    missingId: {
      id = R.id.currentPassword;
      MaterialEditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.newPassword;
      MaterialEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.repeatNewPassword;
      MaterialEditText repeatNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPassword == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind only accepts that root type.
      return new DialogChangePasswordBinding((LinearLayout) rootView, currentPassword, newPassword,
          repeatNewPassword);
    }
    // The ID must exist in the view's resources for its name to be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
