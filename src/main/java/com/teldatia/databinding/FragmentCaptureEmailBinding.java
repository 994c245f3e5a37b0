/*
 * Binds the fragment_capture_email layout, a LinearLayout holding a MaterialEditText email input
 * and a text view for a reason message. inflate creates the tree and bind pulls out the two
 * children by id, throwing with the resource name of the first one missing.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentCaptureEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView reasonText;

  private FragmentCaptureEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText emailEdit, @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params. The
    // addView below attaches it only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_capture_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emailEdit is checked before reasonText, so if both are absent the exception names
      // emailEdit.
      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.reasonText;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      return new FragmentCaptureEmailBinding((LinearLayout) rootView, emailEdit, reasonText);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
