/*
 * Binds the milestones list layout to typed view references. inflate builds the tree from
 * R.layout.fragment_milestones_list and passes its root to bind. bind searches that tree for
 * twenty-four required children, wraps the toolbar child in its own ToolbarBinding, and hands
 * everything to the private constructor. It either returns a complete binding or throws a
 * NullPointerException naming the first absent id, so no half-filled instance can exist. All
 * fields are final and set once, so the references stay fixed for the life of the binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import nl.dionsegijn.konfetti.KonfettiView;

public final class FragmentMilestonesListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts its argument to ConstraintLayout only at
   * the constructor call, so a root of another type passes every lookup first and then fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor, from a lookup that bind has already
   * checked for null, so none of them is null on a built binding.
   */
  @NonNull
  public final Button addButton;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final Button adjustDateButton;

  @NonNull
  public final RadioButton completed;

  @NonNull
  public final Button completedButton;

  @NonNull
  public final RecyclerView completedRecyclerView;

  @NonNull
  public final KonfettiView confetti;

  @NonNull
  public final TextView days;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ConstraintLayout gray;

  @NonNull
  public final ConstraintLayout highlightedCompleteMilestone;

  @NonNull
  public final TextView highlightedMilestoneName;

  @NonNull
  public final TextView milestoneDescription;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final RadioButton offTrackButton;

  @NonNull
  public final RadioButton onTrackButton;

  @NonNull
  public final ImageView paradeGif;

  @NonNull
  public final ConstraintLayout selectedMilestone;

  @NonNull
  public final SegmentedGroup selectorUpcomingCompleted;

  /**
   * Holds the ToolbarBinding built from the toolbar_layout child, not the view itself, so toolbar
   * widgets are reached through that nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedGroup trackSelector;

  @NonNull
  public final RadioButton upcoming;

  @NonNull
  public final RecyclerView upcomingRecyclerView;

  /**
   * Private so instances come only from bind, after every child has been found; it stores its
   * arguments as given and does no checking of its own.
   */
  private FragmentMilestonesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull Button addNoteButton, @NonNull Button adjustDateButton,
      @NonNull RadioButton completed, @NonNull Button completedButton,
      @NonNull RecyclerView completedRecyclerView, @NonNull KonfettiView confetti,
      @NonNull TextView days, @NonNull Button deleteButton, @NonNull Button editButton,
      @NonNull ConstraintLayout gray, @NonNull ConstraintLayout highlightedCompleteMilestone,
      @NonNull TextView highlightedMilestoneName, @NonNull TextView milestoneDescription,
      @NonNull TextView milestoneName, @NonNull RadioButton offTrackButton,
      @NonNull RadioButton onTrackButton, @NonNull ImageView paradeGif,
      @NonNull ConstraintLayout selectedMilestone,
      @NonNull SegmentedGroup selectorUpcomingCompleted, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedGroup trackSelector, @NonNull RadioButton upcoming,
      @NonNull RecyclerView upcomingRecyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addNoteButton = addNoteButton;
    this.adjustDateButton = adjustDateButton;
    this.completed = completed;
    this.completedButton = completedButton;
    this.completedRecyclerView = completedRecyclerView;
    this.confetti = confetti;
    this.days = days;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.gray = gray;
    this.highlightedCompleteMilestone = highlightedCompleteMilestone;
    this.highlightedMilestoneName = highlightedMilestoneName;
    this.milestoneDescription = milestoneDescription;
    this.milestoneName = milestoneName;
    this.offTrackButton = offTrackButton;
    this.onTrackButton = onTrackButton;
    this.paradeGif = paradeGif;
    this.selectedMilestone = selectedMilestone;
    this.selectorUpcomingCompleted = selectorUpcomingCompleted;
    this.toolbarLayout = toolbarLayout;
    this.trackSelector = trackSelector;
    this.upcoming = upcoming;
    this.upcomingRecyclerView = upcomingRecyclerView;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout rather than View so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attaching. The inflater then has no parent to build layout
   * params for the root, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentMilestonesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilestonesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always false here and done by hand below, because inflating with attach true would return
    // the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_milestones_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated. Lookups run in field order: for example, a tree
   * lacking only days passes the first seven lookups, breaks at the eighth with id set to
   * R.id.days, and the exception names that id.
   */
  @NonNull
  public static FragmentMilestonesListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.add_button;
      // findChildViewById returns a generic type, so the assignment applies an unchecked cast. A
      // child with this id but a different class raises ClassCastException here instead of
      // yielding null, and the same holds for every typed lookup below.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_note_button;
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.adjust_date_button;
      Button adjustDateButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustDateButton == null) {
        break missingId;
      }

      id = R.id.completed;
      RadioButton completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.completed_button;
      Button completedButton = ViewBindings.findChildViewById(rootView, id);
      if (completedButton == null) {
        break missingId;
      }

      id = R.id.completed_recycler_view;
      RecyclerView completedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (completedRecyclerView == null) {
        break missingId;
      }

      id = R.id.confetti;
      KonfettiView confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.gray;
      ConstraintLayout gray = ViewBindings.findChildViewById(rootView, id);
      if (gray == null) {
        break missingId;
      }

      id = R.id.highlighted_complete_milestone;
      ConstraintLayout highlightedCompleteMilestone = ViewBindings.findChildViewById(rootView, id);
      if (highlightedCompleteMilestone == null) {
        break missingId;
      }

      id = R.id.highlighted_milestone_name;
      TextView highlightedMilestoneName = ViewBindings.findChildViewById(rootView, id);
      if (highlightedMilestoneName == null) {
        break missingId;
      }

      id = R.id.milestone_description;
      TextView milestoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDescription == null) {
        break missingId;
      }

      id = R.id.milestone_name;
      TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.off_track_button;
      RadioButton offTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (offTrackButton == null) {
        break missingId;
      }

      id = R.id.on_track_button;
      RadioButton onTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (onTrackButton == null) {
        break missingId;
      }

      id = R.id.parade_gif;
      ImageView paradeGif = ViewBindings.findChildViewById(rootView, id);
      if (paradeGif == null) {
        break missingId;
      }

      id = R.id.selected_milestone;
      ConstraintLayout selectedMilestone = ViewBindings.findChildViewById(rootView, id);
      if (selectedMilestone == null) {
        break missingId;
      }

      id = R.id.selector_upcoming_completed;
      SegmentedGroup selectorUpcomingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (selectorUpcomingCompleted == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because its concrete type matters only to ToolbarBinding.bind; the
      // null check here confirms presence only, and the toolbar's own contents are left to that
      // call.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This nested bind runs mid-sequence, so if it throws, the three lookups after it never run.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.track_selector;
      SegmentedGroup trackSelector = ViewBindings.findChildViewById(rootView, id);
      if (trackSelector == null) {
        break missingId;
      }

      id = R.id.upcoming;
      RadioButton upcoming = ViewBindings.findChildViewById(rootView, id);
      if (upcoming == null) {
        break missingId;
      }

      id = R.id.upcoming_recycler_view;
      RecyclerView upcomingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingRecyclerView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded, so every argument is non-null; the
      // cast of rootView is the last step that can fail.
      return new FragmentMilestonesListBinding((ConstraintLayout) rootView, addButton,
          addNoteButton, adjustDateButton, completed, completedButton, completedRecyclerView,
          confetti, days, deleteButton, editButton, gray, highlightedCompleteMilestone,
          highlightedMilestoneName, milestoneDescription, milestoneName, offTrackButton,
          onTrackButton, paradeGif, selectedMilestone, selectorUpcomingCompleted,
          binding_toolbarLayout, trackSelector, upcoming, upcomingRecyclerView);
    }
    // id still holds the last id assigned before the break, which is the one that failed.
    // getResourceName yields the full "package:type/entry" form, e.g.
    // "com.teldatia:id/add_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a tree that lacks a required child fail as
    // soon as bind runs, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
