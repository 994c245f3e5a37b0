/*
 * Wraps the inflated activity_referrals_search screen in one object that holds each named child
 * view as a typed final field, so an activity reaches them without lookups. The two inflate
 * methods build the view tree from the layout resource and hand its root to bind. bind finds each
 * child by ID and wraps the included throbber and toolbar_layout trees in their own binding
 * classes, and only then calls the private constructor. bind can also be used alone on a tree that
 * was inflated elsewhere, and the references it stores never change afterwards.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the activity_referrals_search layout, so callers need no
 * findViewById.
 */
public final class ActivityReferralsSearchBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; callers reach it through getRoot, for example to
   * pass to setContentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final RadioButton nearby;

  @NonNull
  public final LinearLayout optionalFilterEntries;

  @NonNull
  public final TextView optionalFiltersLabel;

  @NonNull
  public final LinearLayout professionCheckBoxes;

  @NonNull
  public final TextView professionLabel;

  @NonNull
  public final RadioButton sameState;

  @NonNull
  public final ScrollView scrollView;

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library, so this class cannot load
   * without that library on the classpath.
   */
  @NonNull
  public final SegmentedGroup segmentedNearbyOrState;

  @NonNull
  public final Button selectSpecialityButton;

  /**
   * Holds a nested binding, not a view: bind wraps the included view found under R.id.throbber.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final EditText zipCodeEdit;

  /**
   * Private, so instances come only from bind; the arguments follow the alphabetical order of the
   * layout IDs, with the two included layouts already wrapped.
   */
  private ActivityReferralsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull TextView locationLabel, @NonNull RadioButton nearby,
      @NonNull LinearLayout optionalFilterEntries, @NonNull TextView optionalFiltersLabel,
      @NonNull LinearLayout professionCheckBoxes, @NonNull TextView professionLabel,
      @NonNull RadioButton sameState, @NonNull ScrollView scrollView,
      @NonNull SegmentedGroup segmentedNearbyOrState, @NonNull Button selectSpecialityButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull EditText zipCodeEdit) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.locationLabel = locationLabel;
    this.nearby = nearby;
    this.optionalFilterEntries = optionalFilterEntries;
    this.optionalFiltersLabel = optionalFiltersLabel;
    this.professionCheckBoxes = professionCheckBoxes;
    this.professionLabel = professionLabel;
    this.sameState = sameState;
    this.scrollView = scrollView;
    this.segmentedNearbyOrState = segmentedNearbyOrState;
    this.selectSpecialityButton = selectSpecialityButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.zipCodeEdit = zipCodeEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no parent to be
   * resolved against, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityReferralsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the root can be attached by hand before it is bound;
    // when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_referrals_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralsSearchBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // IDs are checked in alphabetical order, so only the first missing one is reported: with both
    // nearby and scrollView absent, the message names nearby.
    missingId: {
      id = R.id.doneButton;
      // findChildViewById searches the root's child subtrees, not the root itself. Its return type
      // is inferred from this variable, so a view of another class under this ID fails here with
      // ClassCastException rather than with the missing-view message.
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.nearby;
      RadioButton nearby = ViewBindings.findChildViewById(rootView, id);
      if (nearby == null) {
        break missingId;
      }

      id = R.id.optionalFilterEntries;
      LinearLayout optionalFilterEntries = ViewBindings.findChildViewById(rootView, id);
      if (optionalFilterEntries == null) {
        break missingId;
      }

      id = R.id.optionalFiltersLabel;
      TextView optionalFiltersLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionalFiltersLabel == null) {
        break missingId;
      }

      id = R.id.professionCheckBoxes;
      LinearLayout professionCheckBoxes = ViewBindings.findChildViewById(rootView, id);
      if (professionCheckBoxes == null) {
        break missingId;
      }

      id = R.id.professionLabel;
      TextView professionLabel = ViewBindings.findChildViewById(rootView, id);
      if (professionLabel == null) {
        break missingId;
      }

      id = R.id.sameState;
      RadioButton sameState = ViewBindings.findChildViewById(rootView, id);
      if (sameState == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.segmentedNearbyOrState;
      SegmentedGroup segmentedNearbyOrState = ViewBindings.findChildViewById(rootView, id);
      if (segmentedNearbyOrState == null) {
        break missingId;
      }

      id = R.id.selectSpecialityButton;
      Button selectSpecialityButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSpecialityButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Looked up as a plain View because only ThrobberBinding needs its concrete type.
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

      id = R.id.zipCodeEdit;
      EditText zipCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEdit == null) {
        break missingId;
      }

      return new ActivityReferralsSearchBinding((RelativeLayout) rootView, doneButton,
          locationLabel, nearby, optionalFilterEntries, optionalFiltersLabel, professionCheckBoxes,
          professionLabel, sameState, scrollView, segmentedNearbyOrState, selectSpecialityButton,
          binding_throbber, binding_toolbarLayout, zipCodeEdit);
    }
    // getResourceName turns the numeric ID into a package:id/entry name, so the failure is raised
    // as a NullPointerException naming, for example, id/zipCodeEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
