/*
 * Resolves the views of the activity_meal_history layout into typed fields. These are a search
 * field, a list with its empty-results label, a divider view, and bindings for the included
 * throbber and toolbar. inflate creates the tree and calls bind. bind checks each id in turn and
 * builds the object through the private constructor only after all of them are found, so every
 * field is non-null once construction succeeds.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityMealHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * Typed as a plain View, so any widget class under the hairline id passes the lookup without a
   * cast failure.
   */
  @NonNull
  public final View hairline;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noResultsLabel;

  /**
   * This is the AndroidX SearchView. A framework SearchView under this id would fail the cast in
   * bind.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Binding for the included throbber layout, created from the view found by that id.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMealHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull View hairline, @NonNull ListView listView,
      @NonNull TextView noResultsLabel, @NonNull SearchView searchView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.hairline = hairline;
    this.listView = listView;
    this.noResultsLabel = noResultsLabel;
    this.searchView = searchView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMealHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMealHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here regardless of the argument, so the returned view is always the
    // layout root and bind can cast it.
    View root = inflater.inflate(R.layout.activity_meal_history, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMealHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.hairline;
      // findChildViewById skips rootView itself and checks its descendants, so an id on the root
      // element would not be found here.
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noResultsLabel;
      TextView noResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLabel == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included layout is bound immediately after its root view is confirmed non-null.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Assumes the root element is a RelativeLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new ActivityMealHistoryBinding((RelativeLayout) rootView, autotext, hairline, listView,
          noResultsLabel, searchView, binding_throbber, binding_toolbarLayout);
    }
    // With autotext, hairline and listView present but noResultsLabel absent, id is
    // R.id.noResultsLabel here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
