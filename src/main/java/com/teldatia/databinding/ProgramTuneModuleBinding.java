/*
 * Binds the program_tune_module layout, rooted in a RelativeLayout, to typed fields: a done
 * button, two ListViews, a SegmentedGroup with its container and two radio buttons, and bindings
 * for the included throbber and toolbar. Both inflate methods end in bind, which resolves all nine
 * children in a fixed order and wraps the two included roots in their own binding classes. It
 * builds the holder only when every lookup succeeds. A missing view makes bind throw with the
 * resource name of the first one not found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ProgramTuneModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listViewGoals;

  @NonNull
  public final ListView listViewSkills;

  /**
   * selector, selectorGoals and selectorSkills are bound as three independent lookups; bind does
   * not check that the radio buttons sit inside the group.
   */
  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final LinearLayout selectorBox;

  @NonNull
  public final RadioButton selectorGoals;

  @NonNull
  public final RadioButton selectorSkills;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so every instance passes through bind's checks, which keeps all ten fields non-null.
   */
  private ProgramTuneModuleBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull ListView listViewGoals, @NonNull ListView listViewSkills,
      @NonNull SegmentedGroup selector, @NonNull LinearLayout selectorBox,
      @NonNull RadioButton selectorGoals, @NonNull RadioButton selectorSkills,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.listViewGoals = listViewGoals;
    this.listViewSkills = listViewSkills;
    this.selector = selector;
    this.selectorBox = selectorBox;
    this.selectorGoals = selectorGoals;
    this.selectorSkills = selectorSkills;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramTuneModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramTuneModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the root by hand means bind always receives the
    // layout's own root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.program_tune_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramTuneModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named.
    int id;
    // Each failed check breaks out of this block before the next lookup runs, so id holds that
    // lookup's ID. With selectorBox missing, the throbber and toolbar are never looked up and the
    // message names selectorBox.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listViewGoals;
      ListView listViewGoals = ViewBindings.findChildViewById(rootView, id);
      if (listViewGoals == null) {
        break missingId;
      }

      id = R.id.listViewSkills;
      ListView listViewSkills = ViewBindings.findChildViewById(rootView, id);
      if (listViewSkills == null) {
        break missingId;
      }

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selectorBox;
      LinearLayout selectorBox = ViewBindings.findChildViewById(rootView, id);
      if (selectorBox == null) {
        break missingId;
      }

      id = R.id.selectorGoals;
      RadioButton selectorGoals = ViewBindings.findChildViewById(rootView, id);
      if (selectorGoals == null) {
        break missingId;
      }

      id = R.id.selectorSkills;
      RadioButton selectorSkills = ViewBindings.findChildViewById(rootView, id);
      if (selectorSkills == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding is made only after its view is confirmed, so ThrobberBinding.bind never
      // receives null from here.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout root to be a RelativeLayout; other root types throw
      // ClassCastException here.
      return new ProgramTuneModuleBinding((RelativeLayout) rootView, doneButton, listViewGoals,
          listViewSkills, selector, selectorBox, selectorGoals, selectorSkills,
          binding_throbber, binding_toolbarLayout);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/listViewSkills
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
