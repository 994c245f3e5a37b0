/*
 * Binds the screen for reviewing an enjoyable activity. It covers a date-time button, two
 * SegmentedGroup selectors with their yes/no and when RadioButtons, an enjoyment LabelTickSeekBar,
 * an event name label, and thought, obstacle and solution edits with their section layouts. It
 * also covers the done button and the throbber and toolbar includes. Both inflate overloads end in
 * bind, which looks up every ID in a fixed order and passes the results to a private constructor.
 * Any missing ID yields a NullPointerException naming it instead of a binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.LabelTickSeekBar;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the fragment_review_enjoyable_activity layout, so callers
 * need no findViewById.
 */
public final class FragmentReviewEnjoyableActivityBinding implements ViewBinding {
  /**
   * Returned only through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dateTimeButton;

  /**
   * Both SegmentedGroup fields are bound as containers only; their RadioButtons are separate
   * fields found by ID, and bind does not check which group each belongs to.
   */
  @NonNull
  public final SegmentedGroup didActivitySelector;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout enjoySection;

  @NonNull
  public final LabelTickSeekBar enjoySeekBar;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final EditText futureSolutionsEdit;

  @NonNull
  public final LinearLayout futureSolutionsSection;

  /**
   * Bound from the ID just_now; the underscore ID becomes a camel-case field.
   */
  @NonNull
  public final RadioButton justNow;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final EditText obstaclesEdit;

  /**
   * Bound from the ID other. Its name matches the ID directly, unlike yesButton and noButton.
   */
  @NonNull
  public final RadioButton other;

  @NonNull
  public final EditText thoughtsEdit;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * Nested ThrobberBinding made from the view with ID throbber, not the raw View.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout whatObstaclesSection;

  /**
   * Typed here as a LinearLayout, so any date or time controls inside it are reached through
   * dateTimeButton and whenSelector, which are bound separately.
   */
  @NonNull
  public final LinearLayout whenSection;

  @NonNull
  public final SegmentedGroup whenSelector;

  @NonNull
  public final RadioButton yesButton;

  /**
   * Private and called only from bind once every view is known to be non-null. Several parameters
   * share a type, such as the RadioButtons and LinearLayouts, so a swapped argument would compile
   * but store the wrong view.
   */
  private FragmentReviewEnjoyableActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dateTimeButton, @NonNull SegmentedGroup didActivitySelector,
      @NonNull Button doneButton, @NonNull LinearLayout enjoySection,
      @NonNull LabelTickSeekBar enjoySeekBar, @NonNull TextView eventName,
      @NonNull EditText futureSolutionsEdit, @NonNull LinearLayout futureSolutionsSection,
      @NonNull RadioButton justNow, @NonNull RadioButton noButton, @NonNull EditText obstaclesEdit,
      @NonNull RadioButton other, @NonNull EditText thoughtsEdit,
      @NonNull LinearLayout thoughtsSection, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout whatObstaclesSection,
      @NonNull LinearLayout whenSection, @NonNull SegmentedGroup whenSelector,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.dateTimeButton = dateTimeButton;
    this.didActivitySelector = didActivitySelector;
    this.doneButton = doneButton;
    this.enjoySection = enjoySection;
    this.enjoySeekBar = enjoySeekBar;
    this.eventName = eventName;
    this.futureSolutionsEdit = futureSolutionsEdit;
    this.futureSolutionsSection = futureSolutionsSection;
    this.justNow = justNow;
    this.noButton = noButton;
    this.obstaclesEdit = obstaclesEdit;
    this.other = other;
    this.thoughtsEdit = thoughtsEdit;
    this.thoughtsSection = thoughtsSection;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.whatObstaclesSection = whatObstaclesSection;
    this.whenSection = whenSection;
    this.whenSelector = whenSelector;
    this.yesButton = yesButton;
  }

  /**
   * Narrows the ViewBinding return type so callers get the RelativeLayout root directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and LayoutInflater creates no layout params
    // for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewEnjoyableActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind receives the layout's own root; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_review_enjoyable_activity, parent, false);
    // Attaching calls addView on parent, so passing a null parent with true throws
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewEnjoyableActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A break from anywhere in this block skips the constructor call and falls through to the
    // exception code, with id still set to the failed lookup.
    missingId: {
      id = R.id.dateTimeButton;
      // The generic lookup is cast to Button at this assignment, so a view with this ID but
      // another class throws ClassCastException rather than reaching the null check.
      Button dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.didActivitySelector;
      SegmentedGroup didActivitySelector = ViewBindings.findChildViewById(rootView, id);
      if (didActivitySelector == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.enjoySection;
      LinearLayout enjoySection = ViewBindings.findChildViewById(rootView, id);
      if (enjoySection == null) {
        break missingId;
      }

      id = R.id.enjoySeekBar;
      LabelTickSeekBar enjoySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (enjoySeekBar == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.futureSolutionsEdit;
      EditText futureSolutionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (futureSolutionsEdit == null) {
        break missingId;
      }

      id = R.id.futureSolutionsSection;
      LinearLayout futureSolutionsSection = ViewBindings.findChildViewById(rootView, id);
      if (futureSolutionsSection == null) {
        break missingId;
      }

      id = R.id.just_now;
      RadioButton justNow = ViewBindings.findChildViewById(rootView, id);
      if (justNow == null) {
        break missingId;
      }

      id = R.id.noButton;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.obstaclesEdit;
      EditText obstaclesEdit = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesEdit == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.thoughtsEdit;
      EditText thoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsEdit == null) {
        break missingId;
      }

      id = R.id.thoughtsSection;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped in its own binding once it is known to be non-null.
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
      // Built the same way as the throbber binding; the toolbar_layout ID maps to the
      // toolbarLayout field.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.whatObstaclesSection;
      LinearLayout whatObstaclesSection = ViewBindings.findChildViewById(rootView, id);
      if (whatObstaclesSection == null) {
        break missingId;
      }

      id = R.id.whenSection;
      LinearLayout whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      id = R.id.whenSelector;
      SegmentedGroup whenSelector = ViewBindings.findChildViewById(rootView, id);
      if (whenSelector == null) {
        break missingId;
      }

      id = R.id.yesButton;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to RelativeLayout last, so a
      // root of another type fails with ClassCastException after all children were found.
      return new FragmentReviewEnjoyableActivityBinding((RelativeLayout) rootView, dateTimeButton,
          didActivitySelector, doneButton, enjoySection, enjoySeekBar, eventName,
          futureSolutionsEdit, futureSolutionsSection, justNow, noButton, obstaclesEdit, other,
          thoughtsEdit, thoughtsSection, binding_throbber, binding_toolbarLayout,
          whatObstaclesSection, whenSection, whenSelector, yesButton);
    }
    // Lookups stop at the first failure, so if both dateTimeButton and yesButton were missing,
    // only dateTimeButton's full resource name would appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
