/*
 * Collects the views of the activity_blood_glucose_tracking_log_entry layout into one object: text
 * views, an edit field and a seek bar for the value, two containers with their edit fields and
 * done buttons, a segmented group with three radio buttons, a web view, a scroll view and several
 * buttons. inflate turns the layout into a view tree and hands its root to bind. bind looks up
 * each of the twenty-one children and passes them to the private constructor, so every field of a
 * built instance is non-null. The throbber and toolbar are included layouts, held through their
 * own bindings.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds typed references to every view of the activity_blood_glucose_tracking_log_entry layout,
 * found once in bind.
 */
public final class ActivityBloodGlucoseTrackingLogEntryBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final LinearLayout bgManualContainer;

  @NonNull
  public final Button bgManualDone;

  @NonNull
  public final EditText bgManualValue;

  @NonNull
  public final TextView bgUnits;

  @NonNull
  public final TextView bgValue;

  @NonNull
  public final SeekBar bgValueSeekBar;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final WebView goalsWebView;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final Button noteDone;

  @NonNull
  public final EditText noteText;

  @NonNull
  public final Button postLogDoneButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The three selector radio buttons are each found from the root, not from whenSelector, so bind
   * does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  /**
   * throbber and toolbarLayout are bindings of included layouts. Their inner views are reached
   * through them, not through fields here.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button whenButton;

  /**
   * Typed as SegmentedGroup, so the layout must use that class under this ID or the cast on
   * assignment in bind fails.
   */
  @NonNull
  public final SegmentedGroup whenSelector;

  /**
   * Private, so only bind calls it, and only after every lookup has succeeded.
   */
  private ActivityBloodGlucoseTrackingLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addNoteButton, @NonNull LinearLayout bgManualContainer,
      @NonNull Button bgManualDone, @NonNull EditText bgManualValue, @NonNull TextView bgUnits,
      @NonNull TextView bgValue, @NonNull SeekBar bgValueSeekBar, @NonNull Button doneButton,
      @NonNull WebView goalsWebView, @NonNull LinearLayout noteContainer, @NonNull Button noteDone,
      @NonNull EditText noteText, @NonNull Button postLogDoneButton, @NonNull ScrollView scrollView,
      @NonNull RadioButton selectorEarlierToday, @NonNull RadioButton selectorJustNow,
      @NonNull RadioButton selectorPreviousDay, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull Button whenButton,
      @NonNull SegmentedGroup whenSelector) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
    this.bgManualContainer = bgManualContainer;
    this.bgManualDone = bgManualDone;
    this.bgManualValue = bgManualValue;
    this.bgUnits = bgUnits;
    this.bgValue = bgValue;
    this.bgValueSeekBar = bgValueSeekBar;
    this.doneButton = doneButton;
    this.goalsWebView = goalsWebView;
    this.noteContainer = noteContainer;
    this.noteDone = noteDone;
    this.noteText = noteText;
    this.postLogDoneButton = postLogDoneButton;
    this.scrollView = scrollView;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, already typed as RelativeLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseTrackingLogEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false means the root is inflated on its own, with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseTrackingLogEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_blood_glucose_tracking_log_entry, parent, false);
    // A true attachToParent with a null parent fails at addView. The root is added before bind
    // runs, so a missing child still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseTrackingLogEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Because id is declared before the block and assigned before every break, it is definitely
    // assigned where the exception is built. Lookups run alphabetically by ID name: with both
    // noteText and whenButton absent, only noteText is reported.
    missingId: {
      id = R.id.addNoteButton;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view of
      // another type under this ID throws ClassCastException instead of the missing-view error.
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.bgManualContainer;
      LinearLayout bgManualContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgManualContainer == null) {
        break missingId;
      }

      id = R.id.bgManualDone;
      Button bgManualDone = ViewBindings.findChildViewById(rootView, id);
      if (bgManualDone == null) {
        break missingId;
      }

      id = R.id.bgManualValue;
      EditText bgManualValue = ViewBindings.findChildViewById(rootView, id);
      if (bgManualValue == null) {
        break missingId;
      }

      id = R.id.bgUnits;
      TextView bgUnits = ViewBindings.findChildViewById(rootView, id);
      if (bgUnits == null) {
        break missingId;
      }

      id = R.id.bgValue;
      TextView bgValue = ViewBindings.findChildViewById(rootView, id);
      if (bgValue == null) {
        break missingId;
      }

      id = R.id.bgValueSeekBar;
      SeekBar bgValueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgValueSeekBar == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.goalsWebView;
      WebView goalsWebView = ViewBindings.findChildViewById(rootView, id);
      if (goalsWebView == null) {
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

      id = R.id.postLogDoneButton;
      Button postLogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (postLogDoneButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included view is wrapped right away, so ThrobberBinding's own bind runs before the
      // remaining lookups.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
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

      // Argument order must match the constructor's parameter list. Many neighbouring parameters
      // share a type, so a swap would still compile. The two included layouts go in as their
      // bindings.
      return new ActivityBloodGlucoseTrackingLogEntryBinding((RelativeLayout) rootView,
          addNoteButton, bgManualContainer, bgManualDone, bgManualValue, bgUnits, bgValue,
          bgValueSeekBar, doneButton, goalsWebView, noteContainer, noteDone, noteText,
          postLogDoneButton, scrollView, selectorEarlierToday, selectorJustNow, selectorPreviousDay,
          binding_throbber, binding_toolbarLayout, whenButton, whenSelector);
    }
    // Only reached via a break. getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is not caught here, so it propagates out of bind and out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
