/*
 * Gathers the views of the activity_sleep_tracking_log_entry screen into one object with a final
 * field per view: text labels, seek bars, three 1-to-10 scale controls, a BedtimeClockView,
 * containers, buttons, a note editor, a segmented selector and two included layouts. Control runs
 * from inflate, which builds the view tree, to bind, which looks up all twenty-three children by
 * ID and wraps the throbber and toolbar_layout trees before it calls the private constructor. Any
 * missing child makes bind throw, so every view field of a returned binding refers to a view that
 * was found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.StandardCheckboxContainerView;
import com.teldatia.sleep.BedtimeClockView;
import com.teldatia.util.Segmented1To10Scale;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the activity_sleep_tracking_log_entry layout, so callers need
 * no findViewById.
 */
public final class ActivitySleepTrackingLogEntryBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out with its RelativeLayout type, for use with setContentView or as
   * a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A custom view class; because the lookup's type is inferred, the layout must declare this class
   * or a subclass under this ID.
   */
  @NonNull
  public final StandardCheckboxContainerView activitiesContainer;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final TextView bedTime;

  @NonNull
  public final BedtimeClockView bedtimeClock;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final Button noteDone;

  @NonNull
  public final EditText noteText;

  @NonNull
  public final RadioButton selectorLastNight;

  @NonNull
  public final RadioButton selectorSelectDate;

  /**
   * Three fields share the Segmented1To10Scale type and are told apart only by their IDs, so
   * swapping two of those IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final Segmented1To10Scale sleepQualityScale;

  @NonNull
  public final LinearLayout tagsContainer;

  /**
   * Holds the ThrobberBinding built from the included throbber view, not the view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Each SeekBar and its TextView label are separate fields; nothing in this class updates one
   * from the other.
   */
  @NonNull
  public final SeekBar timeToFallAsleepBar;

  @NonNull
  public final TextView timeToFallAsleepLabel;

  @NonNull
  public final SeekBar timeToGetOutOfBedBar;

  @NonNull
  public final TextView timeToGetOutOfBedLabel;

  @NonNull
  public final Segmented1To10Scale tiredWhenWentGotOutOfBedScale;

  @NonNull
  public final Segmented1To10Scale tiredWhenWentToBedScale;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView wakeTime;

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library; this class cannot load without
   * it on the classpath.
   */
  @NonNull
  public final SegmentedGroup whenSelector;

  /**
   * Private; bind is the only caller and passes the views in alphabetical ID order, with throbber
   * and toolbarLayout already wrapped.
   */
  private ActivitySleepTrackingLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull StandardCheckboxContainerView activitiesContainer, @NonNull Button addNoteButton,
      @NonNull TextView bedTime, @NonNull BedtimeClockView bedtimeClock, @NonNull Button doneButton,
      @NonNull TextView duration, @NonNull LinearLayout noteContainer, @NonNull Button noteDone,
      @NonNull EditText noteText, @NonNull RadioButton selectorLastNight,
      @NonNull RadioButton selectorSelectDate, @NonNull Segmented1To10Scale sleepQualityScale,
      @NonNull LinearLayout tagsContainer, @NonNull ThrobberBinding throbber,
      @NonNull SeekBar timeToFallAsleepBar, @NonNull TextView timeToFallAsleepLabel,
      @NonNull SeekBar timeToGetOutOfBedBar, @NonNull TextView timeToGetOutOfBedLabel,
      @NonNull Segmented1To10Scale tiredWhenWentGotOutOfBedScale,
      @NonNull Segmented1To10Scale tiredWhenWentToBedScale, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView wakeTime, @NonNull SegmentedGroup whenSelector) {
    this.rootView = rootView;
    this.activitiesContainer = activitiesContainer;
    this.addNoteButton = addNoteButton;
    this.bedTime = bedTime;
    this.bedtimeClock = bedtimeClock;
    this.doneButton = doneButton;
    this.duration = duration;
    this.noteContainer = noteContainer;
    this.noteDone = noteDone;
    this.noteText = noteText;
    this.selectorLastNight = selectorLastNight;
    this.selectorSelectDate = selectorSelectDate;
    this.sleepQualityScale = sleepQualityScale;
    this.tagsContainer = tagsContainer;
    this.throbber = throbber;
    this.timeToFallAsleepBar = timeToFallAsleepBar;
    this.timeToFallAsleepLabel = timeToFallAsleepLabel;
    this.timeToGetOutOfBedBar = timeToGetOutOfBedBar;
    this.timeToGetOutOfBedLabel = timeToGetOutOfBedLabel;
    this.tiredWhenWentGotOutOfBedScale = tiredWhenWentGotOutOfBedScale;
    this.tiredWhenWentToBedScale = tiredWhenWentToBedScale;
    this.toolbarLayout = toolbarLayout;
    this.wakeTime = wakeTime;
    this.whenSelector = whenSelector;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepTrackingLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes have no parent to be
    // resolved against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepTrackingLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_sleep_tracking_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepTrackingLogEntryBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups go in alphabetical ID order, so when several views are missing only the first is
    // named: if both noteText and wakeTime are absent, the message names noteText.
    missingId: {
      id = R.id.activitiesContainer;
      // findChildViewById searches the root's child subtrees, not the root itself. Its return type
      // is inferred from this variable, so a view of another class under this ID throws
      // ClassCastException instead of producing the missing-view message.
      StandardCheckboxContainerView activitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContainer == null) {
        break missingId;
      }

      id = R.id.addNoteButton;
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.bedTime;
      TextView bedTime = ViewBindings.findChildViewById(rootView, id);
      if (bedTime == null) {
        break missingId;
      }

      id = R.id.bedtimeClock;
      BedtimeClockView bedtimeClock = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeClock == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      id = R.id.selectorLastNight;
      RadioButton selectorLastNight = ViewBindings.findChildViewById(rootView, id);
      if (selectorLastNight == null) {
        break missingId;
      }

      id = R.id.selectorSelectDate;
      RadioButton selectorSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectorSelectDate == null) {
        break missingId;
      }

      id = R.id.sleepQualityScale;
      Segmented1To10Scale sleepQualityScale = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityScale == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View because only ThrobberBinding.bind needs it. The nested binding is
      // built before the remaining lookups run, so it is created even if a later ID turns out to
      // be missing.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.timeToFallAsleepBar;
      SeekBar timeToFallAsleepBar = ViewBindings.findChildViewById(rootView, id);
      if (timeToFallAsleepBar == null) {
        break missingId;
      }

      id = R.id.timeToFallAsleepLabel;
      TextView timeToFallAsleepLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeToFallAsleepLabel == null) {
        break missingId;
      }

      id = R.id.timeToGetOutOfBedBar;
      SeekBar timeToGetOutOfBedBar = ViewBindings.findChildViewById(rootView, id);
      if (timeToGetOutOfBedBar == null) {
        break missingId;
      }

      id = R.id.timeToGetOutOfBedLabel;
      TextView timeToGetOutOfBedLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeToGetOutOfBedLabel == null) {
        break missingId;
      }

      id = R.id.tiredWhenWentGotOutOfBedScale;
      Segmented1To10Scale tiredWhenWentGotOutOfBedScale = ViewBindings.findChildViewById(rootView, id);
      if (tiredWhenWentGotOutOfBedScale == null) {
        break missingId;
      }

      id = R.id.tiredWhenWentToBedScale;
      Segmented1To10Scale tiredWhenWentToBedScale = ViewBindings.findChildViewById(rootView, id);
      if (tiredWhenWentToBedScale == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Like the throbber, the toolbar view is replaced by its binding before it is stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.wakeTime;
      TextView wakeTime = ViewBindings.findChildViewById(rootView, id);
      if (wakeTime == null) {
        break missingId;
      }

      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all twenty-three lookups succeed; a root of
      // another class throws ClassCastException here.
      return new ActivitySleepTrackingLogEntryBinding((RelativeLayout) rootView,
          activitiesContainer, addNoteButton, bedTime, bedtimeClock, doneButton, duration,
          noteContainer, noteDone, noteText, selectorLastNight, selectorSelectDate,
          sleepQualityScale, tagsContainer, binding_throbber, timeToFallAsleepBar,
          timeToFallAsleepLabel, timeToGetOutOfBedBar, timeToGetOutOfBedLabel,
          tiredWhenWentGotOutOfBedScale, tiredWhenWentToBedScale, binding_toolbarLayout, wakeTime,
          whenSelector);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, and the
    // failure is raised as a NullPointerException rather than a more specific exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
