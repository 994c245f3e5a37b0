/*
 * Binds the when-card layout's seven views: a date-time Button, three RadioButtons, a
 * SegmentedGroup, a label TextView and a LinearLayout container. inflate adds the layout's views
 * directly into the given parent and binds the parent, so the parent becomes this binding's root.
 * bind can also be called on any view that already holds these ids; it checks each in order and
 * throws, naming the first one missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class WhenCardBinding implements ViewBinding {
  /**
   * Declared as a plain View because it is whatever host was passed in, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button dateTimeButton;

  @NonNull
  public final RadioButton earlierToday;

  @NonNull
  public final RadioButton justNow;

  @NonNull
  public final RadioButton previousDay;

  @NonNull
  public final TextView whenLabel;

  @NonNull
  public final LinearLayout whenLabelAndButtonContainer;

  @NonNull
  public final SegmentedGroup whenSelector;

  private WhenCardBinding(@NonNull View rootView, @NonNull Button dateTimeButton,
      @NonNull RadioButton earlierToday, @NonNull RadioButton justNow,
      @NonNull RadioButton previousDay, @NonNull TextView whenLabel,
      @NonNull LinearLayout whenLabelAndButtonContainer, @NonNull SegmentedGroup whenSelector) {
    this.rootView = rootView;
    this.dateTimeButton = dateTimeButton;
    this.earlierToday = earlierToday;
    this.justNow = justNow;
    this.previousDay = previousDay;
    this.whenLabel = whenLabel;
    this.whenLabelAndButtonContainer = whenLabelAndButtonContainer;
    this.whenSelector = whenSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WhenCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the attach target and the root that bind searches, so it cannot be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns parent, so its result is
    // not needed.
    inflater.inflate(R.layout.when_card, parent);
    return WhenCardBinding.bind(parent);
  }

  @NonNull
  public static WhenCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_time_button;
      Button dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.earlier_today;
      RadioButton earlierToday = ViewBindings.findChildViewById(rootView, id);
      if (earlierToday == null) {
        break missingId;
      }

      id = R.id.just_now;
      RadioButton justNow = ViewBindings.findChildViewById(rootView, id);
      if (justNow == null) {
        break missingId;
      }

      id = R.id.previous_day;
      RadioButton previousDay = ViewBindings.findChildViewById(rootView, id);
      if (previousDay == null) {
        break missingId;
      }

      // These two ids are camelCase while the others use underscores; each must match the id
      // exactly as declared in the layout.
      id = R.id.whenLabel;
      TextView whenLabel = ViewBindings.findChildViewById(rootView, id);
      if (whenLabel == null) {
        break missingId;
      }

      id = R.id.whenLabelAndButtonContainer;
      LinearLayout whenLabelAndButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (whenLabelAndButtonContainer == null) {
        break missingId;
      }

      id = R.id.when_selector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      return new WhenCardBinding(rootView, dateTimeButton, earlierToday, justNow, previousDay,
          whenLabel, whenLabelAndButtonContainer, whenSelector);
    }
    // Example: if earlier_today is found but just_now is absent, id is R.id.just_now and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
