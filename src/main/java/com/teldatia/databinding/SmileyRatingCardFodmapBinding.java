/*
 * Binds a rating card layout whose root LinearLayout holds a negative and a positive button. The
 * inflate overloads feed the inflated tree to bind, which looks up both buttons by ID and throws a
 * NullPointerException naming the first one missing. The root itself serves as smileyRatingCard,
 * so that field and getRoot return the same view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SmileyRatingCardFodmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button smileRatingNegativeButton;

  @NonNull
  public final Button smileRatingPositiveButton;

  @NonNull
  public final LinearLayout smileyRatingCard;

  private SmileyRatingCardFodmapBinding(@NonNull LinearLayout rootView,
      @NonNull Button smileRatingNegativeButton, @NonNull Button smileRatingPositiveButton,
      @NonNull LinearLayout smileyRatingCard) {
    this.rootView = rootView;
    this.smileRatingNegativeButton = smileRatingNegativeButton;
    this.smileRatingPositiveButton = smileRatingPositiveButton;
    this.smileyRatingCard = smileyRatingCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileyRatingCardFodmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileyRatingCardFodmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflated root comes back instead of the parent; attachToParent
    // true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.smiley_rating_card_fodmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileyRatingCardFodmapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.smileRatingNegativeButton;
      Button smileRatingNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingNegativeButton == null) {
        break missingId;
      }

      id = R.id.smileRatingPositiveButton;
      Button smileRatingPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (smileRatingPositiveButton == null) {
        break missingId;
      }

      // There is no lookup for the card because the root view is the card, so the cast reuses
      // rootView; a root that is not a LinearLayout fails with a ClassCastException.
      LinearLayout smileyRatingCard = (LinearLayout) rootView;

      return new SmileyRatingCardFodmapBinding((LinearLayout) rootView, smileRatingNegativeButton,
          smileRatingPositiveButton, smileyRatingCard);
    }
    // Only reached through a break, with id still holding the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
