/*
 * Binds the clinician_messages screen. Its RelativeLayout root holds two heading bars, a
 * SwipeRefreshLayout and a ListView, a noLinks container, a notLinkedText text, an invite button
 * and a NavBar. It also has the same selector ids as the clinician links screen, plus included
 * throbber and toolbar layouts. Both inflate methods end in bind, which checks the fourteen
 * children in field order. bind constructs the holder only if all of them are present; otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ClinicianMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headingBar;

  @NonNull
  public final LinearLayout headingBarSmall;

  @NonNull
  public final Button inviteClinicianButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout noLinks;

  @NonNull
  public final TextView notLinkedText;

  @NonNull
  public final SegmentedGroup screenSelector;

  @NonNull
  public final LinearLayout screenSelectorContainer;

  @NonNull
  public final RadioButton selectorClinicianLinks;

  @NonNull
  public final RadioButton selectorCommunity;

  /**
   * SwipeRefreshLayout from androidx, bound from the id swipe_refresh_layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The id throbber is the same as in ClinicianLinksBinding, but here the include is bound through
   * ThrobberLowerBinding instead of ThrobberBinding.
   */
  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; each argument has passed its null check in bind before this runs.
   */
  private ClinicianMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headingBar, @NonNull LinearLayout headingBarSmall,
      @NonNull Button inviteClinicianButton, @NonNull ListView listView, @NonNull NavBar navBar,
      @NonNull LinearLayout noLinks, @NonNull TextView notLinkedText,
      @NonNull SegmentedGroup screenSelector, @NonNull LinearLayout screenSelectorContainer,
      @NonNull RadioButton selectorClinicianLinks, @NonNull RadioButton selectorCommunity,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberLowerBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.headingBar = headingBar;
    this.headingBarSmall = headingBarSmall;
    this.inviteClinicianButton = inviteClinicianButton;
    this.listView = listView;
    this.navBar = navBar;
    this.noLinks = noLinks;
    this.notLinkedText = notLinkedText;
    this.screenSelector = screenSelector;
    this.screenSelectorContainer = screenSelectorContainer;
    this.selectorClinicianLinks = selectorClinicianLinks;
    this.selectorCommunity = selectorCommunity;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clinician_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianMessagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup sets id and breaks to the throw after the block; the only other exit is
    // the return at the block's end.
    missingId: {
      LinearLayout headingBar = ViewBindings.findChildViewById(rootView, R.id.headingBar);
      if (headingBar == null) {
        id = R.id.headingBar;
        break missingId;
      }

      LinearLayout headingBarSmall = ViewBindings.findChildViewById(rootView, R.id.headingBarSmall);
      if (headingBarSmall == null) {
        id = R.id.headingBarSmall;
        break missingId;
      }

      Button inviteClinicianButton = ViewBindings.findChildViewById(rootView, R.id.inviteClinicianButton);
      if (inviteClinicianButton == null) {
        id = R.id.inviteClinicianButton;
        break missingId;
      }

      ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }

      // NavBar is the app's own view class; a view with this id but of another class fails at the
      // cast on assignment with ClassCastException.
      NavBar navBar = ViewBindings.findChildViewById(rootView, R.id.navBar);
      if (navBar == null) {
        id = R.id.navBar;
        break missingId;
      }

      LinearLayout noLinks = ViewBindings.findChildViewById(rootView, R.id.noLinks);
      if (noLinks == null) {
        id = R.id.noLinks;
        break missingId;
      }

      TextView notLinkedText = ViewBindings.findChildViewById(rootView, R.id.notLinkedText);
      if (notLinkedText == null) {
        id = R.id.notLinkedText;
        break missingId;
      }

      SegmentedGroup screenSelector = ViewBindings.findChildViewById(rootView, R.id.screenSelector);
      if (screenSelector == null) {
        id = R.id.screenSelector;
        break missingId;
      }

      LinearLayout screenSelectorContainer = ViewBindings.findChildViewById(rootView, R.id.screenSelectorContainer);
      if (screenSelectorContainer == null) {
        id = R.id.screenSelectorContainer;
        break missingId;
      }

      // Same id as in ClinicianLinksBinding; the lookup is scoped to this root's descendants.
      RadioButton selectorClinicianLinks = ViewBindings.findChildViewById(rootView, R.id.selector_clinician_links);
      if (selectorClinicianLinks == null) {
        id = R.id.selector_clinician_links;
        break missingId;
      }

      RadioButton selectorCommunity = ViewBindings.findChildViewById(rootView, R.id.selector_community);
      if (selectorCommunity == null) {
        id = R.id.selector_community;
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        id = R.id.swipe_refresh_layout;
        break missingId;
      }

      View throbber = ViewBindings.findChildViewById(rootView, R.id.throbber);
      if (throbber == null) {
        id = R.id.throbber;
        break missingId;
      }
      // Runs only once the include's root is found; anything ThrobberLowerBinding.bind throws for
      // its own views propagates out of this method.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      // Looked up as a plain View because the include's root type is handled by ToolbarBinding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ClinicianMessagesBinding((RelativeLayout) rootView, headingBar, headingBarSmall,
          inviteClinicianButton, listView, navBar, noLinks, notLinkedText, screenSelector,
          screenSelectorContainer, selectorClinicianLinks, selectorCommunity, swipeRefreshLayout,
          binding_throbber, binding_toolbarLayout);
    }
    // For example, a layout missing both notLinkedText and swipe_refresh_layout reports only
    // notLinkedText, because its check comes first; getResourceName renders that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
