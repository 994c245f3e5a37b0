/*
 * Binds the one-button program setup toolbar layout to typed references for its root and its next
 * button. inflate builds the tree from the layout and passes the root to bind, which casts the
 * root and looks up the single button.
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

public final class ToolbarProgramSetupOneButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind casts the root to get it.
   */
  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final Button nextButton;

  private ToolbarProgramSetupOneButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomToolbar, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProgramSetupOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProgramSetupOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that attachToParent alone decides whether addView
    // runs. A null parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_program_setup_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProgramSetupOneButtonBinding bind(@NonNull View rootView) {
    LinearLayout bottomToolbar = (LinearLayout) rootView;

    // With only one required child, a missing nextButton is reported directly, without the labeled
    // block used for several lookups.
    Button nextButton = ViewBindings.findChildViewById(rootView, R.id.nextButton);
    if (nextButton == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.nextButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarProgramSetupOneButtonBinding((LinearLayout) rootView, bottomToolbar,
        nextButton);
  }
}
