/*
 * Ties the views of the activity_ny_group_home layout to typed, final fields, including a NavBar,
 * a SegmentedGroup screen selector with two radio buttons, the profile views, the main and
 * not-set-up containers, and nested bindings for the throbber and toolbar_layout includes. The
 * inflate overloads build the view tree and pass it to bind, which looks up every required view
 * below the root in a fixed order and hands them to the private constructor. A missing view makes
 * bind throw a NullPointerException naming the first missing id, so every field of a returned
 * object is non-null. getRoot returns the RelativeLayout at the top.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityNyGroupHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root view to RelativeLayout, so the layout must have
   * one at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button findGroupsToJoinButton;

  @NonNull
  public final ListView groupsList;

  @NonNull
  public final LinearLayout mainContainer;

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

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library; the two radio buttons below are
   * found by their own ids from the root, not through this field.
   */
  @NonNull
  public final SegmentedGroup screenSelector;

  @NonNull
  public final RadioButton selectorClinicianLinks;

  @NonNull
  public final RadioButton selectorCommunity;

  @NonNull
  public final Button setupButton;

  /**
   * Nested binding for the throbber include rather than a view; the include's inner views are
   * reached through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivityNyGroupHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button findGroupsToJoinButton, @NonNull ListView groupsList,
      @NonNull LinearLayout mainContainer, @NonNull NavBar navBar,
      @NonNull LinearLayout notSetupContainer, @NonNull ImageView profileAvatar,
      @NonNull Button profileEditButton, @NonNull TextView profileUsername,
      @NonNull SegmentedGroup screenSelector, @NonNull RadioButton selectorClinicianLinks,
      @NonNull RadioButton selectorCommunity, @NonNull Button setupButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.findGroupsToJoinButton = findGroupsToJoinButton;
    this.groupsList = groupsList;
    this.mainContainer = mainContainer;
    this.navBar = navBar;
    this.notSetupContainer = notSetupContainer;
    this.profileAvatar = profileAvatar;
    this.profileEditButton = profileEditButton;
    this.profileUsername = profileUsername;
    this.screenSelector = screenSelector;
    this.selectorClinicianLinks = selectorClinicianLinks;
    this.selectorCommunity = selectorCommunity;
    this.setupButton = setupButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is always the layout's own top view; parent is passed
    // only so the inflater can build layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_ny_group_home, parent, false);
    // parent is used here unchecked, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup; when one returns null, break leaves id holding that
    // view's id for the throw after the block, and later lookups are skipped, so only the first
    // absent view in this order is reported.
    missingId: {
      id = R.id.findGroupsToJoinButton;
      Button findGroupsToJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (findGroupsToJoinButton == null) {
        break missingId;
      }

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

      id = R.id.screenSelector;
      SegmentedGroup screenSelector = ViewBindings.findChildViewById(rootView, id);
      if (screenSelector == null) {
        break missingId;
      }

      // Resource ids with underscores, such as selector_clinician_links, map to camel-case fields
      // such as selectorClinicianLinks; renaming the id in the layout changes the constant used
      // here.
      id = R.id.selector_clinician_links;
      RadioButton selectorClinicianLinks = ViewBindings.findChildViewById(rootView, id);
      if (selectorClinicianLinks == null) {
        break missingId;
      }

      id = R.id.selector_community;
      RadioButton selectorCommunity = ViewBindings.findChildViewById(rootView, id);
      if (selectorCommunity == null) {
        break missingId;
      }

      id = R.id.setupButton;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The include was only checked for presence; ThrobberBinding.bind is given the found view to
      // resolve the views inside it.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same as the throbber: presence is checked above, then ToolbarBinding.bind works on the
      // found include view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all fourteen lookups succeed; arguments follow the constructor's order,
      // with rootView cast to RelativeLayout.
      return new ActivityNyGroupHomeBinding((RelativeLayout) rootView, findGroupsToJoinButton,
          groupsList, mainContainer, navBar, notSetupContainer, profileAvatar, profileEditButton,
          profileUsername, screenSelector, selectorClinicianLinks, selectorCommunity, setupButton,
          binding_throbber, binding_toolbarLayout);
    }
    // Only a break reaches this. Example: if the layout lacks setupButton, the eleven lookups
    // before it succeed, id still equals R.id.setupButton, and the message ends with its resource
    // name, such as package:id/setupButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
