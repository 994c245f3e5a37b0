/*
 * Gives typed access to a FrameLayout-rooted selector with a SegmentedGroup and four RadioButtons,
 * for calendar, daily blood glucose, exchanges and feed, so callers can read or change the chosen
 * option. inflate creates the hierarchy detached unless attachToParent is true. bind then finds
 * each button and the group by id and fails with the name of the first missing id. The buttons are
 * checked before the group, so when several ids are missing the error names a button first.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FeedSelectorsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton calendarRadioButton;

  @NonNull
  public final RadioButton dailyBloodGlucoseRadioButton;

  @NonNull
  public final RadioButton exchangesRadioButton;

  @NonNull
  public final RadioButton feedRadioButton;

  @NonNull
  public final SegmentedGroup logDisplaySelector;

  private FeedSelectorsBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton calendarRadioButton,
      @NonNull RadioButton dailyBloodGlucoseRadioButton, @NonNull RadioButton exchangesRadioButton,
      @NonNull RadioButton feedRadioButton, @NonNull SegmentedGroup logDisplaySelector) {
    this.rootView = rootView;
    this.calendarRadioButton = calendarRadioButton;
    this.dailyBloodGlucoseRadioButton = dailyBloodGlucoseRadioButton;
    this.exchangesRadioButton = exchangesRadioButton;
    this.feedRadioButton = feedRadioButton;
    this.logDisplaySelector = logDisplaySelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the view stays unattached, and the layout params on its root
   * are not generated for any container.
   */
  @NonNull
  public static FeedSelectorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedSelectorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the root's layout attributes become params
    // suited to that parent. The explicit addView below then attaches the view once, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feed_selectors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSelectorsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is calendar, daily blood glucose, exchanges, feed, then the selector group. The
    // first null result breaks out with id still holding that lookup's resource.
    missingId: {
      id = R.id.calendar_radio_button;
      RadioButton calendarRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarRadioButton == null) {
        break missingId;
      }

      id = R.id.daily_blood_glucose_radio_button;
      RadioButton dailyBloodGlucoseRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyBloodGlucoseRadioButton == null) {
        break missingId;
      }

      id = R.id.exchanges_radio_button;
      RadioButton exchangesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangesRadioButton == null) {
        break missingId;
      }

      id = R.id.feed_radio_button;
      RadioButton feedRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (feedRadioButton == null) {
        break missingId;
      }

      id = R.id.log_display_selector;
      SegmentedGroup logDisplaySelector = ViewBindings.findChildViewById(rootView, id);
      if (logDisplaySelector == null) {
        break missingId;
      }

      // Succeeds only when the root is a FrameLayout; otherwise the cast throws ClassCastException
      // even though every child was found.
      return new FeedSelectorsBinding((FrameLayout) rootView, calendarRadioButton,
          dailyBloodGlucoseRadioButton, exchangesRadioButton, feedRadioButton, logDisplaySelector);
    }
    // For example, a missing feed_radio_button produces "Missing required view with ID: " followed
    // by that resource's full name, and this is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
