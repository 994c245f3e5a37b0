/*
 * Maps the fragment_meal_photo_choose_meal layout onto typed fields: a top image, a radio group
 * with six radio buttons, the take-photo and choose-photo buttons inside a button group, and the
 * included toolbar. A caller gets an instance either from inflate, which builds the view tree and
 * then hands it to bind, or by calling bind on an existing root. bind looks up each id in a fixed
 * order and stops at the first one it cannot find. The constructor runs only after every view has
 * been found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Instances are created only through bind, so all twelve public fields are non-null on any
 * returned binding.
 */
public final class FragmentMealPhotoChooseMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final Button choosePhotoButton;

  @NonNull
  public final RadioGroup mealOpts;

  /**
   * The six radio buttons are separate fields, and bind looks each one up on its own rather than
   * reading them through mealOpts.
   */
  @NonNull
  public final RadioButton mealRadio0;

  @NonNull
  public final RadioButton mealRadio1;

  @NonNull
  public final RadioButton mealRadio2;

  @NonNull
  public final RadioButton mealRadio3;

  @NonNull
  public final RadioButton mealRadio4;

  @NonNull
  public final RadioButton mealRadio5;

  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ImageView topImage;

  private FragmentMealPhotoChooseMealBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonGroup, @NonNull Button choosePhotoButton,
      @NonNull RadioGroup mealOpts, @NonNull RadioButton mealRadio0,
      @NonNull RadioButton mealRadio1, @NonNull RadioButton mealRadio2,
      @NonNull RadioButton mealRadio3, @NonNull RadioButton mealRadio4,
      @NonNull RadioButton mealRadio5, @NonNull Button takePhotoButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.choosePhotoButton = choosePhotoButton;
    this.mealOpts = mealOpts;
    this.mealRadio0 = mealRadio0;
    this.mealRadio1 = mealRadio1;
    this.mealRadio2 = mealRadio2;
    this.mealRadio3 = mealRadio3;
    this.mealRadio4 = mealRadio4;
    this.mealRadio5 = mealRadio5;
    this.takePhotoButton = takePhotoButton;
    this.toolbarLayout = toolbarLayout;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPhotoChooseMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPhotoChooseMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout params; attaching is
    // left to the addView call so that bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_meal_photo_choose_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPhotoChooseMealBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id names it in the exception.
    int id;
    // The lookups run in declaration order, from buttonGroup to topImage, and that order decides
    // which id is reported when several views are absent.
    missingId: {
      id = R.id.buttonGroup;
      ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.choosePhotoButton;
      Button choosePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoButton == null) {
        break missingId;
      }

      id = R.id.mealOpts;
      RadioGroup mealOpts = ViewBindings.findChildViewById(rootView, id);
      if (mealOpts == null) {
        break missingId;
      }

      // Example: if mealRadio0 to mealRadio2 exist but mealRadio3 is absent, the block exits here
      // with id set to R.id.mealRadio3, and the later lookups never run.
      id = R.id.mealRadio0;
      RadioButton mealRadio0 = ViewBindings.findChildViewById(rootView, id);
      if (mealRadio0 == null) {
        break missingId;
      }

      id = R.id.mealRadio1;
      RadioButton mealRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (mealRadio1 == null) {
        break missingId;
      }

      id = R.id.mealRadio2;
      RadioButton mealRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (mealRadio2 == null) {
        break missingId;
      }

      id = R.id.mealRadio3;
      RadioButton mealRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (mealRadio3 == null) {
        break missingId;
      }

      id = R.id.mealRadio4;
      RadioButton mealRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (mealRadio4 == null) {
        break missingId;
      }

      id = R.id.mealRadio5;
      RadioButton mealRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (mealRadio5 == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before topImage is looked up, so the nested toolbar is bound even
      // when a later lookup then fails.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root has that type; any other root type gives
      // a ClassCastException instead of the missing-view error.
      return new FragmentMealPhotoChooseMealBinding((LinearLayout) rootView, buttonGroup,
          choosePhotoButton, mealOpts, mealRadio0, mealRadio1, mealRadio2, mealRadio3, mealRadio4,
          mealRadio5, takePhotoButton, binding_toolbarLayout, topImage);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
