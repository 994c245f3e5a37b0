/*
 * Binds the views of the activity_ny_invite_clinician_info layout to typed final fields. inflate
 * builds the tree and calls bind, which finds eleven required children by ID in a fixed order,
 * wraps the throbber and toolbar_layout views in their own bindings, and constructs the instance.
 * The first absent ID ends bind with a NullPointerException, and the root must be a FrameLayout,
 * since bind casts it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * All fields are final and public; the root is private and exposed through getRoot as a
 * FrameLayout.
 */
public final class ActivityNyInviteClinicianInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final RadioGroup clinicianRadioButtons;

  @NonNull
  public final LinearLayout clinicianTypeContainer;

  @NonNull
  public final Button doneButton;

  /**
   * The three CheckBox fields are separate lookups; bind checks only that each exists, not how
   * they relate to one another or to medicareMedicaidContainer.
   */
  @NonNull
  public final CheckBox medicaidCheckBox;

  @NonNull
  public final CheckBox medicareCheckBox;

  @NonNull
  public final LinearLayout medicareMedicaidContainer;

  @NonNull
  public final CheckBox neitherCheckBox;

  /**
   * Stores the binding of the included throbber layout rather than its view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView whatTypeOfClinicianTextView;

  /**
   * Private: instances come only from bind, after every lookup returned non-null.
   */
  private ActivityNyInviteClinicianInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull RadioGroup clinicianRadioButtons,
      @NonNull LinearLayout clinicianTypeContainer, @NonNull Button doneButton,
      @NonNull CheckBox medicaidCheckBox, @NonNull CheckBox medicareCheckBox,
      @NonNull LinearLayout medicareMedicaidContainer, @NonNull CheckBox neitherCheckBox,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView whatTypeOfClinicianTextView) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.clinicianRadioButtons = clinicianRadioButtons;
    this.clinicianTypeContainer = clinicianTypeContainer;
    this.doneButton = doneButton;
    this.medicaidCheckBox = medicaidCheckBox;
    this.medicareCheckBox = medicareCheckBox;
    this.medicareMedicaidContainer = medicareMedicaidContainer;
    this.neitherCheckBox = neitherCheckBox;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.whatTypeOfClinicianTextView = whatTypeOfClinicianTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyInviteClinicianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the returned root is in no hierarchy until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyInviteClinicianInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, so that inflate returns this layout's root and not the
    // parent; a given parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_ny_invite_clinician_info, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout from this layout; the cast happens only at construction, after
   * all lookups pass.
   */
  @NonNull
  public static ActivityNyInviteClinicianInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autotext;
      // Each found view is cast to its declared type on assignment, so a different view class
      // under autotext throws ClassCastException rather than being treated as missing.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clinicianRadioButtons;
      RadioGroup clinicianRadioButtons = ViewBindings.findChildViewById(rootView, id);
      if (clinicianRadioButtons == null) {
        break missingId;
      }

      id = R.id.clinicianTypeContainer;
      LinearLayout clinicianTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clinicianTypeContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.medicaidCheckBox;
      CheckBox medicaidCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (medicaidCheckBox == null) {
        break missingId;
      }

      id = R.id.medicareCheckBox;
      CheckBox medicareCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (medicareCheckBox == null) {
        break missingId;
      }

      id = R.id.medicareMedicaidContainer;
      LinearLayout medicareMedicaidContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicareMedicaidContainer == null) {
        break missingId;
      }

      id = R.id.neitherCheckBox;
      CheckBox neitherCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (neitherCheckBox == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs here, before toolbar_layout and whatTypeOfClinicianTextView are
      // looked up.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.whatTypeOfClinicianTextView;
      TextView whatTypeOfClinicianTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatTypeOfClinicianTextView == null) {
        break missingId;
      }

      // Reached only if all eleven lookups succeeded; any break jumps past this to the exception
      // below.
      return new ActivityNyInviteClinicianInfoBinding((FrameLayout) rootView, autotext,
          clinicianRadioButtons, clinicianTypeContainer, doneButton, medicaidCheckBox,
          medicareCheckBox, medicareMedicaidContainer, neitherCheckBox, binding_throbber,
          binding_toolbarLayout, whatTypeOfClinicianTextView);
    }
    // id holds the ID that failed. For example, a missing doneButton gives "Missing required view
    // with ID: com.teldatia:id/doneButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
