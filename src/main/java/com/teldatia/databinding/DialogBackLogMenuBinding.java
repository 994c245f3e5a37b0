/*
 * Inflates the dialog_back_log_menu layout into a container the caller supplies. It exposes six
 * required children: a date TextView, exercise and mission ImageView and TextView pairs, and a
 * meal GridLayout. The container itself becomes the binding root, typed only as View. bind checks
 * the children in a fixed order and stops at the first absent one, throwing with that ID's
 * resource name and discarding the children already found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogBackLogMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backLogDate;

  @NonNull
  public final ImageView exerciseCheckBox;

  @NonNull
  public final TextView exerciseText;

  @NonNull
  public final GridLayout mealGrid;

  @NonNull
  public final ImageView missionCheckBox;

  @NonNull
  public final TextView missionText;

  private DialogBackLogMenuBinding(@NonNull View rootView, @NonNull TextView backLogDate,
      @NonNull ImageView exerciseCheckBox, @NonNull TextView exerciseText,
      @NonNull GridLayout mealGrid, @NonNull ImageView missionCheckBox,
      @NonNull TextView missionText) {
    this.rootView = rootView;
    this.backLogDate = backLogDate;
    this.exerciseCheckBox = exerciseCheckBox;
    this.exerciseText = exerciseText;
    this.mealGrid = mealGrid;
    this.missionCheckBox = missionCheckBox;
    this.missionText = missionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackLogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the annotation alone does not stop a null at runtime, and without a
    // parent there is nowhere to put the inflated content.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the content to parent and then binds parent itself, so the children are
    // searched for below the container.
    inflater.inflate(R.layout.dialog_back_log_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogBackLogMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before each lookup so that after a break it names the view that was not
    // found. For example, if mission_check_box is missing, the first four lookups succeed and the
    // message names mission_check_box.
    missingId: {
      id = R.id.back_log_date;
      TextView backLogDate = ViewBindings.findChildViewById(rootView, id);
      if (backLogDate == null) {
        break missingId;
      }

      id = R.id.exercise_check_box;
      ImageView exerciseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCheckBox == null) {
        break missingId;
      }

      id = R.id.exercise_text;
      TextView exerciseText = ViewBindings.findChildViewById(rootView, id);
      if (exerciseText == null) {
        break missingId;
      }

      id = R.id.meal_grid;
      GridLayout mealGrid = ViewBindings.findChildViewById(rootView, id);
      if (mealGrid == null) {
        break missingId;
      }

      id = R.id.mission_check_box;
      ImageView missionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckBox == null) {
        break missingId;
      }

      id = R.id.mission_text;
      TextView missionText = ViewBindings.findChildViewById(rootView, id);
      if (missionText == null) {
        break missingId;
      }

      // No cast is made here, so any View type is accepted as the root.
      return new DialogBackLogMenuBinding(rootView, backLogDate, exerciseCheckBox, exerciseText,
          mealGrid, missionCheckBox, missionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
