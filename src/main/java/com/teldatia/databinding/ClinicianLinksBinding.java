/*
 * Binds the clinician_links screen. Its RelativeLayout root holds a ListView and a noEntries
 * container, several buttons and explanatory texts, a NavBar, a SegmentedGroup screen selector,
 * two RadioButtons, and included throbber and toolbar layouts. Both inflate methods end in bind,
 * which checks all sixteen children in the order the fields are declared. It builds the holder
 * through the private constructor only when none of them is missing. The public final fields are
 * set once in the constructor and stay fixed for the holder's life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ClinicianLinksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appIconsContainer;

  @NonNull
  public final Button germanReferralsButton;

  @NonNull
  public final Button inviteClinicianButton;

  @NonNull
  public final TextView linkingAllowsText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout noEntries;

  @NonNull
  public final Button referralsButton;

  /**
   * SegmentedGroup view from the info.hoang8f library; the two selector RadioButtons are bound as
   * their own fields and are looked up from the root like every other child.
   */
  @NonNull
  public final SegmentedGroup screenSelector;

  @NonNull
  public final LinearLayout screenSelectorContainer;

  @NonNull
  public final RadioButton selectorClinicianLinks;

  @NonNull
  public final RadioButton selectorCommunity;

  /**
   * Nested binding for the included throbber layout; that layout's own views are reached through
   * this object, not through this holder.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button tutorialVideoButton;

  @NonNull
  public final TextView worksBestText;

  /**
   * Private and taking every view as an argument, so no field can be null once bind has returned.
   */
  private ClinicianLinksBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appIconsContainer, @NonNull Button germanReferralsButton,
      @NonNull Button inviteClinicianButton, @NonNull TextView linkingAllowsText,
      @NonNull ListView listView, @NonNull NavBar navBar, @NonNull LinearLayout noEntries,
      @NonNull Button referralsButton, @NonNull SegmentedGroup screenSelector,
      @NonNull LinearLayout screenSelectorContainer, @NonNull RadioButton selectorClinicianLinks,
      @NonNull RadioButton selectorCommunity, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button tutorialVideoButton,
      @NonNull TextView worksBestText) {
    this.rootView = rootView;
    this.appIconsContainer = appIconsContainer;
    this.germanReferralsButton = germanReferralsButton;
    this.inviteClinicianButton = inviteClinicianButton;
    this.linkingAllowsText = linkingAllowsText;
    this.listView = listView;
    this.navBar = navBar;
    this.noEntries = noEntries;
    this.referralsButton = referralsButton;
    this.screenSelector = screenSelector;
    this.screenSelectorContainer = screenSelectorContainer;
    this.selectorClinicianLinks = selectorClinicianLinks;
    this.selectorCommunity = selectorCommunity;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.tutorialVideoButton = tutorialVideoButton;
    this.worksBestText = worksBestText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicianLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; because attaching is done by
    // hand, attachToParent true requires a non-null parent, or else addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.clinician_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianLinksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw with id already set;
    // control cannot fall out of the block without a break, because the block ends in a return.
    missingId: {
      LinearLayout appIconsContainer = ViewBindings.findChildViewById(rootView, R.id.appIconsContainer);
      if (appIconsContainer == null) {
        id = R.id.appIconsContainer;
        break missingId;
      }

      Button germanReferralsButton = ViewBindings.findChildViewById(rootView, R.id.germanReferralsButton);
      if (germanReferralsButton == null) {
        id = R.id.germanReferralsButton;
        break missingId;
      }

      Button inviteClinicianButton = ViewBindings.findChildViewById(rootView, R.id.inviteClinicianButton);
      if (inviteClinicianButton == null) {
        id = R.id.inviteClinicianButton;
        break missingId;
      }

      // The XML id linking_allows_text becomes the field linkingAllowsText; the lookup still uses
      // the underscore id.
      TextView linkingAllowsText = ViewBindings.findChildViewById(rootView, R.id.linking_allows_text);
      if (linkingAllowsText == null) {
        id = R.id.linking_allows_text;
        break missingId;
      }

      ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }

      // NavBar is an app class from com.teldatia.navbar and is found the same way as the platform
      // widgets.
      NavBar navBar = ViewBindings.findChildViewById(rootView, R.id.navBar);
      if (navBar == null) {
        id = R.id.navBar;
        break missingId;
      }

      LinearLayout noEntries = ViewBindings.findChildViewById(rootView, R.id.noEntries);
      if (noEntries == null) {
        id = R.id.noEntries;
        break missingId;
      }

      Button referralsButton = ViewBindings.findChildViewById(rootView, R.id.referralsButton);
      if (referralsButton == null) {
        id = R.id.referralsButton;
        break missingId;
      }

      // If the view under this id is not a SegmentedGroup, the implicit cast on assignment throws
      // ClassCastException instead of taking the missing-id path.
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

      View throbber = ViewBindings.findChildViewById(rootView, R.id.throbber);
      if (throbber == null) {
        id = R.id.throbber;
        break missingId;
      }
      // Runs only after the include's root is found; errors from ThrobberBinding.bind about its
      // inner views propagate unchanged.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The include's id is toolbar_layout; it is looked up as a plain View because its root type
      // is handled by ToolbarBinding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      Button tutorialVideoButton = ViewBindings.findChildViewById(rootView, R.id.tutorialVideoButton);
      if (tutorialVideoButton == null) {
        id = R.id.tutorialVideoButton;
        break missingId;
      }

      TextView worksBestText = ViewBindings.findChildViewById(rootView, R.id.works_best_text);
      if (worksBestText == null) {
        id = R.id.works_best_text;
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all sixteen
      // lookups have succeeded.
      return new ClinicianLinksBinding((RelativeLayout) rootView, appIconsContainer,
          germanReferralsButton, inviteClinicianButton, linkingAllowsText, listView, navBar, noEntries,
          referralsButton, screenSelector, screenSelectorContainer, selectorClinicianLinks,
          selectorCommunity, binding_throbber, binding_toolbarLayout, tutorialVideoButton,
          worksBestText);
    }
    // If, for example, both referralsButton and worksBestText are absent, only referralsButton is
    // named, because its check comes first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
