/*
 * Inflates or wraps the back_fill_meals layout and checks ten required children: four buttons,
 * five text views and the toolbar. The toolbar becomes a nested ToolbarBinding. Both inflate
 * overloads send the root to bind, and bind is the single caller of the private constructor, so a
 * returned binding has every field set. bind ties no button to any text view; each is an
 * independent required lookup.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds typed references to every view of the back_fill_meals layout, found once in bind.
 */
public final class BackFillMealsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout because
   * bind casts the root before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backFillingNotGoodLabel;

  @NonNull
  public final TextView noMoreBackFillsToday;

  @NonNull
  public final Button olderButton;

  @NonNull
  public final Button threeDaysButton;

  @NonNull
  public final TextView threeDaysDetail;

  /**
   * Holds the nested binding that ToolbarBinding.bind returns, not the toolbar_layout view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button twoDaysButton;

  @NonNull
  public final TextView twoDaysDetail;

  @NonNull
  public final Button yesterdayButton;

  @NonNull
  public final TextView yesterdayDetail;

  private BackFillMealsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backFillingNotGoodLabel, @NonNull TextView noMoreBackFillsToday,
      @NonNull Button olderButton, @NonNull Button threeDaysButton,
      @NonNull TextView threeDaysDetail, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button twoDaysButton, @NonNull TextView twoDaysDetail,
      @NonNull Button yesterdayButton, @NonNull TextView yesterdayDetail) {
    this.rootView = rootView;
    this.backFillingNotGoodLabel = backFillingNotGoodLabel;
    this.noMoreBackFillsToday = noMoreBackFillsToday;
    this.olderButton = olderButton;
    this.threeDaysButton = threeDaysButton;
    this.threeDaysDetail = threeDaysDetail;
    this.toolbarLayout = toolbarLayout;
    this.twoDaysButton = twoDaysButton;
    this.twoDaysDetail = twoDaysDetail;
    this.yesterdayButton = yesterdayButton;
    this.yesterdayDetail = yesterdayDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackFillMealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackFillMealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_fill_meals, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackFillMealsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure: with both olderButton and
      // yesterdayButton missing, only olderButton is named.
      id = R.id.backFillingNotGoodLabel;
      TextView backFillingNotGoodLabel = ViewBindings.findChildViewById(rootView, id);
      if (backFillingNotGoodLabel == null) {
        break missingId;
      }

      id = R.id.noMoreBackFillsToday;
      TextView noMoreBackFillsToday = ViewBindings.findChildViewById(rootView, id);
      if (noMoreBackFillsToday == null) {
        break missingId;
      }

      id = R.id.olderButton;
      // The assignment casts the found view to Button, so a view of another type under this ID
      // throws ClassCastException rather than reaching the missing-view message.
      Button olderButton = ViewBindings.findChildViewById(rootView, id);
      if (olderButton == null) {
        break missingId;
      }

      id = R.id.threeDaysButton;
      Button threeDaysButton = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysButton == null) {
        break missingId;
      }

      id = R.id.threeDaysDetail;
      TextView threeDaysDetail = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysDetail == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built midway through the lookups, so an exception from ToolbarBinding.bind takes priority
      // over a missing twoDaysButton, twoDaysDetail, yesterdayButton or yesterdayDetail.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.twoDaysButton;
      Button twoDaysButton = ViewBindings.findChildViewById(rootView, id);
      if (twoDaysButton == null) {
        break missingId;
      }

      id = R.id.twoDaysDetail;
      TextView twoDaysDetail = ViewBindings.findChildViewById(rootView, id);
      if (twoDaysDetail == null) {
        break missingId;
      }

      id = R.id.yesterdayButton;
      Button yesterdayButton = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayButton == null) {
        break missingId;
      }

      id = R.id.yesterdayDetail;
      TextView yesterdayDetail = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayDetail == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups pass, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new BackFillMealsBinding((RelativeLayout) rootView, backFillingNotGoodLabel,
          noMoreBackFillsToday, olderButton, threeDaysButton, threeDaysDetail,
          binding_toolbarLayout, twoDaysButton, twoDaysDetail, yesterdayButton, yesterdayDetail);
    }
    // getResourceName runs only on this failure path. Example: with only yesterdayDetail missing,
    // nine lookups succeed, id ends as R.id.yesterdayDetail, and the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
