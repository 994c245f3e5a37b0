/*
 * Binds a section whose LinearLayout root holds a SeekBar, a separate LinearLayout box around it,
 * a segmented yes/no group and its yes button. inflate builds the view tree and delegates to bind.
 * bind resolves the four ids in a fixed order and builds the binding only when all of them are
 * found, so every public field is non-null once the binding is returned. Callers that already hold
 * an inflated view can call bind directly and skip inflation.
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

public final class SectionT1dUpsetOrOverwhelmedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar t1dUpsetOrOverwhelmedScale;

  @NonNull
  public final LinearLayout t1dUpsetOrOverwhelmedScaleBox;

  @NonNull
  public final SegmentedGroup t1dUpsetOrOverwhelmedYesNo;

  @NonNull
  public final RadioButton t1dUpsetOrOverwhelmedYesNoYes;

  private SectionT1dUpsetOrOverwhelmedBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar t1dUpsetOrOverwhelmedScale,
      @NonNull LinearLayout t1dUpsetOrOverwhelmedScaleBox,
      @NonNull SegmentedGroup t1dUpsetOrOverwhelmedYesNo,
      @NonNull RadioButton t1dUpsetOrOverwhelmedYesNoYes) {
    this.rootView = rootView;
    this.t1dUpsetOrOverwhelmedScale = t1dUpsetOrOverwhelmedScale;
    this.t1dUpsetOrOverwhelmedScaleBox = t1dUpsetOrOverwhelmedScaleBox;
    this.t1dUpsetOrOverwhelmedYesNo = t1dUpsetOrOverwhelmedYesNo;
    this.t1dUpsetOrOverwhelmedYesNoYes = t1dUpsetOrOverwhelmedYesNoYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind was given; when inflate ran without attaching, adding it to a
    // hierarchy is the caller's job.
    return rootView;
  }

  @NonNull
  public static SectionT1dUpsetOrOverwhelmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionT1dUpsetOrOverwhelmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root instead of the parent, and parent still
    // supplies layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.section_t1d_upset_or_overwhelmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionT1dUpsetOrOverwhelmedBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The scale is checked first, then its box, the group and the button, and the first null
      // ends the search, so only one missing id is ever reported.
      id = R.id.t1dUpsetOrOverwhelmedScale;
      // The generic result is cast to SeekBar on assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the missing-view path.
      SeekBar t1dUpsetOrOverwhelmedScale = ViewBindings.findChildViewById(rootView, id);
      if (t1dUpsetOrOverwhelmedScale == null) {
        break missingId;
      }

      id = R.id.t1dUpsetOrOverwhelmedScaleBox;
      LinearLayout t1dUpsetOrOverwhelmedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (t1dUpsetOrOverwhelmedScaleBox == null) {
        break missingId;
      }

      id = R.id.t1dUpsetOrOverwhelmedYesNo;
      SegmentedGroup t1dUpsetOrOverwhelmedYesNo = ViewBindings.findChildViewById(rootView, id);
      if (t1dUpsetOrOverwhelmedYesNo == null) {
        break missingId;
      }

      id = R.id.t1dUpsetOrOverwhelmedYesNo_Yes;
      RadioButton t1dUpsetOrOverwhelmedYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (t1dUpsetOrOverwhelmedYesNoYes == null) {
        break missingId;
      }

      return new SectionT1dUpsetOrOverwhelmedBinding((LinearLayout) rootView,
          t1dUpsetOrOverwhelmedScale, t1dUpsetOrOverwhelmedScaleBox, t1dUpsetOrOverwhelmedYesNo,
          t1dUpsetOrOverwhelmedYesNoYes);
    }
    // The message joins the fixed prefix with the resource name, for example one ending in
    // id/t1dUpsetOrOverwhelmedScaleBox when only the box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
