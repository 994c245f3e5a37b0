/*
 * Binds the views of the fragment_add_finance_item_list layout, which has a button, two text
 * views, a navigation bar, a list and two included sub-layouts, to non-null fields. The inflate
 * methods create the layout and pass its root to bind. bind is also usable on a root inflated
 * elsewhere, and it throws a NullPointerException naming the first required view it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class FragmentAddFinanceItemListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to RelativeLayout, so the layout must have
   * that as its top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sum;

  /**
   * Wraps the included layout found under throbber_layout, an ID that differs from the throbber ID
   * used by other fragment layouts, so the two cannot be swapped without changing the lookup.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentAddFinanceItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addButton, @NonNull TextView description, @NonNull NavBar navBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView sum,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.description = description;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.sum = sum;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFinanceItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFinanceItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches during inflation; attaching happens
    // through addView so that bind sees the layout root itself.
    View root = inflater.inflate(R.layout.fragment_add_finance_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFinanceItemListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips all later lookups, and id then names the view that was
    // missing.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs only after the included root was found, and it may itself throw
      // if the included layout lacks its own views.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Built only when all seven lookups found their views; a non-RelativeLayout root fails here
      // with ClassCastException.
      return new FragmentAddFinanceItemListBinding((RelativeLayout) rootView, addButton, description,
          navBar, recyclerView, sum, binding_throbberLayout, binding_toolbarLayout);
    }
    // For example, a missing sum view yields a message ending in ":id/sum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
