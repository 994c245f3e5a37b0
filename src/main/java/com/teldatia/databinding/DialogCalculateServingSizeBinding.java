/*
 * Wraps the dialog_calculate_serving_size layout, a LinearLayout with three required
 * MaterialEditText fields for calories per serving, estimated servings and protein per serving.
 * inflate creates the tree and bind resolves the fields by ID in that order. The holder is only
 * ever built with all three fields present; otherwise a NullPointerException names the first
 * missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class DialogCalculateServingSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText calPerServing;

  @NonNull
  public final MaterialEditText estServings;

  @NonNull
  public final MaterialEditText proteinPerServing;

  private DialogCalculateServingSizeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText calPerServing, @NonNull MaterialEditText estServings,
      @NonNull MaterialEditText proteinPerServing) {
    this.rootView = rootView;
    this.calPerServing = calPerServing;
    this.estServings = estServings;
    this.proteinPerServing = proteinPerServing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculateServingSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculateServingSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is fixed at false, the returned view is always the layout's own root,
    // which bind then casts.
    View root = inflater.inflate(R.layout.dialog_calculate_serving_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculateServingSizeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labelled block lets every failed lookup share the single throw path below instead of
    // repeating the error code.
    missingId: {
      id = R.id.cal_per_serving;
      MaterialEditText calPerServing = ViewBindings.findChildViewById(rootView, id);
      if (calPerServing == null) {
        break missingId;
      }

      id = R.id.est_servings;
      MaterialEditText estServings = ViewBindings.findChildViewById(rootView, id);
      if (estServings == null) {
        break missingId;
      }

      id = R.id.protein_per_serving;
      MaterialEditText proteinPerServing = ViewBindings.findChildViewById(rootView, id);
      if (proteinPerServing == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded.
      return new DialogCalculateServingSizeBinding((LinearLayout) rootView, calPerServing,
          estServings, proteinPerServing);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
