/*
 * Binds the need-account screen, giving typed fields for its body text and the create-account and
 * sign-in buttons. Either inflate overload builds the tree from activity_onboarding_need_account
 * and passes it to bind. bind checks body, createAccountButton and signInButton in that order and
 * constructs the binding only when all three resolve.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityOnboardingNeedAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final Button signInButton;

  private ActivityOnboardingNeedAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView body, @NonNull Button createAccountButton,
      @NonNull Button signInButton) {
    this.rootView = rootView;
    this.body = body;
    this.createAccountButton = createAccountButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingNeedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached, and placing getRoot() in a hierarchy
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingNeedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_need_account, parent, false);
    // A true attachToParent with a null parent fails on addView, so attaching requires passing a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingNeedAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind accepts only trees whose top view is a
      // LinearLayout.
      return new ActivityOnboardingNeedAccountBinding((LinearLayout) rootView, body,
          createAccountButton, signInButton);
    }
    // getResourceName turns the failed numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
