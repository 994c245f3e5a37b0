/*
 * Binds the fragment_add_water_intake layout to typed fields. These cover buttons, GridLayout
 * containers with their caption TextViews, a CircularSeekBar with value and unit TextViews, a
 * SegmentedGroup, and the today, yesterday and other RadioButtons. Both inflate overloads feed the
 * created root into bind, which looks up each child by ID in a fixed order. The private
 * constructor is called only when every view is present; otherwise bind throws with the name of
 * the first missing ID. Callers therefore hold either a complete binding or none.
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
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddWaterIntakeBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it receives to LinearLayout, so this field is the same object
   * the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final GridLayout amountConsumedContainer;

  @NonNull
  public final TextView amountConsumedText;

  @NonNull
  public final GridLayout beverageTypeContainer;

  @NonNull
  public final TextView containerText;

  @NonNull
  public final GridLayout containerTypeContainer;

  @NonNull
  public final Button goalButton;

  @NonNull
  public final GridLayout logAgainContainer;

  @NonNull
  public final TextView logAgainText;

  @NonNull
  public final CircularSeekBar seekBar;

  @NonNull
  public final TextView seekBarUnit;

  @NonNull
  public final TextView seekBarValue;

  @NonNull
  public final GridLayout selectedInfoContainer;

  @NonNull
  public final RadioButton selectorOther;

  @NonNull
  public final RadioButton selectorToday;

  @NonNull
  public final RadioButton selectorYesterday;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final SegmentedGroup whenSelector;

  /**
   * Private and reachable only from bind, which passes every reference non-null; it performs no
   * validation of its own.
   */
  private FragmentAddWaterIntakeBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull GridLayout amountConsumedContainer, @NonNull TextView amountConsumedText,
      @NonNull GridLayout beverageTypeContainer, @NonNull TextView containerText,
      @NonNull GridLayout containerTypeContainer, @NonNull Button goalButton,
      @NonNull GridLayout logAgainContainer, @NonNull TextView logAgainText,
      @NonNull CircularSeekBar seekBar, @NonNull TextView seekBarUnit,
      @NonNull TextView seekBarValue, @NonNull GridLayout selectedInfoContainer,
      @NonNull RadioButton selectorOther, @NonNull RadioButton selectorToday,
      @NonNull RadioButton selectorYesterday, @NonNull TextView typeText,
      @NonNull SegmentedGroup whenSelector) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.amountConsumedContainer = amountConsumedContainer;
    this.amountConsumedText = amountConsumedText;
    this.beverageTypeContainer = beverageTypeContainer;
    this.containerText = containerText;
    this.containerTypeContainer = containerTypeContainer;
    this.goalButton = goalButton;
    this.logAgainContainer = logAgainContainer;
    this.logAgainText = logAgainText;
    this.seekBar = seekBar;
    this.seekBarUnit = seekBarUnit;
    this.seekBarValue = seekBarValue;
    this.selectedInfoContainer = selectedInfoContainer;
    this.selectorOther = selectorOther;
    this.selectorToday = selectorToday;
    this.selectorYesterday = selectorYesterday;
    this.typeText = typeText;
    this.whenSelector = whenSelector;
  }

  /**
   * Returns the root typed as LinearLayout, so callers can use LinearLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWaterIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddWaterIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. Keeping attachToRoot
    // false means the returned view is the layout root that bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_add_water_intake, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddWaterIntakeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is rewritten before each lookup, so on a break it still identifies the first absent view
    // in this order. For example, if seekBarUnit and type_text were both missing, the break after
    // the seekBarUnit step leaves id at R.id.seekBarUnit, and type_text is never looked up.
    missingId: {
      id = R.id.add_button;
      // Each typed lookup carries an implicit cast from the generic result. A view of another
      // class under the same ID therefore throws ClassCastException rather than the missing-view
      // error.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.amount_consumed_container;
      GridLayout amountConsumedContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountConsumedContainer == null) {
        break missingId;
      }

      id = R.id.amount_consumed_text;
      TextView amountConsumedText = ViewBindings.findChildViewById(rootView, id);
      if (amountConsumedText == null) {
        break missingId;
      }

      id = R.id.beverage_type_container;
      GridLayout beverageTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (beverageTypeContainer == null) {
        break missingId;
      }

      id = R.id.container_text;
      TextView containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.container_type_container;
      GridLayout containerTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (containerTypeContainer == null) {
        break missingId;
      }

      id = R.id.goalButton;
      Button goalButton = ViewBindings.findChildViewById(rootView, id);
      if (goalButton == null) {
        break missingId;
      }

      id = R.id.log_again_container;
      GridLayout logAgainContainer = ViewBindings.findChildViewById(rootView, id);
      if (logAgainContainer == null) {
        break missingId;
      }

      id = R.id.log_again_text;
      TextView logAgainText = ViewBindings.findChildViewById(rootView, id);
      if (logAgainText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CircularSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarUnit;
      TextView seekBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (seekBarUnit == null) {
        break missingId;
      }

      id = R.id.seekBarValue;
      TextView seekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValue == null) {
        break missingId;
      }

      id = R.id.selected_info_container;
      GridLayout selectedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedInfoContainer == null) {
        break missingId;
      }

      id = R.id.selectorOther;
      RadioButton selectorOther = ViewBindings.findChildViewById(rootView, id);
      if (selectorOther == null) {
        break missingId;
      }

      id = R.id.selectorToday;
      RadioButton selectorToday = ViewBindings.findChildViewById(rootView, id);
      if (selectorToday == null) {
        break missingId;
      }

      id = R.id.selectorYesterday;
      RadioButton selectorYesterday = ViewBindings.findChildViewById(rootView, id);
      if (selectorYesterday == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // Runs only when every lookup above succeeded. The LinearLayout cast fails with
      // ClassCastException if the layout root is of another type.
      return new FragmentAddWaterIntakeBinding((LinearLayout) rootView, addButton,
          amountConsumedContainer, amountConsumedText, beverageTypeContainer, containerText,
          containerTypeContainer, goalButton, logAgainContainer, logAgainText, seekBar,
          seekBarUnit, seekBarValue, selectedInfoContainer, selectorOther, selectorToday,
          selectorYesterday, typeText, whenSelector);
    }
    // Resolves the stored ID to its package:type/entry name for the exception message, for example
    // a name ending in :id/whenSelector when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
