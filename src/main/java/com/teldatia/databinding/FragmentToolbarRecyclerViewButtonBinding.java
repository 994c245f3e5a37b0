/*
 * Binds a layout with a toolbar, a recycler view and a done button. inflate reads
 * fragment_toolbar_recycler_view_button, and bind finds done_button, recycler_view and
 * toolbar_layout in that order, wrapping them with the LinearLayout root. Each lookup that comes
 * back empty stops bind at once with a NullPointerException naming that id, so a returned binding
 * always holds all three. The toolbar is kept as a nested ToolbarBinding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentToolbarRecyclerViewButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private FragmentToolbarRecyclerViewButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarRecyclerViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarRecyclerViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach, so the parent's layout params still apply; the
    // root is added manually only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_toolbar_recycler_view_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarRecyclerViewButtonBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.done_button;
      // Found first, so a tree lacking it fails immediately with done_button named, before the
      // list or toolbar are checked.
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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
      // The toolbar view is wrapped in its own binding, so callers reach its children through
      // toolbarLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // though every lookup succeeded.
      return new FragmentToolbarRecyclerViewButtonBinding((LinearLayout) rootView, doneButton,
          recyclerView, binding_toolbarLayout);
    }
    // Reached only through a break, so getResourceName always receives the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
