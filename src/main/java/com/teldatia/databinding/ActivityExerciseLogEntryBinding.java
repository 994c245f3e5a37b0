/*
 * Binds the exercise log entry screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_exercise_log_entry, optionally adds it to a parent, and hands the root to
 * bind. bind finds each of the twenty-one required views under that root and turns the throbber
 * and toolbar_layout views into nested binding objects. It calls the private constructor only
 * after every lookup has succeeded, so an instance always has every field set. Callers then read
 * the public final fields and take the whole tree from getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the activity_exercise_log_entry layout, so callers need no
 * findViewById.
 */
public final class ActivityExerciseLogEntryBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, so getRoot can return that narrower type instead of
   * a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final RadioButton durationOther;

  /**
   * Typed as the library's SegmentedGroup. bind assigns the found view to this type, so a layout
   * that uses another class for this ID fails with ClassCastException in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final SegmentedGroup durationSegmented;

  @NonNull
  public final SegmentedGroup exerciseTypeSegmented;

  @NonNull
  public final ListView favoritesList;

  @NonNull
  public final SegmentedGroup intensitySegmented;

  @NonNull
  public final RadioButton navFavorites;

  @NonNull
  public final RadioButton navNew;

  @NonNull
  public final RadioButton navRecent;

  @NonNull
  public final SegmentedGroup navSegmented;

  @NonNull
  public final TextView noFavoritesLabel;

  @NonNull
  public final TextView noRecentLabel;

  @NonNull
  public final LinearLayout pageFavorites;

  @NonNull
  public final LinearLayout pageNew;

  @NonNull
  public final LinearLayout pageRecent;

  @NonNull
  public final ListView recentList;

  @NonNull
  public final Button saveAsFavoriteButton;

  @NonNull
  public final Button submitButton;

  /**
   * Not a view but a nested binding, built by ThrobberBinding.bind from the view whose ID is
   * throbber; the views inside it are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Built from the view whose ID is toolbar_layout; the underscore form of the ID becomes the
   * camel-case field name.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button whenButton;

  private ActivityExerciseLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText descriptionEdit, @NonNull RadioButton durationOther,
      @NonNull SegmentedGroup durationSegmented, @NonNull SegmentedGroup exerciseTypeSegmented,
      @NonNull ListView favoritesList, @NonNull SegmentedGroup intensitySegmented,
      @NonNull RadioButton navFavorites, @NonNull RadioButton navNew,
      @NonNull RadioButton navRecent, @NonNull SegmentedGroup navSegmented,
      @NonNull TextView noFavoritesLabel, @NonNull TextView noRecentLabel,
      @NonNull LinearLayout pageFavorites, @NonNull LinearLayout pageNew,
      @NonNull LinearLayout pageRecent, @NonNull ListView recentList,
      @NonNull Button saveAsFavoriteButton, @NonNull Button submitButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button whenButton) {
    this.rootView = rootView;
    this.descriptionEdit = descriptionEdit;
    this.durationOther = durationOther;
    this.durationSegmented = durationSegmented;
    this.exerciseTypeSegmented = exerciseTypeSegmented;
    this.favoritesList = favoritesList;
    this.intensitySegmented = intensitySegmented;
    this.navFavorites = navFavorites;
    this.navNew = navNew;
    this.navRecent = navRecent;
    this.navSegmented = navSegmented;
    this.noFavoritesLabel = noFavoritesLabel;
    this.noRecentLabel = noRecentLabel;
    this.pageFavorites = pageFavorites;
    this.pageNew = pageNew;
    this.pageRecent = pageRecent;
    this.recentList = recentList;
    this.saveAsFavoriteButton = saveAsFavoriteButton;
    this.submitButton = submitButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.whenButton = whenButton;
  }

  /**
   * Returns the same root object that bind received, already cast to RelativeLayout there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityExerciseLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_exercise_log_entry, parent, false);
    // Attaching is a separate step, so attachToParent set to true with a null parent throws
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseLogEntryBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // The labeled block is left by break as soon as a lookup returns null, skipping the
    // constructor and falling through to the throw below with id still holding that view's ID. For
    // example, if descriptionEdit and duration_other are found but durationSegmented is not, id
    // equals R.id.durationSegmented on exit.
    missingId: {
      id = R.id.descriptionEdit;
      EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      // The resource ID keeps its underscore, while the field is durationOther.
      id = R.id.duration_other;
      RadioButton durationOther = ViewBindings.findChildViewById(rootView, id);
      if (durationOther == null) {
        break missingId;
      }

      id = R.id.durationSegmented;
      SegmentedGroup durationSegmented = ViewBindings.findChildViewById(rootView, id);
      if (durationSegmented == null) {
        break missingId;
      }

      id = R.id.exerciseTypeSegmented;
      SegmentedGroup exerciseTypeSegmented = ViewBindings.findChildViewById(rootView, id);
      if (exerciseTypeSegmented == null) {
        break missingId;
      }

      id = R.id.favoritesList;
      ListView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.intensitySegmented;
      SegmentedGroup intensitySegmented = ViewBindings.findChildViewById(rootView, id);
      if (intensitySegmented == null) {
        break missingId;
      }

      id = R.id.navFavorites;
      RadioButton navFavorites = ViewBindings.findChildViewById(rootView, id);
      if (navFavorites == null) {
        break missingId;
      }

      id = R.id.navNew;
      RadioButton navNew = ViewBindings.findChildViewById(rootView, id);
      if (navNew == null) {
        break missingId;
      }

      id = R.id.navRecent;
      RadioButton navRecent = ViewBindings.findChildViewById(rootView, id);
      if (navRecent == null) {
        break missingId;
      }

      id = R.id.navSegmented;
      SegmentedGroup navSegmented = ViewBindings.findChildViewById(rootView, id);
      if (navSegmented == null) {
        break missingId;
      }

      id = R.id.noFavoritesLabel;
      TextView noFavoritesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesLabel == null) {
        break missingId;
      }

      id = R.id.noRecentLabel;
      TextView noRecentLabel = ViewBindings.findChildViewById(rootView, id);
      if (noRecentLabel == null) {
        break missingId;
      }

      id = R.id.pageFavorites;
      LinearLayout pageFavorites = ViewBindings.findChildViewById(rootView, id);
      if (pageFavorites == null) {
        break missingId;
      }

      id = R.id.pageNew;
      LinearLayout pageNew = ViewBindings.findChildViewById(rootView, id);
      if (pageNew == null) {
        break missingId;
      }

      id = R.id.pageRecent;
      LinearLayout pageRecent = ViewBindings.findChildViewById(rootView, id);
      if (pageRecent == null) {
        break missingId;
      }

      id = R.id.recentList;
      ListView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.saveAsFavoriteButton;
      Button saveAsFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAsFavoriteButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Only the presence of the throbber view is checked here; its inner views are left to
      // ThrobberBinding.bind, which runs before the later IDs toolbar_layout and whenButton are
      // looked up.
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
      // Any exception from ToolbarBinding.bind surfaces here, ahead of the whenButton check that
      // follows.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Last lookup; once it passes, no further null check is made before construction.
      id = R.id.whenButton;
      Button whenButton = ViewBindings.findChildViewById(rootView, id);
      if (whenButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ActivityExerciseLogEntryBinding((RelativeLayout) rootView, descriptionEdit,
          durationOther, durationSegmented, exerciseTypeSegmented, favoritesList,
          intensitySegmented, navFavorites, navNew, navRecent, navSegmented, noFavoritesLabel,
          noRecentLabel, pageFavorites, pageNew, pageRecent, recentList, saveAsFavoriteButton,
          submitButton, binding_throbber, binding_toolbarLayout, whenButton);
    }
    // Reached only by a break, with id naming the first missing view; getResourceName turns that
    // number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is created on this path, so a caller never holds a binding that has a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
