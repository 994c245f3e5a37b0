/*
 * Binds the top-level support triage screen. inflate builds fragment_support_triage_top, and bind
 * collects the project's NavBar, a recycler view and the included toolbar alongside the
 * LinearLayout root. bind checks navBar, then recycler_view, then toolbar_layout, and throws on
 * the first one not found, so a returned binding always holds all three. The toolbar is kept as a
 * nested ToolbarBinding, so callers reach its views one level down.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class FragmentSupportTriageTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSupportTriageTopBinding(@NonNull LinearLayout rootView, @NonNull NavBar navBar,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTriageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTriageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is done separately below, and
    // requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_support_triage_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTriageTopBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.navBar;
      // NavBar is found by id like the platform widgets; a view of another class under navBar
      // fails the generic cast on assignment rather than taking the missing-view path.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException here after all lookups succeed.
      return new FragmentSupportTriageTopBinding((LinearLayout) rootView, navBar, recyclerView,
          binding_toolbarLayout);
    }
    // id is the last value assigned before the break, so the message names exactly the one view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
