/*
 * Binds the activity_referrals_clinician_locations_view layout to typed fields: three AppCompat
 * text views, a list, an image view, and two included layouts wrapped in ThrobberBinding and
 * ToolbarBinding. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves each view by ID in declaration order and builds the instance only once all seven are
 * present. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityReferralsClinicianLocationsViewBinding implements ViewBinding {
  /**
   * The object returned by getRoot; bind stores the view it was given after casting it to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView addressLabel;

  @NonNull
  public final AppCompatTextView clinicNameLabel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final AppCompatTextView professionalTitleLabel;

  /**
   * Holds the result of ThrobberBinding.bind applied to the view with ID throbber, rather than
   * that view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityReferralsClinicianLocationsViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView addressLabel, @NonNull AppCompatTextView clinicNameLabel,
      @NonNull ListView listView, @NonNull AppCompatImageView logoImageView,
      @NonNull AppCompatTextView professionalTitleLabel, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.clinicNameLabel = clinicNameLabel;
    this.listView = listView;
    this.logoImageView = logoImageView;
    this.professionalTitleLabel = professionalTitleLabel;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralsClinicianLocationsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralsClinicianLocationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if given, only supplies layout params; the addView
    // below performs any attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_referrals_clinician_locations_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralsClinicianLocationsViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first ID not found. For example, with logoImageView missing,
    // professionalTitleLabel, throbber and toolbar_layout are not searched and the message names
    // logoImageView.
    missingId: {
      id = R.id.addressLabel;
      AppCompatTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.clinicNameLabel;
      AppCompatTextView clinicNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicNameLabel == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.professionalTitleLabel;
      AppCompatTextView professionalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (professionalTitleLabel == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber view is bound only after its null check, so ThrobberBinding.bind never
      // receives null here.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException unless the given root is a FrameLayout.
      return new ActivityReferralsClinicianLocationsViewBinding((FrameLayout) rootView, addressLabel,
          clinicNameLabel, listView, logoImageView, professionalTitleLabel, binding_throbber,
          binding_toolbarLayout);
    }
    // The resource name has package:type/entry form; getResourceName throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
