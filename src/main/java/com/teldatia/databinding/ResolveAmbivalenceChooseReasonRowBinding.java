/*
 * Wraps the resolve_ambivalence_choose_reason_row layout: a LinearLayout root with two TextViews,
 * posView and textView. The inflate overloads inflate the layout and defer to bind. bind looks up
 * posView and then textView and returns a holder when both are present; otherwise it throws a
 * NullPointerException that names the missing id.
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

public final class ResolveAmbivalenceChooseReasonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView posView;

  @NonNull
  public final TextView textView;

  private ResolveAmbivalenceChooseReasonRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView posView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.posView = posView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolveAmbivalenceChooseReasonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolveAmbivalenceChooseReasonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The add below happens only for a
    // true flag and then needs a non-null parent.
    View root = inflater.inflate(R.layout.resolve_ambivalence_choose_reason_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolveAmbivalenceChooseReasonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.posView;
      TextView posView = ViewBindings.findChildViewById(rootView, id);
      if (posView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null. The root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new ResolveAmbivalenceChooseReasonRowBinding((LinearLayout) rootView, posView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
