/*
 * Gives typed access to the views of the group list screen layout: the groups ListView, two
 * LinearLayout containers, a NavBar, the profile avatar, edit button and username, plus nested
 * throbber and toolbar bindings. inflate builds the tree from R.layout.activity_ny_group_list and
 * hands the root to bind. bind looks the children up in declaration order and returns a complete
 * binding, or throws on the first id it cannot find. The fields are final and public, and the root
 * stays private behind getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityNyGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView groupsList;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * NavBar is an app-specific view type, so the layout must declare this id with that class for
   * the typed lookup to succeed.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout notSetupContainer;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final Button profileEditButton;

  @NonNull
  public final TextView profileUsername;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityNyGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView groupsList, @NonNull LinearLayout mainContainer, @NonNull NavBar navBar,
      @NonNull LinearLayout notSetupContainer, @NonNull ImageView profileAvatar,
      @NonNull Button profileEditButton, @NonNull TextView profileUsername,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.groupsList = groupsList;
    this.mainContainer = mainContainer;
    this.navBar = navBar;
    this.notSetupContainer = notSetupContainer;
    this.profileAvatar = profileAvatar;
    this.profileEditButton = profileEditButton;
    this.profileUsername = profileUsername;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, the code adds it
    // to a non-null parent itself, and a null parent there would fail at addView.
    View root = inflater.inflate(R.layout.activity_ny_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Lookups run in a fixed order, and id is updated before each one, so on failure id holds
    // exactly the first absent child. If groupsList and mainContainer are found but navBar is not,
    // id is R.id.navBar.
    missingId: {
      id = R.id.groupsList;
      ListView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      // The generic lookup result is cast to NavBar at this assignment, so a view of another type
      // under this id throws ClassCastException rather than reaching the null check.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.notSetupContainer;
      LinearLayout notSetupContainer = ViewBindings.findChildViewById(rootView, id);
      if (notSetupContainer == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileEditButton;
      Button profileEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditButton == null) {
        break missingId;
      }

      id = R.id.profileUsername;
      TextView profileUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileUsername == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped last, and only after the throbber lookup and bind have already
      // succeeded.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityNyGroupListBinding((RelativeLayout) rootView, groupsList, mainContainer,
          navBar, notSetupContainer, profileAvatar, profileEditButton, profileUsername,
          binding_throbber, binding_toolbarLayout);
    }
    // The resource name makes the exception message identify which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
