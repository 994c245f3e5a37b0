/*
 * Binds the section_lonely layout to a checkbox, a seek bar and the LinearLayout that contains the
 * scale. The inflate overloads route their root into bind. bind searches each child by resource id
 * and constructs the instance only after all are found. Missing views throw, so the public fields
 * stay non-null, and getRoot returns the root cast to LinearLayout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionLonelyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lonelyCheckbox;

  @NonNull
  public final SeekBar lonelyScale;

  @NonNull
  public final LinearLayout lonelyScaleBox;

  private SectionLonelyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox lonelyCheckbox,
      @NonNull SeekBar lonelyScale, @NonNull LinearLayout lonelyScaleBox) {
    this.rootView = rootView;
    this.lonelyCheckbox = lonelyCheckbox;
    this.lonelyScale = lonelyScale;
    this.lonelyScaleBox = lonelyScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLonelyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLonelyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes layout params for it without attaching; attaching happens
    // below.
    View root = inflater.inflate(R.layout.section_lonely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLonelyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Checkbox, scale, then box are tried in that order. If only lonelyScaleBox is missing, the
    // first two are found and the message names lonelyScaleBox.
    missingId: {
      id = R.id.lonelyCheckbox;
      CheckBox lonelyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lonelyCheckbox == null) {
        break missingId;
      }

      id = R.id.lonelyScale;
      SeekBar lonelyScale = ViewBindings.findChildViewById(rootView, id);
      if (lonelyScale == null) {
        break missingId;
      }

      id = R.id.lonelyScaleBox;
      LinearLayout lonelyScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (lonelyScaleBox == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new SectionLonelyBinding((LinearLayout) rootView, lonelyCheckbox, lonelyScale,
          lonelyScaleBox);
    }
    // The failing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
