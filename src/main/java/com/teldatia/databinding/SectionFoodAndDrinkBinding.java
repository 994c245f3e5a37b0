/*
 * Binds the section_food_and_drink layout to an ImeEditText and two Buttons: inflate builds the
 * tree and passes its root to bind, which looks the three views up by id and hands them to the
 * private constructor. If any is absent, bind throws instead of returning, so a binding never
 * holds a null view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.ImeEditText;

public final class SectionFoodAndDrinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImeEditText foodAndDrink;

  @NonNull
  public final Button photoButton;

  @NonNull
  public final Button selectFromHistory;

  private SectionFoodAndDrinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImeEditText foodAndDrink, @NonNull Button photoButton,
      @NonNull Button selectFromHistory) {
    this.rootView = rootView;
    this.foodAndDrink = foodAndDrink;
    this.photoButton = photoButton;
    this.selectFromHistory = selectFromHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFoodAndDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFoodAndDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the root is attached below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.section_food_and_drink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFoodAndDrinkBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups stop at the first absent view: for example, with photo_button missing, the break
    // leaves id at R.id.photo_button, select_from_history is never searched, and the throw names
    // photo_button.
    missingId: {
      id = R.id.foodAndDrink;
      ImeEditText foodAndDrink = ViewBindings.findChildViewById(rootView, id);
      if (foodAndDrink == null) {
        break missingId;
      }

      id = R.id.photo_button;
      Button photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.select_from_history;
      Button selectFromHistory = ViewBindings.findChildViewById(rootView, id);
      if (selectFromHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SectionFoodAndDrinkBinding((LinearLayout) rootView, foodAndDrink, photoButton,
          selectFromHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
