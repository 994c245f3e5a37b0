/*
 * Binds a section whose LinearLayout root carries a SeekBar, its own LinearLayout box, a segmented
 * yes/no group and the group's yes button. Both inflate overloads create the layout and pass it to
 * bind, which checks the four ids one after another and constructs the binding only once all are
 * present. A failure produces one NullPointerException naming the first absent id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionT1dUrgeToAvoidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar t1dUrgeToAvoidT1DScale;

  @NonNull
  public final LinearLayout t1dUrgeToAvoidT1DScaleBox;

  @NonNull
  public final SegmentedGroup t1dUrgeToAvoidT1DYesNo;

  @NonNull
  public final RadioButton t1dUrgeToAvoidT1DYesNoYes;

  private SectionT1dUrgeToAvoidBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar t1dUrgeToAvoidT1DScale,
      @NonNull LinearLayout t1dUrgeToAvoidT1DScaleBox,
      @NonNull SegmentedGroup t1dUrgeToAvoidT1DYesNo,
      @NonNull RadioButton t1dUrgeToAvoidT1DYesNoYes) {
    this.rootView = rootView;
    this.t1dUrgeToAvoidT1DScale = t1dUrgeToAvoidT1DScale;
    this.t1dUrgeToAvoidT1DScaleBox = t1dUrgeToAvoidT1DScaleBox;
    this.t1dUrgeToAvoidT1DYesNo = t1dUrgeToAvoidT1DYesNo;
    this.t1dUrgeToAvoidT1DYesNoYes = t1dUrgeToAvoidT1DYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionT1dUrgeToAvoidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionT1dUrgeToAvoidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root rather than the parent, while parent still supplies
    // layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.section_t1d_urge_to_avoid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionT1dUrgeToAvoidBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The same id variable is reused for every lookup, so whichever break fires, it still holds
    // the id that failed.
    missingId: {
      id = R.id.t1dUrgeToAvoidT1DScale;
      // Each lookup is typed by its local variable, so a view found under this id that is not a
      // SeekBar fails with ClassCastException.
      SeekBar t1dUrgeToAvoidT1DScale = ViewBindings.findChildViewById(rootView, id);
      if (t1dUrgeToAvoidT1DScale == null) {
        break missingId;
      }

      id = R.id.t1dUrgeToAvoidT1DScaleBox;
      LinearLayout t1dUrgeToAvoidT1DScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (t1dUrgeToAvoidT1DScaleBox == null) {
        break missingId;
      }

      id = R.id.t1dUrgeToAvoidT1DYesNo;
      SegmentedGroup t1dUrgeToAvoidT1DYesNo = ViewBindings.findChildViewById(rootView, id);
      if (t1dUrgeToAvoidT1DYesNo == null) {
        break missingId;
      }

      id = R.id.t1dUrgeToAvoidT1DYesNo_Yes;
      RadioButton t1dUrgeToAvoidT1DYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (t1dUrgeToAvoidT1DYesNoYes == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root itself must be a LinearLayout or
      // this cast throws.
      return new SectionT1dUrgeToAvoidBinding((LinearLayout) rootView, t1dUrgeToAvoidT1DScale,
          t1dUrgeToAvoidT1DScaleBox, t1dUrgeToAvoidT1DYesNo, t1dUrgeToAvoidT1DYesNoYes);
    }
    // If the scale and the button are both absent, the scale is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
