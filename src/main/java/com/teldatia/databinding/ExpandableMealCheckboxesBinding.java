/*
 * Gives typed access to a collapse ImageView and an expand ImageView so callers avoid repeated
 * lookups. inflate adds the layout's views straight into the supplied parent and then binds that
 * parent, so getRoot returns the caller's own container rather than a new view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ExpandableMealCheckboxesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView mealCheckBoxesCollapse;

  @NonNull
  public final ImageView mealCheckBoxesExpand;

  private ExpandableMealCheckboxesBinding(@NonNull View rootView,
      @NonNull ImageView mealCheckBoxesCollapse, @NonNull ImageView mealCheckBoxesExpand) {
    this.rootView = rootView;
    this.mealCheckBoxesCollapse = mealCheckBoxesCollapse;
    this.mealCheckBoxesExpand = mealCheckBoxesExpand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableMealCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's contents go directly into parent, and parent becomes the binding's root, so
    // this form cannot work without a container; a null parent fails here with a message naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.expandable_meal_checkboxes, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpandableMealCheckboxesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first view
    // not found; if both are absent, the message names mealCheckBoxesCollapse.
    missingId: {
      id = R.id.mealCheckBoxesCollapse;
      ImageView mealCheckBoxesCollapse = ViewBindings.findChildViewById(rootView, id);
      if (mealCheckBoxesCollapse == null) {
        break missingId;
      }

      id = R.id.mealCheckBoxesExpand;
      ImageView mealCheckBoxesExpand = ViewBindings.findChildViewById(rootView, id);
      if (mealCheckBoxesExpand == null) {
        break missingId;
      }

      return new ExpandableMealCheckboxesBinding(rootView, mealCheckBoxesCollapse,
          mealCheckBoxesExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
