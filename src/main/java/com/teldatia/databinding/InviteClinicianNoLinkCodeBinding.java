/*
 * Binds the invite_clinician_no_link_code layout to typed references for its labels, two buttons
 * and two nested bindings. The inflate overloads build the tree and hand it to bind. bind checks
 * nine ids in a fixed order and wraps the views at throbber and toolbar_layout in ThrobberBinding
 * and ToolbarBinding. The first id not found is reported through a NullPointerException carrying
 * its resource name. On success, the private constructor stores what was found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Instances come only from bind, since the constructor is private; the public final fields let
 * callers read views without further lookups.
 */
public final class InviteClinicianNoLinkCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomInfo;

  @NonNull
  public final TextView clinicianEmailLabel;

  @NonNull
  public final TextView clinicianNameLabel;

  @NonNull
  public final Button inviteLocalEmailButton;

  @NonNull
  public final Button inviteRREmailButton;

  @NonNull
  public final TextView patientEmailLabel;

  @NonNull
  public final TextView patientNameLabel;

  /**
   * Nested binding made from the view with id throbber, so that view's children are reached
   * through ThrobberBinding rather than looked up here.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested binding for the view at toolbar_layout, built the same way as in the other invite
   * layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private InviteClinicianNoLinkCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomInfo, @NonNull TextView clinicianEmailLabel,
      @NonNull TextView clinicianNameLabel, @NonNull Button inviteLocalEmailButton,
      @NonNull Button inviteRREmailButton, @NonNull TextView patientEmailLabel,
      @NonNull TextView patientNameLabel, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.clinicianEmailLabel = clinicianEmailLabel;
    this.clinicianNameLabel = clinicianNameLabel;
    this.inviteLocalEmailButton = inviteLocalEmailButton;
    this.inviteRREmailButton = inviteRREmailButton;
    this.patientEmailLabel = patientEmailLabel;
    this.patientNameLabel = patientNameLabel;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteClinicianNoLinkCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and calls addView itself, so parent only supplies layout params
   * unless attachToParent is set. In that case parent must be non-null.
   */
  @NonNull
  public static InviteClinicianNoLinkCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_clinician_no_link_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteClinicianNoLinkCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed check breaks out of this labeled block with id left at the failing resource, so
    // the one throw after the block reports the first missing view of the nine.
    missingId: {
      id = R.id.bottomInfo;
      TextView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.clinicianEmailLabel;
      TextView clinicianEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicianEmailLabel == null) {
        break missingId;
      }

      id = R.id.clinicianNameLabel;
      TextView clinicianNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicianNameLabel == null) {
        break missingId;
      }

      id = R.id.inviteLocalEmailButton;
      Button inviteLocalEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteLocalEmailButton == null) {
        break missingId;
      }

      id = R.id.inviteRREmailButton;
      Button inviteRREmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteRREmailButton == null) {
        break missingId;
      }

      id = R.id.patientEmailLabel;
      TextView patientEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (patientEmailLabel == null) {
        break missingId;
      }

      id = R.id.patientNameLabel;
      TextView patientNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (patientNameLabel == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // This runs before the toolbar lookup. If toolbar_layout turns out to be missing,
      // ThrobberBinding.bind has still been called before the method throws.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Requires a FrameLayout root; another root type fails this cast with ClassCastException
      // instead of the missing-view error.
      return new InviteClinicianNoLinkCodeBinding((FrameLayout) rootView, bottomInfo,
          clinicianEmailLabel, clinicianNameLabel, inviteLocalEmailButton, inviteRREmailButton,
          patientEmailLabel, patientNameLabel, binding_throbber, binding_toolbarLayout);
    }
    // Example: if only inviteRREmailButton is absent, four lookups pass, id holds
    // R.id.inviteRREmailButton, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
