/*
 * Binds the section_over_16 layout, holding a SegmentedGroup and one of its radio buttons, to
 * typed fields. Callers inflate through either inflate overload or pass an existing root to bind.
 * Both paths end in bind, which returns only when both views are found.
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

public final class SectionOver16Binding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout, because bind casts to that type without
   * checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup over16opts;

  @NonNull
  public final RadioButton over16optsNo;

  private SectionOver16Binding(@NonNull LinearLayout rootView, @NonNull SegmentedGroup over16opts,
      @NonNull RadioButton over16optsNo) {
    this.rootView = rootView;
    this.over16opts = over16opts;
    this.over16optsNo = over16optsNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOver16Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: with parent null and attachToParent false, the caller must
    // add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOver16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.section_over_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOver16Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, group first and then the radio button. A break skips the
    // constructor call, so the code after the block runs only on failure.
    missingId: {
      id = R.id.over16opts;
      SegmentedGroup over16opts = ViewBindings.findChildViewById(rootView, id);
      if (over16opts == null) {
        break missingId;
      }

      id = R.id.over16opts_no;
      RadioButton over16optsNo = ViewBindings.findChildViewById(rootView, id);
      if (over16optsNo == null) {
        break missingId;
      }

      return new SectionOver16Binding((LinearLayout) rootView, over16opts, over16optsNo);
    }
    // getResourceName turns the numeric id into a package:id/entry name. For example, a missing
    // button yields a name ending in id/over16opts_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
