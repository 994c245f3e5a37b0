/*
 * Binds the three-button program setup toolbar layout, giving typed access to its ask-later, no
 * and yes buttons and to the root LinearLayout. inflate creates the view tree and hands its root
 * to bind, which searches for each button by id. bind constructs the binding only if every button
 * exists, and otherwise throws with the resource name of the missing id.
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

public final class ToolbarProgramSetupThreeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askLaterButton;

  /**
   * Not a separate child: bind assigns the cast root, so this equals rootView.
   */
  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private ToolbarProgramSetupThreeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button askLaterButton, @NonNull LinearLayout bottomToolbar,
      @NonNull Button noButton, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.askLaterButton = askLaterButton;
    this.bottomToolbar = bottomToolbar;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProgramSetupThreeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProgramSetupThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while leaving the
    // decision to add the root to attachToParent.
    View root = inflater.inflate(R.layout.toolbar_program_setup_three_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProgramSetupThreeButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run askLaterButton, noButton, yesButton, and id is set before each, so a break
    // leaves it on the first one missing. The root is cast only after askLaterButton is found, so
    // a missing askLaterButton is reported even when the root is not a LinearLayout.
    missingId: {
      id = R.id.askLaterButton;
      Button askLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      LinearLayout bottomToolbar = (LinearLayout) rootView;

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new ToolbarProgramSetupThreeButtonBinding((LinearLayout) rootView, askLaterButton,
          bottomToolbar, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
