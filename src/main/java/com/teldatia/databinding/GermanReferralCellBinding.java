/*
 * Binds the german_referral_cell layout, a LinearLayout holding an ImageButton and a Button. bind
 * looks both up by id, infoButton first, and builds the binding, or throws a NullPointerException
 * naming whichever lookup failed first.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class GermanReferralCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final Button primaryButton;

  private GermanReferralCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton infoButton, @NonNull Button primaryButton) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GermanReferralCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GermanReferralCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching is governed only by attachToParent; when that is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.german_referral_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GermanReferralCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports the missing view's name.
    int id;
    missingId: {
      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the cast requires the root to be a
      // LinearLayout.
      return new GermanReferralCellBinding((LinearLayout) rootView, infoButton, primaryButton);
    }
    // If both buttons are absent, id still holds R.id.infoButton, since the first failed lookup
    // breaks out before the second runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
