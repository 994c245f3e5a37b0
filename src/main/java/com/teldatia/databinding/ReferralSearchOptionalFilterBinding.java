/*
 * Wraps the referral_search_optional_filter layout: a LinearLayout root with two TextViews,
 * infoLabel and textLabel, and one Button, selectButton. The inflate overloads inflate the layout
 * and defer to bind. bind resolves the three children in the order infoLabel, selectButton,
 * textLabel and throws on the first one missing, so a returned holder always has all three views.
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

public final class ReferralSearchOptionalFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final TextView textLabel;

  private ReferralSearchOptionalFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoLabel, @NonNull Button selectButton, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.selectButton = selectButton;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralSearchOptionalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralSearchOptionalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.referral_search_optional_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralSearchOptionalFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.selectButton;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ReferralSearchOptionalFilterBinding((LinearLayout) rootView, infoLabel,
          selectButton, textLabel);
    }
    // Reached only via break. id still holds the id of the lookup that returned null, and its
    // resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
