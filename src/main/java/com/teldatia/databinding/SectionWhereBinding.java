/*
 * Gives typed access to the section_where layout: the RadioGroup whereOpts and the RadioButton
 * with id whereOpts_treatmentFacility. inflate builds the view tree and passes its root to bind.
 * bind finds the group first and then the button, and creates the holder only when both exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionWhereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup whereOpts;

  /**
   * The field name drops the underscore of R.id.whereOpts_treatmentFacility; it is the only button
   * of the group that this holder exposes.
   */
  @NonNull
  public final RadioButton whereOptsTreatmentFacility;

  private SectionWhereBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup whereOpts,
      @NonNull RadioButton whereOptsTreatmentFacility) {
    this.rootView = rootView;
    this.whereOpts = whereOpts;
    this.whereOptsTreatmentFacility = whereOptsTreatmentFacility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWhereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWhereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the root joins parent solely through the
    // addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.section_where, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWhereBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The group is looked up before the button, so with both missing the message names
      // whereOpts.
      RadioGroup whereOpts = ViewBindings.findChildViewById(rootView, R.id.whereOpts);
      if (whereOpts == null) {
        id = R.id.whereOpts;
        break missingId;
      }

      RadioButton whereOptsTreatmentFacility = ViewBindings.findChildViewById(rootView, R.id.whereOpts_treatmentFacility);
      if (whereOptsTreatmentFacility == null) {
        id = R.id.whereOpts_treatmentFacility;
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one; otherwise a
      // ClassCastException occurs here.
      return new SectionWhereBinding((LinearLayout) rootView, whereOpts, whereOptsTreatmentFacility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
