/*
 * Looks up the three views of the section_numb layout, a check box, a seek bar and the linear
 * layout that holds the seek bar, and keeps them in typed fields. Both inflate overloads end in
 * bind, and bind is also the entry point for a root that was inflated elsewhere. bind either
 * returns a fully populated instance or throws, so no field is ever left null.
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

public final class SectionNumbBinding implements ViewBinding {
  /**
   * Layout root that getRoot returns. bind casts the given view to LinearLayout, so a layout whose
   * root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox numbCheckbox;

  @NonNull
  public final SeekBar numbScale;

  @NonNull
  public final LinearLayout numbScaleBox;

  private SectionNumbBinding(@NonNull LinearLayout rootView, @NonNull CheckBox numbCheckbox,
      @NonNull SeekBar numbScale, @NonNull LinearLayout numbScaleBox) {
    this.rootView = rootView;
    this.numbCheckbox = numbCheckbox;
    this.numbScale = numbScale;
    this.numbScaleBox = numbScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionNumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionNumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind has to search. Passing parent still lets its layout parameters apply.
    View root = inflater.inflate(R.layout.section_numb, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionNumbBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.numbCheckbox;
      CheckBox numbCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (numbCheckbox == null) {
        break missingId;
      }

      id = R.id.numbScale;
      SeekBar numbScale = ViewBindings.findChildViewById(rootView, id);
      if (numbScale == null) {
        break missingId;
      }

      id = R.id.numbScaleBox;
      LinearLayout numbScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (numbScaleBox == null) {
        break missingId;
      }

      return new SectionNumbBinding((LinearLayout) rootView, numbCheckbox, numbScale, numbScaleBox);
    }
    // Only reached through a break, with id left at the failed lookup. For example, a missing seek
    // bar leaves id at R.id.numbScale, so the message ends in id/numbScale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
