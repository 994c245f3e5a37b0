/*
 * Gives typed access to the views of the activity_account_v2_forgot_password_poll_email layout. An
 * inflate overload creates the layout and passes its root to bind, or a caller binds an already
 * inflated root directly. bind looks up each required child in field order, wraps the two included
 * layouts in their own bindings, and throws on the first child it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.teldatia.R;

public final class ActivityAccountV2ForgotPasswordPollEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final CircleProgressBar pleaseWaitThrobber;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAccountV2ForgotPasswordPollEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoLabel, @NonNull CircleProgressBar pleaseWaitThrobber,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.pleaseWaitThrobber = pleaseWaitThrobber;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountV2ForgotPasswordPollEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountV2ForgotPasswordPollEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches the root itself; the
    // addView below does that, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_v2_forgot_password_poll_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountV2ForgotPasswordPollEmailBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.pleaseWaitThrobber;
      CircleProgressBar pleaseWaitThrobber = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitThrobber == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Found as a plain View because it is the root of an included layout; ThrobberBinding.bind
      // then resolves that layout's own children.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityAccountV2ForgotPasswordPollEmailBinding((RelativeLayout) rootView,
          infoLabel, pleaseWaitThrobber, binding_throbber, binding_toolbarLayout);
    }
    // Reached only by a break, so id names the first child not found; for example, with both
    // infoLabel and throbber absent the message names infoLabel. getResourceName turns the int id
    // into its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
