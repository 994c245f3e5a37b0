/*
 * Inflates the prompt_passcode_unlock layout and keeps its passcodeEdit MaterialEditText as a
 * public final field. Both inflate overloads end in bind, which finds the field under the root and
 * passes root and field to the private constructor.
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

public final class PromptPasscodeUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText passcodeEdit;

  private PromptPasscodeUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText passcodeEdit) {
    this.rootView = rootView;
    this.passcodeEdit = passcodeEdit;
  }

  /**
   * Returns the layout root that bind received, typed as a LinearLayout rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptPasscodeUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptPasscodeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_passcode_unlock, parent, false);
    // parent must be non-null when attachToParent is true. The root is added after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptPasscodeUnlockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The id passcodeEdit is also used by prompt_for_passcode. Each binding searches only the
      // tree it was given, so the two do not clash.
      id = R.id.passcodeEdit;
      MaterialEditText passcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (passcodeEdit == null) {
        break missingId;
      }

      return new PromptPasscodeUnlockBinding((LinearLayout) rootView, passcodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
