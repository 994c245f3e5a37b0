/*
 * Wraps an inflated yes/no section whose root must be a LinearLayout, exposing its segmented group
 * and that group's yes button as typed fields. Both inflate overloads end in bind, which looks up
 * each view by id and calls the private constructor only after every lookup has succeeded, so a
 * returned binding never holds a null field.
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

public final class SectionT1dOvereatInResponseLowBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup t1dOverEatInResponseToLowBGYesNo;

  @NonNull
  public final RadioButton t1dOverEatInResponseToLowBGYesNoYes;

  private SectionT1dOvereatInResponseLowBgBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup t1dOverEatInResponseToLowBGYesNo,
      @NonNull RadioButton t1dOverEatInResponseToLowBGYesNoYes) {
    this.rootView = rootView;
    this.t1dOverEatInResponseToLowBGYesNo = t1dOverEatInResponseToLowBGYesNo;
    this.t1dOverEatInResponseToLowBGYesNoYes = t1dOverEatInResponseToLowBGYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionT1dOvereatInResponseLowBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionT1dOvereatInResponseLowBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflated root as the return value; attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_t1d_overeat_in_response_low_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionT1dOvereatInResponseLowBgBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order and the first null stops them, so when both views are missing
    // only the segmented group is reported.
    missingId: {
      id = R.id.t1dOverEatInResponseToLowBGYesNo;
      SegmentedGroup t1dOverEatInResponseToLowBGYesNo = ViewBindings.findChildViewById(rootView, id);
      if (t1dOverEatInResponseToLowBGYesNo == null) {
        break missingId;
      }

      id = R.id.t1dOverEatInResponseToLowBGYesNo_Yes;
      RadioButton t1dOverEatInResponseToLowBGYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (t1dOverEatInResponseToLowBGYesNoYes == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new SectionT1dOvereatInResponseLowBgBinding((LinearLayout) rootView,
          t1dOverEatInResponseToLowBGYesNo, t1dOverEatInResponseToLowBGYesNoYes);
    }
    // getResourceName turns the int id back into a readable name, so if only the button is absent
    // the message ends in id/t1dOverEatInResponseToLowBGYesNo_Yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
