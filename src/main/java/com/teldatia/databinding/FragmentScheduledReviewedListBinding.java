/*
 * Binds the scheduled/reviewed list layout to one holder. The layout has three buttons, two radio
 * buttons, a SegmentedGroup, two RecyclerViews and a ViewSwitcher. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up nine children by id in a
 * fixed order and builds the binding from all of them, or throws naming the first id it could not
 * find. Callers then read the public fields and use getRoot as the view to display.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentScheduledReviewedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final RadioButton reviewedButton;

  @NonNull
  public final RecyclerView reviewedRecyclerView;

  /**
   * Typed as the SegmentedGroup class from the segmented-control library. The view found at this
   * id is cast to that type when bind assigns it, so the layout must declare that class there.
   */
  @NonNull
  public final SegmentedGroup scheduleReviewSelector;

  @NonNull
  public final RadioButton scheduledButton;

  @NonNull
  public final RecyclerView scheduledRecyclerView;

  /**
   * findChildViewById matches views whether or not they are currently shown, so both RecyclerViews
   * are bound at once, whichever one the switcher displays.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentScheduledReviewedListBinding(@NonNull LinearLayout rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull RadioButton reviewedButton, @NonNull RecyclerView reviewedRecyclerView,
      @NonNull SegmentedGroup scheduleReviewSelector, @NonNull RadioButton scheduledButton,
      @NonNull RecyclerView scheduledRecyclerView, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.reviewedButton = reviewedButton;
    this.reviewedRecyclerView = reviewedRecyclerView;
    this.scheduleReviewSelector = scheduleReviewSelector;
    this.scheduledButton = scheduledButton;
    this.scheduledRecyclerView = scheduledRecyclerView;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, not attachment, so the inflated root is what bind
    // receives. addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scheduled_reviewed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledReviewedListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The nine lookups run in field order and stop at the first miss. If reviewed_button and
    // view_switcher were both absent, id would still be R.id.reviewed_button at the break, so only
    // that name would be reported.
    missingId: {
      id = R.id.button_1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.reviewed_button;
      // Each result is cast to the declared local type, so a view of another class at this id
      // fails with ClassCastException instead of the missing-view error.
      RadioButton reviewedButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewedButton == null) {
        break missingId;
      }

      id = R.id.reviewed_recycler_view;
      RecyclerView reviewedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewedRecyclerView == null) {
        break missingId;
      }

      id = R.id.schedule_review_selector;
      SegmentedGroup scheduleReviewSelector = ViewBindings.findChildViewById(rootView, id);
      if (scheduleReviewSelector == null) {
        break missingId;
      }

      id = R.id.scheduled_button;
      RadioButton scheduledButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduledButton == null) {
        break missingId;
      }

      id = R.id.scheduled_recycler_view;
      RecyclerView scheduledRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The top element of the layout must be a LinearLayout, or this cast throws once all nine
      // lookups have succeeded.
      return new FragmentScheduledReviewedListBinding((LinearLayout) rootView, button1, button2,
          button3, reviewedButton, reviewedRecyclerView, scheduleReviewSelector, scheduledButton,
          scheduledRecyclerView, viewSwitcher);
    }
    // Reached only by a break, with id left at the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
