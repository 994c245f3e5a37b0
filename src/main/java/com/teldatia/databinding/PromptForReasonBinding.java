/*
 * Inflates the prompt_for_reason layout and holds its MaterialEditText, whose layout id is
 * reason_edit, in the public field reasonEdit. Each inflate overload ends in bind, which resolves
 * that one child and constructs the binding.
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

public final class PromptForReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and assigned only in the private constructor, which bind calls after a successful
   * lookup.
   */
  @NonNull
  public final MaterialEditText reasonEdit;

  private PromptForReasonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText reasonEdit) {
    this.rootView = rootView;
    this.reasonEdit = reasonEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container-based layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_for_reason, parent, false);
    // Attaching after inflation, not during it, lets bind still receive the layout root itself
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForReasonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.reason_edit;
      MaterialEditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (reasonEdit == null) {
        break missingId;
      }

      return new PromptForReasonBinding((LinearLayout) rootView, reasonEdit);
    }
    // Reached only by the break, when reason_edit was not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
