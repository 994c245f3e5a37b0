/*
 * Holds typed references to the views of the fragment_triggered_log_entry layout, so callers can
 * reach each view without their own findViewById calls. Control enters through inflate, which
 * builds the layout from a LayoutInflater and can add it to a parent, or directly through bind
 * when a view tree from this layout already exists. bind finds every required child ID under the
 * root, wraps two of the found views in their own binding classes, and hands the results to the
 * private constructor, which only stores them. If any required view is absent, no binding is
 * returned; a NullPointerException naming the missing resource is thrown instead. Every field is
 * final and set once, so a binding reflects only the tree it was made from and must be rebuilt for
 * a new tree.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.cardview.SafetyPlanStatusCardView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Final and with a private constructor, so instances come only from the static inflate and bind
 * methods below. It keeps nothing but view and sub-binding references: no listeners and no values
 * read from the views. Implementing ViewBinding lets code that only knows that interface still
 * reach the root through getRoot.
 */
public final class FragmentTriggeredLogEntryBinding implements ViewBinding {
  /**
   * The top-level view that was passed to bind, already cast to RelativeLayout; kept private and
   * exposed only through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activityButton;

  @NonNull
  public final LinearLayout activitySection;

  @NonNull
  public final TextView activityValueLabel;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout behaviorUrgeSection;

  @NonNull
  public final CheckBox cbContributingFactorsAMemory;

  @NonNull
  public final CheckBox cbContributingFactorsAPersonOrPeople;

  @NonNull
  public final CheckBox cbContributingFactorsAPlace;

  @NonNull
  public final CheckBox cbContributingFactorsASituation;

  @NonNull
  public final CheckBox cbContributingFactorsAThing;

  @NonNull
  public final CheckBox cbContributingFactorsAnActivity;

  @NonNull
  public final CheckBox cbContributingFactorsFeelings;

  @NonNull
  public final CheckBox cbContributingFactorsThoughts;

  @NonNull
  public final LinearLayout challengedThinkingSection;

  /**
   * Declared with the app's own Segmented1To10Scale type, so the layout must place that class, or
   * a subclass, at this ID; a different view type there fails with a ClassCastException in bind
   * rather than being reported as missing.
   */
  @NonNull
  public final Segmented1To10Scale challengedThinkingSegmented;

  @NonNull
  public final CheckBox checkboxExcessiveExercise;

  @NonNull
  public final CheckBox checkboxUrgeBinge;

  @NonNull
  public final CheckBox checkboxUrgePurge;

  @NonNull
  public final CheckBox checkboxUrgeRestrict;

  @NonNull
  public final CheckBox checkboxUseLaxatives;

  @NonNull
  public final LinearLayout contributingFactorsSection;

  /**
   * Group field for a No/Yes choice; the matching RadioButtons are stored alongside it as their
   * own fields rather than being reached through the group.
   */
  @NonNull
  public final SegmentedGroup didTriggerWinNoYesSegmented;

  @NonNull
  public final RadioButton didTriggerWinNoYesSegmentedNo;

  @NonNull
  public final RadioButton didTriggerWinNoYesSegmentedYes;

  @NonNull
  public final LinearLayout didTriggerWinSection;

  @NonNull
  public final SegmentedGroup didTrySkillNoYesSegmented;

  @NonNull
  public final RadioButton didTrySkillNoYesSegmentedNo;

  @NonNull
  public final RadioButton didTrySkillNoYesSegmentedYes;

  @NonNull
  public final LinearLayout didTrySkillSection;

  @NonNull
  public final Button feelingsButton;

  @NonNull
  public final LinearLayout feelingsSection;

  @NonNull
  public final TextView feelingsValueLabel;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final LinearLayout locationSection;

  @NonNull
  public final TextView locationValueLabel;

  @NonNull
  public final SafetyPlanStatusCardView safetyPlanCardView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final Button selectSkillButton;

  /**
   * The three selector RadioButtons and whenSelector are bound independently; nothing here links a
   * button to a group, so which group owns them is decided by the layout alone.
   */
  @NonNull
  public final RadioButton selectorEarlierToday;

  @NonNull
  public final RadioButton selectorJustNow;

  @NonNull
  public final RadioButton selectorPreviousDay;

  @NonNull
  public final TextView skillTextList;

  @NonNull
  public final LinearLayout stillFeelingTriggeredSection;

  @NonNull
  public final SegmentedGroup stillFeelingTriggeredSegmented;

  @NonNull
  public final RadioButton stillFeelingTriggeredSegmentedNo;

  @NonNull
  public final RadioButton stillFeelingTriggeredSegmentedYes;

  @NonNull
  public final LinearLayout strengthSection;

  @NonNull
  public final Segmented1To10Scale strengthSegmented;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText thoughts;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Holds a ThrobberBinding, not a View: bind finds the throbber ID as a plain View and passes it
   * to ThrobberBinding.bind, so the throbber's contents are reached through this nested binding.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Same nesting as throbber, built from the view at toolbar_layout through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final EditText triggerNameEdit;

  @NonNull
  public final Button triggerNameHistoryButton;

  @NonNull
  public final LinearLayout triggerNameSection;

  @NonNull
  public final Button whenButton;

  @NonNull
  public final SegmentedGroup whenSelector;

  @NonNull
  public final LinearLayout whoWithMultiSection;

  @NonNull
  public final Button whoWithMultiSelectButton;

  @NonNull
  public final TextView whoWithMultiValueLabel;

  @NonNull
  public final TextView whoWithOtherValueLabel;

  @NonNull
  public final LinearLayout whoWithSection;

  @NonNull
  public final SegmentedGroup whoWithSegmented;

  @NonNull
  public final RadioButton whoWithSegmentedAlone;

  @NonNull
  public final RadioButton whoWithSegmentedFamily;

  @NonNull
  public final RadioButton whoWithSegmentedFriends;

  @NonNull
  public final RadioButton whoWithSegmentedOther;

  /**
   * Private and called only from bind, which supplies every argument after its null checks. The
   * parameter order must match the argument list at the end of bind exactly; many neighbouring
   * parameters share a type, so a swap would still compile and would silently point fields at the
   * wrong views.
   */
  private FragmentTriggeredLogEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityButton, @NonNull LinearLayout activitySection,
      @NonNull TextView activityValueLabel, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout behaviorUrgeSection,
      @NonNull CheckBox cbContributingFactorsAMemory,
      @NonNull CheckBox cbContributingFactorsAPersonOrPeople,
      @NonNull CheckBox cbContributingFactorsAPlace,
      @NonNull CheckBox cbContributingFactorsASituation,
      @NonNull CheckBox cbContributingFactorsAThing,
      @NonNull CheckBox cbContributingFactorsAnActivity,
      @NonNull CheckBox cbContributingFactorsFeelings,
      @NonNull CheckBox cbContributingFactorsThoughts,
      @NonNull LinearLayout challengedThinkingSection,
      @NonNull Segmented1To10Scale challengedThinkingSegmented,
      @NonNull CheckBox checkboxExcessiveExercise, @NonNull CheckBox checkboxUrgeBinge,
      @NonNull CheckBox checkboxUrgePurge, @NonNull CheckBox checkboxUrgeRestrict,
      @NonNull CheckBox checkboxUseLaxatives, @NonNull LinearLayout contributingFactorsSection,
      @NonNull SegmentedGroup didTriggerWinNoYesSegmented,
      @NonNull RadioButton didTriggerWinNoYesSegmentedNo,
      @NonNull RadioButton didTriggerWinNoYesSegmentedYes,
      @NonNull LinearLayout didTriggerWinSection,
      @NonNull SegmentedGroup didTrySkillNoYesSegmented,
      @NonNull RadioButton didTrySkillNoYesSegmentedNo,
      @NonNull RadioButton didTrySkillNoYesSegmentedYes,
      @NonNull LinearLayout didTrySkillSection, @NonNull Button feelingsButton,
      @NonNull LinearLayout feelingsSection, @NonNull TextView feelingsValueLabel,
      @NonNull Button locationButton, @NonNull LinearLayout locationSection,
      @NonNull TextView locationValueLabel, @NonNull SafetyPlanStatusCardView safetyPlanCardView,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sectionContainer,
      @NonNull Button selectSkillButton, @NonNull RadioButton selectorEarlierToday,
      @NonNull RadioButton selectorJustNow, @NonNull RadioButton selectorPreviousDay,
      @NonNull TextView skillTextList, @NonNull LinearLayout stillFeelingTriggeredSection,
      @NonNull SegmentedGroup stillFeelingTriggeredSegmented,
      @NonNull RadioButton stillFeelingTriggeredSegmentedNo,
      @NonNull RadioButton stillFeelingTriggeredSegmentedYes,
      @NonNull LinearLayout strengthSection, @NonNull Segmented1To10Scale strengthSegmented,
      @NonNull Button submitButton, @NonNull EditText thoughts,
      @NonNull LinearLayout thoughtsSection, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull EditText triggerNameEdit,
      @NonNull Button triggerNameHistoryButton, @NonNull LinearLayout triggerNameSection,
      @NonNull Button whenButton, @NonNull SegmentedGroup whenSelector,
      @NonNull LinearLayout whoWithMultiSection, @NonNull Button whoWithMultiSelectButton,
      @NonNull TextView whoWithMultiValueLabel, @NonNull TextView whoWithOtherValueLabel,
      @NonNull LinearLayout whoWithSection, @NonNull SegmentedGroup whoWithSegmented,
      @NonNull RadioButton whoWithSegmentedAlone, @NonNull RadioButton whoWithSegmentedFamily,
      @NonNull RadioButton whoWithSegmentedFriends, @NonNull RadioButton whoWithSegmentedOther) {
    // Plain reference stores with no checks; after construction a field never changes which view
    // it points at.
    this.rootView = rootView;
    this.activityButton = activityButton;
    this.activitySection = activitySection;
    this.activityValueLabel = activityValueLabel;
    this.autotext = autotext;
    this.behaviorUrgeSection = behaviorUrgeSection;
    this.cbContributingFactorsAMemory = cbContributingFactorsAMemory;
    this.cbContributingFactorsAPersonOrPeople = cbContributingFactorsAPersonOrPeople;
    this.cbContributingFactorsAPlace = cbContributingFactorsAPlace;
    this.cbContributingFactorsASituation = cbContributingFactorsASituation;
    this.cbContributingFactorsAThing = cbContributingFactorsAThing;
    this.cbContributingFactorsAnActivity = cbContributingFactorsAnActivity;
    this.cbContributingFactorsFeelings = cbContributingFactorsFeelings;
    this.cbContributingFactorsThoughts = cbContributingFactorsThoughts;
    this.challengedThinkingSection = challengedThinkingSection;
    this.challengedThinkingSegmented = challengedThinkingSegmented;
    this.checkboxExcessiveExercise = checkboxExcessiveExercise;
    this.checkboxUrgeBinge = checkboxUrgeBinge;
    this.checkboxUrgePurge = checkboxUrgePurge;
    this.checkboxUrgeRestrict = checkboxUrgeRestrict;
    this.checkboxUseLaxatives = checkboxUseLaxatives;
    this.contributingFactorsSection = contributingFactorsSection;
    this.didTriggerWinNoYesSegmented = didTriggerWinNoYesSegmented;
    this.didTriggerWinNoYesSegmentedNo = didTriggerWinNoYesSegmentedNo;
    this.didTriggerWinNoYesSegmentedYes = didTriggerWinNoYesSegmentedYes;
    this.didTriggerWinSection = didTriggerWinSection;
    this.didTrySkillNoYesSegmented = didTrySkillNoYesSegmented;
    this.didTrySkillNoYesSegmentedNo = didTrySkillNoYesSegmentedNo;
    this.didTrySkillNoYesSegmentedYes = didTrySkillNoYesSegmentedYes;
    this.didTrySkillSection = didTrySkillSection;
    this.feelingsButton = feelingsButton;
    this.feelingsSection = feelingsSection;
    this.feelingsValueLabel = feelingsValueLabel;
    this.locationButton = locationButton;
    this.locationSection = locationSection;
    this.locationValueLabel = locationValueLabel;
    this.safetyPlanCardView = safetyPlanCardView;
    this.scrollView = scrollView;
    this.sectionContainer = sectionContainer;
    this.selectSkillButton = selectSkillButton;
    this.selectorEarlierToday = selectorEarlierToday;
    this.selectorJustNow = selectorJustNow;
    this.selectorPreviousDay = selectorPreviousDay;
    this.skillTextList = skillTextList;
    this.stillFeelingTriggeredSection = stillFeelingTriggeredSection;
    this.stillFeelingTriggeredSegmented = stillFeelingTriggeredSegmented;
    this.stillFeelingTriggeredSegmentedNo = stillFeelingTriggeredSegmentedNo;
    this.stillFeelingTriggeredSegmentedYes = stillFeelingTriggeredSegmentedYes;
    this.strengthSection = strengthSection;
    this.strengthSegmented = strengthSegmented;
    this.submitButton = submitButton;
    this.thoughts = thoughts;
    this.thoughtsSection = thoughtsSection;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.triggerNameEdit = triggerNameEdit;
    this.triggerNameHistoryButton = triggerNameHistoryButton;
    this.triggerNameSection = triggerNameSection;
    this.whenButton = whenButton;
    this.whenSelector = whenSelector;
    this.whoWithMultiSection = whoWithMultiSection;
    this.whoWithMultiSelectButton = whoWithMultiSelectButton;
    this.whoWithMultiValueLabel = whoWithMultiValueLabel;
    this.whoWithOtherValueLabel = whoWithOtherValueLabel;
    this.whoWithSection = whoWithSection;
    this.whoWithSegmented = whoWithSegmented;
    this.whoWithSegmentedAlone = whoWithSegmentedAlone;
    this.whoWithSegmentedFamily = whoWithSegmentedFamily;
    this.whoWithSegmentedFriends = whoWithSegmentedFriends;
    this.whoWithSegmentedOther = whoWithSegmentedOther;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods without a cast; it returns the same object bind was given.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The tree is built without a parent, so
   * LayoutInflater has no parent from which to create LayoutParams for the layout's root
   * attributes.
   */
  @NonNull
  public static FragmentTriggeredLogEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and binds it. parent may be null only when attachToParent is false, because
   * a true flag leads to parent.addView, which throws a NullPointerException on a null parent.
   */
  @NonNull
  public static FragmentTriggeredLogEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching. A non-null parent still lets the
    // inflater create LayoutParams for root, and the returned value is the inflated layout itself;
    // passing true would make inflate return the parent, which bind could not use as this layout's
    // root.
    View root = inflater.inflate(R.layout.fragment_triggered_log_entry, parent, false);
    if (attachToParent) {
      // Manual attach in place of LayoutInflater's own; addView keeps the LayoutParams already set
      // on root during inflation.
      parent.addView(root);
    }
    // bind runs after the view is added, so if a required view is missing, the exception is thrown
    // while root is still attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only on one from inflate. It
   * returns a fully populated binding or throws: a missing ID gives a NullPointerException, a root
   * that is not a RelativeLayout gives a ClassCastException at the final cast, and a view of the
   * wrong type under a known ID gives a ClassCastException at that lookup.
   */
  @NonNull
  public static FragmentTriggeredLogEntryBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block used as a jump target: every failed lookup does break missingId, which skips
    // the return and lands on the throw below. id is declared outside the block so the value it
    // held at the break survives. For example, if activityButton is found but activitySection is
    // not, id equals R.id.activitySection when control leaves.
    missingId: {
      // id is set before each lookup, never after, so at any break it names exactly the lookup
      // that failed.
      id = R.id.activityButton;
      // findChildViewById is generic and takes its result type from this assignment, so the cast
      // happens here; a null means no view with this ID was found under rootView.
      Button activityButton = ViewBindings.findChildViewById(rootView, id);
      if (activityButton == null) {
        break missingId;
      }

      id = R.id.activitySection;
      LinearLayout activitySection = ViewBindings.findChildViewById(rootView, id);
      if (activitySection == null) {
        break missingId;
      }

      id = R.id.activityValueLabel;
      TextView activityValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityValueLabel == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.behaviorUrgeSection;
      LinearLayout behaviorUrgeSection = ViewBindings.findChildViewById(rootView, id);
      if (behaviorUrgeSection == null) {
        break missingId;
      }

      // From here some R.id names keep the layout's underscore form while locals use camelCase;
      // renaming an ID in the layout changes the generated R.id constant, so the reference here
      // would no longer compile.
      id = R.id.cbContributingFactors_a_memory;
      CheckBox cbContributingFactorsAMemory = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAMemory == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_person_or_people;
      CheckBox cbContributingFactorsAPersonOrPeople = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAPersonOrPeople == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_place;
      CheckBox cbContributingFactorsAPlace = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAPlace == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_situation;
      CheckBox cbContributingFactorsASituation = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsASituation == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_a_thing;
      CheckBox cbContributingFactorsAThing = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAThing == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_an_activity;
      CheckBox cbContributingFactorsAnActivity = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsAnActivity == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_feelings;
      CheckBox cbContributingFactorsFeelings = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsFeelings == null) {
        break missingId;
      }

      id = R.id.cbContributingFactors_thoughts;
      CheckBox cbContributingFactorsThoughts = ViewBindings.findChildViewById(rootView, id);
      if (cbContributingFactorsThoughts == null) {
        break missingId;
      }

      id = R.id.challengedThinkingSection;
      LinearLayout challengedThinkingSection = ViewBindings.findChildViewById(rootView, id);
      if (challengedThinkingSection == null) {
        break missingId;
      }

      // Checks run in list order. If both the section and this scale were missing, the section's
      // ID from the step before is the one reported.
      id = R.id.challengedThinkingSegmented;
      Segmented1To10Scale challengedThinkingSegmented = ViewBindings.findChildViewById(rootView, id);
      if (challengedThinkingSegmented == null) {
        break missingId;
      }

      id = R.id.checkboxExcessiveExercise;
      CheckBox checkboxExcessiveExercise = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExcessiveExercise == null) {
        break missingId;
      }

      id = R.id.checkboxUrgeBinge;
      CheckBox checkboxUrgeBinge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUrgeBinge == null) {
        break missingId;
      }

      id = R.id.checkboxUrgePurge;
      CheckBox checkboxUrgePurge = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUrgePurge == null) {
        break missingId;
      }

      id = R.id.checkboxUrgeRestrict;
      CheckBox checkboxUrgeRestrict = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUrgeRestrict == null) {
        break missingId;
      }

      id = R.id.checkboxUseLaxatives;
      CheckBox checkboxUseLaxatives = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUseLaxatives == null) {
        break missingId;
      }

      id = R.id.contributingFactorsSection;
      LinearLayout contributingFactorsSection = ViewBindings.findChildViewById(rootView, id);
      if (contributingFactorsSection == null) {
        break missingId;
      }

      // Group first, then its No and Yes buttons. Each is a separate search from the root, so a
      // button placed anywhere under the root passes the check, not only one inside this group.
      id = R.id.didTriggerWinNoYesSegmented;
      SegmentedGroup didTriggerWinNoYesSegmented = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinNoYesSegmented == null) {
        break missingId;
      }

      id = R.id.didTriggerWinNoYesSegmented_No;
      RadioButton didTriggerWinNoYesSegmentedNo = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinNoYesSegmentedNo == null) {
        break missingId;
      }

      id = R.id.didTriggerWinNoYesSegmented_Yes;
      RadioButton didTriggerWinNoYesSegmentedYes = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinNoYesSegmentedYes == null) {
        break missingId;
      }

      id = R.id.didTriggerWinSection;
      LinearLayout didTriggerWinSection = ViewBindings.findChildViewById(rootView, id);
      if (didTriggerWinSection == null) {
        break missingId;
      }

      id = R.id.didTrySkillNoYesSegmented;
      SegmentedGroup didTrySkillNoYesSegmented = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillNoYesSegmented == null) {
        break missingId;
      }

      id = R.id.didTrySkillNoYesSegmented_No;
      RadioButton didTrySkillNoYesSegmentedNo = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillNoYesSegmentedNo == null) {
        break missingId;
      }

      id = R.id.didTrySkillNoYesSegmented_Yes;
      RadioButton didTrySkillNoYesSegmentedYes = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillNoYesSegmentedYes == null) {
        break missingId;
      }

      id = R.id.didTrySkillSection;
      LinearLayout didTrySkillSection = ViewBindings.findChildViewById(rootView, id);
      if (didTrySkillSection == null) {
        break missingId;
      }

      id = R.id.feelingsButton;
      Button feelingsButton = ViewBindings.findChildViewById(rootView, id);
      if (feelingsButton == null) {
        break missingId;
      }

      id = R.id.feelingsSection;
      LinearLayout feelingsSection = ViewBindings.findChildViewById(rootView, id);
      if (feelingsSection == null) {
        break missingId;
      }

      id = R.id.feelingsValueLabel;
      TextView feelingsValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (feelingsValueLabel == null) {
        break missingId;
      }

      id = R.id.locationButton;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.locationSection;
      LinearLayout locationSection = ViewBindings.findChildViewById(rootView, id);
      if (locationSection == null) {
        break missingId;
      }

      id = R.id.locationValueLabel;
      TextView locationValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationValueLabel == null) {
        break missingId;
      }

      // Fully lower snake_case ID, unlike the camelCase IDs around it; the local and field name
      // safetyPlanCardView is its camelCase form.
      id = R.id.safety_plan_card_view;
      SafetyPlanStatusCardView safetyPlanCardView = ViewBindings.findChildViewById(rootView, id);
      if (safetyPlanCardView == null) {
        break missingId;
      }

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

      id = R.id.selectSkillButton;
      Button selectSkillButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSkillButton == null) {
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

      id = R.id.skillTextList;
      TextView skillTextList = ViewBindings.findChildViewById(rootView, id);
      if (skillTextList == null) {
        break missingId;
      }

      id = R.id.stillFeelingTriggeredSection;
      LinearLayout stillFeelingTriggeredSection = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSection == null) {
        break missingId;
      }

      id = R.id.stillFeelingTriggeredSegmented;
      SegmentedGroup stillFeelingTriggeredSegmented = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSegmented == null) {
        break missingId;
      }

      id = R.id.stillFeelingTriggeredSegmented_No;
      RadioButton stillFeelingTriggeredSegmentedNo = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSegmentedNo == null) {
        break missingId;
      }

      id = R.id.stillFeelingTriggeredSegmented_Yes;
      RadioButton stillFeelingTriggeredSegmentedYes = ViewBindings.findChildViewById(rootView, id);
      if (stillFeelingTriggeredSegmentedYes == null) {
        break missingId;
      }

      id = R.id.strengthSection;
      LinearLayout strengthSection = ViewBindings.findChildViewById(rootView, id);
      if (strengthSection == null) {
        break missingId;
      }

      id = R.id.strengthSegmented;
      Segmented1To10Scale strengthSegmented = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.thoughtsSection;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      // Looked up as a plain View, because its inner structure is handled by ThrobberBinding; the
      // null check here guards only this outer view.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // If ThrobberBinding.bind throws, that exception does not go through missingId; it leaves
      // this method as it is, without the message built below.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // Same two-step handling as throbber: find the outer view, then wrap it.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The wrapper, not the View, goes to the constructor as toolbarLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.triggerNameEdit;
      EditText triggerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (triggerNameEdit == null) {
        break missingId;
      }

      id = R.id.triggerNameHistoryButton;
      Button triggerNameHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerNameHistoryButton == null) {
        break missingId;
      }

      id = R.id.triggerNameSection;
      LinearLayout triggerNameSection = ViewBindings.findChildViewById(rootView, id);
      if (triggerNameSection == null) {
        break missingId;
      }

      id = R.id.whenButton;
      Button whenButton = ViewBindings.findChildViewById(rootView, id);
      if (whenButton == null) {
        break missingId;
      }

      // The lookups follow alphabetical order of the ID names, not the nesting of the layout. That
      // order decides the report when several views are absent: if whenButton and whenSelector
      // were both missing, whenButton would be named.
      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      id = R.id.whoWithMultiSection;
      LinearLayout whoWithMultiSection = ViewBindings.findChildViewById(rootView, id);
      if (whoWithMultiSection == null) {
        break missingId;
      }

      id = R.id.whoWithMultiSelectButton;
      Button whoWithMultiSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (whoWithMultiSelectButton == null) {
        break missingId;
      }

      id = R.id.whoWithMultiValueLabel;
      TextView whoWithMultiValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoWithMultiValueLabel == null) {
        break missingId;
      }

      id = R.id.whoWithOtherValueLabel;
      TextView whoWithOtherValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherValueLabel == null) {
        break missingId;
      }

      id = R.id.whoWithSection;
      LinearLayout whoWithSection = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSection == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented;
      SegmentedGroup whoWithSegmented = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmented == null) {
        break missingId;
      }

      // The four whoWith RadioButtons come last. If only whoWithSegmented_Other were absent, every
      // other lookup would succeed first, and the error would name that ID.
      id = R.id.whoWithSegmented_Alone;
      RadioButton whoWithSegmentedAlone = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedAlone == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented_Family;
      RadioButton whoWithSegmentedFamily = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedFamily == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented_Friends;
      RadioButton whoWithSegmentedFriends = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedFriends == null) {
        break missingId;
      }

      id = R.id.whoWithSegmented_Other;
      RadioButton whoWithSegmentedOther = ViewBindings.findChildViewById(rootView, id);
      if (whoWithSegmentedOther == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast is the last check, so a
      // tree with all child IDs but a different root type fails here with a ClassCastException
      // instead of the missing-view message. The arguments are the local finds plus the two
      // wrapper bindings, in constructor order.
      return new FragmentTriggeredLogEntryBinding((RelativeLayout) rootView, activityButton,
          activitySection, activityValueLabel, autotext, behaviorUrgeSection,
          cbContributingFactorsAMemory, cbContributingFactorsAPersonOrPeople,
          cbContributingFactorsAPlace, cbContributingFactorsASituation, cbContributingFactorsAThing,
          cbContributingFactorsAnActivity, cbContributingFactorsFeelings,
          cbContributingFactorsThoughts, challengedThinkingSection, challengedThinkingSegmented,
          checkboxExcessiveExercise, checkboxUrgeBinge, checkboxUrgePurge, checkboxUrgeRestrict,
          checkboxUseLaxatives, contributingFactorsSection, didTriggerWinNoYesSegmented,
          didTriggerWinNoYesSegmentedNo, didTriggerWinNoYesSegmentedYes, didTriggerWinSection,
          didTrySkillNoYesSegmented, didTrySkillNoYesSegmentedNo, didTrySkillNoYesSegmentedYes,
          didTrySkillSection, feelingsButton, feelingsSection, feelingsValueLabel, locationButton,
          locationSection, locationValueLabel, safetyPlanCardView, scrollView, sectionContainer,
          selectSkillButton, selectorEarlierToday, selectorJustNow, selectorPreviousDay,
          skillTextList, stillFeelingTriggeredSection, stillFeelingTriggeredSegmented,
          stillFeelingTriggeredSegmentedNo, stillFeelingTriggeredSegmentedYes, strengthSection,
          strengthSegmented, submitButton, thoughts, thoughtsSection, binding_throbber,
          binding_toolbarLayout, triggerNameEdit, triggerNameHistoryButton, triggerNameSection,
          whenButton, whenSelector, whoWithMultiSection, whoWithMultiSelectButton,
          whoWithMultiValueLabel, whoWithOtherValueLabel, whoWithSection, whoWithSegmented,
          whoWithSegmentedAlone, whoWithSegmentedFamily, whoWithSegmentedFriends,
          whoWithSegmentedOther);
    }
    // Reached only through break missingId. getResourceName turns the numeric ID back into its
    // full resource name in package:type/entry form; for example, a missing submitButton yields a
    // name ending in id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding; the
    // message is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
