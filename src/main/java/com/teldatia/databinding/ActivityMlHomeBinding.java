/*
 * Holds typed references to the views of the activity_ml_home layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads end in bind, and callers can also pass an
 * existing root to bind directly. bind looks up each required child in a fixed order and wraps the
 * three included sub-layouts in their own binding objects. It throws at the first absent id, so
 * any instance that gets built has every field set, each assigned once in the private constructor.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.navbar.NavBar;

public final class ActivityMlHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root it receives to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button buttonBarButton0;

  @NonNull
  public final Button buttonBarButton1;

  @NonNull
  public final Button buttonBarButton2;

  @NonNull
  public final Button buttonBarButton3;

  @NonNull
  public final LinearLayout checkInContainerWrapper;

  @NonNull
  public final LinearLayout configureLoggingAndTrackingButton;

  @NonNull
  public final View devSettingsEeBox;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final NavBar navBar;

  /**
   * This field, throbber and toolbarLayout hold binding objects rather than views, so the views
   * inside those included layouts are reached through them.
   */
  @NonNull
  public final SmileyRatingCardBinding smileyCardLayout;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final FrameLayout topContentHolder;

  @NonNull
  public final RelativeLayout wallpaperHolder;

  @NonNull
  public final ImageView wallpaperImage;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   */
  private ActivityMlHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull Button buttonBarButton0, @NonNull Button buttonBarButton1,
      @NonNull Button buttonBarButton2, @NonNull Button buttonBarButton3,
      @NonNull LinearLayout checkInContainerWrapper,
      @NonNull LinearLayout configureLoggingAndTrackingButton, @NonNull View devSettingsEeBox,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull NavBar navBar,
      @NonNull SmileyRatingCardBinding smileyCardLayout, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull FrameLayout topContentHolder,
      @NonNull RelativeLayout wallpaperHolder, @NonNull ImageView wallpaperImage) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonBarButton0 = buttonBarButton0;
    this.buttonBarButton1 = buttonBarButton1;
    this.buttonBarButton2 = buttonBarButton2;
    this.buttonBarButton3 = buttonBarButton3;
    this.checkInContainerWrapper = checkInContainerWrapper;
    this.configureLoggingAndTrackingButton = configureLoggingAndTrackingButton;
    this.devSettingsEeBox = devSettingsEeBox;
    this.mainView = mainView;
    this.navBar = navBar;
    this.smileyCardLayout = smileyCardLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.topContentHolder = topContentHolder;
    this.wallpaperHolder = wallpaperHolder;
    this.wallpaperImage = wallpaperImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout params are not applied and nothing is attached, so
   * the caller must place getRoot() into a view tree itself, for example via setContentView.
   */
  @NonNull
  public static ActivityMlHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMlHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent is passed only so LayoutInflater builds layout
    // params that suit it. Attaching happens by hand, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ml_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup then throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMlHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup so that, after a break, id still names the failed view;
    // with both buttonBar and navBar absent, the error names buttonBar because it comes first.
    missingId: {
      id = R.id.buttonBar;
      // The lookup's return type is inferred from this variable, so a view with this id but
      // another class throws ClassCastException here instead of yielding null.
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonBarButton0;
      Button buttonBarButton0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarButton0 == null) {
        break missingId;
      }

      id = R.id.buttonBarButton1;
      Button buttonBarButton1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarButton1 == null) {
        break missingId;
      }

      id = R.id.buttonBarButton2;
      Button buttonBarButton2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarButton2 == null) {
        break missingId;
      }

      id = R.id.buttonBarButton3;
      Button buttonBarButton3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarButton3 == null) {
        break missingId;
      }

      id = R.id.checkInContainerWrapper;
      LinearLayout checkInContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainerWrapper == null) {
        break missingId;
      }

      id = R.id.configureLoggingAndTrackingButton;
      LinearLayout configureLoggingAndTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (configureLoggingAndTrackingButton == null) {
        break missingId;
      }

      id = R.id.dev_settings_ee_box;
      View devSettingsEeBox = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsEeBox == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.smiley_card_layout;
      View smiley_card_layout = ViewBindings.findChildViewById(rootView, id);
      if (smiley_card_layout == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and handed to their own binding's bind; nothing
      // here catches what that call throws.
      SmileyRatingCardBinding smileyCardLayout = SmileyRatingCardBinding.bind(smiley_card_layout);

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbar_layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_layout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbar_layout);

      id = R.id.topContentHolder;
      FrameLayout topContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (topContentHolder == null) {
        break missingId;
      }

      id = R.id.wallpaperHolder;
      RelativeLayout wallpaperHolder = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperHolder == null) {
        break missingId;
      }

      id = R.id.wallpaper_image;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      // Reached only when all 16 lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityMlHomeBinding((RelativeLayout) rootView, buttonBar, buttonBarButton0,
          buttonBarButton1, buttonBarButton2, buttonBarButton3, checkInContainerWrapper,
          configureLoggingAndTrackingButton, devSettingsEeBox, mainView, navBar,
          smileyCardLayout, binding_throbber, binding_toolbarLayout, topContentHolder,
          wallpaperHolder, wallpaperImage);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name such
    // as one ending in id/navBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
