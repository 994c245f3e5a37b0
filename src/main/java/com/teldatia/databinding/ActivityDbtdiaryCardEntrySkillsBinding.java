/*
 * Connects the skills entry layout to typed references. inflate builds the tree from
 * R.layout.activity_dbtdiary_card_entry_skills and passes its root to bind, which looks up six
 * required children in a fixed order and hands them to the private constructor. The first id that
 * cannot be found ends bind with a NullPointerException naming that resource. The throbber and
 * toolbar_layout views are wrapped by ThrobberBinding.bind and ToolbarBinding.bind, so those
 * fields hold nested bindings rather than views.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityDbtdiaryCardEntrySkillsBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another top element type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  /**
   * Must be an EditText: the typed lookup in bind casts the found view to that class.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, once all six lookups returned non-null.
   */
  private ActivityDbtdiaryCardEntrySkillsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull ListView listView, @NonNull EditText searchEditText,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.listView = listView;
    this.searchEditText = searchEditText;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityDbtdiaryCardEntrySkillsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntrySkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. When the inflater attaches
    // itself, it would return the parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_dbtdiary_card_entry_skills, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntrySkillsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every step stores its id before searching, so a break leaves the failed id behind. If
    // searchEditText is missing, id is R.id.searchEditText and throbber and toolbar_layout are
    // skipped.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // findChildViewById searches below rootView, so a view with this id as the root itself is
      // not found.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs only after the throbber view was found; the nested bind can still throw on its own
      // missing children.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all six lookups succeeded.
      return new ActivityDbtdiaryCardEntrySkillsBinding((RelativeLayout) rootView, autotext,
          doneButton, listView, searchEditText, binding_throbber, binding_toolbarLayout);
    }
    // The package:type/entry name of the failed id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
