/*
 * Inflates the prompt_for_phone_number layout and keeps its message TextView and phoneNumberEdit
 * MaterialEditText as public final fields. Inflating and binding are split: inflate creates the
 * view tree and bind resolves the children, so bind can also wrap a tree inflated elsewhere.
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

public final class PromptForPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialEditText phoneNumberEdit;

  private PromptForPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull MaterialEditText phoneNumberEdit) {
    this.rootView = rootView;
    this.message = message;
    this.phoneNumberEdit = phoneNumberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params generated by the parent.
    // The optional addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.prompt_for_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForPhoneNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // message is checked first here, so when both views are absent the error names message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdit;
      MaterialEditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      // Both lookups passed. The cast of the root to LinearLayout throws ClassCastException if the
      // layout's root is another type.
      return new PromptForPhoneNumberBinding((LinearLayout) rootView, message, phoneNumberEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
