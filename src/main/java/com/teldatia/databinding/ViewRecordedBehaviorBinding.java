/*
 * Gives typed access to the recorded-behavior layout, whose root is a RelativeLayout. It holds a
 * background image, two text views, a content LinearLayout, a FrequencyQuestionView, and a
 * SegmentedGroup with two radio buttons. The inflate overloads create the root detached from any
 * parent and attach it only when asked, then pass it to bind. bind looks up the eight children in
 * order, fails on the first missing one, and casts the root before building the binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.FrequencyQuestionView;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewRecordedBehaviorBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView behaviorDetails;

  @NonNull
  public final TextView behaviorName;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrequencyQuestionView howMany;

  @NonNull
  public final RadioButton othersNo;

  @NonNull
  public final RadioButton othersYes;

  @NonNull
  public final SegmentedGroup radioGroupOthers;

  private ViewRecordedBehaviorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView behaviorDetails,
      @NonNull TextView behaviorName, @NonNull LinearLayout contentLayout,
      @NonNull FrequencyQuestionView howMany, @NonNull RadioButton othersNo,
      @NonNull RadioButton othersYes, @NonNull SegmentedGroup radioGroupOthers) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.behaviorDetails = behaviorDetails;
    this.behaviorName = behaviorName;
    this.contentLayout = contentLayout;
    this.howMany = howMany;
    this.othersNo = othersNo;
    this.othersYes = othersYes;
    this.radioGroupOthers = radioGroupOthers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordedBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordedBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate from attaching, so attachment happens only through the
    // addView below, and only when requested.
    View root = inflater.inflate(R.layout.view_recorded_behavior, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordedBehaviorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with id set to that view's id, so the code after it
    // always knows which view was absent.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.behavior_details;
      TextView behaviorDetails = ViewBindings.findChildViewById(rootView, id);
      if (behaviorDetails == null) {
        break missingId;
      }

      id = R.id.behavior_name;
      TextView behaviorName = ViewBindings.findChildViewById(rootView, id);
      if (behaviorName == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.how_many;
      FrequencyQuestionView howMany = ViewBindings.findChildViewById(rootView, id);
      if (howMany == null) {
        break missingId;
      }

      id = R.id.others_no;
      RadioButton othersNo = ViewBindings.findChildViewById(rootView, id);
      if (othersNo == null) {
        break missingId;
      }

      id = R.id.others_yes;
      RadioButton othersYes = ViewBindings.findChildViewById(rootView, id);
      if (othersYes == null) {
        break missingId;
      }

      id = R.id.radio_group_others;
      SegmentedGroup radioGroupOthers = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOthers == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast then throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ViewRecordedBehaviorBinding((RelativeLayout) rootView, backgroundImage,
          behaviorDetails, behaviorName, contentLayout, howMany, othersNo, othersYes,
          radioGroupOthers);
    }
    // The numeric id is turned into its package:type/entry resource name so the error identifies
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
