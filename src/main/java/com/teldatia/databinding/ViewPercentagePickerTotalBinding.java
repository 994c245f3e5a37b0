/*
 * Binds the percentage total layout, whose root is a LinearLayout holding three text views. Unlike
 * the bindings that inflate straight into a parent, this one inflates a standalone root and
 * attaches it only on request. Both inflate overloads end in bind, which checks the three ids and
 * casts the root.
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

public final class ViewPercentagePickerTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView percentSign;

  @NonNull
  public final TextView percentTotal;

  private ViewPercentagePickerTotalBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView percentSign, @NonNull TextView percentTotal) {
    this.rootView = rootView;
    this.label = label;
    this.percentSign = percentSign;
    this.percentTotal = percentTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPercentagePickerTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach: the root is created detached and the caller
    // adds it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPercentagePickerTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_percentage_picker_total, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPercentagePickerTotalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.percent_sign;
      TextView percentSign = ViewBindings.findChildViewById(rootView, id);
      if (percentSign == null) {
        break missingId;
      }

      id = R.id.percent_total;
      TextView percentTotal = ViewBindings.findChildViewById(rootView, id);
      if (percentTotal == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other type throws ClassCastException,
      // but only after the three lookups have all succeeded.
      return new ViewPercentagePickerTotalBinding((LinearLayout) rootView, label, percentSign,
          percentTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
