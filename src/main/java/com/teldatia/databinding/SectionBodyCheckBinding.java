/*
 * Inflates the section_body_check layout, or binds an existing one, and holds typed references to
 * a segmented group and its No and Yes radio buttons. Both inflate overloads delegate to bind,
 * which searches for the views in turn. bind builds the binding only when all three are present
 * and otherwise throws naming the first one missing.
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

public final class SectionBodyCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup bodyCheckYesNo;

  @NonNull
  public final RadioButton bodyCheckYesNoNo;

  @NonNull
  public final RadioButton bodyCheckYesNoYes;

  private SectionBodyCheckBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup bodyCheckYesNo, @NonNull RadioButton bodyCheckYesNoNo,
      @NonNull RadioButton bodyCheckYesNoYes) {
    this.rootView = rootView;
    this.bodyCheckYesNo = bodyCheckYesNo;
    this.bodyCheckYesNoNo = bodyCheckYesNoNo;
    this.bodyCheckYesNoYes = bodyCheckYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is returned detached and its layout_ attributes are not applied
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation. The attach happens in the
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.section_body_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyCheckBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The lookups run group, then No, then Yes, each setting id first. If only the group is
    // missing, the very first check breaks out and the message names bodyCheckYesNo, and neither
    // button is searched.
    missingId: {
      id = R.id.bodyCheckYesNo;
      SegmentedGroup bodyCheckYesNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckYesNo == null) {
        break missingId;
      }

      id = R.id.bodyCheckYesNo_No;
      RadioButton bodyCheckYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckYesNoNo == null) {
        break missingId;
      }

      id = R.id.bodyCheckYesNo_Yes;
      RadioButton bodyCheckYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckYesNoYes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException for any
      // other root.
      return new SectionBodyCheckBinding((LinearLayout) rootView, bodyCheckYesNo, bodyCheckYesNoNo,
          bodyCheckYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
