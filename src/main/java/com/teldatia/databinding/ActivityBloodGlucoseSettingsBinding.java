/*
 * Connects the blood glucose settings layout to typed view references. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each required child by
 * id, wraps the throbber and toolbar children in their own binding classes, and returns one holder
 * whose public fields the owning screen reads directly. If any child is absent, bind throws before
 * building anything, so a caller never receives a partly filled holder.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public final class ActivityBloodGlucoseSettingsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, private and reached only through getRoot; the cast in bind decides
   * its type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton a1cUnitMgPerDL;

  @NonNull
  public final RadioButton a1cUnitPercentage;

  @NonNull
  public final SegmentedGroup a1cUnitSelector;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * This is one of two separate range bars, and bind requires both to exist.
   */
  @NonNull
  public final RangeSeekBar bgGoalRangeSeekBarFloat;

  @NonNull
  public final RangeSeekBar bgGoalRangeSeekBarInt;

  @NonNull
  public final RadioButton bloodGlucoseUnitMgPerDL;

  @NonNull
  public final RadioButton bloodGlucoseUnitMmolPerL;

  @NonNull
  public final SegmentedGroup bloodGlucoseUnitSelector;

  @NonNull
  public final TextView headerTextView;

  /**
   * This holds a binding built over the throbber view rather than the view itself, so the
   * throbber's children are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is set once to
   * a non-null view and never changes.
   */
  private ActivityBloodGlucoseSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton a1cUnitMgPerDL, @NonNull RadioButton a1cUnitPercentage,
      @NonNull SegmentedGroup a1cUnitSelector, @NonNull AutoCompleteTextView autotext,
      @NonNull RangeSeekBar bgGoalRangeSeekBarFloat, @NonNull RangeSeekBar bgGoalRangeSeekBarInt,
      @NonNull RadioButton bloodGlucoseUnitMgPerDL, @NonNull RadioButton bloodGlucoseUnitMmolPerL,
      @NonNull SegmentedGroup bloodGlucoseUnitSelector, @NonNull TextView headerTextView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.a1cUnitMgPerDL = a1cUnitMgPerDL;
    this.a1cUnitPercentage = a1cUnitPercentage;
    this.a1cUnitSelector = a1cUnitSelector;
    this.autotext = autotext;
    this.bgGoalRangeSeekBarFloat = bgGoalRangeSeekBarFloat;
    this.bgGoalRangeSeekBarInt = bgGoalRangeSeekBarInt;
    this.bloodGlucoseUnitMgPerDL = bloodGlucoseUnitMgPerDL;
    this.bloodGlucoseUnitMmolPerL = bloodGlucoseUnitMmolPerL;
    this.bloodGlucoseUnitSelector = bloodGlucoseUnitSelector;
    this.headerTextView = headerTextView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent and
    // still return the root itself, which is what bind expects. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_blood_glucose_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. Views are checked in field order, so an error always
   * names the earliest missing id, even when several are absent.
   */
  @NonNull
  public static ActivityBloodGlucoseSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup searches the root's descendants, not the root itself.
      id = R.id.a1cUnit_mg_per_dL;
      RadioButton a1cUnitMgPerDL = ViewBindings.findChildViewById(rootView, id);
      if (a1cUnitMgPerDL == null) {
        break missingId;
      }

      id = R.id.a1cUnit_percentage;
      RadioButton a1cUnitPercentage = ViewBindings.findChildViewById(rootView, id);
      if (a1cUnitPercentage == null) {
        break missingId;
      }

      id = R.id.a1cUnitSelector;
      SegmentedGroup a1cUnitSelector = ViewBindings.findChildViewById(rootView, id);
      if (a1cUnitSelector == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.bgGoalRangeSeekBarFloat;
      RangeSeekBar bgGoalRangeSeekBarFloat = ViewBindings.findChildViewById(rootView, id);
      if (bgGoalRangeSeekBarFloat == null) {
        break missingId;
      }

      id = R.id.bgGoalRangeSeekBarInt;
      RangeSeekBar bgGoalRangeSeekBarInt = ViewBindings.findChildViewById(rootView, id);
      if (bgGoalRangeSeekBarInt == null) {
        break missingId;
      }

      id = R.id.bloodGlucoseUnit_mg_per_dL;
      RadioButton bloodGlucoseUnitMgPerDL = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseUnitMgPerDL == null) {
        break missingId;
      }

      id = R.id.bloodGlucoseUnit_mmol_per_L;
      RadioButton bloodGlucoseUnitMmolPerL = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseUnitMmolPerL == null) {
        break missingId;
      }

      id = R.id.bloodGlucoseUnitSelector;
      SegmentedGroup bloodGlucoseUnitSelector = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseUnitSelector == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The throbber is taken as a plain View because ThrobberBinding.bind then does the lookups
      // for its own children.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new ActivityBloodGlucoseSettingsBinding((RelativeLayout) rootView, a1cUnitMgPerDL,
          a1cUnitPercentage, a1cUnitSelector, autotext, bgGoalRangeSeekBarFloat,
          bgGoalRangeSeekBarInt, bloodGlucoseUnitMgPerDL, bloodGlucoseUnitMmolPerL,
          bloodGlucoseUnitSelector, headerTextView, binding_throbber, binding_toolbarLayout);
    }
    // Converts the numeric id held at the break into its full resource name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
