/*
 * Holds the views of the activity_dbtdiary_card_entry_behaviors layout: a RelativeLayout root, an
 * AutoCompleteTextView, a done button, a ListView, and nested throbber and toolbar bindings. Both
 * inflate methods lead to bind, which finds the views in a fixed order and throws a
 * NullPointerException for the first id that is missing, so a returned binding has every field
 * set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityDbtdiaryCardEntryBehaviorsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityDbtdiaryCardEntryBehaviorsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull ListView listView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryBehaviorsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryBehaviorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the addView below attaches the root when asked. A null parent
    // with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_dbtdiary_card_entry_behaviors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbtdiaryCardEntryBehaviorsBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id of the lookup that returned null. For example, if doneButton
    // is absent, autotext is found first, and the message names doneButton.
    missingId: {
      id = R.id.autotext;
      // The search covers the descendants of rootView but not rootView itself.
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

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Built only after the included view has passed its null check, so an absent include is
      // reported by its own id.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityDbtdiaryCardEntryBehaviorsBinding((RelativeLayout) rootView, autotext,
          doneButton, listView, binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break. It reports a single missing id even if several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
