/*
 * Binds the bottom toolbar layout toolbar_default_review7 to typed references for its left, next
 * and skip buttons. The inflate overloads build the view tree and hand its root to bind, which can
 * also be called on a view inflated elsewhere. bind returns an instance only once all three
 * buttons are found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ToolbarDefaultReview7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout bottomToolbar;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button skipButton;

  private ToolbarDefaultReview7Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomToolbar, @NonNull Button leftButton,
      @NonNull Button nextButton, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.leftButton = leftButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDefaultReview7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDefaultReview7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching happens below. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.toolbar_default_review7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDefaultReview7Binding bind(@NonNull View rootView) {
    RelativeLayout bottomToolbar = (RelativeLayout) rootView;

    int id;
    // Each step stores its id before searching, so breaking out leaves id on the first missing
    // button in the order left, next, skip, and the error message names that button.
    missingId: {
      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new ToolbarDefaultReview7Binding((RelativeLayout) rootView, bottomToolbar, leftButton,
          nextButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
