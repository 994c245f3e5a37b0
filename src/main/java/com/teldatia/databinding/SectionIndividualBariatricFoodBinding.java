/*
 * Wraps the section_individual_bariatric_food layout, whose root is an
 * AddIndividualBariatricFoodView; the same view is stored as both rootView and addFoodView.
 * inflate builds the tree and bind only null-checks and casts it, so no lookup by id occurs.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;
import com.teldatia.logentry.AddIndividualBariatricFoodView;

public final class SectionIndividualBariatricFoodBinding implements ViewBinding {
  @NonNull
  private final AddIndividualBariatricFoodView rootView;

  @NonNull
  public final AddIndividualBariatricFoodView addFoodView;

  private SectionIndividualBariatricFoodBinding(@NonNull AddIndividualBariatricFoodView rootView,
      @NonNull AddIndividualBariatricFoodView addFoodView) {
    this.rootView = rootView;
    this.addFoodView = addFoodView;
  }

  @Override
  @NonNull
  public AddIndividualBariatricFoodView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionIndividualBariatricFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionIndividualBariatricFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the returned view the root, not parent; a requested attach is
    // then done by addView and needs parent non-null.
    View root = inflater.inflate(R.layout.section_individual_bariatric_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionIndividualBariatricFoodBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionIndividualBariatricFoodBinding((AddIndividualBariatricFoodView) rootView,
         (AddIndividualBariatricFoodView) rootView);
  }
}
