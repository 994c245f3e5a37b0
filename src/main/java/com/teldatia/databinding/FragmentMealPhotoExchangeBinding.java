/*
 * Binds the fragment_meal_photo_exchange layout to typed fields. These cover two SegmentedGroup
 * question rows with their radio options, a meal title, a reason title, two LinearLayout
 * containers, the photo buttons and the included toolbar. Both inflate methods route through bind,
 * which searches rootView for each of seventeen child ids in turn plus the toolbar and only then
 * calls the private constructor. Because the constructor is private and bind returns only after
 * every lookup succeeds, a binding that exists never holds a null field. It stores references
 * only; reading choices or filling the containers is left to the caller.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The binding is immutable after construction: every field is final and is set once from the views
 * found in one root.
 */
public final class FragmentMealPhotoExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final Button choosePhotoButton;

  @NonNull
  public final LinearLayout exchangeQuestionContainer;

  @NonNull
  public final LinearLayout exchangesDataContainer;

  @NonNull
  public final TextView mealTitle;

  /**
   * meetTargetsChoice and reasonChoice are SegmentedGroup views from the segmented-control
   * library, while the opt fields hold the RadioButton children, each fetched separately by id.
   */
  @NonNull
  public final SegmentedGroup meetTargetsChoice;

  /**
   * The eight opt fields are looked up flat from rootView, so bind does not check which
   * SegmentedGroup each button sits in.
   */
  @NonNull
  public final RadioButton optConvenience;

  @NonNull
  public final RadioButton optCravings;

  @NonNull
  public final RadioButton optExactly;

  @NonNull
  public final RadioButton optInARush;

  @NonNull
  public final RadioButton optMostly;

  @NonNull
  public final RadioButton optNotAtAll;

  @NonNull
  public final RadioButton optOther;

  @NonNull
  public final RadioButton optSortOf;

  @NonNull
  public final SegmentedGroup reasonChoice;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentMealPhotoExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonGroup, @NonNull Button choosePhotoButton,
      @NonNull LinearLayout exchangeQuestionContainer, @NonNull LinearLayout exchangesDataContainer,
      @NonNull TextView mealTitle, @NonNull SegmentedGroup meetTargetsChoice,
      @NonNull RadioButton optConvenience, @NonNull RadioButton optCravings,
      @NonNull RadioButton optExactly, @NonNull RadioButton optInARush,
      @NonNull RadioButton optMostly, @NonNull RadioButton optNotAtAll,
      @NonNull RadioButton optOther, @NonNull RadioButton optSortOf,
      @NonNull SegmentedGroup reasonChoice, @NonNull TextView reasonTitle,
      @NonNull Button takePhotoButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.choosePhotoButton = choosePhotoButton;
    this.exchangeQuestionContainer = exchangeQuestionContainer;
    this.exchangesDataContainer = exchangesDataContainer;
    this.mealTitle = mealTitle;
    this.meetTargetsChoice = meetTargetsChoice;
    this.optConvenience = optConvenience;
    this.optCravings = optCravings;
    this.optExactly = optExactly;
    this.optInARush = optInARush;
    this.optMostly = optMostly;
    this.optNotAtAll = optNotAtAll;
    this.optOther = optOther;
    this.optSortOf = optSortOf;
    this.reasonChoice = reasonChoice;
    this.reasonTitle = reasonTitle;
    this.takePhotoButton = takePhotoButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPhotoExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the root free to be placed into any
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPhotoExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added afterwards,
    // which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_meal_photo_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPhotoExchangeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id names it in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    missingId: {
      // Lookups go in field order, buttonGroup first, so when several views are absent only the
      // earliest in this order is reported.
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

      id = R.id.exchange_question_container;
      LinearLayout exchangeQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeQuestionContainer == null) {
        break missingId;
      }

      id = R.id.exchanges_data_container;
      LinearLayout exchangesDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangesDataContainer == null) {
        break missingId;
      }

      id = R.id.meal_title;
      TextView mealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mealTitle == null) {
        break missingId;
      }

      // A view with the right id but a different class is not treated as missing here; the
      // mismatch surfaces as a ClassCastException when the found view is assigned to this typed
      // local.
      id = R.id.meet_targets_choice;
      SegmentedGroup meetTargetsChoice = ViewBindings.findChildViewById(rootView, id);
      if (meetTargetsChoice == null) {
        break missingId;
      }

      // Example: if the layout lacked opt_convenience, the block breaks here with id equal to
      // R.id.opt_convenience and none of the later option or button lookups run.
      id = R.id.opt_convenience;
      RadioButton optConvenience = ViewBindings.findChildViewById(rootView, id);
      if (optConvenience == null) {
        break missingId;
      }

      id = R.id.opt_cravings;
      RadioButton optCravings = ViewBindings.findChildViewById(rootView, id);
      if (optCravings == null) {
        break missingId;
      }

      id = R.id.opt_exactly;
      RadioButton optExactly = ViewBindings.findChildViewById(rootView, id);
      if (optExactly == null) {
        break missingId;
      }

      id = R.id.opt_in_a_rush;
      RadioButton optInARush = ViewBindings.findChildViewById(rootView, id);
      if (optInARush == null) {
        break missingId;
      }

      id = R.id.opt_mostly;
      RadioButton optMostly = ViewBindings.findChildViewById(rootView, id);
      if (optMostly == null) {
        break missingId;
      }

      id = R.id.opt_not_at_all;
      RadioButton optNotAtAll = ViewBindings.findChildViewById(rootView, id);
      if (optNotAtAll == null) {
        break missingId;
      }

      id = R.id.opt_other;
      RadioButton optOther = ViewBindings.findChildViewById(rootView, id);
      if (optOther == null) {
        break missingId;
      }

      id = R.id.opt_sort_of;
      RadioButton optSortOf = ViewBindings.findChildViewById(rootView, id);
      if (optSortOf == null) {
        break missingId;
      }

      id = R.id.reason_choice;
      SegmentedGroup reasonChoice = ViewBindings.findChildViewById(rootView, id);
      if (reasonChoice == null) {
        break missingId;
      }

      id = R.id.reason_title;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because it is then wrapped in its own binding rather
      // than used directly.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This nested bind is the last step before construction, so any failure inside it happens
      // only after all seventeen direct views have been found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout root to be a LinearLayout; a root of another type raises
      // ClassCastException here rather than the missing-view exception.
      return new FragmentMealPhotoExchangeBinding((LinearLayout) rootView, buttonGroup,
          choosePhotoButton, exchangeQuestionContainer, exchangesDataContainer, mealTitle,
          meetTargetsChoice, optConvenience, optCravings, optExactly, optInARush, optMostly,
          optNotAtAll, optOther, optSortOf, reasonChoice, reasonTitle, takePhotoButton,
          binding_toolbarLayout);
    }
    // The numeric id is converted to its resource name so the NullPointerException text states
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
