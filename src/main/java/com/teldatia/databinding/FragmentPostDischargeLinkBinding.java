/*
 * Binds the fragment_post_discharge_link layout: two buttons, a ProgressBar and a TextView under a
 * LinearLayout root. inflate creates the tree and bind resolves each child by id in a fixed order,
 * stopping at the first absent one with a NullPointerException that carries its resource name. The
 * caller can toggle the progress bar and text against the two buttons through the shared public
 * fields, because every lookup is resolved once, at construction.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentPostDischargeLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCreateLink;

  @NonNull
  public final Button buttonNoThanks;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textNextStep;

  private FragmentPostDischargeLinkBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCreateLink, @NonNull Button buttonNoThanks,
      @NonNull ProgressBar progressBar, @NonNull TextView textNextStep) {
    this.rootView = rootView;
    this.buttonCreateLink = buttonCreateLink;
    this.buttonNoThanks = buttonNoThanks;
    this.progressBar = progressBar;
    this.textNextStep = textNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDischargeLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and has no parent layout params; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDischargeLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params are derived from it. Attaching happens separately so
    // that the value handed to bind is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_post_discharge_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDischargeLinkBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported when several are missing. If both
    // button_no_thanks and text_next_step are absent, only button_no_thanks is named.
    missingId: {
      id = R.id.button_create_link;
      Button buttonCreateLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateLink == null) {
        break missingId;
      }

      id = R.id.button_no_thanks;
      Button buttonNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoThanks == null) {
        break missingId;
      }

      // progress_bar is searched only under this layout's root, so the same id name used in
      // another layout does not clash here.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_next_step;
      TextView textNextStep = ViewBindings.findChildViewById(rootView, id);
      if (textNextStep == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four lookups succeed. A root of any other
      // type throws ClassCastException instead of the missing-view error.
      return new FragmentPostDischargeLinkBinding((LinearLayout) rootView, buttonCreateLink,
          buttonNoThanks, progressBar, textNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
