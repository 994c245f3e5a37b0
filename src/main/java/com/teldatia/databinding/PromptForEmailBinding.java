/*
 * Binds the prompt_for_email layout, rooted in a LinearLayout, to a MaterialEditText and a
 * TextView. Either inflate method ends in bind, which looks up emailEdit and then message. If one
 * is missing, it throws naming the first missing view instead of returning a holder with a null
 * field.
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

public final class PromptForEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView message;

  /**
   * Private so that instances come only from bind, after both views were found.
   */
  private PromptForEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText emailEdit, @NonNull TextView message) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_for_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named.
    int id;
    // If emailEdit is missing, the block is left before message is looked up, so the error names
    // emailEdit even when both are absent.
    missingId: {
      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new PromptForEmailBinding((LinearLayout) rootView, emailEdit, message);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
