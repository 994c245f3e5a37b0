/*
 * Binds the section_level_of_care_changed layout: a SegmentedGroup with No and Yes radio buttons,
 * plus a question text and a secondary question text. Either inflate overload ends in bind. bind
 * resolves all five children by id and builds the instance only when each is present, otherwise
 * throwing with the missing id's name. The root must be a LinearLayout, which getRoot then
 * returns.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionLevelOfCareChangedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup levelOfCareChangedYesNo;

  @NonNull
  public final RadioButton levelOfCareChangedYesNoNo;

  @NonNull
  public final RadioButton levelOfCareChangedYesNoYes;

  @NonNull
  public final TextView questionSecondaryText;

  @NonNull
  public final TextView questionText;

  private SectionLevelOfCareChangedBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup levelOfCareChangedYesNo,
      @NonNull RadioButton levelOfCareChangedYesNoNo,
      @NonNull RadioButton levelOfCareChangedYesNoYes, @NonNull TextView questionSecondaryText,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.levelOfCareChangedYesNo = levelOfCareChangedYesNo;
    this.levelOfCareChangedYesNoNo = levelOfCareChangedYesNoNo;
    this.levelOfCareChangedYesNoYes = levelOfCareChangedYesNoYes;
    this.questionSecondaryText = questionSecondaryText;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLevelOfCareChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLevelOfCareChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the addView below does that only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_level_of_care_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLevelOfCareChangedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Five lookups run in declaration order and stop at the first miss. For example, if
    // questionSecondaryText and questionText are both absent, the message names only
    // questionSecondaryText, and questionText is never searched.
    missingId: {
      id = R.id.levelOfCareChangedYesNo;
      SegmentedGroup levelOfCareChangedYesNo = ViewBindings.findChildViewById(rootView, id);
      if (levelOfCareChangedYesNo == null) {
        break missingId;
      }

      // The underscored ids levelOfCareChangedYesNo_No and _Yes map to the camel-case fields
      // without the underscore.
      id = R.id.levelOfCareChangedYesNo_No;
      RadioButton levelOfCareChangedYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (levelOfCareChangedYesNoNo == null) {
        break missingId;
      }

      id = R.id.levelOfCareChangedYesNo_Yes;
      RadioButton levelOfCareChangedYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (levelOfCareChangedYesNoYes == null) {
        break missingId;
      }

      // The two question texts come last, so a missing radio button is reported before any missing
      // text.
      id = R.id.questionSecondaryText;
      TextView questionSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (questionSecondaryText == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast of rootView throws
      // ClassCastException on a different root type.
      return new SectionLevelOfCareChangedBinding((LinearLayout) rootView, levelOfCareChangedYesNo,
          levelOfCareChangedYesNoNo, levelOfCareChangedYesNoYes, questionSecondaryText,
          questionText);
    }
    // id is the one assigned just before the failing lookup, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
