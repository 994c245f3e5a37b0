/*
 * Binds the new patient request layout to typed fields. inflate builds the tree from
 * R.layout.activity_referrals_new_patient_request_view and hands the root to bind. bind finds
 * seventeen required views in a fixed order and turns the throbber and toolbar_layout views into
 * nested bindings. It constructs the instance only when all of them are present; a missing one
 * ends in a NullPointerException naming its ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the activity_referrals_new_patient_request_view layout, so
 * callers need no findViewById.
 */
public final class ActivityReferralsNewPatientRequestViewBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; getRoot is the only way out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView clinicNameLabel;

  @NonNull
  public final EditText conditionsEdit;

  /**
   * The group and its two RadioButton fields are looked up separately by ID, so each is required
   * on its own; bind does not check that the buttons sit inside this group.
   */
  @NonNull
  public final SegmentedGroup contactEmailPhone;

  /**
   * Comes from the ID contactEmailPhone_Email; the underscore is dropped in the field name, as it
   * is for contactEmailPhone_Phone below.
   */
  @NonNull
  public final RadioButton contactEmailPhoneEmail;

  @NonNull
  public final RadioButton contactEmailPhonePhone;

  @NonNull
  public final EditText customMessageEdit;

  @NonNull
  public final TextView disclaimerLabel;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText firstNameEdit;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView professionalTitleLabel;

  @NonNull
  public final Button sendButton;

  /**
   * A nested binding built by ThrobberBinding.bind from the view whose ID is throbber.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * A nested binding built by ToolbarBinding.bind from the view whose ID is toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only caller and passes only references already checked for null.
   */
  private ActivityReferralsNewPatientRequestViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressLabel, @NonNull TextView clinicNameLabel,
      @NonNull EditText conditionsEdit, @NonNull SegmentedGroup contactEmailPhone,
      @NonNull RadioButton contactEmailPhoneEmail, @NonNull RadioButton contactEmailPhonePhone,
      @NonNull EditText customMessageEdit, @NonNull TextView disclaimerLabel,
      @NonNull EditText emailEdit, @NonNull EditText firstNameEdit, @NonNull EditText lastNameEdit,
      @NonNull ImageView logoImageView, @NonNull EditText phoneNumberEdit,
      @NonNull TextView professionalTitleLabel, @NonNull Button sendButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.clinicNameLabel = clinicNameLabel;
    this.conditionsEdit = conditionsEdit;
    this.contactEmailPhone = contactEmailPhone;
    this.contactEmailPhoneEmail = contactEmailPhoneEmail;
    this.contactEmailPhonePhone = contactEmailPhonePhone;
    this.customMessageEdit = customMessageEdit;
    this.disclaimerLabel = disclaimerLabel;
    this.emailEdit = emailEdit;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.logoImageView = logoImageView;
    this.phoneNumberEdit = phoneNumberEdit;
    this.professionalTitleLabel = professionalTitleLabel;
    this.sendButton = sendButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityReferralsNewPatientRequestViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralsNewPatientRequestViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_referrals_new_patient_request_view, parent, false);
    // Attaching is done separately here; attachToParent set to true with a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralsNewPatientRequestViewBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // Each lookup sets id before searching, so a break leaves it naming the missing view. For a
    // layout that lacks only sendButton, fourteen lookups succeed, id ends as R.id.sendButton, and
    // the message names that resource.
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.clinicNameLabel;
      TextView clinicNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicNameLabel == null) {
        break missingId;
      }

      id = R.id.conditionsEdit;
      EditText conditionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (conditionsEdit == null) {
        break missingId;
      }

      id = R.id.contactEmailPhone;
      SegmentedGroup contactEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailPhone == null) {
        break missingId;
      }

      // The resource ID keeps its underscore, while the field is contactEmailPhoneEmail.
      id = R.id.contactEmailPhone_Email;
      RadioButton contactEmailPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailPhoneEmail == null) {
        break missingId;
      }

      id = R.id.contactEmailPhone_Phone;
      RadioButton contactEmailPhonePhone = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailPhonePhone == null) {
        break missingId;
      }

      id = R.id.customMessageEdit;
      EditText customMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (customMessageEdit == null) {
        break missingId;
      }

      id = R.id.disclaimerLabel;
      TextView disclaimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerLabel == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      EditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdit;
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.professionalTitleLabel;
      TextView professionalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (professionalTitleLabel == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Only the presence of this view is checked here; its contents are left to
      // ThrobberBinding.bind.
      id = R.id.throbber;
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
      // Last step before construction, so an exception from ToolbarBinding.bind surfaces only
      // after every plain view was found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes a RelativeLayout root; a root of any other class throws
      // ClassCastException here.
      return new ActivityReferralsNewPatientRequestViewBinding((RelativeLayout) rootView,
          addressLabel, clinicNameLabel, conditionsEdit, contactEmailPhone, contactEmailPhoneEmail,
          contactEmailPhonePhone, customMessageEdit, disclaimerLabel, emailEdit, firstNameEdit,
          lastNameEdit, logoImageView, phoneNumberEdit, professionalTitleLabel, sendButton,
          binding_throbber, binding_toolbarLayout);
    }
    // Reached only by a break, with id holding the first missing view's ID, which getResourceName
    // turns into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is built on this path, so callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
