/*
 * Binds the section_physical_pain layout's check box, seek bar and the linear layout holding that
 * bar to public fields. Inflating goes through the two inflate overloads, and an existing view
 * tree goes straight to bind. Whichever path is taken, bind does the lookups and either builds the
 * instance or throws naming the view it could not find.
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

public final class SectionPhysicalPainBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot. bind casts the incoming view to LinearLayout, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox physicalPainCheckbox;

  @NonNull
  public final SeekBar physicalPainScale;

  @NonNull
  public final LinearLayout physicalPainScaleBox;

  private SectionPhysicalPainBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox physicalPainCheckbox, @NonNull SeekBar physicalPainScale,
      @NonNull LinearLayout physicalPainScaleBox) {
    this.rootView = rootView;
    this.physicalPainCheckbox = physicalPainCheckbox;
    this.physicalPainScale = physicalPainScale;
    this.physicalPainScaleBox = physicalPainScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPhysicalPainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding: the caller places getRoot into a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPhysicalPainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself instead of parent. That
    // root is what bind searches, and parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.section_physical_pain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPhysicalPainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups follow a fixed order: check box, then scale, then box. The block is left either by
    // the return or by a break, so the lines after it run only when a view is missing.
    missingId: {
      id = R.id.physicalPainCheckbox;
      CheckBox physicalPainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainCheckbox == null) {
        break missingId;
      }

      id = R.id.physicalPainScale;
      SeekBar physicalPainScale = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainScale == null) {
        break missingId;
      }

      id = R.id.physicalPainScaleBox;
      LinearLayout physicalPainScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (physicalPainScaleBox == null) {
        break missingId;
      }

      return new SectionPhysicalPainBinding((LinearLayout) rootView, physicalPainCheckbox,
          physicalPainScale, physicalPainScaleBox);
    }
    // Example: a layout lacking only physicalPainScaleBox passes the first two checks, then breaks
    // with id at R.id.physicalPainScaleBox, giving a message ending in id/physicalPainScaleBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
