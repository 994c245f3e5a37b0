/*
 * Gives typed access to the views of one inflated layout: an auto-complete field, a keyboard-aware
 * container, a text paragraph and two buttons. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child in a fixed order and either returns a fully
 * populated instance or throws. An instance holds only these final view references and changes no
 * state after construction.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityUnitedHealthcareIsMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final Button yesButton;

  /**
   * Private, so every instance comes from bind, which passes only non-null views.
   */
  private ActivityUnitedHealthcareIsMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull Button noButton, @NonNull TextView topPara, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.mainView = mainView;
    this.noButton = noButton;
    this.topPara = topPara;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareIsMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot take layout parameters from a container and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareIsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_united_healthcare_is_member, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareIsMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its resource ID in id before the lookup, so a break leaves id naming the
    // missing view; e.g. if autotext is found but mainView is not, the message reports the
    // resource name for mainView.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityUnitedHealthcareIsMemberBinding((RelativeLayout) rootView, autotext,
          mainView, noButton, topPara, yesButton);
    }
    // getResourceName returns the full "package:type/entry" name and throws
    // Resources.NotFoundException if id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
