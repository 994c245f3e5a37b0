/*
 * Builds a holder over the dialog_before_start layout, a LinearLayout holding two buttons, an
 * image and a description TextView, all of them required. The inflate overloads create the tree
 * with or without a parent and delegate to bind. bind fetches each child by ID in declaration
 * order and either returns the filled holder or throws for the first ID it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogBeforeStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backfillButton;

  @NonNull
  public final ImageView palmTreeImage;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView textCompletionDesc;

  private DialogBeforeStartBinding(@NonNull LinearLayout rootView, @NonNull Button backfillButton,
      @NonNull ImageView palmTreeImage, @NonNull Button skipButton,
      @NonNull TextView textCompletionDesc) {
    this.rootView = rootView;
    this.backfillButton = backfillButton;
    this.palmTreeImage = palmTreeImage;
    this.skipButton = skipButton;
    this.textCompletionDesc = textCompletionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeforeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeforeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_before_start, parent, false);
    // Adding only after inflating keeps the binding root equal to the inflated layout even when it
    // is attached; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeforeStartBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in the order backfill_button, palmTreeImage, skip_button, text_completion_desc.
    // If only skip_button is absent, the break leaves id at skip_button and the message names it.
    missingId: {
      id = R.id.backfill_button;
      Button backfillButton = ViewBindings.findChildViewById(rootView, id);
      if (backfillButton == null) {
        break missingId;
      }

      id = R.id.palmTreeImage;
      ImageView palmTreeImage = ViewBindings.findChildViewById(rootView, id);
      if (palmTreeImage == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.text_completion_desc;
      TextView textCompletionDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCompletionDesc == null) {
        break missingId;
      }

      // The cast limits bind to LinearLayout roots.
      return new DialogBeforeStartBinding((LinearLayout) rootView, backfillButton, palmTreeImage,
          skipButton, textCompletionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
