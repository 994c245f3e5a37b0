/*
 * Binds the two-button program setup toolbar layout to typed references for its cancel and next
 * buttons, with the root LinearLayout also exposed as bottomToolbar. Both inflate overloads end in
 * bind, which checks each required button. bind throws a NullPointerException naming the first
 * button not found.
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

public final class ToolbarProgramSetupTwoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind casts the root rather than finding a child.
   */
  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button nextButton;

  private ToolbarProgramSetupTwoButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomToolbar, @NonNull Button cancelButton,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProgramSetupTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container to take layout params from and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProgramSetupTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_program_setup_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProgramSetupTwoButtonBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing buttons are checked.
    LinearLayout bottomToolbar = (LinearLayout) rootView;

    int id;
    // id is updated before each lookup, so after a break it holds the id of cancelButton or
    // nextButton, whichever was missing first.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new ToolbarProgramSetupTwoButtonBinding((LinearLayout) rootView, bottomToolbar,
          cancelButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
