/*
 * Holds typed references to the views of the activity_more_menu layout: a menu list, a filtered
 * settings list, a search field, a no-results label, the nav bar and an included toolbar. inflate
 * creates the view tree and hands its root to bind. bind checks seven required views in order and
 * throws on the first absent one, so a returned binding has every field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMoreMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ListView, while menuList is a RecyclerView; the two lists are separate views that need
   * different adapter types.
   */
  @NonNull
  public final ListView filteredSettingsList;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView noResultsLabel;

  /**
   * Must be the androidx.appcompat SearchView at this id; the platform SearchView there makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMoreMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView filteredSettingsList, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView menuList, @NonNull NavBar navBar, @NonNull TextView noResultsLabel,
      @NonNull SearchView searchView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.filteredSettingsList = filteredSettingsList;
    this.mainLayout = mainLayout;
    this.menuList = menuList;
    this.navBar = navBar;
    this.noResultsLabel = noResultsLabel;
    this.searchView = searchView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then attaches by hand, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup so that, after a break, it names the absent view;
    // filteredSettingsList is checked first, toolbar_layout last.
    missingId: {
      id = R.id.filteredSettingsList;
      ListView filteredSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (filteredSettingsList == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The resource id menu_list feeds the field menuList, so renaming either one on its own
      // breaks the link.
      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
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

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityMoreMenuBinding((RelativeLayout) rootView, filteredSettingsList, mainLayout,
          menuList, navBar, noResultsLabel, searchView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
