/*
 * Wraps the dbt_diary_card_behavior_and_urge layout: two check boxes, a behavior-name TextView and
 * a SegmentedGroup with six value radio buttons, all under a LinearLayout root. inflate creates
 * the tree, and bind looks up the ten views in declaration order, returning a binding only when
 * all of them are present. A missing view stops the search at once and raises a
 * NullPointerException naming that view's resource ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DbtDiaryCardBehaviorAndUrgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox actionCheckBox;

  @NonNull
  public final TextView behaviorNameTextView;

  @NonNull
  public final CheckBox urgeCheckBox;

  /**
   * Holds the group view found under R.id.urgeSegmentedValues; the six radio buttons are looked up
   * from the root by their own IDs, not through this group.
   */
  @NonNull
  public final SegmentedGroup urgeSegmentedValues;

  /**
   * value0 to value5 are found under R.id.value_0 to R.id.value_5; the fields drop the underscore,
   * so value3 matches R.id.value_3.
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
   * Takes the ten views in the same order bind finds them, plus the root; bind is the only caller,
   * so none of the arguments is null.
   */
  private DbtDiaryCardBehaviorAndUrgeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox actionCheckBox, @NonNull TextView behaviorNameTextView,
      @NonNull CheckBox urgeCheckBox, @NonNull SegmentedGroup urgeSegmentedValues,
      @NonNull RadioButton value0, @NonNull RadioButton value1, @NonNull RadioButton value2,
      @NonNull RadioButton value3, @NonNull RadioButton value4, @NonNull RadioButton value5) {
    this.rootView = rootView;
    this.actionCheckBox = actionCheckBox;
    this.behaviorNameTextView = behaviorNameTextView;
    this.urgeCheckBox = urgeCheckBox;
    this.urgeSegmentedValues = urgeSegmentedValues;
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

  @NonNull
  public static DbtDiaryCardBehaviorAndUrgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardBehaviorAndUrgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given: the parent only supplies
    // layout parameters, and addView below attaches when asked, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.dbt_diary_card_behavior_and_urge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardBehaviorAndUrgeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Order matters only for the error: if value_2 and value_4 are both absent, the break happens
    // at value_2, so id holds R.id.value_2 and only that ID is reported.
    missingId: {
      id = R.id.actionCheckBox;
      CheckBox actionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (actionCheckBox == null) {
        break missingId;
      }

      id = R.id.behaviorNameTextView;
      TextView behaviorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (behaviorNameTextView == null) {
        break missingId;
      }

      id = R.id.urgeCheckBox;
      CheckBox urgeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (urgeCheckBox == null) {
        break missingId;
      }

      id = R.id.urgeSegmentedValues;
      SegmentedGroup urgeSegmentedValues = ViewBindings.findChildViewById(rootView, id);
      if (urgeSegmentedValues == null) {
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

      // The cast needs a LinearLayout root; any other root type throws a ClassCastException here,
      // after all ten lookups succeeded.
      return new DbtDiaryCardBehaviorAndUrgeBinding((LinearLayout) rootView, actionCheckBox,
          behaviorNameTextView, urgeCheckBox, urgeSegmentedValues, value0, value1, value2, value3,
          value4, value5);
    }
    // getResourceName turns the int held in id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
