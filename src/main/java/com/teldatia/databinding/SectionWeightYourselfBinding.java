/*
 * Exposes the section_weight_yourself layout as a typed holder: a SegmentedGroup and the two
 * RadioButtons with ids weightYourselfYesNo_No and weightYourselfYesNo_Yes. inflate creates the
 * view tree and passes its root to bind. bind looks up the group first and then each button, and
 * builds the holder only if all three exist. Otherwise it reports the first missing id in a
 * NullPointerException.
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

public final class SectionWeightYourselfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup weightYourselfYesNo;

  /**
   * Field names drop the underscore of the layout ids, so this field is bound from
   * R.id.weightYourselfYesNo_No and the next one from R.id.weightYourselfYesNo_Yes.
   */
  @NonNull
  public final RadioButton weightYourselfYesNoNo;

  @NonNull
  public final RadioButton weightYourselfYesNoYes;

  private SectionWeightYourselfBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup weightYourselfYesNo, @NonNull RadioButton weightYourselfYesNoNo,
      @NonNull RadioButton weightYourselfYesNoYes) {
    this.rootView = rootView;
    this.weightYourselfYesNo = weightYourselfYesNo;
    this.weightYourselfYesNoNo = weightYourselfYesNoNo;
    this.weightYourselfYesNoYes = weightYourselfYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWeightYourselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWeightYourselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; parent, when given, only shapes its layout parameters until
    // the optional addView below.
    View root = inflater.inflate(R.layout.section_weight_yourself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWeightYourselfBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The group is checked before either button. For example, with the group and the Yes button
      // both missing, only weightYourselfYesNo appears in the message.
      SegmentedGroup weightYourselfYesNo = ViewBindings.findChildViewById(rootView, R.id.weightYourselfYesNo);
      if (weightYourselfYesNo == null) {
        id = R.id.weightYourselfYesNo;
        break missingId;
      }

      RadioButton weightYourselfYesNoNo = ViewBindings.findChildViewById(rootView, R.id.weightYourselfYesNo_No);
      if (weightYourselfYesNoNo == null) {
        id = R.id.weightYourselfYesNo_No;
        break missingId;
      }

      RadioButton weightYourselfYesNoYes = ViewBindings.findChildViewById(rootView, R.id.weightYourselfYesNo_Yes);
      if (weightYourselfYesNoYes == null) {
        id = R.id.weightYourselfYesNo_Yes;
        break missingId;
      }

      // Both RadioButtons share a type, so swapping the No and Yes arguments would still compile
      // but bind each field to the other button.
      return new SectionWeightYourselfBinding((LinearLayout) rootView, weightYourselfYesNo,
          weightYourselfYesNoNo, weightYourselfYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
