/*
 * Gives typed, final references to the views of the activity_ny_home layout, so callers do not
 * repeat ID lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each required child by ID in a fixed order, turns the smiley_card_layout and
 * toolbar_layout views into their own binding objects, and passes everything to the private
 * constructor. The first ID not found ends bind with a NullPointerException naming it. So an
 * instance exists only when all 27 children were found and the root is a ConstraintLayout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.home.ExpandableDayStars;
import com.teldatia.home.ExpandableMealCheckBoxes;
import com.teldatia.home.ExpandableMealPlansAndLogs;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances are immutable: every field is final and set once in the constructor, and nothing else
 * in the class writes to them. Holding one keeps the whole view tree reachable.
 */
public final class ActivityNyHomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the type to ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bariatricChangeStageButton;

  @NonNull
  public final Button bariatricOverviewInfoButton;

  @NonNull
  public final TextView bariatricStageInfo;

  @NonNull
  public final Button bariatricStageMealPlanButton;

  @NonNull
  public final Button bariatricStageRulesButton;

  @NonNull
  public final LinearLayout baritricStageInfoContainer;

  @NonNull
  public final LinearLayout configureLoggingAndTrackingButton;

  /**
   * Declared as plain View, so whatever view class sits under dev_settings_ee_box is accepted;
   * callers must cast it if they need more.
   */
  @NonNull
  public final View devSettingsEeBox;

  @NonNull
  public final ExpandableDayStars expandableDayStars;

  @NonNull
  public final FrameLayout expandableLeft;

  @NonNull
  public final ExpandableMealCheckBoxes expandableMealCheckBoxes;

  @NonNull
  public final ExpandableMealPlansAndLogs expandableMealPlansAndLogs;

  @NonNull
  public final FrameLayout expandableRight;

  /**
   * This group and the four selector RadioButton fields are separate lookups; bind does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final SegmentedGroup fodmapScreenSelector;

  @NonNull
  public final LinearLayout fodmapScreenSelectorWrapper;

  @NonNull
  public final LinearLayout fodmapSearchButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Guideline navBarGuideline;

  @NonNull
  public final RadioButton selectorDiary;

  @NonNull
  public final RadioButton selectorLearn;

  @NonNull
  public final RadioButton selectorLists;

  @NonNull
  public final RadioButton selectorLookup;

  /**
   * Holds the binding of the included card, not its view; the card's children are reached through
   * this object.
   */
  @NonNull
  public final SmileyRatingCardBinding smileyCardLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final FrameLayout topContentHolder;

  @NonNull
  public final RelativeLayout wallpaperHolder;

  @NonNull
  public final ImageView wallpaperImage;

  private ActivityNyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bariatricChangeStageButton, @NonNull Button bariatricOverviewInfoButton,
      @NonNull TextView bariatricStageInfo, @NonNull Button bariatricStageMealPlanButton,
      @NonNull Button bariatricStageRulesButton, @NonNull LinearLayout baritricStageInfoContainer,
      @NonNull LinearLayout configureLoggingAndTrackingButton, @NonNull View devSettingsEeBox,
      @NonNull ExpandableDayStars expandableDayStars, @NonNull FrameLayout expandableLeft,
      @NonNull ExpandableMealCheckBoxes expandableMealCheckBoxes,
      @NonNull ExpandableMealPlansAndLogs expandableMealPlansAndLogs,
      @NonNull FrameLayout expandableRight, @NonNull SegmentedGroup fodmapScreenSelector,
      @NonNull LinearLayout fodmapScreenSelectorWrapper, @NonNull LinearLayout fodmapSearchButton,
      @NonNull NavBar navBar, @NonNull Guideline navBarGuideline,
      @NonNull RadioButton selectorDiary, @NonNull RadioButton selectorLearn,
      @NonNull RadioButton selectorLists, @NonNull RadioButton selectorLookup,
      @NonNull SmileyRatingCardBinding smileyCardLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull FrameLayout topContentHolder, @NonNull RelativeLayout wallpaperHolder,
      @NonNull ImageView wallpaperImage) {
    this.rootView = rootView;
    this.bariatricChangeStageButton = bariatricChangeStageButton;
    this.bariatricOverviewInfoButton = bariatricOverviewInfoButton;
    this.bariatricStageInfo = bariatricStageInfo;
    this.bariatricStageMealPlanButton = bariatricStageMealPlanButton;
    this.bariatricStageRulesButton = bariatricStageRulesButton;
    this.baritricStageInfoContainer = baritricStageInfoContainer;
    this.configureLoggingAndTrackingButton = configureLoggingAndTrackingButton;
    this.devSettingsEeBox = devSettingsEeBox;
    this.expandableDayStars = expandableDayStars;
    this.expandableLeft = expandableLeft;
    this.expandableMealCheckBoxes = expandableMealCheckBoxes;
    this.expandableMealPlansAndLogs = expandableMealPlansAndLogs;
    this.expandableRight = expandableRight;
    this.fodmapScreenSelector = fodmapScreenSelector;
    this.fodmapScreenSelectorWrapper = fodmapScreenSelectorWrapper;
    this.fodmapSearchButton = fodmapSearchButton;
    this.navBar = navBar;
    this.navBarGuideline = navBarGuideline;
    this.selectorDiary = selectorDiary;
    this.selectorLearn = selectorLearn;
    this.selectorLists = selectorLists;
    this.selectorLookup = selectorLookup;
    this.smileyCardLayout = smileyCardLayout;
    this.toolbarLayout = toolbarLayout;
    this.topContentHolder = topContentHolder;
    this.wallpaperHolder = wallpaperHolder;
    this.wallpaperImage = wallpaperImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root comes back detached and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityNyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants the root attached. A parent,
    // if given, only supplies layout parameters. Asked to attach, LayoutInflater would return the
    // parent instead of the new root, and bind would then search and cast the parent rather than
    // this layout's root.
    View root = inflater.inflate(R.layout.activity_ny_home, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly. A null parent here throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root built from this layout, whether inflated here or elsewhere; rootView must be
   * a ConstraintLayout for the cast at the end to succeed.
   */
  @NonNull
  public static ActivityNyHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bariatricChangeStageButton;
      // findChildViewById searches under rootView and returns null when the ID is absent. Its
      // result is cast to the declared type on assignment, so a view of the wrong class under this
      // ID throws ClassCastException instead of reaching the null check.
      Button bariatricChangeStageButton = ViewBindings.findChildViewById(rootView, id);
      if (bariatricChangeStageButton == null) {
        // Leaving here skips every later lookup, so only the first missing ID in this order is
        // reported. With both navBar and wallpaperHolder absent, the message names navBar only.
        break missingId;
      }

      id = R.id.bariatricOverviewInfoButton;
      Button bariatricOverviewInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (bariatricOverviewInfoButton == null) {
        break missingId;
      }

      id = R.id.bariatricStageInfo;
      TextView bariatricStageInfo = ViewBindings.findChildViewById(rootView, id);
      if (bariatricStageInfo == null) {
        break missingId;
      }

      id = R.id.bariatricStageMealPlanButton;
      Button bariatricStageMealPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (bariatricStageMealPlanButton == null) {
        break missingId;
      }

      id = R.id.bariatricStageRulesButton;
      Button bariatricStageRulesButton = ViewBindings.findChildViewById(rootView, id);
      if (bariatricStageRulesButton == null) {
        break missingId;
      }

      id = R.id.baritricStageInfoContainer;
      LinearLayout baritricStageInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (baritricStageInfoContainer == null) {
        break missingId;
      }

      id = R.id.configureLoggingAndTrackingButton;
      LinearLayout configureLoggingAndTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (configureLoggingAndTrackingButton == null) {
        break missingId;
      }

      // ID names and field names differ: underscores are dropped and the next letter is
      // capitalized. So dev_settings_ee_box becomes devSettingsEeBox, and selector_diary below
      // becomes selectorDiary.
      id = R.id.dev_settings_ee_box;
      View devSettingsEeBox = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsEeBox == null) {
        break missingId;
      }

      id = R.id.expandableDayStars;
      ExpandableDayStars expandableDayStars = ViewBindings.findChildViewById(rootView, id);
      if (expandableDayStars == null) {
        break missingId;
      }

      id = R.id.expandableLeft;
      FrameLayout expandableLeft = ViewBindings.findChildViewById(rootView, id);
      if (expandableLeft == null) {
        break missingId;
      }

      id = R.id.expandableMealCheckBoxes;
      ExpandableMealCheckBoxes expandableMealCheckBoxes = ViewBindings.findChildViewById(rootView, id);
      if (expandableMealCheckBoxes == null) {
        break missingId;
      }

      id = R.id.expandableMealPlansAndLogs;
      ExpandableMealPlansAndLogs expandableMealPlansAndLogs = ViewBindings.findChildViewById(rootView, id);
      if (expandableMealPlansAndLogs == null) {
        break missingId;
      }

      id = R.id.expandableRight;
      FrameLayout expandableRight = ViewBindings.findChildViewById(rootView, id);
      if (expandableRight == null) {
        break missingId;
      }

      id = R.id.fodmapScreenSelector;
      SegmentedGroup fodmapScreenSelector = ViewBindings.findChildViewById(rootView, id);
      if (fodmapScreenSelector == null) {
        break missingId;
      }

      id = R.id.fodmapScreenSelectorWrapper;
      LinearLayout fodmapScreenSelectorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fodmapScreenSelectorWrapper == null) {
        break missingId;
      }

      id = R.id.fodmapSearchButton;
      LinearLayout fodmapSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (fodmapSearchButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.navBarGuideline;
      Guideline navBarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (navBarGuideline == null) {
        break missingId;
      }

      id = R.id.selector_diary;
      RadioButton selectorDiary = ViewBindings.findChildViewById(rootView, id);
      if (selectorDiary == null) {
        break missingId;
      }

      id = R.id.selector_learn;
      RadioButton selectorLearn = ViewBindings.findChildViewById(rootView, id);
      if (selectorLearn == null) {
        break missingId;
      }

      id = R.id.selector_lists;
      RadioButton selectorLists = ViewBindings.findChildViewById(rootView, id);
      if (selectorLists == null) {
        break missingId;
      }

      id = R.id.selector_lookup;
      RadioButton selectorLookup = ViewBindings.findChildViewById(rootView, id);
      if (selectorLookup == null) {
        break missingId;
      }

      id = R.id.smiley_card_layout;
      // Fetched as plain View because it is the root of an included layout; only its presence is
      // checked here.
      View smileyCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (smileyCardLayout == null) {
        break missingId;
      }
      // The included card is bound against its own root right away, so its lookups run before the
      // remaining IDs of this layout are checked.
      SmileyRatingCardBinding binding_smileyCardLayout = SmileyRatingCardBinding.bind(smileyCardLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // As with the card, the toolbarLayout field stores this binding, not the View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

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

      // Reached only when every lookup succeeded. The cast of rootView happens here for the first
      // time, so a root that is not a ConstraintLayout fails with ClassCastException after all the
      // lookups.
      return new ActivityNyHomeBinding((ConstraintLayout) rootView, bariatricChangeStageButton,
          bariatricOverviewInfoButton, bariatricStageInfo, bariatricStageMealPlanButton,
          bariatricStageRulesButton, baritricStageInfoContainer, configureLoggingAndTrackingButton,
          devSettingsEeBox, expandableDayStars, expandableLeft, expandableMealCheckBoxes,
          expandableMealPlansAndLogs, expandableRight, fodmapScreenSelector,
          fodmapScreenSelectorWrapper, fodmapSearchButton, navBar, navBarGuideline, selectorDiary,
          selectorLearn, selectorLists, selectorLookup, binding_smileyCardLayout,
          binding_toolbarLayout, topContentHolder, wallpaperHolder, wallpaperImage);
    }
    // Reached only through break, with id still holding the ID that failed. getResourceName gives
    // the full name, so a missing navBar yields "Missing required view with ID:
    // com.teldatia:id/navBar".
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to handle it. A layout that lacks
    // a required view fails at bind time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
