/*
 * Inflates the section_body_avoid layout, or binds an existing one, and keeps typed references to
 * a segmented group and its two radio buttons. Each inflate overload delegates to bind, the single
 * place where the views are resolved. bind returns a binding only when every view is present and
 * otherwise throws with the first missing id.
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

public final class SectionBodyAvoidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup bodyAvoidYesNo;

  @NonNull
  public final RadioButton bodyAvoidYesNoNo;

  @NonNull
  public final RadioButton bodyAvoidYesNoYes;

  private SectionBodyAvoidBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup bodyAvoidYesNo, @NonNull RadioButton bodyAvoidYesNoNo,
      @NonNull RadioButton bodyAvoidYesNoYes) {
    this.rootView = rootView;
    this.bodyAvoidYesNo = bodyAvoidYesNo;
    this.bodyAvoidYesNoNo = bodyAvoidYesNoNo;
    this.bodyAvoidYesNoYes = bodyAvoidYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyAvoidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, and its layout_ attributes are not
    // applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyAvoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation. The explicit addView below performs the
    // attach and fails if the parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.section_body_avoid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyAvoidBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The order is group, then No button, then Yes button, and id is always the one being tried.
    // If the group is present but bodyAvoidYesNo_No is missing, the break skips the Yes lookup and
    // the message names the No button.
    missingId: {
      id = R.id.bodyAvoidYesNo;
      SegmentedGroup bodyAvoidYesNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidYesNo == null) {
        break missingId;
      }

      id = R.id.bodyAvoidYesNo_No;
      RadioButton bodyAvoidYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidYesNoNo == null) {
        break missingId;
      }

      id = R.id.bodyAvoidYesNo_Yes;
      RadioButton bodyAvoidYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidYesNoYes == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new SectionBodyAvoidBinding((LinearLayout) rootView, bodyAvoidYesNo, bodyAvoidYesNoNo,
          bodyAvoidYesNoYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
