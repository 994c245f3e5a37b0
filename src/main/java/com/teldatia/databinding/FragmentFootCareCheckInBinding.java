/*
 * Holds typed references to the views of the fragment_foot_care_check_in layout, so callers do not
 * look them up one by one. A caller either calls inflate, which inflates the layout and then binds
 * it, or calls bind on a tree that is already inflated. Both paths end in bind, which finds each
 * required child by id and stops at the first one that is absent. The throbber and toolbar_layout
 * children are included sub-layouts, wrapped in their own ThrobberBinding and ToolbarBinding. All
 * fields are final and set once in the private constructor, so an instance keeps pointing at the
 * tree it was bound from.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.StandardCheckboxContainerView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentFootCareCheckInBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is typed RelativeLayout because bind casts the
   * root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final StandardCheckboxContainerView checkboxContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editNotes;

  @NonNull
  public final Button explainButton;

  @NonNull
  public final Button modifyRemindersButton;

  /**
   * Held as a nested binding rather than a plain View, so the children of the included throbber
   * layout are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topText;

  private FragmentFootCareCheckInBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext,
      @NonNull StandardCheckboxContainerView checkboxContainer, @NonNull Button doneButton,
      @NonNull MaterialEditText editNotes, @NonNull Button explainButton,
      @NonNull Button modifyRemindersButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topText) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.checkboxContainer = checkboxContainer;
    this.doneButton = doneButton;
    this.editNotes = editNotes;
    this.explainButton = explainButton;
    this.modifyRemindersButton = modifyRemindersButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootCareCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootCareCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // while a non-null parent still supplies the layout parameters; attaching is done by hand
    // below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_foot_care_check_in, parent, false);
    // parent is only dereferenced inside this branch, so the one-argument inflate, which passes
    // null and false, never touches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootCareCheckInBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // naming the view that was not found. The checks run in the order written, so when several
    // views are missing only the earliest one is reported.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      StandardCheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_notes;
      MaterialEditText editNotes = ViewBindings.findChildViewById(rootView, id);
      if (editNotes == null) {
        break missingId;
      }

      id = R.id.explain_button;
      Button explainButton = ViewBindings.findChildViewById(rootView, id);
      if (explainButton == null) {
        break missingId;
      }

      id = R.id.modify_reminders_button;
      Button modifyRemindersButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyRemindersButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Only a view that was actually found reaches ThrobberBinding.bind, and the nested binding's
      // references come from that sub-tree.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentFootCareCheckInBinding((RelativeLayout) rootView, autotext,
          checkboxContainer, doneButton, editNotes, explainButton, modifyRemindersButton,
          binding_throbber, binding_toolbarLayout, topText);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full package:type/entry name, so a missing done_button is reported by a name ending in
    // id/done_button rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
