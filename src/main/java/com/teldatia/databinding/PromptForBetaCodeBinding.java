/*
 * Binds the prompt_for_beta_code layout, rooted in a LinearLayout, to typed fields for a
 * MaterialEditText and two TextViews. The inflate methods end in bind, which looks up codeEdit,
 * join_link and message in that order. It builds the holder only when all three exist; otherwise
 * it throws, naming the first one missing.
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

public final class PromptForBetaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText codeEdit;

  /**
   * Found under the resource ID join_link, so an error for it names id/join_link rather than the
   * field name.
   */
  @NonNull
  public final TextView joinLink;

  @NonNull
  public final TextView message;

  private PromptForBetaCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText codeEdit, @NonNull TextView joinLink, @NonNull TextView message) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.joinLink = joinLink;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForBetaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForBetaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind sees the layout root. Attaching it
    // afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.prompt_for_beta_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForBetaCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named.
    int id;
    // A break skips the constructor with id left at the failed lookup, which the throw below turns
    // into a name.
    missingId: {
      id = R.id.codeEdit;
      MaterialEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.join_link;
      TextView joinLink = ViewBindings.findChildViewById(rootView, id);
      if (joinLink == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another type throws ClassCastException here.
      return new PromptForBetaCodeBinding((LinearLayout) rootView, codeEdit, joinLink, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
