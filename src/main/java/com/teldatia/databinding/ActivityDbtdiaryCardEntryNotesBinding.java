/*
 * Connects the notes entry layout to typed references. inflate builds the tree from
 * R.layout.activity_dbtdiary_card_entry_notes and gives its root to bind, which finds six required
 * children in a fixed order and passes them to the private constructor. The first id that cannot
 * be found stops bind with a NullPointerException naming it. editText and mainView are typed as
 * MaterialEditText and SoftKeyboardHandledLinearLayout, and the throbber and toolbar_layout views
 * are wrapped in ThrobberBinding and ToolbarBinding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityDbtdiaryCardEntryNotesBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another top element type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView contactScroll;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editText;

  /**
   * Typed as SoftKeyboardHandledLinearLayout, so the view with id mainView must be that class.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private ActivityDbtdiaryCardEntryNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView contactScroll, @NonNull Button doneButton,
      @NonNull MaterialEditText editText, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contactScroll = contactScroll;
    this.doneButton = doneButton;
    this.editText = editText;
    this.mainView = mainView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, with no further lookup.
    return rootView;
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither gives the root a parent's layout params nor attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the layout's own root, not the parent, comes back.
    // Attaching is done below.
    View root = inflater.inflate(R.layout.activity_dbtdiary_card_entry_notes, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the failed id in it. If editText is missing,
    // contactScroll and doneButton have passed, and mainView, throbber and toolbar_layout are
    // never searched.
    missingId: {
      id = R.id.contactScroll;
      ScrollView contactScroll = ViewBindings.findChildViewById(rootView, id);
      if (contactScroll == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.editText;
      MaterialEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.mainView;
      // The lookup casts to the declared type, so a view with this id of another class throws a
      // ClassCastException instead of the missing-view error.
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested bind runs only after the throbber view was found and may throw on its own
      // missing children.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all six lookups succeeded.
      return new ActivityDbtdiaryCardEntryNotesBinding((RelativeLayout) rootView, contactScroll,
          doneButton, editText, mainView, binding_throbber, binding_toolbarLayout);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
