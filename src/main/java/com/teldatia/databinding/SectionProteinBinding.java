/*
 * Binds the five views of the section_protein layout to typed fields: a seek bar, a text view, and
 * a SegmentedGroup with its yes and no radio buttons. Both inflate overloads inflate the layout
 * and delegate to bind, and bind also accepts a root that was inflated elsewhere. bind checks the
 * five ids in a fixed order and either builds the binding with all of them or throws with the
 * first one it failed to find. Callers can therefore use every field without null checks.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionProteinBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout unchecked, so section_protein's root
   * must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar proteinSeekBar;

  @NonNull
  public final SegmentedGroup proteinSupplementYesNo;

  /**
   * The group's no button, found by R.id.proteinSupplementYesNo_No. Its yes counterpart is the
   * next field.
   */
  @NonNull
  public final RadioButton proteinSupplementYesNoNo;

  @NonNull
  public final RadioButton proteinSupplementYesNoYes;

  @NonNull
  public final TextView proteinText;

  private SectionProteinBinding(@NonNull LinearLayout rootView, @NonNull SeekBar proteinSeekBar,
      @NonNull SegmentedGroup proteinSupplementYesNo, @NonNull RadioButton proteinSupplementYesNoNo,
      @NonNull RadioButton proteinSupplementYesNoYes, @NonNull TextView proteinText) {
    this.rootView = rootView;
    this.proteinSeekBar = proteinSeekBar;
    this.proteinSupplementYesNo = proteinSupplementYesNo;
    this.proteinSupplementYesNoNo = proteinSupplementYesNoNo;
    this.proteinSupplementYesNoYes = proteinSupplementYesNoYes;
    this.proteinText = proteinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProteinBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root: with a null parent and a false flag, adding the view to the
    // screen is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProteinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root itself, the view bind must search,
    // while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.section_protein, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProteinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The order of the five lookups decides which id is reported. Seek bar, group, no button, yes
    // button and text are checked in that sequence, and each one overwrites id before it is tried.
    missingId: {
      id = R.id.proteinSeekBar;
      SeekBar proteinSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (proteinSeekBar == null) {
        break missingId;
      }

      id = R.id.proteinSupplementYesNo;
      SegmentedGroup proteinSupplementYesNo = ViewBindings.findChildViewById(rootView, id);
      if (proteinSupplementYesNo == null) {
        break missingId;
      }

      id = R.id.proteinSupplementYesNo_No;
      RadioButton proteinSupplementYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (proteinSupplementYesNoNo == null) {
        break missingId;
      }

      id = R.id.proteinSupplementYesNo_Yes;
      RadioButton proteinSupplementYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (proteinSupplementYesNoYes == null) {
        break missingId;
      }

      id = R.id.proteinText;
      TextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      return new SectionProteinBinding((LinearLayout) rootView, proteinSeekBar,
          proteinSupplementYesNo, proteinSupplementYesNoNo, proteinSupplementYesNoYes, proteinText);
    }
    // Example: if both radio buttons are absent, the break happens at
    // R.id.proteinSupplementYesNo_No because it is checked first, so the message ends in
    // id/proteinSupplementYesNo_No.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
