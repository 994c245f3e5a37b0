/*
 * Inflates the prompt_for_passcode layout and binds three children: passcodeEdit,
 * confirmPasscodeEdit and a message TextView. Both inflate overloads reach bind, which resolves
 * the children in a fixed order and passes them to the private constructor. The first missing
 * child stops the lookup and is named in the thrown NullPointerException.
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

public final class PromptForPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText confirmPasscodeEdit;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialEditText passcodeEdit;

  private PromptForPasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText confirmPasscodeEdit, @NonNull TextView message,
      @NonNull MaterialEditText passcodeEdit) {
    this.rootView = rootView;
    this.confirmPasscodeEdit = confirmPasscodeEdit;
    this.message = message;
    this.passcodeEdit = passcodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_for_passcode, parent, false);
    // attachToParent true requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForPasscodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run confirmPasscodeEdit, then message, then passcodeEdit. If the first and last
      // are both absent, the error names confirmPasscodeEdit and passcodeEdit is never checked.
      id = R.id.confirmPasscodeEdit;
      MaterialEditText confirmPasscodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasscodeEdit == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.passcodeEdit;
      MaterialEditText passcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (passcodeEdit == null) {
        break missingId;
      }

      // The argument order must match the constructor: confirmation field, message, then passcode
      // field. Swapping the two MaterialEditText arguments would still compile.
      return new PromptForPasscodeBinding((LinearLayout) rootView, confirmPasscodeEdit, message,
          passcodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
