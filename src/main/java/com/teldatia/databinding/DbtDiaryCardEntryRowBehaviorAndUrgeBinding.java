/*
 * Binds the views of one diary-card row that holds both an action part and an urge part into typed
 * final fields, so callers read them without repeated lookups. A caller either uses inflate, which
 * builds R.layout.dbt_diary_card_entry_row_behavior_and_urge and hands the view to bind, or calls
 * bind directly on a view inflated elsewhere. bind resolves fourteen child ids in a fixed order
 * and only then calls the private constructor, which just stores them. getRoot returns the outer
 * LinearLayout. A missing id stops construction with an exception, so every field of an instance
 * that exists is non-null.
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

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DbtDiaryCardEntryRowBehaviorAndUrgeBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; it is reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final Button deleteActionButton;

  @NonNull
  public final Button deleteUrgeButton;

  @NonNull
  public final TextView didActionYesTextView;

  @NonNull
  public final SegmentedGroup segmentedValues;

  @NonNull
  public final LinearLayout urgeContainer;

  @NonNull
  public final TextView urgeNameTextView;

  /**
   * value0 to value5 are the views with ids value_0 to value_5; bind requires all six, so a layout
   * that drops any of them fails to bind.
   */
  @NonNull
  public final RadioButton value0;

  @NonNull
  public final RadioButton value1;

  @NonNull
  public final RadioButton value2;

  @NonNull
  public final RadioButton value3;

  @NonNull
  public final RadioButton value4;

  @NonNull
  public final RadioButton value5;

  /**
   * Private so that instances come only from bind, which has null-checked every argument first.
   */
  private DbtDiaryCardEntryRowBehaviorAndUrgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView actionNameTextView,
      @NonNull Button deleteActionButton, @NonNull Button deleteUrgeButton,
      @NonNull TextView didActionYesTextView, @NonNull SegmentedGroup segmentedValues,
      @NonNull LinearLayout urgeContainer, @NonNull TextView urgeNameTextView,
      @NonNull RadioButton value0, @NonNull RadioButton value1, @NonNull RadioButton value2,
      @NonNull RadioButton value3, @NonNull RadioButton value4, @NonNull RadioButton value5) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionNameTextView = actionNameTextView;
    this.deleteActionButton = deleteActionButton;
    this.deleteUrgeButton = deleteUrgeButton;
    this.didActionYesTextView = didActionYesTextView;
    this.segmentedValues = segmentedValues;
    this.urgeContainer = urgeContainer;
    this.urgeNameTextView = urgeNameTextView;
    this.value0 = value0;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the returned root has no parent and the caller must add it to a
   * container itself.
   */
  @NonNull
  public static DbtDiaryCardEntryRowBehaviorAndUrgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardEntryRowBehaviorAndUrgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling inflate not to attach lets LayoutInflater build layout params
    // for that parent; attaching is done separately below so the row view itself, not the parent
    // that inflate would return on attach, goes to bind.
    View root = inflater.inflate(R.layout.dbt_diary_card_entry_row_behavior_and_urge, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardEntryRowBehaviorAndUrgeBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the return inside runs
    // only when all fourteen succeed. Example: if urgeContainer is absent, the first six lookups
    // succeed, id is R.id.urgeContainer at the break, and the message names that resource; later
    // ids are never checked, so order decides which one is reported when several are missing.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.actionNameTextView;
      TextView actionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionNameTextView == null) {
        break missingId;
      }

      id = R.id.deleteActionButton;
      Button deleteActionButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionButton == null) {
        break missingId;
      }

      id = R.id.deleteUrgeButton;
      Button deleteUrgeButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUrgeButton == null) {
        break missingId;
      }

      id = R.id.didActionYesTextView;
      TextView didActionYesTextView = ViewBindings.findChildViewById(rootView, id);
      if (didActionYesTextView == null) {
        break missingId;
      }

      id = R.id.segmentedValues;
      SegmentedGroup segmentedValues = ViewBindings.findChildViewById(rootView, id);
      if (segmentedValues == null) {
        break missingId;
      }

      id = R.id.urgeContainer;
      LinearLayout urgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (urgeContainer == null) {
        break missingId;
      }

      id = R.id.urgeNameTextView;
      TextView urgeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (urgeNameTextView == null) {
        break missingId;
      }

      id = R.id.value_0;
      RadioButton value0 = ViewBindings.findChildViewById(rootView, id);
      if (value0 == null) {
        break missingId;
      }

      id = R.id.value_1;
      RadioButton value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value_2;
      RadioButton value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value_3;
      RadioButton value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.value_4;
      RadioButton value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.value_5;
      RadioButton value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DbtDiaryCardEntryRowBehaviorAndUrgeBinding((LinearLayout) rootView,
          actionContainer, actionNameTextView, deleteActionButton, deleteUrgeButton,
          didActionYesTextView, segmentedValues, urgeContainer, urgeNameTextView, value0, value1,
          value2, value3, value4, value5);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
