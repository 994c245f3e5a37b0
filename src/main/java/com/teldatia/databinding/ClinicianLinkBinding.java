/*
 * Wraps an inflated clinician_link view tree in one object whose final fields point at its
 * buttons, labels and container, plus nested bindings for the included throbber and toolbar
 * layouts. Both inflate overloads end in bind, which looks up every view by id under the given
 * root and calls the private constructor only once all of them are found. A missing view stops
 * bind with a NullPointerException naming that id, so a returned binding never holds a null field.
 * Each field is assigned once in the constructor and is final.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handle onto the clinician_link layout. Each field is looked up by its ID when bind runs.
 */
public final class ClinicianLinkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changeAvatarButton;

  @NonNull
  public final TextView clinicNameLabel;

  @NonNull
  public final Button deleteLinkButton;

  @NonNull
  public final LinearLayout expectationContainer;

  @NonNull
  public final TextView expectationHeader;

  @NonNull
  public final TextView expectationText;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * Holds the binding for the included throbber layout rather than the bare view, so its inner
   * views are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final TextView timeAgoLabel;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only way to build one, and every argument bind passes has already been
   * null-checked.
   */
  private ClinicianLinkBinding(@NonNull RelativeLayout rootView, @NonNull Button changeAvatarButton,
      @NonNull TextView clinicNameLabel, @NonNull Button deleteLinkButton,
      @NonNull LinearLayout expectationContainer, @NonNull TextView expectationHeader,
      @NonNull TextView expectationText, @NonNull TextView infoLabel,
      @NonNull TextView linkCodeLabel, @NonNull TextView nameLabel,
      @NonNull ThrobberBinding throbber, @NonNull TextView timeAgoLabel,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.changeAvatarButton = changeAvatarButton;
    this.clinicNameLabel = clinicNameLabel;
    this.deleteLinkButton = deleteLinkButton;
    this.expectationContainer = expectationContainer;
    this.expectationHeader = expectationHeader;
    this.expectationText = expectationText;
    this.infoLabel = infoLabel;
    this.linkCodeLabel = linkCodeLabel;
    this.nameLabel = nameLabel;
    this.throbber = throbber;
    this.timeAgoLabel = timeAgoLabel;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.clinician_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianLinkBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // The labeled block gives every failed lookup one exit: break leaves id set to the view that
    // was not found, and the block can only end normally through its return.
    missingId: {
      id = R.id.changeAvatarButton;
      Button changeAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarButton == null) {
        break missingId;
      }

      id = R.id.clinicNameLabel;
      TextView clinicNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicNameLabel == null) {
        break missingId;
      }

      id = R.id.deleteLinkButton;
      Button deleteLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteLinkButton == null) {
        break missingId;
      }

      id = R.id.expectationContainer;
      LinearLayout expectationContainer = ViewBindings.findChildViewById(rootView, id);
      if (expectationContainer == null) {
        break missingId;
      }

      id = R.id.expectationHeader;
      TextView expectationHeader = ViewBindings.findChildViewById(rootView, id);
      if (expectationHeader == null) {
        break missingId;
      }

      id = R.id.expectationText;
      TextView expectationText = ViewBindings.findChildViewById(rootView, id);
      if (expectationText == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The view with id throbber is the root of an included layout, so ThrobberBinding.bind binds
      // its children before the lookups below continue.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.timeAgoLabel;
      TextView timeAgoLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoLabel == null) {
        break missingId;
      }

      // The resource id keeps its underscore while the field is camel case, so toolbar_layout
      // becomes toolbarLayout.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root element
      // is of any other type.
      return new ClinicianLinkBinding((RelativeLayout) rootView, changeAvatarButton,
          clinicNameLabel, deleteLinkButton, expectationContainer, expectationHeader,
          expectationText, infoLabel, linkCodeLabel, nameLabel, binding_throbber, timeAgoLabel,
          binding_toolbarLayout);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
