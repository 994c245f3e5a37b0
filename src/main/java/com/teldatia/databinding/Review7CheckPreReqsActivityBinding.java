/*
 * Binds the review7_check_pre_reqs_activity layout to typed fields: three SegmentedGroup
 * containers (age, med, usa) with a yes and a no RadioButton each, a next button, and the throbber
 * and toolbar_layout sub-bindings. inflate builds the view tree and passes its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind checks all twelve ids in a fixed
 * order. It either returns a fully populated instance or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class Review7CheckPreReqsActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The radio buttons are looked up from the root by their own ids rather than through this group,
   * so nothing here checks that they sit inside it.
   */
  @NonNull
  public final SegmentedGroup age;

  @NonNull
  public final RadioButton ageNo;

  @NonNull
  public final RadioButton ageYes;

  @NonNull
  public final SegmentedGroup med;

  @NonNull
  public final RadioButton medNo;

  @NonNull
  public final RadioButton medYes;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedGroup usa;

  @NonNull
  public final RadioButton usaNo;

  @NonNull
  public final RadioButton usaYes;

  /**
   * Private, and bind is its only caller, so every field is set from a view that was found.
   */
  private Review7CheckPreReqsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull SegmentedGroup age, @NonNull RadioButton ageNo, @NonNull RadioButton ageYes,
      @NonNull SegmentedGroup med, @NonNull RadioButton medNo, @NonNull RadioButton medYes,
      @NonNull Button nextButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull SegmentedGroup usa,
      @NonNull RadioButton usaNo, @NonNull RadioButton usaYes) {
    this.rootView = rootView;
    this.age = age;
    this.ageNo = ageNo;
    this.ageYes = ageYes;
    this.med = med;
    this.medNo = medNo;
    this.medYes = medYes;
    this.nextButton = nextButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.usa = usa;
    this.usaNo = usaNo;
    this.usaYes = usaYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Review7CheckPreReqsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Review7CheckPreReqsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, so root stays the inflated layout root
    // that bind expects rather than the parent the inflater would return.
    View root = inflater.inflate(R.layout.review7_check_pre_reqs_activity, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Review7CheckPreReqsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the error: if age, age_no and age_yes exist but med does not, id is
    // R.id.med when the break fires, and only med is reported even if later ids are missing too.
    missingId: {
      id = R.id.age;
      SegmentedGroup age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_no;
      RadioButton ageNo = ViewBindings.findChildViewById(rootView, id);
      if (ageNo == null) {
        break missingId;
      }

      id = R.id.age_yes;
      RadioButton ageYes = ViewBindings.findChildViewById(rootView, id);
      if (ageYes == null) {
        break missingId;
      }

      id = R.id.med;
      SegmentedGroup med = ViewBindings.findChildViewById(rootView, id);
      if (med == null) {
        break missingId;
      }

      id = R.id.med_no;
      RadioButton medNo = ViewBindings.findChildViewById(rootView, id);
      if (medNo == null) {
        break missingId;
      }

      id = R.id.med_yes;
      RadioButton medYes = ViewBindings.findChildViewById(rootView, id);
      if (medYes == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.usa;
      SegmentedGroup usa = ViewBindings.findChildViewById(rootView, id);
      if (usa == null) {
        break missingId;
      }

      id = R.id.usa_no;
      RadioButton usaNo = ViewBindings.findChildViewById(rootView, id);
      if (usaNo == null) {
        break missingId;
      }

      id = R.id.usa_yes;
      RadioButton usaYes = ViewBindings.findChildViewById(rootView, id);
      if (usaYes == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException here.
      return new Review7CheckPreReqsActivityBinding((FrameLayout) rootView, age, ageNo, ageYes, med,
          medNo, medYes, nextButton, binding_throbber, binding_toolbarLayout, usa, usaNo, usaYes);
    }
    // getResourceName gives the id in package:type/entry form, which makes the message readable
    // without a numeric lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
