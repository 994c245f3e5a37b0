/*
 * Binds the manage_goals layout: clinical-goal buttons and list, logging-goal radio groups for
 * weekday and weekend meals and snacks, a segmented selector, a NavBar, and included throbber and
 * toolbar bindings. Both inflate overloads funnel into bind. bind looks each view up by ID from
 * the root in a fixed sequence. It either passes all of them to the private constructor or throws
 * for the first ID it cannot find, so every public field of a built instance is non-null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the manage_goals layout, so callers need no findViewById.
 */
public final class ManageGoalsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the given root to that type when it builds
   * the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addClinicalGoalButton;

  @NonNull
  public final Button addClinicalGoalFromLibraryButton;

  @NonNull
  public final LinearLayout clinicalGoalsContainer;

  @NonNull
  public final ListView clinicalGoalsListView;

  @NonNull
  public final LinearLayout loggingGoalsContainer;

  @NonNull
  public final TextView mainMealWeekdayLabel;

  @NonNull
  public final TextView mainMealWeekendLabel;

  /**
   * Typed as the app's own NavBar class, so the view with ID navBar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView noClinicalGoalsLeftAlign;

  @NonNull
  public final Button reviewGoalsButton;

  /**
   * Typed as the library's SegmentedGroup; like navBar, a mismatched view class under this ID
   * fails in bind with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final LinearLayout selectorBox;

  /**
   * Found from rootView by their own IDs, selector_clinical and selector_logging, not by searching
   * inside selector; the field names drop the underscore.
   */
  @NonNull
  public final RadioButton selectorClinical;

  @NonNull
  public final RadioButton selectorLogging;

  @NonNull
  public final TextView targetLogsLabel;

  /**
   * Stores the result of ThrobberBinding.bind on the included view, so callers reach the
   * throbber's children through this object rather than through a View.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Four RadioGroups split by weekday or weekend and by main meal or snack; each is its own
   * lookup, so a layout that lacks any one of them fails in bind.
   */
  @NonNull
  public final RadioGroup weekdayMainMealOpts;

  @NonNull
  public final RadioGroup weekdaySnackOpts;

  @NonNull
  public final LinearLayout weekdaySnacksBox;

  @NonNull
  public final RadioGroup weekendMainMealOpts;

  @NonNull
  public final RadioGroup weekendSnackOpts;

  @NonNull
  public final LinearLayout weekendSnacksBox;

  /**
   * Twenty-four arguments that must stay in the same order as bind passes them; several share a
   * type, such as the four RadioGroups and five LinearLayouts, so a swap would still compile but
   * would put views in the wrong fields.
   */
  private ManageGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addClinicalGoalButton, @NonNull Button addClinicalGoalFromLibraryButton,
      @NonNull LinearLayout clinicalGoalsContainer, @NonNull ListView clinicalGoalsListView,
      @NonNull LinearLayout loggingGoalsContainer, @NonNull TextView mainMealWeekdayLabel,
      @NonNull TextView mainMealWeekendLabel, @NonNull NavBar navBar,
      @NonNull TextView noClinicalGoalsLeftAlign, @NonNull Button reviewGoalsButton,
      @NonNull SegmentedGroup selector, @NonNull LinearLayout selectorBox,
      @NonNull RadioButton selectorClinical, @NonNull RadioButton selectorLogging,
      @NonNull TextView targetLogsLabel, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup weekdayMainMealOpts,
      @NonNull RadioGroup weekdaySnackOpts, @NonNull LinearLayout weekdaySnacksBox,
      @NonNull RadioGroup weekendMainMealOpts, @NonNull RadioGroup weekendSnackOpts,
      @NonNull LinearLayout weekendSnacksBox) {
    this.rootView = rootView;
    this.addClinicalGoalButton = addClinicalGoalButton;
    this.addClinicalGoalFromLibraryButton = addClinicalGoalFromLibraryButton;
    this.clinicalGoalsContainer = clinicalGoalsContainer;
    this.clinicalGoalsListView = clinicalGoalsListView;
    this.loggingGoalsContainer = loggingGoalsContainer;
    this.mainMealWeekdayLabel = mainMealWeekdayLabel;
    this.mainMealWeekendLabel = mainMealWeekendLabel;
    this.navBar = navBar;
    this.noClinicalGoalsLeftAlign = noClinicalGoalsLeftAlign;
    this.reviewGoalsButton = reviewGoalsButton;
    this.selector = selector;
    this.selectorBox = selectorBox;
    this.selectorClinical = selectorClinical;
    this.selectorLogging = selectorLogging;
    this.targetLogsLabel = targetLogsLabel;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.weekdayMainMealOpts = weekdayMainMealOpts;
    this.weekdaySnackOpts = weekdaySnackOpts;
    this.weekdaySnacksBox = weekdaySnacksBox;
    this.weekendMainMealOpts = weekendMainMealOpts;
    this.weekendSnackOpts = weekendSnackOpts;
    this.weekendSnacksBox = weekendSnacksBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object each call; the binding keeps no other state beyond these final
    // references.
    return rootView;
  }

  @NonNull
  public static ManageGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.manage_goals, parent, false);
    // Attaching happens after inflating with attach set to false, so bind receives the layout
    // root; letting the inflater attach would hand back the parent instead. A true flag with a
    // null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageGoalsBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      // The lookups run in ascending ID name order, from addClinicalGoalButton to
      // weekendSnacksBox; when several views are missing, the earliest in this sequence is the one
      // reported.
      id = R.id.addClinicalGoalButton;
      // The generic return is cast to Button on assignment, so a view of the wrong class under
      // this ID throws ClassCastException rather than taking the break.
      Button addClinicalGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (addClinicalGoalButton == null) {
        break missingId;
      }

      id = R.id.addClinicalGoalFromLibraryButton;
      Button addClinicalGoalFromLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (addClinicalGoalFromLibraryButton == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsContainer;
      LinearLayout clinicalGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsContainer == null) {
        break missingId;
      }

      id = R.id.clinicalGoalsListView;
      ListView clinicalGoalsListView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalGoalsListView == null) {
        break missingId;
      }

      id = R.id.loggingGoalsContainer;
      LinearLayout loggingGoalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (loggingGoalsContainer == null) {
        break missingId;
      }

      id = R.id.mainMealWeekdayLabel;
      TextView mainMealWeekdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainMealWeekdayLabel == null) {
        break missingId;
      }

      id = R.id.mainMealWeekendLabel;
      TextView mainMealWeekendLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainMealWeekendLabel == null) {
        break missingId;
      }

      id = R.id.navBar;
      // NavBar is app code, so this lookup is also where a layout that uses a different view class
      // for navBar would fail.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.noClinicalGoalsLeftAlign;
      TextView noClinicalGoalsLeftAlign = ViewBindings.findChildViewById(rootView, id);
      if (noClinicalGoalsLeftAlign == null) {
        break missingId;
      }

      id = R.id.reviewGoalsButton;
      Button reviewGoalsButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewGoalsButton == null) {
        break missingId;
      }

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selectorBox;
      LinearLayout selectorBox = ViewBindings.findChildViewById(rootView, id);
      if (selectorBox == null) {
        break missingId;
      }

      id = R.id.selector_clinical;
      RadioButton selectorClinical = ViewBindings.findChildViewById(rootView, id);
      if (selectorClinical == null) {
        break missingId;
      }

      id = R.id.selector_logging;
      RadioButton selectorLogging = ViewBindings.findChildViewById(rootView, id);
      if (selectorLogging == null) {
        break missingId;
      }

      id = R.id.targetLogsLabel;
      TextView targetLogsLabel = ViewBindings.findChildViewById(rootView, id);
      if (targetLogsLabel == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Taken as a plain View, so no class check happens here; ThrobberBinding.bind then runs
      // right away, and any exception it throws ends bind before toolbar_layout is checked.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      // The ID is toolbar_layout, with an underscore, while the field is toolbarLayout; renaming
      // either side changes where the lookup points.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.weekdayMainMealOpts;
      // The four radio group lookups carry no nested bindings; each group's buttons are not
      // resolved here and stay reachable only through the group.
      RadioGroup weekdayMainMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekdayMainMealOpts == null) {
        break missingId;
      }

      id = R.id.weekdaySnackOpts;
      RadioGroup weekdaySnackOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnackOpts == null) {
        break missingId;
      }

      id = R.id.weekdaySnacksBox;
      LinearLayout weekdaySnacksBox = ViewBindings.findChildViewById(rootView, id);
      if (weekdaySnacksBox == null) {
        break missingId;
      }

      id = R.id.weekendMainMealOpts;
      RadioGroup weekendMainMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekendMainMealOpts == null) {
        break missingId;
      }

      id = R.id.weekendSnackOpts;
      RadioGroup weekendSnackOpts = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnackOpts == null) {
        break missingId;
      }

      id = R.id.weekendSnacksBox;
      LinearLayout weekendSnacksBox = ViewBindings.findChildViewById(rootView, id);
      if (weekendSnacksBox == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup has passed, so a wrong
      // root type shows up as ClassCastException, never as a missing-view error.
      return new ManageGoalsBinding((RelativeLayout) rootView, addClinicalGoalButton,
          addClinicalGoalFromLibraryButton, clinicalGoalsContainer, clinicalGoalsListView,
          loggingGoalsContainer, mainMealWeekdayLabel, mainMealWeekendLabel, navBar,
          noClinicalGoalsLeftAlign, reviewGoalsButton, selector, selectorBox, selectorClinical,
          selectorLogging, targetLogsLabel, binding_throbber, binding_toolbarLayout,
          weekdayMainMealOpts, weekdaySnackOpts, weekdaySnacksBox, weekendMainMealOpts,
          weekendSnackOpts, weekendSnacksBox);
    }
    // id names the lookup that broke out; for example, with no weekendSnacksBox the message ends
    // with the full package:type/entry name of id/weekendSnacksBox. getResourceName itself throws
    // if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException; no binding is returned for a layout that lacks any
    // listed view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
