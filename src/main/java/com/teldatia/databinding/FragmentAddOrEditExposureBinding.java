/*
 * Binds the views of the fragment_add_or_edit_exposure layout to typed, non-null fields. These are
 * a done button, two text fields, two text views, a yes/no selector and the included throbber and
 * toolbar sub-layouts. The two inflate methods create the layout and pass its root to bind. bind
 * can also be called on a root inflated elsewhere. It checks each required view in a fixed order
 * and throws a NullPointerException naming the first one absent, so callers never see a partly
 * filled instance.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddOrEditExposureBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editDescr;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final TextView nameInfo;

  @NonNull
  public final SegmentedYesNo planningNowSelector;

  @NonNull
  public final TextView planningNowText;

  /**
   * Binding for the included throbber sub-layout, not a plain view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Binding for the included toolbar, through which its own child views are reached.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentAddOrEditExposureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText editDescr,
      @NonNull MaterialEditText editName, @NonNull TextView nameInfo,
      @NonNull SegmentedYesNo planningNowSelector, @NonNull TextView planningNowText,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editDescr = editDescr;
    this.editName = editName;
    this.nameInfo = nameInfo;
    this.planningNowSelector = planningNowSelector;
    this.planningNowText = planningNowText;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditExposureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so bind receives the layout root; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_exposure, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditExposureBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block with id still set to that view's ID; no
    // later lookups run.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_descr;
      MaterialEditText editDescr = ViewBindings.findChildViewById(rootView, id);
      if (editDescr == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.name_info;
      TextView nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.planning_now_selector;
      // A view found under this ID that is not a SegmentedYesNo fails with ClassCastException on
      // assignment rather than counting as missing.
      SegmentedYesNo planningNowSelector = ViewBindings.findChildViewById(rootView, id);
      if (planningNowSelector == null) {
        break missingId;
      }

      id = R.id.planning_now_text;
      TextView planningNowText = ViewBindings.findChildViewById(rootView, id);
      if (planningNowText == null) {
        break missingId;
      }

      // The throbber is looked up as a plain View and then bound through ThrobberBinding.bind,
      // which checks that layout's own children.
      id = R.id.throbber;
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

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentAddOrEditExposureBinding((ConstraintLayout) rootView, doneButton, editDescr,
          editName, nameInfo, planningNowSelector, planningNowText, binding_throbber,
          binding_toolbarLayout);
    }
    // Converts the failing ID to its resource name; a missing name_info, for example, gives a
    // message ending in ":id/name_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
