/*
 * Inflates or takes the section_chew_and_spit layout and holds a SegmentedGroup and two
 * RadioButtons named for yes and no, along with the root LinearLayout. inflate produces the tree
 * and hands its root to bind, which resolves the three ids in order under the root and throws for
 * the first one missing, so a returned holder never has a null field.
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

public final class SectionChewAndSpitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and its two buttons are separate fields; bind finds each by its own id and does not
   * check how they are nested.
   */
  @NonNull
  public final SegmentedGroup chewAndSpitYesNo;

  @NonNull
  public final RadioButton chewAndSpitYesNoNo;

  @NonNull
  public final RadioButton chewAndSpitYesNoYes;

  private SectionChewAndSpitBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup chewAndSpitYesNo, @NonNull RadioButton chewAndSpitYesNoNo,
      @NonNull RadioButton chewAndSpitYesNoYes) {
    this.rootView = rootView;
    this.chewAndSpitYesNo = chewAndSpitYesNo;
    this.chewAndSpitYesNoNo = chewAndSpitYesNoNo;
    this.chewAndSpitYesNoYes = chewAndSpitYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionChewAndSpitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionChewAndSpitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent still supplies
    // layout params and is added to only if attachToParent is true.
    View root = inflater.inflate(R.layout.section_chew_and_spit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionChewAndSpitBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chewAndSpitYesNo;
      SegmentedGroup chewAndSpitYesNo = ViewBindings.findChildViewById(rootView, id);
      if (chewAndSpitYesNo == null) {
        break missingId;
      }

      id = R.id.chewAndSpitYesNo_No;
      RadioButton chewAndSpitYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (chewAndSpitYesNoNo == null) {
        break missingId;
      }

      id = R.id.chewAndSpitYesNo_Yes;
      RadioButton chewAndSpitYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (chewAndSpitYesNoYes == null) {
        break missingId;
      }

      return new SectionChewAndSpitBinding((LinearLayout) rootView, chewAndSpitYesNo,
          chewAndSpitYesNoNo, chewAndSpitYesNoYes);
    }
    // id is left at the lookup that returned null; getResourceName gives its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
