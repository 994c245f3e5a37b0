/*
 * Binds a section whose LinearLayout root holds three views of the project's SegmentedNoYes type.
 * Either inflate overload builds the layout and passes it to bind, which looks the three ids up in
 * order and builds the binding only when every one is found. A missing view produces a
 * NullPointerException naming its id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SegmentedNoYes;

public final class SectionUncBariatricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedNoYes dumpingSyndromeSelector;

  @NonNull
  public final SegmentedNoYes lowBloodSugarSelector;

  @NonNull
  public final SegmentedNoYes stomachUpsetSelector;

  private SectionUncBariatricBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedNoYes dumpingSyndromeSelector,
      @NonNull SegmentedNoYes lowBloodSugarSelector, @NonNull SegmentedNoYes stomachUpsetSelector) {
    this.rootView = rootView;
    this.dumpingSyndromeSelector = dumpingSyndromeSelector;
    this.lowBloodSugarSelector = lowBloodSugarSelector;
    this.stomachUpsetSelector = stomachUpsetSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionUncBariatricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionUncBariatricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the unattached root, not the parent, and parent still supplies layout
    // params; attaching by hand afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.section_unc_bariatric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionUncBariatricBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run dumping syndrome, low blood sugar, stomach upset; the first null ends the search
    // and only that id is reported.
    missingId: {
      id = R.id.dumping_syndrome_selector;
      // Each result is cast to SegmentedNoYes on assignment, so a view of another class under
      // these ids throws ClassCastException instead of the missing-view error.
      SegmentedNoYes dumpingSyndromeSelector = ViewBindings.findChildViewById(rootView, id);
      if (dumpingSyndromeSelector == null) {
        break missingId;
      }

      id = R.id.low_blood_sugar_selector;
      SegmentedNoYes lowBloodSugarSelector = ViewBindings.findChildViewById(rootView, id);
      if (lowBloodSugarSelector == null) {
        break missingId;
      }

      id = R.id.stomach_upset_selector;
      SegmentedNoYes stomachUpsetSelector = ViewBindings.findChildViewById(rootView, id);
      if (stomachUpsetSelector == null) {
        break missingId;
      }

      // Reached only when all three selectors exist; the root must still be a LinearLayout for
      // this cast to succeed.
      return new SectionUncBariatricBinding((LinearLayout) rootView, dumpingSyndromeSelector,
          lowBloodSugarSelector, stomachUpsetSelector);
    }
    // For example, if only the last selector is absent, the message ends in
    // id/stomach_upset_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
