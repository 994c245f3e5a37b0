/*
 * Builds one object that holds the views of the activity_search_knowledge_base screen: a
 * SearchView, a results ListView with a no-results TextView, two Buttons and the included toolbar.
 * The single-argument inflate delegates to the three-argument one, which inflates the layout,
 * optionally attaches it and passes the root to bind. bind resolves every child before it calls
 * the private constructor, so a returned binding never holds a missing view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handle onto the activity_search_knowledge_base layout. Each field is looked up by its ID
 * when bind runs.
 */
public final class ActivitySearchKnowledgeBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView helpSearchResultsList;

  @NonNull
  public final TextView helpSearchResultsNoResults;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; a view of the
   * framework class under this ID would fail the type check in bind.
   */
  @NonNull
  public final SearchView helpSearchView;

  @NonNull
  public final Button helpSubmitSupportTicketButton;

  @NonNull
  public final Button helpViewKnowledgeBaseButton;

  /**
   * Wraps the included toolbar tree in its own binding instead of exposing it as a single view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySearchKnowledgeBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView helpSearchResultsList, @NonNull TextView helpSearchResultsNoResults,
      @NonNull SearchView helpSearchView, @NonNull Button helpSubmitSupportTicketButton,
      @NonNull Button helpViewKnowledgeBaseButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.helpSearchResultsList = helpSearchResultsList;
    this.helpSearchResultsNoResults = helpSearchResultsNoResults;
    this.helpSearchView = helpSearchView;
    this.helpSubmitSupportTicketButton = helpSubmitSupportTicketButton;
    this.helpViewKnowledgeBaseButton = helpViewKnowledgeBaseButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_knowledge_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchKnowledgeBaseBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // Lookups run in alphabetical order of ID name and end with toolbar_layout, which
    // ToolbarBinding.bind wraps only after the view is found.
    missingId: {
      id = R.id.helpSearchResultsList;
      // The result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException here instead of the missing-view error.
      ListView helpSearchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (helpSearchResultsList == null) {
        break missingId;
      }

      id = R.id.helpSearchResultsNoResults;
      TextView helpSearchResultsNoResults = ViewBindings.findChildViewById(rootView, id);
      if (helpSearchResultsNoResults == null) {
        break missingId;
      }

      id = R.id.helpSearchView;
      SearchView helpSearchView = ViewBindings.findChildViewById(rootView, id);
      if (helpSearchView == null) {
        break missingId;
      }

      id = R.id.helpSubmitSupportTicketButton;
      Button helpSubmitSupportTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (helpSubmitSupportTicketButton == null) {
        break missingId;
      }

      id = R.id.helpViewKnowledgeBaseButton;
      Button helpViewKnowledgeBaseButton = ViewBindings.findChildViewById(rootView, id);
      if (helpViewKnowledgeBaseButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast needs the root to be a RelativeLayout; calling bind on a view of any other class
      // throws ClassCastException, and only after every child has been found.
      return new ActivitySearchKnowledgeBaseBinding((RelativeLayout) rootView,
          helpSearchResultsList, helpSearchResultsNoResults, helpSearchView,
          helpSubmitSupportTicketButton, helpViewKnowledgeBaseButton, binding_toolbarLayout);
    }
    // getResourceName gives the failed ID in its package:id/entry form, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
