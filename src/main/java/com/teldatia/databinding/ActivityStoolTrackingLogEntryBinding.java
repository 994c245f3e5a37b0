/*
 * Collects the views of the activity_stool_tracking_log_entry screen into one object with a final
 * field per view, among them a CircularSeekBar, a RecyclerView, three RadioButtons, a
 * SegmentedGroup, note and tag containers and two included layouts. inflate builds the tree from
 * the layout resource and always hands its root to bind. bind checks twenty-one IDs in
 * alphabetical order and wraps the included throbber and toolbar_layout trees in their own
 * bindings before it constructs the object. Because construction comes last, every field of a
 * returned binding holds a view that was found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import com.devadvance.circularseekbar.CircularSeekBar;
import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Typed handle onto the activity_stool_tracking_log_entry layout. Each field is looked up by its ID
 * when bind runs.
 */
public final class ActivityStoolTrackingLogEntryBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a RelativeLayout, so callers can hand it to setContentView
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final Button addTagsButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final Button noteDone;

  @NonNull
  public final EditText noteText;

  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  @NonNull
  public final ImageView stoolImageView;

  @NonNull
  public final TextView stoolTypeHeaderTextView;

  /**
   * CircularSeekBar comes from the com.devadvance circularseekbar library and SegmentedGroup from
   * info.hoang8f; both must be on the classpath for this class to load.
   */
  @NonNull
  public final CircularSeekBar stoolTypeSeekBar;

  @NonNull
  public final TextView stoolTypeTextView;

  /**
   * Typed as plain View, so a view of any class declared under tagsBlockOut matches the lookup.
   */
  @NonNull
  public final View tagsBlockOut;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final Button tagsDoneButton;

  /**
   * An androidx RecyclerView; the layout has to declare that class or a subclass under this ID, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView tagsRecyclerView;

  /**
   * Holds the binding of the included throbber layout, built in bind from the view found under
   * R.id.throbber.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button whenButton;

  @NonNull
  public final SegmentedGroup whenSelector;

  /**
   * Private and reached only from bind, with the arguments in the same alphabetical ID order as
   * the lookups.
   */
  private ActivityStoolTrackingLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addNoteButton, @NonNull Button addTagsButton, @NonNull Button doneButton,
      @NonNull LinearLayout noteContainer, @NonNull Button noteDone, @NonNull EditText noteText,
      @NonNull RadioButton selectorEarlierToday, @NonNull RadioButton selectorJustNow,
      @NonNull RadioButton selectorPreviousDay, @NonNull ImageView stoolImageView,
      @NonNull TextView stoolTypeHeaderTextView, @NonNull CircularSeekBar stoolTypeSeekBar,
      @NonNull TextView stoolTypeTextView, @NonNull View tagsBlockOut,
      @NonNull LinearLayout tagsContainer, @NonNull Button tagsDoneButton,
      @NonNull RecyclerView tagsRecyclerView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button whenButton,
      @NonNull SegmentedGroup whenSelector) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
    this.addTagsButton = addTagsButton;
    this.doneButton = doneButton;
    this.noteContainer = noteContainer;
    this.noteDone = noteDone;
    this.noteText = noteText;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.stoolImageView = stoolImageView;
    this.stoolTypeHeaderTextView = stoolTypeHeaderTextView;
    this.stoolTypeSeekBar = stoolTypeSeekBar;
    this.stoolTypeTextView = stoolTypeTextView;
    this.tagsBlockOut = tagsBlockOut;
    this.tagsContainer = tagsContainer;
    this.tagsDoneButton = tagsDoneButton;
    this.tagsRecyclerView = tagsRecyclerView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type and returns the
   * root that bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoolTrackingLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoolTrackingLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent, when given, only supplies layout params.
    // Attaching is then done by addView, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_stool_tracking_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoolTrackingLogEntryBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // IDs are tried in alphabetical order and only the first missing one is named: with noteDone
    // and whenButton both absent, the message names noteDone.
    missingId: {
      id = R.id.addNoteButton;
      // findChildViewById searches the root's child subtrees, not the root itself. Its return type
      // is inferred from the variable, so a view of another class under this ID throws
      // ClassCastException rather than producing the missing-view message.
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.addTagsButton;
      Button addTagsButton = ViewBindings.findChildViewById(rootView, id);
      if (addTagsButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.noteDone;
      Button noteDone = ViewBindings.findChildViewById(rootView, id);
      if (noteDone == null) {
        break missingId;
      }

      id = R.id.noteText;
      EditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.selectorEarlierToday;
      RadioButton selectorEarlierToday = ViewBindings.findChildViewById(rootView, id);
      if (selectorEarlierToday == null) {
        break missingId;
      }

      id = R.id.selectorJustNow;
      RadioButton selectorJustNow = ViewBindings.findChildViewById(rootView, id);
      if (selectorJustNow == null) {
        break missingId;
      }

      id = R.id.selectorPreviousDay;
      RadioButton selectorPreviousDay = ViewBindings.findChildViewById(rootView, id);
      if (selectorPreviousDay == null) {
        break missingId;
      }

      id = R.id.stoolImageView;
      ImageView stoolImageView = ViewBindings.findChildViewById(rootView, id);
      if (stoolImageView == null) {
        break missingId;
      }

      id = R.id.stoolTypeHeaderTextView;
      TextView stoolTypeHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (stoolTypeHeaderTextView == null) {
        break missingId;
      }

      id = R.id.stoolTypeSeekBar;
      CircularSeekBar stoolTypeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (stoolTypeSeekBar == null) {
        break missingId;
      }

      id = R.id.stoolTypeTextView;
      TextView stoolTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (stoolTypeTextView == null) {
        break missingId;
      }

      id = R.id.tagsBlockOut;
      View tagsBlockOut = ViewBindings.findChildViewById(rootView, id);
      if (tagsBlockOut == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tagsDoneButton;
      Button tagsDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (tagsDoneButton == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber binding is built before the remaining lookups, so it is created even when a
      // later ID such as whenButton turns out to be missing.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is replaced by its ToolbarBinding; the field never holds the raw included
      // view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.whenButton;
      Button whenButton = ViewBindings.findChildViewById(rootView, id);
      if (whenButton == null) {
        break missingId;
      }

      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ActivityStoolTrackingLogEntryBinding((RelativeLayout) rootView, addNoteButton,
          addTagsButton, doneButton, noteContainer, noteDone, noteText, selectorEarlierToday,
          selectorJustNow, selectorPreviousDay, stoolImageView, stoolTypeHeaderTextView,
          stoolTypeSeekBar, stoolTypeTextView, tagsBlockOut, tagsContainer, tagsDoneButton,
          tagsRecyclerView, binding_throbber, binding_toolbarLayout, whenButton, whenSelector);
    }
    // getResourceName yields the failed ID in package:id/entry form, and the error is raised as a
    // NullPointerException that carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
