/*
 * Wraps the inflated review-risky-event dialog layout, holding typed references to its sections,
 * selectors, texts, done button, scroll view, thoughts editor and two nested bindings for the
 * throbber and toolbar. A caller gets an instance either from inflate, which inflates the layout
 * and hands the root to bind, or from bind directly on an already inflated root. bind looks up
 * every required view by id in a fixed order and fails fast with the resource name of the first id
 * it cannot find, so a returned binding never holds a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentReviewRiskyEventDialogBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so getRoot returns that same
   * view with the narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The cope, did-event and risky views come as parallel groups of section, selector and text;
   * each view is looked up on its own, so any single one missing fails the whole bind.
   */
  @NonNull
  public final LinearLayout copeSection;

  @NonNull
  public final Segmented1To10Scale copeSelector;

  @NonNull
  public final LinearLayout didEventSection;

  @NonNull
  public final SegmentedYesNo didEventSelector;

  @NonNull
  public final TextView didEventText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView howCopeText;

  @NonNull
  public final TextView howRiskyText;

  @NonNull
  public final LinearLayout riskySection;

  @NonNull
  public final Segmented1To10Scale riskySelector;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialEditText thoughtsEdit;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Holds the nested binding built from the included throbber's root view, not the raw view, so
   * its own children are reached through that binding.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentReviewRiskyEventDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout copeSection, @NonNull Segmented1To10Scale copeSelector,
      @NonNull LinearLayout didEventSection, @NonNull SegmentedYesNo didEventSelector,
      @NonNull TextView didEventText, @NonNull Button doneButton, @NonNull TextView eventName,
      @NonNull TextView howCopeText, @NonNull TextView howRiskyText,
      @NonNull LinearLayout riskySection, @NonNull Segmented1To10Scale riskySelector,
      @NonNull ScrollView scrollView, @NonNull MaterialEditText thoughtsEdit,
      @NonNull LinearLayout thoughtsSection, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.copeSection = copeSection;
    this.copeSelector = copeSelector;
    this.didEventSection = didEventSection;
    this.didEventSelector = didEventSelector;
    this.didEventText = didEventText;
    this.doneButton = doneButton;
    this.eventName = eventName;
    this.howCopeText = howCopeText;
    this.howRiskyText = howRiskyText;
    this.riskySection = riskySection;
    this.riskySelector = riskySelector;
    this.scrollView = scrollView;
    this.thoughtsEdit = thoughtsEdit;
    this.thoughtsSection = thoughtsSection;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentReviewRiskyEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewRiskyEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: the parent only lets the root's layout params be
    // resolved, and attaching is done by hand below so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_review_risky_event_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after inflation, so a layout lacking a required id throws from this call.
    return bind(root);
  }

  @NonNull
  public static FragmentReviewRiskyEventDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Checks run in this order, so the reported id is the earliest missing one; for example, if
    // did_event_text and done_button are both absent, the exception names only did_event_text.
    missingId: {
      id = R.id.cope_section;
      LinearLayout copeSection = ViewBindings.findChildViewById(rootView, id);
      if (copeSection == null) {
        break missingId;
      }

      id = R.id.cope_selector;
      Segmented1To10Scale copeSelector = ViewBindings.findChildViewById(rootView, id);
      if (copeSelector == null) {
        break missingId;
      }

      id = R.id.did_event_section;
      LinearLayout didEventSection = ViewBindings.findChildViewById(rootView, id);
      if (didEventSection == null) {
        break missingId;
      }

      id = R.id.did_event_selector;
      SegmentedYesNo didEventSelector = ViewBindings.findChildViewById(rootView, id);
      if (didEventSelector == null) {
        break missingId;
      }

      id = R.id.did_event_text;
      TextView didEventText = ViewBindings.findChildViewById(rootView, id);
      if (didEventText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.how_cope_text;
      TextView howCopeText = ViewBindings.findChildViewById(rootView, id);
      if (howCopeText == null) {
        break missingId;
      }

      id = R.id.how_risky_text;
      TextView howRiskyText = ViewBindings.findChildViewById(rootView, id);
      if (howRiskyText == null) {
        break missingId;
      }

      id = R.id.risky_section;
      LinearLayout riskySection = ViewBindings.findChildViewById(rootView, id);
      if (riskySection == null) {
        break missingId;
      }

      id = R.id.risky_selector;
      Segmented1To10Scale riskySelector = ViewBindings.findChildViewById(rootView, id);
      if (riskySelector == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.thoughts_edit;
      MaterialEditText thoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsEdit == null) {
        break missingId;
      }

      id = R.id.thoughts_section;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      // The included layout's root is found as a plain View and wrapped by ThrobberBinding.bind,
      // which validates its own children; a failure there throws before toolbar_layout is even
      // checked.
      id = R.id.throbber;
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

      // Reached only when all lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout, and any other root type throws ClassCastException here instead of the
      // missing-view exception.
      return new FragmentReviewRiskyEventDialogBinding((RelativeLayout) rootView, copeSection,
          copeSelector, didEventSection, didEventSelector, didEventText, doneButton, eventName,
          howCopeText, howRiskyText, riskySection, riskySelector, scrollView, thoughtsEdit,
          thoughtsSection, binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
