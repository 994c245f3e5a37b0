/*
 * Gives typed access to the views of the activity_add_custom_feeling layout: an autocomplete
 * field, a fragment container and a SoftKeyboardHandledLinearLayout. Unlike the other fields,
 * outerView is the layout's root itself. bind therefore needs to find only three children, and
 * outerView can never cause it to fail.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityAddCustomFeelingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainViewport;

  /**
   * Same object as rootView, so getRoot() and outerView always return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout outerView;

  private ActivityAddCustomFeelingBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull FrameLayout fragmentContainer,
      @NonNull SoftKeyboardHandledLinearLayout mainViewport, @NonNull RelativeLayout outerView) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.fragmentContainer = fragmentContainer;
    this.mainViewport = mainViewport;
    this.outerView = outerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent receives the root through
    // addView and must not be null.
    View root = inflater.inflate(R.layout.activity_add_custom_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomFeelingBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      // The resource id is fragment_container while the field is fragmentContainer, so search the
      // layout for the underscored name.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainViewport;
      SoftKeyboardHandledLinearLayout mainViewport = ViewBindings.findChildViewById(rootView, id);
      if (mainViewport == null) {
        break missingId;
      }

      // No lookup: the root serves as outerView and is taken from rootView directly, so it can
      // never trigger the missing-view error.
      RelativeLayout outerView = (RelativeLayout) rootView;

      return new ActivityAddCustomFeelingBinding((RelativeLayout) rootView, autotext,
          fragmentContainer, mainViewport, outerView);
    }
    // Only autotext, fragment_container or mainViewport can be named here, in that order of
    // checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
