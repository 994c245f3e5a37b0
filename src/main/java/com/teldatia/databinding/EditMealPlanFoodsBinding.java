/*
 * Wraps the meal-plan food editing layout so callers reach its views through typed fields instead
 * of repeated id lookups. Either inflate overload loads the layout and passes its root to bind.
 * Bind looks up every required view by id, wraps the nested toolbar in its own ToolbarBinding, and
 * only then calls the private constructor. Bind can also be called directly on a view tree
 * inflated elsewhere. All fields are final and set once, so a binding stays tied to the one tree
 * it was built from.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EditMealPlanFoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addFood1;

  @NonNull
  public final ImageView addFood2;

  @NonNull
  public final ImageView addFood3;

  @NonNull
  public final ImageView addFood4;

  @NonNull
  public final ImageView addFood5;

  @NonNull
  public final ImageView addFood6;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText foodEntry1;

  @NonNull
  public final EditText foodEntry2;

  @NonNull
  public final EditText foodEntry3;

  @NonNull
  public final EditText foodEntry4;

  @NonNull
  public final EditText foodEntry5;

  @NonNull
  public final EditText foodEntry6;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button saveAsTemplate;

  /**
   * Holds the nested toolbar binding rather than a raw View, so the toolbar's inner views are
   * reached through this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button useTemplate;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private EditMealPlanFoodsBinding(@NonNull FrameLayout rootView, @NonNull ImageView addFood1,
      @NonNull ImageView addFood2, @NonNull ImageView addFood3, @NonNull ImageView addFood4,
      @NonNull ImageView addFood5, @NonNull ImageView addFood6,
      @NonNull AutoCompleteTextView autotext, @NonNull Button clearButton,
      @NonNull Button doneButton, @NonNull EditText foodEntry1, @NonNull EditText foodEntry2,
      @NonNull EditText foodEntry3, @NonNull EditText foodEntry4, @NonNull EditText foodEntry5,
      @NonNull EditText foodEntry6, @NonNull LinearLayout navBar, @NonNull Button saveAsTemplate,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button useTemplate) {
    this.rootView = rootView;
    this.addFood1 = addFood1;
    this.addFood2 = addFood2;
    this.addFood3 = addFood3;
    this.addFood4 = addFood4;
    this.addFood5 = addFood5;
    this.addFood6 = addFood6;
    this.autotext = autotext;
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.foodEntry1 = foodEntry1;
    this.foodEntry2 = foodEntry2;
    this.foodEntry3 = foodEntry3;
    this.foodEntry4 = foodEntry4;
    this.foodEntry5 = foodEntry5;
    this.foodEntry6 = foodEntry6;
    this.navBar = navBar;
    this.saveAsTemplate = saveAsTemplate;
    this.toolbarLayout = toolbarLayout;
    this.useTemplate = useTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMealPlanFoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMealPlanFoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params suited to that container. Attach is
    // always false, so the inflater returns this layout's own root rather than parent; attaching,
    // if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.edit_meal_plan_foods, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // Bind runs after any attach, so the lookups work on the same tree either way.
    return bind(root);
  }

  @NonNull
  public static EditMealPlanFoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its search, so after a break id still names the view that
    // failed. Views are checked in field order: if foodEntry3 and navBar were both absent, the
    // message would name foodEntry3 only.
    missingId: {
      id = R.id.addFood1;
      ImageView addFood1 = ViewBindings.findChildViewById(rootView, id);
      if (addFood1 == null) {
        break missingId;
      }

      id = R.id.addFood2;
      ImageView addFood2 = ViewBindings.findChildViewById(rootView, id);
      if (addFood2 == null) {
        break missingId;
      }

      id = R.id.addFood3;
      ImageView addFood3 = ViewBindings.findChildViewById(rootView, id);
      if (addFood3 == null) {
        break missingId;
      }

      id = R.id.addFood4;
      ImageView addFood4 = ViewBindings.findChildViewById(rootView, id);
      if (addFood4 == null) {
        break missingId;
      }

      id = R.id.addFood5;
      ImageView addFood5 = ViewBindings.findChildViewById(rootView, id);
      if (addFood5 == null) {
        break missingId;
      }

      id = R.id.addFood6;
      ImageView addFood6 = ViewBindings.findChildViewById(rootView, id);
      if (addFood6 == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.foodEntry1;
      EditText foodEntry1 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry1 == null) {
        break missingId;
      }

      id = R.id.foodEntry2;
      EditText foodEntry2 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry2 == null) {
        break missingId;
      }

      id = R.id.foodEntry3;
      EditText foodEntry3 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry3 == null) {
        break missingId;
      }

      id = R.id.foodEntry4;
      EditText foodEntry4 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry4 == null) {
        break missingId;
      }

      id = R.id.foodEntry5;
      EditText foodEntry5 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry5 == null) {
        break missingId;
      }

      id = R.id.foodEntry6;
      EditText foodEntry6 = ViewBindings.findChildViewById(rootView, id);
      if (foodEntry6 == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.saveAsTemplate;
      Button saveAsTemplate = ViewBindings.findChildViewById(rootView, id);
      if (saveAsTemplate == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then handed to ToolbarBinding.bind, which
      // resolves its inner views relative to that sub-root.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.useTemplate;
      Button useTemplate = ViewBindings.findChildViewById(rootView, id);
      if (useTemplate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type passed to bind
      // throws ClassCastException here, after all the lookups have succeeded.
      return new EditMealPlanFoodsBinding((FrameLayout) rootView, addFood1, addFood2, addFood3,
          addFood4, addFood5, addFood6, autotext, clearButton, doneButton, foodEntry1, foodEntry2,
          foodEntry3, foodEntry4, foodEntry5, foodEntry6, navBar, saveAsTemplate,
          binding_toolbarLayout, useTemplate);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // something readable such as id/useTemplate rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a layout that lacks any required id from producing a binding with a null
    // in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
