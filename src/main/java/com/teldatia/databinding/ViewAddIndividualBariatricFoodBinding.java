/*
 * Binds the view_add_individual_bariatric_food layout, which has no root of its own and is
 * inflated straight into a parent supplied by the caller. inflate adds the layout's views to that
 * parent and then binds the parent itself, so getRoot returns the parent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ViewAddIndividualBariatricFoodBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type: it is whatever view bind was given, which is the
   * parent when reached through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addFoodButton;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView totalCaloriesText;

  @NonNull
  public final TextView totalProtienText;

  private ViewAddIndividualBariatricFoodBinding(@NonNull View rootView,
      @NonNull Button addFoodButton, @NonNull LinearLayout itemContainer,
      @NonNull TextView totalCaloriesText, @NonNull TextView totalProtienText) {
    this.rootView = rootView;
    this.addFoodButton = addFoodButton;
    this.itemContainer = itemContainer;
    this.totalCaloriesText = totalCaloriesText;
    this.totalProtienText = totalProtienText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddIndividualBariatricFoodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly into it; a null parent
    // fails here with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the non-null parent. Its return value is
    // dropped because bind searches parent instead.
    inflater.inflate(R.layout.view_add_individual_bariatric_food, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAddIndividualBariatricFoodBinding bind(@NonNull View rootView) {
    int id;
    // Checks run add_food_button, item_container, total_calories_text, total_protien_text, each
    // setting id first, so the error names the first one absent.
    missingId: {
      id = R.id.add_food_button;
      Button addFoodButton = ViewBindings.findChildViewById(rootView, id);
      if (addFoodButton == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.total_calories_text;
      TextView totalCaloriesText = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesText == null) {
        break missingId;
      }

      id = R.id.total_protien_text;
      TextView totalProtienText = ViewBindings.findChildViewById(rootView, id);
      if (totalProtienText == null) {
        break missingId;
      }

      return new ViewAddIndividualBariatricFoodBinding(rootView, addFoodButton, itemContainer,
          totalCaloriesText, totalProtienText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
