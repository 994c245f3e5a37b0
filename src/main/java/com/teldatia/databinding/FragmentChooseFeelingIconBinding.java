/*
 * Holds the views of the fragment_choose_feeling_icon layout: a RecyclerView and an included
 * toolbar under a LinearLayout root. The inflate overloads create that tree and call bind. bind
 * finds the RecyclerView, then finds the toolbar include and wraps it in a ToolbarBinding. It
 * returns the holder, or throws naming the missing id.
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

public final class FragmentChooseFeelingIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included toolbar, so callers reach its children through this field
   * without a second lookup.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentChooseFeelingIconBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFeelingIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFeelingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching is done by hand below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_choose_feeling_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFeelingIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // Called only after the include was found, so ToolbarBinding.bind never receives null.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentChooseFeelingIconBinding((LinearLayout) rootView, recyclerView,
          binding_toolbarLayout);
    }
    // id holds whichever lookup failed last, so the message names recycler_view or toolbar_layout
    // accordingly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
