/*
 * Binds the views of the fragment_add_enjoyable_activity layout to typed, non-null fields so
 * callers reach them without repeated lookups. Both inflate methods end in bind, and a caller can
 * also pass an already inflated root straight to bind. bind looks up every required child by ID in
 * a fixed order and wraps the two included sub-layouts in their own binding objects. Only then
 * does it call the private constructor, so a finished instance never holds a missing view. If any
 * lookup fails, no instance is made and a NullPointerException naming the missing ID is thrown
 * instead.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.LabelTickSeekBar;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddEnjoyableActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SegmentedYesNo anyObstaclesSelector;

  @NonNull
  public final Button dateTimeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final LinearLayout expectEnjoySection;

  @NonNull
  public final LabelTickSeekBar expectEnjoySeekBar;

  @NonNull
  public final MaterialEditText obstaclesEdit;

  @NonNull
  public final LinearLayout obstaclesExistSection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final MaterialEditText solutionsEdit;

  @NonNull
  public final LinearLayout solutionsSection;

  @NonNull
  public final RadioButton sometimeToday;

  @NonNull
  public final RadioButton sometimeTomorrow;

  @NonNull
  public final RadioButton specificDateAndTime;

  @NonNull
  public final RadioButton specificToday;

  /**
   * Holds a binding object for the included throbber sub-layout rather than a plain view, so that
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Same arrangement as throbber: the included toolbar is exposed as a ToolbarBinding, not as its
   * root view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout whatObstaclesSection;

  @NonNull
  public final RadioGroup whenSelector;

  /**
   * Private so that bind is the only way to build an instance; it only stores references that bind
   * has already checked for null.
   */
  private FragmentAddEnjoyableActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SegmentedYesNo anyObstaclesSelector, @NonNull Button dateTimeButton,
      @NonNull Button doneButton, @NonNull MaterialEditText editName,
      @NonNull LinearLayout expectEnjoySection, @NonNull LabelTickSeekBar expectEnjoySeekBar,
      @NonNull MaterialEditText obstaclesEdit, @NonNull LinearLayout obstaclesExistSection,
      @NonNull ScrollView scrollView, @NonNull Button selectButton,
      @NonNull MaterialEditText solutionsEdit, @NonNull LinearLayout solutionsSection,
      @NonNull RadioButton sometimeToday, @NonNull RadioButton sometimeTomorrow,
      @NonNull RadioButton specificDateAndTime, @NonNull RadioButton specificToday,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout whatObstaclesSection, @NonNull RadioGroup whenSelector) {
    this.rootView = rootView;
    this.anyObstaclesSelector = anyObstaclesSelector;
    this.dateTimeButton = dateTimeButton;
    this.doneButton = doneButton;
    this.editName = editName;
    this.expectEnjoySection = expectEnjoySection;
    this.expectEnjoySeekBar = expectEnjoySeekBar;
    this.obstaclesEdit = obstaclesEdit;
    this.obstaclesExistSection = obstaclesExistSection;
    this.scrollView = scrollView;
    this.selectButton = selectButton;
    this.solutionsEdit = solutionsEdit;
    this.solutionsSection = solutionsSection;
    this.sometimeToday = sometimeToday;
    this.sometimeTomorrow = sometimeTomorrow;
    this.specificDateAndTime = specificDateAndTime;
    this.specificToday = specificToday;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.whatObstaclesSection = whatObstaclesSection;
    this.whenSelector = whenSelector;
  }

  /**
   * Returns the same view that was passed to bind, as required by the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for: parent is still passed so
    // layout params are built for it, and the view is added by hand below so that bind always
    // receives the layout root rather than the parent, which inflating with attachToRoot true
    // would return.
    View root = inflater.inflate(R.layout.fragment_add_enjoyable_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEnjoyableActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the code after the block turns into a name.
    int id;
    // Each break leaves this block at the first absent child and skips every later lookup, so only
    // the first missing view in this order is reported; if both edit_name and scroll_view are
    // absent, the error names edit_name.
    missingId: {
      // id is set before each search, which is what keeps it pointing at the failing view when a
      // break happens.
      id = R.id.any_obstacles_selector;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this ID; a view of a different class under this ID fails with ClassCastException on
      // assignment instead of returning null.
      SegmentedYesNo anyObstaclesSelector = ViewBindings.findChildViewById(rootView, id);
      if (anyObstaclesSelector == null) {
        break missingId;
      }

      id = R.id.date_time_button;
      Button dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.expect_enjoy_section;
      LinearLayout expectEnjoySection = ViewBindings.findChildViewById(rootView, id);
      if (expectEnjoySection == null) {
        break missingId;
      }

      id = R.id.expect_enjoy_seek_bar;
      LabelTickSeekBar expectEnjoySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (expectEnjoySeekBar == null) {
        break missingId;
      }

      id = R.id.obstacles_edit;
      MaterialEditText obstaclesEdit = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesEdit == null) {
        break missingId;
      }

      id = R.id.obstacles_exist_section;
      LinearLayout obstaclesExistSection = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesExistSection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.solutions_edit;
      MaterialEditText solutionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (solutionsEdit == null) {
        break missingId;
      }

      id = R.id.solutions_section;
      LinearLayout solutionsSection = ViewBindings.findChildViewById(rootView, id);
      if (solutionsSection == null) {
        break missingId;
      }

      id = R.id.sometime_today;
      RadioButton sometimeToday = ViewBindings.findChildViewById(rootView, id);
      if (sometimeToday == null) {
        break missingId;
      }

      id = R.id.sometime_tomorrow;
      RadioButton sometimeTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (sometimeTomorrow == null) {
        break missingId;
      }

      id = R.id.specific_date_and_time;
      RadioButton specificDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (specificDateAndTime == null) {
        break missingId;
      }

      id = R.id.specific_today;
      RadioButton specificToday = ViewBindings.findChildViewById(rootView, id);
      if (specificToday == null) {
        break missingId;
      }

      // The throbber is an included layout, so it is fetched as a plain View and then passed to
      // ThrobberBinding.bind, which checks that layout's own children and can throw its own
      // missing-view error.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The toolbar is handled like the throbber: found as a View, then bound through
      // ToolbarBinding.bind.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.what_obstacles_section;
      LinearLayout whatObstaclesSection = ViewBindings.findChildViewById(rootView, id);
      if (whatObstaclesSection == null) {
        break missingId;
      }

      id = R.id.when_selector;
      RadioGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; casting rootView to RelativeLayout throws
      // ClassCastException if bind is given a root of another type.
      return new FragmentAddEnjoyableActivityBinding((RelativeLayout) rootView, anyObstaclesSelector,
          dateTimeButton, doneButton, editName, expectEnjoySection, expectEnjoySeekBar,
          obstaclesEdit, obstaclesExistSection, scrollView, selectButton, solutionsEdit,
          solutionsSection, sometimeToday, sometimeTomorrow, specificDateAndTime, specificToday,
          binding_throbber, binding_toolbarLayout, whatObstaclesSection, whenSelector);
    }
    // Turns the numeric ID into its resource name in package:type/entry form; for a missing
    // done_button the message ends with ":id/done_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
