/*
 * Binds the goal_template_categories layout: a FrameLayout root with a ListView and two included
 * layouts, each wrapped in its own nested binding. bind resolves the list, then the throbber, then
 * the toolbar, and binds each include as soon as it is found. It throws on the first absent view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class GoalTemplateCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * The nested binding made by ThrobberBinding.bind from the throbber child.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private GoalTemplateCategoriesBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalTemplateCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there are no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalTemplateCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goal_template_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalTemplateCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports the missing view's name.
    int id;
    missingId: {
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
      // Runs before the toolbar lookup, so any failure inside ThrobberBinding.bind surfaces before
      // toolbar_layout is even checked.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new GoalTemplateCategoriesBinding((FrameLayout) rootView, listView, binding_throbber,
          binding_toolbarLayout);
    }
    // For example, a missing throbber leaves id at R.id.throbber, so the message names it and the
    // toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
