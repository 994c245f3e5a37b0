/*
 * Gives typed access to the views of the fragment_pick_review_day_and_time layout: two
 * RadioGroups, three TextViews and two nested LinearLayouts under a LinearLayout root. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind looks up each
 * child by id in the order of the fields and builds the binding only when all seven are found;
 * otherwise it throws with the name of the first missing one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentPickReviewDayAndTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup dayOptions;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final TextView timeOfDayView;

  @NonNull
  public final RadioGroup timeOptions;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Private; only bind calls this, so every public field is non-null once a binding exists.
   */
  private FragmentPickReviewDayAndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup dayOptions, @NonNull TextView descTextView,
      @NonNull LinearLayout middleContainer, @NonNull TextView timeOfDayView,
      @NonNull RadioGroup timeOptions, @NonNull TextView titleView,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.dayOptions = dayOptions;
    this.descTextView = descTextView;
    this.middleContainer = middleContainer;
    this.timeOfDayView = timeOfDayView;
    this.timeOptions = timeOptions;
    this.titleView = titleView;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickReviewDayAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickReviewDayAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_pick_review_day_and_time, parent, false);
    // The view is added by hand after inflating, so bind receives the same root whether or not it
    // was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickReviewDayAndTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces a chain of nested ifs: every lookup first sets id, and any null
    // result breaks out with id still naming that view. For example, if time_options is absent,
    // the block exits with id equal to R.id.time_options, and title_view and top_container are
    // never searched.
    missingId: {
      id = R.id.day_options;
      RadioGroup dayOptions = ViewBindings.findChildViewById(rootView, id);
      if (dayOptions == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.middle_container;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.time_of_day_view;
      TextView timeOfDayView = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayView == null) {
        break missingId;
      }

      id = R.id.time_options;
      RadioGroup timeOptions = ViewBindings.findChildViewById(rootView, id);
      if (timeOptions == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the unchecked cast expects a LinearLayout
      // root.
      return new FragmentPickReviewDayAndTimeBinding((LinearLayout) rootView, dayOptions,
          descTextView, middleContainer, timeOfDayView, timeOptions, titleView, topContainer);
    }
    // The id is converted into its resource name so the exception names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
