/*
 * Wraps the referral_search_result layout: a LinearLayout root with seven AppCompatTextView labels
 * and one AppCompatImageView logo. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the eight children by id, one after another, and builds the holder only when
 * every lookup succeeds. A missing child ends the search at once and raises a NullPointerException
 * naming that id, so bind never returns a holder with a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ReferralSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView additionalLocationsLabel;

  @NonNull
  public final AppCompatTextView descriptionLabel;

  @NonNull
  public final AppCompatTextView locationLabel;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final AppCompatTextView matchingDetailsLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView notAcceptingNewPatientsLabel;

  @NonNull
  public final AppCompatTextView professionLabel;

  /**
   * Private, so instances come only from bind, which checks every view first.
   */
  private ReferralSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView additionalLocationsLabel,
      @NonNull AppCompatTextView descriptionLabel, @NonNull AppCompatTextView locationLabel,
      @NonNull AppCompatImageView logoImageView, @NonNull AppCompatTextView matchingDetailsLabel,
      @NonNull AppCompatTextView nameLabel,
      @NonNull AppCompatTextView notAcceptingNewPatientsLabel,
      @NonNull AppCompatTextView professionLabel) {
    this.rootView = rootView;
    this.additionalLocationsLabel = additionalLocationsLabel;
    this.descriptionLabel = descriptionLabel;
    this.locationLabel = locationLabel;
    this.logoImageView = logoImageView;
    this.matchingDetailsLabel = matchingDetailsLabel;
    this.nameLabel = nameLabel;
    this.notAcceptingNewPatientsLabel = notAcceptingNewPatientsLabel;
    this.professionLabel = professionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the view is never attached there and
    // parent only lends its layout params. When the flag is true, the explicit addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.referral_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures: id is reassigned before each lookup, so
    // after a break it names the first missing view. For example, if locationLabel is absent, the
    // two earlier lookups pass and id becomes R.id.locationLabel. That lookup returns null, and
    // the message reports its name without checking the later five.
    missingId: {
      id = R.id.additionalLocationsLabel;
      AppCompatTextView additionalLocationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalLocationsLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      AppCompatTextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      // The view found under this id is taken as an AppCompatImageView; a view of another type
      // under this id fails with ClassCastException at this assignment.
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.matchingDetailsLabel;
      AppCompatTextView matchingDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchingDetailsLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.notAcceptingNewPatientsLabel;
      AppCompatTextView notAcceptingNewPatientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notAcceptingNewPatientsLabel == null) {
        break missingId;
      }

      id = R.id.professionLabel;
      AppCompatTextView professionLabel = ViewBindings.findChildViewById(rootView, id);
      if (professionLabel == null) {
        break missingId;
      }

      return new ReferralSearchResultBinding((LinearLayout) rootView, additionalLocationsLabel,
          descriptionLabel, locationLabel, logoImageView, matchingDetailsLabel, nameLabel,
          notAcceptingNewPatientsLabel, professionLabel);
    }
    // getResourceName renders the int id as its full resource name, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
