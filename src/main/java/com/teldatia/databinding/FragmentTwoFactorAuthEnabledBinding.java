/*
 * Gives typed access to the views of a layout with two buttons, an info text, an included throbber
 * and an included toolbar. bind checks the five ids one by one in a fixed order and wraps each
 * included layout in its own binding. It returns a holder only when every lookup succeeds. Both
 * inflate overloads inflate the layout detached, optionally add it to the parent, and then call
 * bind on it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentTwoFactorAuthEnabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeNumberButton;

  @NonNull
  public final Button disableButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentTwoFactorAuthEnabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeNumberButton, @NonNull Button disableButton,
      @NonNull TextView infoText, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.changeNumberButton = changeNumberButton;
    this.disableButton = disableButton;
    this.infoText = infoText;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes its id into id before searching, so the id reported on failure always
   * belongs to the view that was not found. The views checked earlier need no cleanup, since they
   * are only local references.
   */
  @NonNull
  public static FragmentTwoFactorAuthEnabledBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.change_number_button;
      Button changeNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberButton == null) {
        break missingId;
      }

      id = R.id.disable_button;
      Button disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber binding is built before toolbar_layout is checked. If the toolbar is then
      // missing, this binding is dropped, and the exception names toolbar_layout, not the
      // throbber.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentTwoFactorAuthEnabledBinding((ConstraintLayout) rootView, changeNumberButton,
          disableButton, infoText, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the int id into its full "package:type/entry" name. For example, a
    // missing disable_button yields "Missing required view with ID: " followed by the app package
    // and ":id/disable_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTwoFactorAuthEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's ConstraintLayout root, not the
    // parent, which keeps the cast in bind valid. Adding the view to the parent by hand afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
