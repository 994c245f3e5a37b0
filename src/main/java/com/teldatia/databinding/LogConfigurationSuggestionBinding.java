/*
 * Inflates or binds the log_configuration_suggestion layout. It exposes the FrameLayout root,
 * accept and reject Buttons, a ListView, a noEntries TextView, a toolBar LinearLayout and nested
 * bindings for the throbber and toolbar. Both inflate overloads end in bind. bind checks the seven
 * children by id in a fixed order and builds ThrobberBinding and ToolbarBinding from the throbber
 * and toolbar_layout views. It returns a binding with every field set, or throws naming the first
 * id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class LogConfigurationSuggestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noEntries;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private LogConfigurationSuggestionBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptButton, @NonNull ListView listView, @NonNull TextView noEntries,
      @NonNull Button rejectButton, @NonNull ThrobberBinding throbber,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.listView = listView;
    this.noEntries = noEntries;
    this.rejectButton = rejectButton;
    this.throbber = throbber;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogConfigurationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogConfigurationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters without
    // adding it. addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.log_configuration_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogConfigurationSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it holds the id that failed.
      // For example, a missing rejectButton reports R.id.rejectButton even though the three
      // children before it were found.
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noEntries;
      TextView noEntries = ViewBindings.findChildViewById(rootView, id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // ThrobberBinding.bind is called as soon as the throbber view is found, before toolBar and
      // toolbar_layout are checked. It runs even when a later lookup then fails.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because only the nested ToolbarBinding built from it is stored.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all seven lookups succeed. The cast requires the layout's root to be a
      // FrameLayout.
      return new LogConfigurationSuggestionBinding((FrameLayout) rootView, acceptButton, listView,
          noEntries, rejectButton, binding_throbber, toolBar, binding_toolbarLayout);
    }
    // Reached only through a break. The numeric id becomes its resource name so the exception
    // names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
