/*
 * Binds the views of the activity_anger_log_entry layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which end in bind, or passes an already inflated root straight to bind. bind looks up
 * every required view in a fixed order and wraps the three included sub-layouts (post_log_layout,
 * throbber, toolbar_layout) in their own binding objects. It then hands everything to the private
 * constructor. If any lookup fails, no instance is created and an exception names the first id
 * that was not found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.views.MinuteHourDurationView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds one final reference per bound view. Instances are created only by bind, so a caller
 * holding one can rely on every field being set.
 */
public final class ActivityAngerLogEntryBinding implements ViewBinding {
  /**
   * The inflated layout's top view is kept private and exposed through getRoot. bind casts it to
   * RelativeLayout, so the layout's root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout constructiveResponsesCheckboxContainer;

  @NonNull
  public final TextView constructiveResponsesLabel;

  @NonNull
  public final LinearLayout constructiveResponsesSection;

  @NonNull
  public final MinuteHourDurationView durationView;

  @NonNull
  public final TextView howExpressedLabel;

  @NonNull
  public final LinearLayout howExpressedSection;

  @NonNull
  public final EditText howExpressedTextView;

  @NonNull
  public final LinearLayout howHappyWithResponseSection;

  @NonNull
  public final SegmentedGroup howHappyWithResponseSegmented;

  @NonNull
  public final TextView howLongLabel;

  @NonNull
  public final LinearLayout howLongSection;

  /**
   * Unlike most fields, this holds a nested binding rather than a view. It is built from the
   * included layout found under post_log_layout, and that layout's children are reached through
   * it.
   */
  @NonNull
  public final PostLogBinding postLogLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  @NonNull
  public final LinearLayout sensationsCheckboxContainer;

  @NonNull
  public final TextView sensationsLabel;

  @NonNull
  public final EditText sensationsOtherEdit;

  @NonNull
  public final LinearLayout sensationsSection;

  @NonNull
  public final LinearLayout strengthSection;

  @NonNull
  public final SegmentedGroup strengthSegmented;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText thoughts;

  @NonNull
  public final TextView thoughtsLabel;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Another nested binding, wrapping the layout included under the throbber id.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final LinearLayout timeOverSection;

  @NonNull
  public final EditText timeOverTextView;

  /**
   * Nested binding for the layout included under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView triggerListAddButton;

  @NonNull
  public final LinearLayout triggerListContainer;

  @NonNull
  public final LinearLayout triggerListSection;

  @NonNull
  public final Button whenButton;

  @NonNull
  public final SegmentedGroup whenSelector;

  @NonNull
  public final TextView whoAtMultiLabel;

  @NonNull
  public final LinearLayout whoAtMultiSection;

  @NonNull
  public final Button whoAtMultiSelectButton;

  @NonNull
  public final TextView whoAtMultiValueLabel;

  /**
   * Only stores its arguments; all checking happens in bind before this runs, so the constructor
   * never sees a missing view. The parameter order must match the call in bind exactly. There are
   * fourteen LinearLayout parameters and several TextView and EditText ones, so swapping two of
   * the same type would still compile but would bind the wrong view.
   */
  private ActivityAngerLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout constructiveResponsesCheckboxContainer,
      @NonNull TextView constructiveResponsesLabel,
      @NonNull LinearLayout constructiveResponsesSection,
      @NonNull MinuteHourDurationView durationView, @NonNull TextView howExpressedLabel,
      @NonNull LinearLayout howExpressedSection, @NonNull EditText howExpressedTextView,
      @NonNull LinearLayout howHappyWithResponseSection,
      @NonNull SegmentedGroup howHappyWithResponseSegmented, @NonNull TextView howLongLabel,
      @NonNull LinearLayout howLongSection, @NonNull PostLogBinding postLogLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionContainer,
      @NonNull RadioButton selectorEarlierToday, @NonNull RadioButton selectorJustNow,
      @NonNull RadioButton selectorPreviousDay,
      @NonNull LinearLayout sensationsCheckboxContainer, @NonNull TextView sensationsLabel,
      @NonNull EditText sensationsOtherEdit, @NonNull LinearLayout sensationsSection,
      @NonNull LinearLayout strengthSection, @NonNull SegmentedGroup strengthSegmented,
      @NonNull Button submitButton, @NonNull EditText thoughts,
      @NonNull TextView thoughtsLabel, @NonNull LinearLayout thoughtsSection,
      @NonNull ThrobberBinding throbber, @NonNull LinearLayout timeOverSection,
      @NonNull EditText timeOverTextView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView triggerListAddButton, @NonNull LinearLayout triggerListContainer,
      @NonNull LinearLayout triggerListSection, @NonNull Button whenButton,
      @NonNull SegmentedGroup whenSelector, @NonNull TextView whoAtMultiLabel,
      @NonNull LinearLayout whoAtMultiSection, @NonNull Button whoAtMultiSelectButton,
      @NonNull TextView whoAtMultiValueLabel) {
    // The fields are final, so a binding always refers to the views found by the bind call that
    // created it.
    this.rootView = rootView;
    this.autotext = autotext;
    this.constructiveResponsesCheckboxContainer = constructiveResponsesCheckboxContainer;
    this.constructiveResponsesLabel = constructiveResponsesLabel;
    this.constructiveResponsesSection = constructiveResponsesSection;
    this.durationView = durationView;
    this.howExpressedLabel = howExpressedLabel;
    this.howExpressedSection = howExpressedSection;
    this.howExpressedTextView = howExpressedTextView;
    this.howHappyWithResponseSection = howHappyWithResponseSection;
    this.howHappyWithResponseSegmented = howHappyWithResponseSegmented;
    this.howLongLabel = howLongLabel;
    this.howLongSection = howLongSection;
    this.postLogLayout = postLogLayout;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.sensationsCheckboxContainer = sensationsCheckboxContainer;
    this.sensationsLabel = sensationsLabel;
    this.sensationsOtherEdit = sensationsOtherEdit;
    this.sensationsSection = sensationsSection;
    this.strengthSection = strengthSection;
    this.strengthSegmented = strengthSegmented;
    this.submitButton = submitButton;
    this.thoughts = thoughts;
    this.thoughtsLabel = thoughtsLabel;
    this.thoughtsSection = thoughtsSection;
    this.throbber = throbber;
    this.timeOverSection = timeOverSection;
    this.timeOverTextView = timeOverTextView;
    this.toolbarLayout = toolbarLayout;
    this.triggerListAddButton = triggerListAddButton;
    this.triggerListContainer = triggerListContainer;
    this.triggerListSection = triggerListSection;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
    this.whoAtMultiLabel = whoAtMultiLabel;
    this.whoAtMultiSection = whoAtMultiSection;
    this.whoAtMultiSelectButton = whoAtMultiSelectButton;
    this.whoAtMultiValueLabel = whoAtMultiValueLabel;
  }

  /**
   * Returns the root that was handed to bind, so changes made through it apply to the live
   * hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must add getRoot() to a
   * hierarchy or set it as content itself.
   */
  @NonNull
  public static ActivityAngerLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws.
   */
  @NonNull
  public static ActivityAngerLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater use parent to build the root's
    // layout parameters without attaching it. Attaching happens separately below and only when
    // asked.
    View root = inflater.inflate(R.layout.activity_anger_log_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root, not only one from inflate, and does no inflating itself.
   * Calling it again on the same root returns a new binding object that refers to the same views.
   */
  @NonNull
  public static ActivityAngerLogEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still holding the id that failed. Lookups run in this fixed order and stop at
    // the first failure, so if both autotext and thoughts were missing, only autotext would be
    // reported.
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // result is assigned to the declared type without a check, so a view of a different type
      // under this id fails with ClassCastException instead of the missing-view error.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.constructiveResponsesCheckboxContainer;
      LinearLayout constructiveResponsesCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (constructiveResponsesCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.constructiveResponsesLabel;
      TextView constructiveResponsesLabel = ViewBindings.findChildViewById(rootView, id);
      if (constructiveResponsesLabel == null) {
        break missingId;
      }

      id = R.id.constructiveResponsesSection;
      LinearLayout constructiveResponsesSection = ViewBindings.findChildViewById(rootView, id);
      if (constructiveResponsesSection == null) {
        break missingId;
      }

      // The resource name here is duration_view while the field is durationView. The R.id constant
      // follows the layout's spelling, so renaming the id in the layout must be matched here.
      id = R.id.duration_view;
      MinuteHourDurationView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.howExpressedLabel;
      TextView howExpressedLabel = ViewBindings.findChildViewById(rootView, id);
      if (howExpressedLabel == null) {
        break missingId;
      }

      id = R.id.howExpressedSection;
      LinearLayout howExpressedSection = ViewBindings.findChildViewById(rootView, id);
      if (howExpressedSection == null) {
        break missingId;
      }

      id = R.id.howExpressedTextView;
      EditText howExpressedTextView = ViewBindings.findChildViewById(rootView, id);
      if (howExpressedTextView == null) {
        break missingId;
      }

      id = R.id.howHappyWithResponseSection;
      LinearLayout howHappyWithResponseSection = ViewBindings.findChildViewById(rootView, id);
      if (howHappyWithResponseSection == null) {
        break missingId;
      }

      id = R.id.howHappyWithResponseSegmented;
      SegmentedGroup howHappyWithResponseSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howHappyWithResponseSegmented == null) {
        break missingId;
      }

      id = R.id.howLongLabel;
      TextView howLongLabel = ViewBindings.findChildViewById(rootView, id);
      if (howLongLabel == null) {
        break missingId;
      }

      id = R.id.howLongSection;
      LinearLayout howLongSection = ViewBindings.findChildViewById(rootView, id);
      if (howLongSection == null) {
        break missingId;
      }

      id = R.id.post_log_layout;
      // Each included layout is looked up as a plain View because only its own binding knows the
      // concrete type. The null check still runs before the nested bind.
      View postLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLogLayout == null) {
        break missingId;
      }
      // The included root is passed to PostLogBinding.bind to resolve that layout's own children.
      // If that call throws, the exception propagates as is and this method's missing-view message
      // is never built.
      PostLogBinding binding_postLogLayout = PostLogBinding.bind(postLogLayout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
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

      id = R.id.sensationsCheckboxContainer;
      LinearLayout sensationsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensationsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.sensationsLabel;
      TextView sensationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensationsLabel == null) {
        break missingId;
      }

      id = R.id.sensationsOtherEdit;
      EditText sensationsOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (sensationsOtherEdit == null) {
        break missingId;
      }

      id = R.id.sensationsSection;
      LinearLayout sensationsSection = ViewBindings.findChildViewById(rootView, id);
      if (sensationsSection == null) {
        break missingId;
      }

      id = R.id.strengthSection;
      LinearLayout strengthSection = ViewBindings.findChildViewById(rootView, id);
      if (strengthSection == null) {
        break missingId;
      }

      id = R.id.strengthSegmented;
      SegmentedGroup strengthSegmented = ViewBindings.findChildViewById(rootView, id);
      if (strengthSegmented == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.thoughts;
      EditText thoughts = ViewBindings.findChildViewById(rootView, id);
      if (thoughts == null) {
        break missingId;
      }

      id = R.id.thoughtsLabel;
      TextView thoughtsLabel = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsLabel == null) {
        break missingId;
      }

      id = R.id.thoughtsSection;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Same nested-binding step as for post_log_layout, here for the layout included under the
      // throbber id.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.timeOverSection;
      LinearLayout timeOverSection = ViewBindings.findChildViewById(rootView, id);
      if (timeOverSection == null) {
        break missingId;
      }

      id = R.id.timeOverTextView;
      EditText timeOverTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeOverTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The third and last included layout, wrapped in ToolbarBinding like the other two.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.triggerListAddButton;
      TextView triggerListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerListAddButton == null) {
        break missingId;
      }

      id = R.id.triggerListContainer;
      LinearLayout triggerListContainer = ViewBindings.findChildViewById(rootView, id);
      if (triggerListContainer == null) {
        break missingId;
      }

      id = R.id.triggerListSection;
      LinearLayout triggerListSection = ViewBindings.findChildViewById(rootView, id);
      if (triggerListSection == null) {
        break missingId;
      }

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

      id = R.id.whoAtMultiLabel;
      TextView whoAtMultiLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiLabel == null) {
        break missingId;
      }

      id = R.id.whoAtMultiSection;
      LinearLayout whoAtMultiSection = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiSection == null) {
        break missingId;
      }

      id = R.id.whoAtMultiSelectButton;
      Button whoAtMultiSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiSelectButton == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required id has been found.
      id = R.id.whoAtMultiValueLabel;
      TextView whoAtMultiValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoAtMultiValueLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // RelativeLayout; a root of another type throws ClassCastException here even though all
      // children were found.
      return new ActivityAngerLogEntryBinding((RelativeLayout) rootView, autotext,
          constructiveResponsesCheckboxContainer, constructiveResponsesLabel,
          constructiveResponsesSection, durationView, howExpressedLabel, howExpressedSection,
          howExpressedTextView, howHappyWithResponseSection, howHappyWithResponseSegmented,
          howLongLabel, howLongSection, binding_postLogLayout, scrollView, sectionContainer,
          selectorEarlierToday, selectorJustNow, selectorPreviousDay,
          sensationsCheckboxContainer, sensationsLabel, sensationsOtherEdit, sensationsSection,
          strengthSection, strengthSegmented, submitButton, thoughts, thoughtsLabel,
          thoughtsSection, binding_throbber, timeOverSection, timeOverTextView,
          binding_toolbarLayout, triggerListAddButton, triggerListContainer, triggerListSection,
          whenButton, whenSelector, whoAtMultiLabel, whoAtMultiSection, whoAtMultiSelectButton,
          whoAtMultiValueLabel);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "com.teldatia:id/autotext", so the message names the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the fields' non-null promise: bind never returns a binding with a field
    // left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
