/*
 * Wraps the view tree of the fragment_record_learning layout in an object that exposes each
 * required child view as a typed final field. The inflate overloads build the tree with a
 * LayoutInflater, optionally add it to a parent, and hand the root to bind. Bind looks up every
 * child by id, binds the included toolbar through ToolbarBinding, and then either constructs the
 * binding or throws a NullPointerException naming the first id it could not find. Instances carry
 * no other state and are only created through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedYesNo;
import com.teldatia.util.views.MinuteHourDurationView;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Every field is assigned once in the private constructor, which only bind calls, and bind reaches
 * that call only after all seventeen lookups succeed, so no field of an instance is ever null.
 */
public final class FragmentRecordLearningBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same view that bind received and
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedYesNo achieveGoalsSelector;

  @NonNull
  public final MaterialEditText activityAfter;

  @NonNull
  public final Segmented1To10Scale beginningSudsScale;

  @NonNull
  public final MinuteHourDurationView durationView;

  @NonNull
  public final Segmented1To10Scale endSudsScale;

  @NonNull
  public final MaterialEditText engageNextEdit;

  @NonNull
  public final TextView exposureName;

  @NonNull
  public final MaterialEditText learnFromExposureEdit;

  @NonNull
  public final Segmented1To10Scale middleSudsScale;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final RadioButton partiallyButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final MaterialEditText surprisedEdit;

  @NonNull
  public final SegmentedGroup thoughtsCorrectSelector;

  /**
   * Holds the object built by ToolbarBinding.bind from the view with id toolbar_layout, not that
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialEditText updatedEdit;

  @NonNull
  public final RadioButton yesButton;

  /**
   * Stores the views as given without checking them; the null checks all happen in bind before
   * this is reached.
   */
  private FragmentRecordLearningBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedYesNo achieveGoalsSelector, @NonNull MaterialEditText activityAfter,
      @NonNull Segmented1To10Scale beginningSudsScale,
      @NonNull MinuteHourDurationView durationView, @NonNull Segmented1To10Scale endSudsScale,
      @NonNull MaterialEditText engageNextEdit, @NonNull TextView exposureName,
      @NonNull MaterialEditText learnFromExposureEdit,
      @NonNull Segmented1To10Scale middleSudsScale, @NonNull RadioButton noButton,
      @NonNull RadioButton partiallyButton, @NonNull Button saveButton,
      @NonNull MaterialEditText surprisedEdit, @NonNull SegmentedGroup thoughtsCorrectSelector,
      @NonNull ToolbarBinding toolbarLayout, @NonNull MaterialEditText updatedEdit,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.achieveGoalsSelector = achieveGoalsSelector;
    this.activityAfter = activityAfter;
    this.beginningSudsScale = beginningSudsScale;
    this.durationView = durationView;
    this.endSudsScale = endSudsScale;
    this.engageNextEdit = engageNextEdit;
    this.exposureName = exposureName;
    this.learnFromExposureEdit = learnFromExposureEdit;
    this.middleSudsScale = middleSudsScale;
    this.noButton = noButton;
    this.partiallyButton = partiallyButton;
    this.saveButton = saveButton;
    this.surprisedEdit = surprisedEdit;
    this.thoughtsCorrectSelector = thoughtsCorrectSelector;
    this.toolbarLayout = toolbarLayout;
    this.updatedEdit = updatedEdit;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentRecordLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater would
    // return the parent instead of the layout root; a non-null parent still supplies layout
    // params, and the explicit addView below does the attaching, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_record_learning, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in alphabetical order of their id names and reports only the first one
   * missing: if both save_button and yes_button are absent, the message names save_button, since
   * that lookup comes first and leaves the block at once.
   */
  @NonNull
  public static FragmentRecordLearningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failed id, so
    // control falls through to the exception after it; only a full pass reaches the return inside.
    missingId: {
      id = R.id.achieve_goals_selector;
      SegmentedYesNo achieveGoalsSelector = ViewBindings.findChildViewById(rootView, id);
      if (achieveGoalsSelector == null) {
        break missingId;
      }

      id = R.id.activity_after;
      MaterialEditText activityAfter = ViewBindings.findChildViewById(rootView, id);
      if (activityAfter == null) {
        break missingId;
      }

      id = R.id.beginning_suds_scale;
      Segmented1To10Scale beginningSudsScale = ViewBindings.findChildViewById(rootView, id);
      if (beginningSudsScale == null) {
        break missingId;
      }

      id = R.id.duration_view;
      MinuteHourDurationView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.end_suds_scale;
      Segmented1To10Scale endSudsScale = ViewBindings.findChildViewById(rootView, id);
      if (endSudsScale == null) {
        break missingId;
      }

      id = R.id.engage_next_edit;
      MaterialEditText engageNextEdit = ViewBindings.findChildViewById(rootView, id);
      if (engageNextEdit == null) {
        break missingId;
      }

      id = R.id.exposure_name;
      TextView exposureName = ViewBindings.findChildViewById(rootView, id);
      if (exposureName == null) {
        break missingId;
      }

      id = R.id.learn_from_exposure_edit;
      MaterialEditText learnFromExposureEdit = ViewBindings.findChildViewById(rootView, id);
      if (learnFromExposureEdit == null) {
        break missingId;
      }

      id = R.id.middle_suds_scale;
      Segmented1To10Scale middleSudsScale = ViewBindings.findChildViewById(rootView, id);
      if (middleSudsScale == null) {
        break missingId;
      }

      id = R.id.no_button;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.partially_button;
      RadioButton partiallyButton = ViewBindings.findChildViewById(rootView, id);
      if (partiallyButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.surprised_edit;
      MaterialEditText surprisedEdit = ViewBindings.findChildViewById(rootView, id);
      if (surprisedEdit == null) {
        break missingId;
      }

      id = R.id.thoughts_correct_selector;
      SegmentedGroup thoughtsCorrectSelector = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsCorrectSelector == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is bound in turn by ToolbarBinding.bind;
      // any exception that call raises propagates out of this method unchanged.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.updated_edit;
      MaterialEditText updatedEdit = ViewBindings.findChildViewById(rootView, id);
      if (updatedEdit == null) {
        break missingId;
      }

      id = R.id.yes_button;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so rootView itself must be a LinearLayout; a root of any
      // other type throws ClassCastException here, after all child lookups have passed.
      return new FragmentRecordLearningBinding((LinearLayout) rootView, achieveGoalsSelector,
          activityAfter, beginningSudsScale, durationView, endSudsScale, engageNextEdit,
          exposureName, learnFromExposureEdit, middleSudsScale, noButton, partiallyButton,
          saveButton, surprisedEdit, thoughtsCorrectSelector, binding_toolbarLayout, updatedEdit,
          yesButton);
    }
    // Turns the numeric id into its resource name so the message names the view, e.g.
    // "com.teldatia:id/save_button" when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
