/*
 * Exposes the done button and the link-details text of the fragment_post_discharge_link_created
 * layout. inflate builds the tree and delegates to bind, which requires both views to exist under
 * a LinearLayout root and raises a NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentPostDischargeLinkCreatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextView textLinkDetails;

  private FragmentPostDischargeLinkCreatedBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDone, @NonNull TextView textLinkDetails) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.textLinkDetails = textLinkDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDischargeLinkCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDischargeLinkCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than parent, which bind needs. parent
    // must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_post_discharge_link_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDischargeLinkCreatedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup: each break jumps past the
    // constructor call to the error path, with id still holding the view that was not found.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.text_link_details;
      TextView textLinkDetails = ViewBindings.findChildViewById(rootView, id);
      if (textLinkDetails == null) {
        break missingId;
      }

      // This return is reached only when buttonDone and textLinkDetails are both non-null, which
      // keeps the NonNull fields valid.
      return new FragmentPostDischargeLinkCreatedBinding((LinearLayout) rootView, buttonDone,
          textLinkDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
