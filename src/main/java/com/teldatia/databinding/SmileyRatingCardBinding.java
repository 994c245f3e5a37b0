/*
 * Binds a rating card layout: a FrameLayout root holding three buttons, a LinearLayout and a
 * TextView, each exposed as a public final field. The inflate overloads build the view tree from
 * the layout resource and hand it to bind. bind finds every child by ID before constructing the
 * binding, so a binding is only created when all five children exist. A missing child stops the
 * search and raises a NullPointerException naming that child's resource ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SmileyRatingCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button smileRatingNegativeButton;

  @NonNull
  public final Button smileRatingNeutralButton;

  @NonNull
  public final Button smileRatingPositiveButton;

  @NonNull
  public final LinearLayout smileyRatingCard;

  @NonNull
  public final TextView whatDoYouThinkText;

  private SmileyRatingCardBinding(@NonNull FrameLayout rootView,
      @NonNull Button smileRatingNegativeButton, @NonNull Button smileRatingNeutralButton,
      @NonNull Button smileRatingPositiveButton, @NonNull LinearLayout smileyRatingCard,
      @NonNull TextView whatDoYouThinkText) {
    this.rootView = rootView;
    this.smileRatingNegativeButton = smileRatingNegativeButton;
    this.smileRatingNeutralButton = smileRatingNeutralButton;
    this.smileRatingPositiveButton = smileRatingPositiveButton;
    this.smileyRatingCard = smileyRatingCard;
    this.whatDoYouThinkText = whatDoYouThinkText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileyRatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileyRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the new root rather than the parent; the parent
    // only lends layout parameters until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smiley_rating_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileyRatingCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id pointing at the first view
      // that was not found; the checks run in this fixed order.
      id = R.id.smileRatingNegativeButton;
      Button smileRatingNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingNegativeButton == null) {
        break missingId;
      }

      id = R.id.smileRatingNeutralButton;
      Button smileRatingNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingNeutralButton == null) {
        break missingId;
      }

      id = R.id.smileRatingPositiveButton;
      Button smileRatingPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingPositiveButton == null) {
        break missingId;
      }

      id = R.id.smileyRatingCard;
      LinearLayout smileyRatingCard = ViewBindings.findChildViewById(rootView, id);
      if (smileyRatingCard == null) {
        break missingId;
      }

      id = R.id.what_do_you_think_text;
      TextView whatDoYouThinkText = ViewBindings.findChildViewById(rootView, id);
      if (whatDoYouThinkText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed; a root of another type
      // gives a ClassCastException here.
      return new SmileyRatingCardBinding((FrameLayout) rootView, smileRatingNegativeButton,
          smileRatingNeutralButton, smileRatingPositiveButton, smileyRatingCard,
          whatDoYouThinkText);
    }
    // Reached only through a break; for example a missing neutral button leaves id at
    // R.id.smileRatingNeutralButton, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
