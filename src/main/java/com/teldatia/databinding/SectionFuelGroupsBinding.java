/*
 * Binds the section_fuel_groups layout to a TextView and a SegmentedYesNo selector: inflate builds
 * the tree, and bind looks up the two views by id and wraps them with the root cast to
 * LinearLayout. The binding is created only if both views exist; otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SegmentedYesNo;

public final class SectionFuelGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fuelGroupsText;

  @NonNull
  public final SegmentedYesNo fuelGroupsYesNoSelector;

  private SectionFuelGroupsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fuelGroupsText, @NonNull SegmentedYesNo fuelGroupsYesNoSelector) {
    this.rootView = rootView;
    this.fuelGroupsText = fuelGroupsText;
    this.fuelGroupsYesNoSelector = fuelGroupsYesNoSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFuelGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFuelGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_fuel_groups, parent, false);
    // A null parent here throws a NullPointerException when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFuelGroupsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // fuel_groups_text is checked first; if it is missing the selector is never searched, and id
    // holds R.id.fuel_groups_text when the throw runs.
    missingId: {
      id = R.id.fuel_groups_text;
      TextView fuelGroupsText = ViewBindings.findChildViewById(rootView, id);
      if (fuelGroupsText == null) {
        break missingId;
      }

      id = R.id.fuel_groups_yes_no_selector;
      SegmentedYesNo fuelGroupsYesNoSelector = ViewBindings.findChildViewById(rootView, id);
      if (fuelGroupsYesNoSelector == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SectionFuelGroupsBinding((LinearLayout) rootView, fuelGroupsText,
          fuelGroupsYesNoSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
