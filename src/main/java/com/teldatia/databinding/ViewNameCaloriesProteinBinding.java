/*
 * Binds the name, calories and protein layout to typed fields: three section layouts, three
 * MaterialEditText inputs, a label and a delete button. The layout is inflated into a parent the
 * caller supplies, and that parent is then searched and kept as the root. Construction goes only
 * through bind, which checks each id before the constructor runs. A missing view ends in an
 * exception rather than in a binding with null fields.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ViewNameCaloriesProteinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout caloriesSection;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final MaterialEditText editCalories;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final MaterialEditText editProtein;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout nameSection;

  @NonNull
  public final LinearLayout proteinSection;

  /**
   * Private so the only way to get an instance is through bind, after every argument has already
   * been checked for null.
   */
  private ViewNameCaloriesProteinBinding(@NonNull View rootView,
      @NonNull LinearLayout caloriesSection, @NonNull Button deleteButton,
      @NonNull MaterialEditText editCalories, @NonNull MaterialEditText editName,
      @NonNull MaterialEditText editProtein, @NonNull TextView nameLabel,
      @NonNull LinearLayout nameSection, @NonNull LinearLayout proteinSection) {
    this.rootView = rootView;
    this.caloriesSection = caloriesSection;
    this.deleteButton = deleteButton;
    this.editCalories = editCalories;
    this.editName = editName;
    this.editProtein = editProtein;
    this.nameLabel = nameLabel;
    this.nameSection = nameSection;
    this.proteinSection = proteinSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each call attaches a fresh copy of the layout to parent, so calling it twice on the same
   * parent adds the views twice.
   */
  @NonNull
  public static ViewNameCaloriesProteinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_name_calories_protein, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants carry all eight ids, and stores it with no cast. The
   * lookups run in the listed order, so when several views are missing, only the first in that
   * order is reported.
   */
  @NonNull
  public static ViewNameCaloriesProteinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calories_section;
      LinearLayout caloriesSection = ViewBindings.findChildViewById(rootView, id);
      if (caloriesSection == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_calories;
      MaterialEditText editCalories = ViewBindings.findChildViewById(rootView, id);
      if (editCalories == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_protein;
      MaterialEditText editProtein = ViewBindings.findChildViewById(rootView, id);
      if (editProtein == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_section;
      LinearLayout nameSection = ViewBindings.findChildViewById(rootView, id);
      if (nameSection == null) {
        break missingId;
      }

      id = R.id.protein_section;
      LinearLayout proteinSection = ViewBindings.findChildViewById(rootView, id);
      if (proteinSection == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ViewNameCaloriesProteinBinding(rootView, caloriesSection, deleteButton,
          editCalories, editName, editProtein, nameLabel, nameSection, proteinSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what lets callers rely on every public field
    // being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
