/*
 * Holds typed references to nine views inside a layout whose root is a RelativeLayout, one of them
 * being a nested binding for an included toolbar. The inflate methods inflate
 * R.layout.fragment_add_barcode_food and hand the root to bind, which finds each id in turn and
 * stops with an exception at the first one missing. When the toolbar view is found, it is wrapped
 * through ToolbarBinding.bind before the remaining lookups run. Every reference is final and set
 * once by the private constructor, which only bind calls.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddBarcodeFoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addFoodButton;

  @NonNull
  public final TextView caloriesPerServing;

  @NonNull
  public final MaterialEditText estimatedServingsEdit;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView proteinPerServing;

  @NonNull
  public final Spinner servingSize;

  /**
   * Typed as the nested ToolbarBinding rather than as a View, because bind wraps the found toolbar
   * view before storing it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView totalCalories;

  @NonNull
  public final TextView totalProtein;

  private FragmentAddBarcodeFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addFoodButton, @NonNull TextView caloriesPerServing,
      @NonNull MaterialEditText estimatedServingsEdit, @NonNull TextView foodName,
      @NonNull TextView proteinPerServing, @NonNull Spinner servingSize,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView totalCalories,
      @NonNull TextView totalProtein) {
    this.rootView = rootView;
    this.addFoodButton = addFoodButton;
    this.caloriesPerServing = caloriesPerServing;
    this.estimatedServingsEdit = estimatedServingsEdit;
    this.foodName = foodName;
    this.proteinPerServing = proteinPerServing;
    this.servingSize = servingSize;
    this.toolbarLayout = toolbarLayout;
    this.totalCalories = totalCalories;
    this.totalProtein = totalProtein;
  }

  /**
   * Narrows the return type to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBarcodeFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout params; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBarcodeFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attaching is done by
    // addView below so that bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_add_barcode_food, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBarcodeFoodBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Checks follow field order, so if both serving_size and total_protein were missing, only
    // serving_size, the sixth of nine, would be reported.
    missingId: {
      id = R.id.add_food_button;
      Button addFoodButton = ViewBindings.findChildViewById(rootView, id);
      if (addFoodButton == null) {
        break missingId;
      }

      id = R.id.calories_per_serving;
      TextView caloriesPerServing = ViewBindings.findChildViewById(rootView, id);
      if (caloriesPerServing == null) {
        break missingId;
      }

      id = R.id.estimated_servings_edit;
      // The generic lookup result is cast to MaterialEditText on assignment, so a view with this
      // id of another class throws ClassCastException rather than breaking out.
      MaterialEditText estimatedServingsEdit = ViewBindings.findChildViewById(rootView, id);
      if (estimatedServingsEdit == null) {
        break missingId;
      }

      id = R.id.food_name;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.protein_per_serving;
      TextView proteinPerServing = ViewBindings.findChildViewById(rootView, id);
      if (proteinPerServing == null) {
        break missingId;
      }

      id = R.id.serving_size;
      Spinner servingSize = ViewBindings.findChildViewById(rootView, id);
      if (servingSize == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Kept as a plain View, since only the nested binding below needs its concrete type.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built before total_calories and total_protein are looked up, so whatever
      // ToolbarBinding.bind does with this view happens before those two checks.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.total_calories;
      TextView totalCalories = ViewBindings.findChildViewById(rootView, id);
      if (totalCalories == null) {
        break missingId;
      }

      id = R.id.total_protein;
      TextView totalProtein = ViewBindings.findChildViewById(rootView, id);
      if (totalProtein == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup has
      // passed.
      return new FragmentAddBarcodeFoodBinding((RelativeLayout) rootView, addFoodButton,
          caloriesPerServing, estimatedServingsEdit, foodName, proteinPerServing, servingSize,
          binding_toolbarLayout, totalCalories, totalProtein);
    }
    // id still holds the value set just before the failed lookup, for example reporting
    // "com.teldatia:id/serving_size".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
