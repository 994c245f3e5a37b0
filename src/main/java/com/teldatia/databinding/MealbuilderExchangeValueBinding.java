/*
 * Holds typed references to a FrameLayout-rooted layout with four SegmentedGroup fields, two
 * LinearLayout boxes, a TextView, a RadioButton and two included sub-layouts. Both inflate
 * overloads build the tree and hand it to bind, which looks up each child by id in a fixed order
 * and stops at the first one missing. The private constructor is reached only from bind after
 * every lookup succeeded, so each view field it receives is non-null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class MealbuilderExchangeValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout exactBox;

  @NonNull
  public final SegmentedGroup exactOrRange;

  @NonNull
  public final SegmentedGroup exchangeLowerOpts;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final SegmentedGroup exchangeOpts;

  @NonNull
  public final SegmentedGroup exchangeUpperOpts;

  @NonNull
  public final LinearLayout rangeBox;

  /**
   * Binding for the included layout, made by ThrobberBinding.bind from the view found under
   * R.id.throbber, not the raw view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Binding for the included layout under R.id.toolbar_layout; the field name drops the underscore
   * of the id.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton viewOptsExact;

  private MealbuilderExchangeValueBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout exactBox, @NonNull SegmentedGroup exactOrRange,
      @NonNull SegmentedGroup exchangeLowerOpts, @NonNull TextView exchangeName,
      @NonNull SegmentedGroup exchangeOpts, @NonNull SegmentedGroup exchangeUpperOpts,
      @NonNull LinearLayout rangeBox, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioButton viewOptsExact) {
    this.rootView = rootView;
    this.exactBox = exactBox;
    this.exactOrRange = exactOrRange;
    this.exchangeLowerOpts = exchangeLowerOpts;
    this.exchangeName = exchangeName;
    this.exchangeOpts = exchangeOpts;
    this.exchangeUpperOpts = exchangeUpperOpts;
    this.rangeBox = rangeBox;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.viewOptsExact = viewOptsExact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealbuilderExchangeValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealbuilderExchangeValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create fitting layout params while leaving
    // attachment to the check below.
    View root = inflater.inflate(R.layout.mealbuilder_exchange_value, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealbuilderExchangeValueBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // and only when all ten lookups succeed does the return inside run. For example, if exactBox
    // is found but exactOrRange is not, id is R.id.exactOrRange at the break, the message names
    // that id, and later lookups are never tried.
    missingId: {
      id = R.id.exactBox;
      LinearLayout exactBox = ViewBindings.findChildViewById(rootView, id);
      if (exactBox == null) {
        break missingId;
      }

      id = R.id.exactOrRange;
      SegmentedGroup exactOrRange = ViewBindings.findChildViewById(rootView, id);
      if (exactOrRange == null) {
        break missingId;
      }

      id = R.id.exchangeLowerOpts;
      SegmentedGroup exchangeLowerOpts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLowerOpts == null) {
        break missingId;
      }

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

      id = R.id.exchangeUpperOpts;
      SegmentedGroup exchangeUpperOpts = ViewBindings.findChildViewById(rootView, id);
      if (exchangeUpperOpts == null) {
        break missingId;
      }

      id = R.id.rangeBox;
      LinearLayout rangeBox = ViewBindings.findChildViewById(rootView, id);
      if (rangeBox == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The included layout's root is fetched as a plain View and only then handed to
      // ThrobberBinding.bind, so a missing include is reported under this id.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      // Same pattern as throbber: a missing include breaks with R.id.toolbar_layout before
      // ToolbarBinding.bind runs.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewOpts_exact;
      RadioButton viewOptsExact = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsExact == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after every
      // child was found.
      return new MealbuilderExchangeValueBinding((FrameLayout) rootView, exactBox, exactOrRange,
          exchangeLowerOpts, exchangeName, exchangeOpts, exchangeUpperOpts, rangeBox,
          binding_throbber, binding_toolbarLayout, viewOptsExact);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
