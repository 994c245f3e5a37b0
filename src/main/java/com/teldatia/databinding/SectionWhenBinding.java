/*
 * Wraps the section_when layout: a SegmentedGroup named whenOpts and four RadioButtons with ids
 * whenOpts_10min, whenOpts_30min, whenOpts_5min and whenOpts_Other. Either inflate overload builds
 * the views and hands the root to bind. bind resolves the group and then the buttons in that fixed
 * order, constructing the holder only after all five are found. The first missing one is reported
 * by id in a NullPointerException.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionWhenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup whenOpts;

  /**
   * Field names come from the ids without their underscore, so whenOpts10min is bound from
   * R.id.whenOpts_10min.
   */
  @NonNull
  public final RadioButton whenOpts10min;

  @NonNull
  public final RadioButton whenOpts30min;

  @NonNull
  public final RadioButton whenOpts5min;

  @NonNull
  public final RadioButton whenOptsOther;

  /**
   * Parameters follow the field order 10min, 30min, 5min, Other, so the 5min button comes after
   * 30min. Swapping two RadioButton arguments would still compile but bind the wrong buttons.
   */
  private SectionWhenBinding(@NonNull LinearLayout rootView, @NonNull SegmentedGroup whenOpts,
      @NonNull RadioButton whenOpts10min, @NonNull RadioButton whenOpts30min,
      @NonNull RadioButton whenOpts5min, @NonNull RadioButton whenOptsOther) {
    this.rootView = rootView;
    this.whenOpts = whenOpts;
    this.whenOpts10min = whenOpts10min;
    this.whenOpts30min = whenOpts30min;
    this.whenOpts5min = whenOpts5min;
    this.whenOptsOther = whenOptsOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWhenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attaching happens only through the explicit addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_when, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWhenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run group, 10min, 30min, 5min, Other. For example, if both whenOpts_30min and
      // whenOpts_Other are absent, only whenOpts_30min is named in the exception.
      SegmentedGroup whenOpts = ViewBindings.findChildViewById(rootView, R.id.whenOpts);
      if (whenOpts == null) {
        id = R.id.whenOpts;
        break missingId;
      }

      RadioButton whenOpts10min = ViewBindings.findChildViewById(rootView, R.id.whenOpts_10min);
      if (whenOpts10min == null) {
        id = R.id.whenOpts_10min;
        break missingId;
      }

      RadioButton whenOpts30min = ViewBindings.findChildViewById(rootView, R.id.whenOpts_30min);
      if (whenOpts30min == null) {
        id = R.id.whenOpts_30min;
        break missingId;
      }

      RadioButton whenOpts5min = ViewBindings.findChildViewById(rootView, R.id.whenOpts_5min);
      if (whenOpts5min == null) {
        id = R.id.whenOpts_5min;
        break missingId;
      }

      RadioButton whenOptsOther = ViewBindings.findChildViewById(rootView, R.id.whenOpts_Other);
      if (whenOptsOther == null) {
        id = R.id.whenOpts_Other;
        break missingId;
      }

      return new SectionWhenBinding((LinearLayout) rootView, whenOpts, whenOpts10min, whenOpts30min,
          whenOpts5min, whenOptsOther);
    }
    // id holds whichever lookup failed first; getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
