/*
 * Gives typed access to the views of the settings_menu layout plus its RelativeLayout root. The
 * inflate methods create the tree and finish by calling bind, which searches the root for each of
 * six IDs in turn and throws at the first one it cannot find. The toolbar entry is wrapped in its
 * own ToolbarBinding, so its inner views are reached one level deeper.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

/**
 * Typed handle onto the settings_menu layout. Each field is looked up by its ID when bind runs.
 */
public final class SettingsMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ListView menuList;

  /**
   * Found by bind with the app type NavBar; since the generic lookup's result is cast at the
   * assignment, a view of another class under that ID throws ClassCastException.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView noResultsLabel;

  /**
   * The AndroidX appcompat SearchView, not android.widget.SearchView; the view under this ID must
   * be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SettingsMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull ListView menuList, @NonNull NavBar navBar, @NonNull TextView noResultsLabel,
      @NonNull SearchView searchView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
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
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds to parent only when asked; asking with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is recorded before its search so the code after the block can report it.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menuList;
      ListView menuList = ViewBindings.findChildViewById(rootView, id);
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
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding.bind propagates from here rather than through
      // the missing-ID report below.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to RelativeLayout; a different root class throws ClassCastException.
      return new SettingsMenuBinding((RelativeLayout) rootView, mainLayout, menuList, navBar,
          noResultsLabel, searchView, binding_toolbarLayout);
    }
    // Resolves the int id left by the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
