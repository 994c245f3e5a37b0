/*
 * Holds the views of the activity_daily_self_care layout in final fields: a RelativeLayout root,
 * an AutoCompleteTextView, a fragment container, a NavBar, a SegmentedGroup with its container,
 * three RadioButtons, and nested bindings for the included throbber and toolbar. Both inflate
 * methods end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * looks up each view in a fixed order and throws at the first one it cannot find, so every
 * instance it returns has every field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityDailySelfCareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final SegmentedGroup screenSelector;

  @NonNull
  public final LinearLayout screenSelectorContainer;

  @NonNull
  public final RadioButton selector0;

  @NonNull
  public final RadioButton selector1;

  @NonNull
  public final RadioButton selector2;

  /**
   * This field is not the throbber view itself but a binding built from the view whose id is
   * throbber.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityDailySelfCareBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull FrameLayout fragmentContainer,
      @NonNull NavBar navBar, @NonNull SegmentedGroup screenSelector,
      @NonNull LinearLayout screenSelectorContainer, @NonNull RadioButton selector0,
      @NonNull RadioButton selector1, @NonNull RadioButton selector2,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.fragmentContainer = fragmentContainer;
    this.navBar = navBar;
    this.screenSelector = screenSelector;
    this.screenSelectorContainer = screenSelectorContainer;
    this.selector0 = selector0;
    this.selector1 = selector1;
    this.selector2 = selector2;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailySelfCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without layout params from a parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailySelfCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params, and the addView
    // below does the attaching. If attachToParent is true and parent is null, that addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_daily_self_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailySelfCareBinding bind(@NonNull View rootView) {
    // id is set before each lookup and survives the break, so it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.screenSelector;
      SegmentedGroup screenSelector = ViewBindings.findChildViewById(rootView, id);
      if (screenSelector == null) {
        break missingId;
      }

      id = R.id.screenSelectorContainer;
      LinearLayout screenSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenSelectorContainer == null) {
        break missingId;
      }

      id = R.id.selector_0;
      RadioButton selector0 = ViewBindings.findChildViewById(rootView, id);
      if (selector0 == null) {
        break missingId;
      }

      id = R.id.selector_1;
      RadioButton selector1 = ViewBindings.findChildViewById(rootView, id);
      if (selector1 == null) {
        break missingId;
      }

      id = R.id.selector_2;
      RadioButton selector2 = ViewBindings.findChildViewById(rootView, id);
      if (selector2 == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included view is null-checked before its own bind, so an absent include is reported
      // under the throbber id.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityDailySelfCareBinding((RelativeLayout) rootView, autotext, fragmentContainer,
          navBar, screenSelector, screenSelectorContainer, selector0, selector1, selector2,
          binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break. For example, if selector_1 is absent, selector_0 is found, id
    // is left as selector_1, and the message ends with that id's full resource name. Lookups stop
    // at the first miss, so only one absent view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
