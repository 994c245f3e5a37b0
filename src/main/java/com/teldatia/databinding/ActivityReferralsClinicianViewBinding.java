/*
 * Binds the referral clinician view layout to typed fields. inflate creates the tree from
 * R.layout.activity_referrals_clinician_view, optionally adds it to a parent, and passes the root
 * to bind. bind looks up twenty-four required views in a fixed order and wraps the throbber and
 * toolbar_layout views in their own binding objects. It builds the instance only if none of the
 * views is missing; otherwise it throws with the first missing ID. The fields are final, so they
 * keep those references for the life of the binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds typed references to every view of the activity_referrals_clinician_view layout, found once
 * in bind.
 */
public final class ActivityReferralsClinicianViewBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressLabel;

  /**
   * Header and content text views come in separate pairs here (age and gender, conditions treated,
   * insurance accepted, level of care, payment options, telehealth), and bind requires both
   * members of each pair.
   */
  @NonNull
  public final TextView ageAndGenderContent;

  @NonNull
  public final TextView ageAndGenderHeader;

  @NonNull
  public final TextView clinicNameLabel;

  @NonNull
  public final TextView conditionsTreatedContent;

  @NonNull
  public final TextView conditionsTreatedHeader;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView insuranceAcceptedContent;

  @NonNull
  public final TextView insuranceAcceptedHeader;

  @NonNull
  public final TextView levelOfCareContent;

  @NonNull
  public final TextView levelOfCareHeader;

  /**
   * The only ImageView in this binding; bind assigns the found view to this type, so a view of
   * another class under this ID throws ClassCastException there.
   */
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView notAcceptingNewPatientsLabel;

  /**
   * The field name matches its resource ID exactly, because that ID contains no underscores.
   */
  @NonNull
  public final Button notifyMeWhenClinicianIsAcceptingNewPatientsButton;

  @NonNull
  public final TextView paymentOptionsContent;

  @NonNull
  public final TextView paymentOptionsHeader;

  @NonNull
  public final TextView professionalTitleLabel;

  @NonNull
  public final TextView telehealthContent;

  @NonNull
  public final TextView telehealthHeader;

  /**
   * A nested binding made by ThrobberBinding.bind from the view whose ID is throbber, not a view
   * itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * A nested binding from the view whose ID is toolbar_layout; the underscore is dropped in the
   * field name.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button viewOtherLocationsButton;

  @NonNull
  public final Button websiteButton;

  private ActivityReferralsClinicianViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressLabel, @NonNull TextView ageAndGenderContent,
      @NonNull TextView ageAndGenderHeader, @NonNull TextView clinicNameLabel,
      @NonNull TextView conditionsTreatedContent, @NonNull TextView conditionsTreatedHeader,
      @NonNull Button contactButton, @NonNull TextView descriptionTextView,
      @NonNull TextView insuranceAcceptedContent, @NonNull TextView insuranceAcceptedHeader,
      @NonNull TextView levelOfCareContent, @NonNull TextView levelOfCareHeader,
      @NonNull ImageView logoImageView, @NonNull TextView notAcceptingNewPatientsLabel,
      @NonNull Button notifyMeWhenClinicianIsAcceptingNewPatientsButton,
      @NonNull TextView paymentOptionsContent, @NonNull TextView paymentOptionsHeader,
      @NonNull TextView professionalTitleLabel, @NonNull TextView telehealthContent,
      @NonNull TextView telehealthHeader, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button viewOtherLocationsButton,
      @NonNull Button websiteButton) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.ageAndGenderContent = ageAndGenderContent;
    this.ageAndGenderHeader = ageAndGenderHeader;
    this.clinicNameLabel = clinicNameLabel;
    this.conditionsTreatedContent = conditionsTreatedContent;
    this.conditionsTreatedHeader = conditionsTreatedHeader;
    this.contactButton = contactButton;
    this.descriptionTextView = descriptionTextView;
    this.insuranceAcceptedContent = insuranceAcceptedContent;
    this.insuranceAcceptedHeader = insuranceAcceptedHeader;
    this.levelOfCareContent = levelOfCareContent;
    this.levelOfCareHeader = levelOfCareHeader;
    this.logoImageView = logoImageView;
    this.notAcceptingNewPatientsLabel = notAcceptingNewPatientsLabel;
    this.notifyMeWhenClinicianIsAcceptingNewPatientsButton = notifyMeWhenClinicianIsAcceptingNewPatientsButton;
    this.paymentOptionsContent = paymentOptionsContent;
    this.paymentOptionsHeader = paymentOptionsHeader;
    this.professionalTitleLabel = professionalTitleLabel;
    this.telehealthContent = telehealthContent;
    this.telehealthHeader = telehealthHeader;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.viewOtherLocationsButton = viewOtherLocationsButton;
    this.websiteButton = websiteButton;
  }

  /**
   * Returns the root that bind received, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityReferralsClinicianViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralsClinicianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_referrals_clinician_view, parent, false);
    // attachToParent set to true needs a non-null parent; with null, this line throws
    // NullPointerException before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so the lookups behave the
    // same in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityReferralsClinicianViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was not found. For
    // example, if the first nine lookups succeed and insuranceAcceptedHeader is missing, id equals
    // R.id.insuranceAcceptedHeader when the block is left, and that name goes into the exception
    // message.
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.ageAndGenderContent;
      TextView ageAndGenderContent = ViewBindings.findChildViewById(rootView, id);
      if (ageAndGenderContent == null) {
        break missingId;
      }

      id = R.id.ageAndGenderHeader;
      TextView ageAndGenderHeader = ViewBindings.findChildViewById(rootView, id);
      if (ageAndGenderHeader == null) {
        break missingId;
      }

      id = R.id.clinicNameLabel;
      TextView clinicNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicNameLabel == null) {
        break missingId;
      }

      id = R.id.conditionsTreatedContent;
      TextView conditionsTreatedContent = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTreatedContent == null) {
        break missingId;
      }

      id = R.id.conditionsTreatedHeader;
      TextView conditionsTreatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTreatedHeader == null) {
        break missingId;
      }

      id = R.id.contactButton;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.insuranceAcceptedContent;
      TextView insuranceAcceptedContent = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAcceptedContent == null) {
        break missingId;
      }

      id = R.id.insuranceAcceptedHeader;
      TextView insuranceAcceptedHeader = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAcceptedHeader == null) {
        break missingId;
      }

      id = R.id.levelOfCareContent;
      TextView levelOfCareContent = ViewBindings.findChildViewById(rootView, id);
      if (levelOfCareContent == null) {
        break missingId;
      }

      id = R.id.levelOfCareHeader;
      TextView levelOfCareHeader = ViewBindings.findChildViewById(rootView, id);
      if (levelOfCareHeader == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.notAcceptingNewPatientsLabel;
      TextView notAcceptingNewPatientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notAcceptingNewPatientsLabel == null) {
        break missingId;
      }

      id = R.id.notifyMeWhenClinicianIsAcceptingNewPatientsButton;
      Button notifyMeWhenClinicianIsAcceptingNewPatientsButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyMeWhenClinicianIsAcceptingNewPatientsButton == null) {
        break missingId;
      }

      id = R.id.paymentOptionsContent;
      TextView paymentOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsContent == null) {
        break missingId;
      }

      id = R.id.paymentOptionsHeader;
      TextView paymentOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsHeader == null) {
        break missingId;
      }

      id = R.id.professionalTitleLabel;
      TextView professionalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (professionalTitleLabel == null) {
        break missingId;
      }

      id = R.id.telehealthContent;
      TextView telehealthContent = ViewBindings.findChildViewById(rootView, id);
      if (telehealthContent == null) {
        break missingId;
      }

      id = R.id.telehealthHeader;
      TextView telehealthHeader = ViewBindings.findChildViewById(rootView, id);
      if (telehealthHeader == null) {
        break missingId;
      }

      // Only the presence of the throbber view is checked here; its contents are handled by
      // ThrobberBinding.bind on the next step.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs before toolbar_layout and the two buttons are looked up, so an exception from
      // ThrobberBinding.bind would come before those checks.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind surfaces here, ahead of the checks for
      // viewOtherLocationsButton and websiteButton.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewOtherLocationsButton;
      Button viewOtherLocationsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherLocationsButton == null) {
        break missingId;
      }

      id = R.id.websiteButton;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes that root type; a root of another class throws
      // ClassCastException here even after every child was found.
      return new ActivityReferralsClinicianViewBinding((RelativeLayout) rootView, addressLabel,
          ageAndGenderContent, ageAndGenderHeader, clinicNameLabel, conditionsTreatedContent,
          conditionsTreatedHeader, contactButton, descriptionTextView, insuranceAcceptedContent,
          insuranceAcceptedHeader, levelOfCareContent, levelOfCareHeader, logoImageView,
          notAcceptingNewPatientsLabel, notifyMeWhenClinicianIsAcceptingNewPatientsButton,
          paymentOptionsContent, paymentOptionsHeader, professionalTitleLabel, telehealthContent,
          telehealthHeader, binding_throbber, binding_toolbarLayout, viewOtherLocationsButton,
          websiteButton);
    }
    // Reached only through a break; the resource name of the first missing ID goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so a half-filled binding never reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
