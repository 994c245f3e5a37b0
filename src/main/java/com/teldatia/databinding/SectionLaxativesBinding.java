/*
 * Binds the section_laxatives layout: a MaterialEditText for a count, and a SegmentedGroup with
 * separate No and Yes radio buttons. Both inflate overloads pass their root to bind, which
 * resolves all four children by id. Only then does it build the instance, so every public field is
 * non-null. getRoot hands back the root LinearLayout.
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
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionLaxativesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText laxativesHowMany;

  @NonNull
  public final SegmentedGroup laxativesYesNo;

  @NonNull
  public final RadioButton laxativesYesNoNo;

  @NonNull
  public final RadioButton laxativesYesNoYes;

  private SectionLaxativesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText laxativesHowMany, @NonNull SegmentedGroup laxativesYesNo,
      @NonNull RadioButton laxativesYesNoNo, @NonNull RadioButton laxativesYesNoYes) {
    this.rootView = rootView;
    this.laxativesHowMany = laxativesHowMany;
    this.laxativesYesNo = laxativesYesNo;
    this.laxativesYesNoNo = laxativesYesNoNo;
    this.laxativesYesNoYes = laxativesYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLaxativesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLaxativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but the view is attached only by the addView below. A
    // null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.section_laxatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLaxativesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Order of lookups is count field, group, No button, Yes button. The first missing one is the
    // only one reported.
    missingId: {
      id = R.id.laxativesHowMany;
      MaterialEditText laxativesHowMany = ViewBindings.findChildViewById(rootView, id);
      if (laxativesHowMany == null) {
        break missingId;
      }

      id = R.id.laxativesYesNo;
      SegmentedGroup laxativesYesNo = ViewBindings.findChildViewById(rootView, id);
      if (laxativesYesNo == null) {
        break missingId;
      }

      // The underscored resource id laxativesYesNo_No is stored in the field laxativesYesNoNo, and
      // likewise for _Yes below.
      id = R.id.laxativesYesNo_No;
      // The buttons are looked up from rootView directly, not from the SegmentedGroup, so only
      // their ids tie them to it.
      RadioButton laxativesYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (laxativesYesNoNo == null) {
        break missingId;
      }

      id = R.id.laxativesYesNo_Yes;
      RadioButton laxativesYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (laxativesYesNoYes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new SectionLaxativesBinding((LinearLayout) rootView, laxativesHowMany, laxativesYesNo,
          laxativesYesNoNo, laxativesYesNoYes);
    }
    // getResourceName gives the package-qualified name of the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
