/*
 * Inflates or takes the section_calories_and_protein layout and holds a header TextView, two
 * RadioButtons and a SegmentedGroup from a third-party library. inflate builds the tree without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind looks each id
 * up under the root in a fixed order and either returns a fully filled holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionCaloriesAndProteinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caloriesAndProteinHeader;

  @NonNull
  public final RadioButton individually;

  /**
   * Typed as SegmentedGroup, so the view with this id must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SegmentedGroup manualIndividSelector;

  @NonNull
  public final RadioButton manually;

  private SectionCaloriesAndProteinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView caloriesAndProteinHeader, @NonNull RadioButton individually,
      @NonNull SegmentedGroup manualIndividSelector, @NonNull RadioButton manually) {
    this.rootView = rootView;
    this.caloriesAndProteinHeader = caloriesAndProteinHeader;
    this.individually = individually;
    this.manualIndividSelector = manualIndividSelector;
    this.manually = manually;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCaloriesAndProteinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCaloriesAndProteinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below so that bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.section_calories_and_protein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCaloriesAndProteinBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.calories_and_protein_header;
      TextView caloriesAndProteinHeader = ViewBindings.findChildViewById(rootView, id);
      if (caloriesAndProteinHeader == null) {
        break missingId;
      }

      // The two RadioButtons and the group are looked up independently by id; bind does not check
      // that the buttons sit inside the group.
      id = R.id.individually;
      RadioButton individually = ViewBindings.findChildViewById(rootView, id);
      if (individually == null) {
        break missingId;
      }

      id = R.id.manualIndividSelector;
      SegmentedGroup manualIndividSelector = ViewBindings.findChildViewById(rootView, id);
      if (manualIndividSelector == null) {
        break missingId;
      }

      id = R.id.manually;
      RadioButton manually = ViewBindings.findChildViewById(rootView, id);
      if (manually == null) {
        break missingId;
      }

      return new SectionCaloriesAndProteinBinding((LinearLayout) rootView, caloriesAndProteinHeader,
          individually, manualIndividSelector, manually);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
