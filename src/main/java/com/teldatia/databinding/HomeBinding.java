/*
 * Binds the home layout, a RelativeLayout root, to a holder with public fields for its buttons,
 * containers, image views, a NavBar, the two custom expandable views, and nested bindings for the
 * smiley rating card, throbber and toolbar sub-layouts. inflate creates the tree, and bind
 * resolves sixteen children in a fixed order. bind stops at the first absent id with a
 * NullPointerException that names it. The fields are final and set once in the constructor, so
 * callers read them directly.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.home.ExpandableDayStars;
import com.teldatia.home.ExpandableMealCheckBoxes;
import com.teldatia.navbar.NavBar;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonBackground;

  @NonNull
  public final ImageButton checkInSettingsButton;

  @NonNull
  public final Button dbtDiaryCardButton;

  /**
   * This field is typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View devSettingsEeBox;

  @NonNull
  public final ExpandableMealCheckBoxes expandMealCheckBoxes;

  @NonNull
  public final ExpandableDayStars expandableDayStars;

  /**
   * This is a TextView, not a Button; a click listener set on it works through View's own listener
   * support.
   */
  @NonNull
  public final TextView homeworkButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ImageButton photoOfMealBottomButton;

  @NonNull
  public final ImageButton photoOfMealButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The nested holders smileyCardLayout, throbber and toolbarLayout give access to the children of
   * included sub-layouts.
   */
  @NonNull
  public final SmileyRatingCardBinding smileyCardLayout;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout topContentHolder;

  @NonNull
  public final ImageView wallpaperImage;

  /**
   * The constructor is private, so instances come only from bind, where each looked-up view was
   * found before the call.
   */
  private HomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout buttonBackground,
      @NonNull ImageButton checkInSettingsButton, @NonNull Button dbtDiaryCardButton,
      @NonNull View devSettingsEeBox, @NonNull ExpandableMealCheckBoxes expandMealCheckBoxes,
      @NonNull ExpandableDayStars expandableDayStars, @NonNull TextView homeworkButton,
      @NonNull NavBar navBar, @NonNull ImageButton photoOfMealBottomButton,
      @NonNull ImageButton photoOfMealButton, @NonNull RelativeLayout relativeLayout,
      @NonNull SmileyRatingCardBinding smileyCardLayout, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout topContentHolder,
      @NonNull ImageView wallpaperImage) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
    this.checkInSettingsButton = checkInSettingsButton;
    this.dbtDiaryCardButton = dbtDiaryCardButton;
    this.devSettingsEeBox = devSettingsEeBox;
    this.expandMealCheckBoxes = expandMealCheckBoxes;
    this.expandableDayStars = expandableDayStars;
    this.homeworkButton = homeworkButton;
    this.navBar = navBar;
    this.photoOfMealBottomButton = photoOfMealBottomButton;
    this.photoOfMealButton = photoOfMealButton;
    this.relativeLayout = relativeLayout;
    this.smileyCardLayout = smileyCardLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.topContentHolder = topContentHolder;
    this.wallpaperImage = wallpaperImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root proper layout parameters while returning the
    // layout's own root, which bind needs. Attaching happens next only on request, so true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in a fixed order, and the first null sets id and breaks out. For example, if
    // both navBar and wallpaperImage were absent, only navBar is reported because it is checked
    // first.
    missingId: {
      RelativeLayout buttonBackground = ViewBindings.findChildViewById(rootView, R.id.buttonBackground);
      if (buttonBackground == null) {
        id = R.id.buttonBackground;
        break missingId;
      }
      ImageButton checkInSettingsButton = ViewBindings.findChildViewById(rootView, R.id.check_in_settings_button);
      if (checkInSettingsButton == null) {
        id = R.id.check_in_settings_button;
        break missingId;
      }
      Button dbtDiaryCardButton = ViewBindings.findChildViewById(rootView, R.id.dbtDiaryCardButton);
      if (dbtDiaryCardButton == null) {
        id = R.id.dbtDiaryCardButton;
        break missingId;
      }
      // This child is found as a plain View, so any widget type with this id satisfies the lookup.
      View devSettingsEeBox = ViewBindings.findChildViewById(rootView, R.id.dev_settings_ee_box);
      if (devSettingsEeBox == null) {
        id = R.id.dev_settings_ee_box;
        break missingId;
      }
      // The lookup's target type means the layout must hold an ExpandableMealCheckBoxes at this
      // id; a different view class fails the assignment with ClassCastException.
      ExpandableMealCheckBoxes expandMealCheckBoxes = ViewBindings.findChildViewById(rootView, R.id.expandMealCheckBoxes);
      if (expandMealCheckBoxes == null) {
        id = R.id.expandMealCheckBoxes;
        break missingId;
      }
      ExpandableDayStars expandableDayStars = ViewBindings.findChildViewById(rootView, R.id.expandableDayStars);
      if (expandableDayStars == null) {
        id = R.id.expandableDayStars;
        break missingId;
      }
      TextView homeworkButton = ViewBindings.findChildViewById(rootView, R.id.homeworkButton);
      if (homeworkButton == null) {
        id = R.id.homeworkButton;
        break missingId;
      }
      NavBar navBar = ViewBindings.findChildViewById(rootView, R.id.navBar);
      if (navBar == null) {
        id = R.id.navBar;
        break missingId;
      }
      ImageButton photoOfMealBottomButton = ViewBindings.findChildViewById(rootView, R.id.photoOfMealBottomButton);
      if (photoOfMealBottomButton == null) {
        id = R.id.photoOfMealBottomButton;
        break missingId;
      }
      ImageButton photoOfMealButton = ViewBindings.findChildViewById(rootView, R.id.photoOfMealButton);
      if (photoOfMealButton == null) {
        id = R.id.photoOfMealButton;
        break missingId;
      }
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
      if (relativeLayout == null) {
        id = R.id.relativeLayout;
        break missingId;
      }
      View smileyCardLayout = ViewBindings.findChildViewById(rootView, R.id.smiley_card_layout);
      if (smileyCardLayout == null) {
        id = R.id.smiley_card_layout;
        break missingId;
      }
      // The smiley card view is handed to its own binding class at once, so any failure inside
      // SmileyRatingCardBinding.bind happens before the throbber and toolbar lookups run.
      SmileyRatingCardBinding binding_smileyCardLayout = SmileyRatingCardBinding.bind(smileyCardLayout);
      View throbber = ViewBindings.findChildViewById(rootView, R.id.throbber);
      if (throbber == null) {
        id = R.id.throbber;
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);
      LinearLayout topContentHolder = ViewBindings.findChildViewById(rootView, R.id.topContentHolder);
      if (topContentHolder == null) {
        id = R.id.topContentHolder;
        break missingId;
      }
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, R.id.wallpaper_image);
      if (wallpaperImage == null) {
        id = R.id.wallpaper_image;
        break missingId;
      }
      // The root cast requires a RelativeLayout at the top of the home layout. Arguments are
      // positional, and the two photo ImageButtons and the two RelativeLayout children share
      // types, so swapping either pair would still compile.
      return new HomeBinding((RelativeLayout) rootView, buttonBackground, checkInSettingsButton,
          dbtDiaryCardButton, devSettingsEeBox, expandMealCheckBoxes, expandableDayStars,
          homeworkButton, navBar, photoOfMealBottomButton, photoOfMealButton, relativeLayout,
          binding_smileyCardLayout, binding_throbber, binding_toolbarLayout, topContentHolder,
          wallpaperImage);
    }
    // This converts the numeric id to its resource name for the message, so the error shows, for
    // example, the topContentHolder name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
