/*
 * Wraps the inflated invite-question screen so callers reach its five buttons and the nested
 * throbber binding through typed final fields instead of repeated lookups. Callers can start with
 * either inflate overload, which builds the view tree from the
 * activity_onboarding_ask_about_invite layout and hands it to bind. They can also call bind
 * directly on an existing tree. bind resolves every child by ID and runs the private constructor
 * once, only after all lookups succeed. The instance only holds references, so its fields stay
 * tied to the one tree that was passed to bind.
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

public final class ActivityOnboardingAskAboutInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button hasInviteButton;

  @NonNull
  public final Button hasLinkCodeButton;

  @NonNull
  public final Button notSureButton;

  @NonNull
  public final Button notSureButtonWithQRCodeButton;

  @NonNull
  public final Button scanInviteQRCodeButton;

  /**
   * Built by handing the view with ID throbber to ThrobberBinding.bind, so the included layout's
   * children are reached through this nested binding rather than through a plain View.
   */
  @NonNull
  public final ThrobberBinding throbber;

  private ActivityOnboardingAskAboutInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button hasInviteButton, @NonNull Button hasLinkCodeButton,
      @NonNull Button notSureButton, @NonNull Button notSureButtonWithQRCodeButton,
      @NonNull Button scanInviteQRCodeButton, @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.hasInviteButton = hasInviteButton;
    this.hasLinkCodeButton = hasLinkCodeButton;
    this.notSureButton = notSureButton;
    this.notSureButtonWithQRCodeButton = notSureButtonWithQRCodeButton;
    this.scanInviteQRCodeButton = scanInviteQRCodeButton;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingAskAboutInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and is never attached; the caller
    // places getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingAskAboutInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply its layout params, but attachToRoot is false
    // so the call returns the layout's own root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_onboarding_ask_about_invite, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingAskAboutInviteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.hasInviteButton;
      Button hasInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (hasInviteButton == null) {
        break missingId;
      }

      id = R.id.hasLinkCodeButton;
      Button hasLinkCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (hasLinkCodeButton == null) {
        break missingId;
      }

      id = R.id.notSureButton;
      Button notSureButton = ViewBindings.findChildViewById(rootView, id);
      if (notSureButton == null) {
        break missingId;
      }

      id = R.id.notSureButtonWithQRCodeButton;
      Button notSureButtonWithQRCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (notSureButtonWithQRCodeButton == null) {
        break missingId;
      }

      id = R.id.scanInviteQRCodeButton;
      Button scanInviteQRCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanInviteQRCodeButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The cast requires the top view of the tree to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityOnboardingAskAboutInviteBinding((RelativeLayout) rootView, hasInviteButton,
          hasLinkCodeButton, notSureButton, notSureButtonWithQRCodeButton, scanInviteQRCodeButton,
          binding_throbber);
    }
    // id still holds the last ID tried, so the message names the first view not found, e.g.
    // scanInviteQRCodeButton when the four buttons before it were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
