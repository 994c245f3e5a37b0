/*
 * Connects the diary card feelings configuration layout to typed references: a text input with
 * suggestions, a ListView, a RecyclerView, and nested throbber and toolbar bindings. inflate
 * creates the tree and passes it to bind. bind requires all five ids and returns a holder with
 * every field non-null, or throws naming the first missing one. Compared with the behaviors
 * variant, it adds only the RecyclerView field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityConfigureDbtdiaryCardFeelingsBinding implements ViewBinding {
  /**
   * Private top of the tree, returned by getRoot; its type is set by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ListView listView;

  /**
   * A RecyclerView bound alongside the ListView; bind requires both.
   */
  @NonNull
  public final RecyclerView listViewReorder;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, and only once all five lookups have returned views.
   */
  private ActivityConfigureDbtdiaryCardFeelingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ListView listView,
      @NonNull RecyclerView listViewReorder, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.listView = listView;
    this.listViewReorder = listViewReorder;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardFeelingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardFeelingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_configure_dbtdiary_card_feelings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardFeelingsBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing both autotext and listViewReorder reports
      // autotext.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listViewReorder;
      // Fetched as a RecyclerView, so the view with this id must be a RecyclerView or a subclass.
      RecyclerView listViewReorder = ViewBindings.findChildViewById(rootView, id);
      if (listViewReorder == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The throbber is found as a plain View and then handed to ThrobberBinding.bind for its own
      // child lookups.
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

      // A layout whose root is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityConfigureDbtdiaryCardFeelingsBinding((RelativeLayout) rootView, autotext,
          listView, listViewReorder, binding_throbber, binding_toolbarLayout);
    }
    // The id from the failed lookup is converted to its resource name, so the message identifies
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
