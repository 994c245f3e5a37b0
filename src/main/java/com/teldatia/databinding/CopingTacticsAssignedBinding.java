/*
 * Gives typed access to the coping_tactics_assigned view tree: two add buttons, a ListView, two
 * empty-state text views, and the included throbber and toolbar bindings. Both inflate overloads
 * inflate the layout detached and then call bind. bind finds each view by id below the root and
 * passes them to the private constructor. If any lookup returns null, bind throws instead of
 * returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Binding for the coping_tactics_assigned layout. bind finds each view by ID and fails on the first
 * one missing.
 */
public final class CopingTacticsAssignedBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addCopingTacticButton;

  @NonNull
  public final Button addCopingTacticFromLibraryButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noEntriesCenterAlign;

  @NonNull
  public final TextView noEntriesLeftAlign;

  /**
   * These are bindings of included layouts. Each is built by its own bind method from the view
   * found at the include's id.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CopingTacticsAssignedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addCopingTacticButton, @NonNull Button addCopingTacticFromLibraryButton,
      @NonNull ListView listView, @NonNull TextView noEntriesCenterAlign,
      @NonNull TextView noEntriesLeftAlign, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addCopingTacticButton = addCopingTacticButton;
    this.addCopingTacticFromLibraryButton = addCopingTacticFromLibraryButton;
    this.listView = listView;
    this.noEntriesCenterAlign = noEntriesCenterAlign;
    this.noEntriesLeftAlign = noEntriesLeftAlign;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticsAssignedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticsAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coping_tactics_assigned, parent, false);
    // Attaching needs a parent: passing true with a null parent fails on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticsAssignedBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming exactly the view that
    // was not found. The lookups run in the order listed, so if several views are missing, only
    // the first in that order is named.
    missingId: {
      id = R.id.addCopingTacticButton;
      Button addCopingTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (addCopingTacticButton == null) {
        break missingId;
      }

      id = R.id.addCopingTacticFromLibraryButton;
      Button addCopingTacticFromLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (addCopingTacticFromLibraryButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noEntriesCenterAlign;
      TextView noEntriesCenterAlign = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesCenterAlign == null) {
        break missingId;
      }

      id = R.id.noEntriesLeftAlign;
      TextView noEntriesLeftAlign = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesLeftAlign == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber include is wrapped only after its root is known to be non-null, so
      // ThrobberBinding.bind never receives null from here.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new CopingTacticsAssignedBinding((RelativeLayout) rootView, addCopingTacticButton,
          addCopingTacticFromLibraryButton, listView, noEntriesCenterAlign, noEntriesLeftAlign,
          binding_throbber, binding_toolbarLayout);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing list view is
    // reported by its listView resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that a returned binding has no null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
