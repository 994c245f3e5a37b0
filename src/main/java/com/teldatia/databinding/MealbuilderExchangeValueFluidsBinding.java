/*
 * Holds typed references to a FrameLayout-rooted layout with a name TextView, one SegmentedGroup
 * and two included sub-layouts. The inflate overloads build the tree and hand it to bind, which
 * resolves children in a fixed order and throws on the first one absent. The private constructor
 * runs only after all four lookups succeed.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class MealbuilderExchangeValueFluidsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final SegmentedGroup exchangeOpts;

  /**
   * Made by ThrobberBinding.bind from the view found under R.id.throbber.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Made by ToolbarBinding.bind from the view found under R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private MealbuilderExchangeValueFluidsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exchangeName, @NonNull SegmentedGroup exchangeOpts,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.exchangeName = exchangeName;
    this.exchangeOpts = exchangeOpts;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealbuilderExchangeValueFluidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealbuilderExchangeValueFluidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false yields suitable layout params without attaching; the branch
    // below attaches when asked.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value_fluids, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealbuilderExchangeValueFluidsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id holds the child currently looked up, so a break leaves it naming the first missing one.
    // For example, with exchangeName and exchangeOpts present but no throbber, the exception names
    // R.id.throbber and toolbar_layout is never checked.
    missingId: {
      id = R.id.exchangeName;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchangeOpts;
      SegmentedGroup exchangeOpts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeOpts == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View so its absence is reported under this id before
      // ThrobberBinding.bind runs.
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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new MealbuilderExchangeValueFluidsBinding((FrameLayout) rootView, exchangeName,
          exchangeOpts, binding_throbber, binding_toolbarLayout);
    }
    // Only reached via a break; getResourceName resolves the numeric id to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
