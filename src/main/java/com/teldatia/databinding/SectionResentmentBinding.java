/*
 * Binds the section_resentment layout's check box, seek bar and the linear layout holding that bar
 * to typed fields. Inflating goes through the two inflate overloads, while an existing root goes
 * straight to bind. bind performs three id lookups in order and returns a complete binding, or
 * throws naming the first view that is absent.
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

public final class SectionResentmentBinding implements ViewBinding {
  /**
   * Held for getRoot. bind casts the root to LinearLayout, so any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox resentmentCheckbox;

  @NonNull
  public final SeekBar resentmentScale;

  @NonNull
  public final LinearLayout resentmentScaleBox;

  private SectionResentmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox resentmentCheckbox, @NonNull SeekBar resentmentScale,
      @NonNull LinearLayout resentmentScaleBox) {
    this.rootView = rootView;
    this.resentmentCheckbox = resentmentCheckbox;
    this.resentmentScale = resentmentScale;
    this.resentmentScaleBox = resentmentScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionResentmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is involved, and the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionResentmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only when attachToRoot is false; bind needs that root,
    // and parent is passed only for its layout parameters.
    View root = inflater.inflate(R.layout.section_resentment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionResentmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that returned null.
    // The constructor call is reached only if all three lookups succeed.
    missingId: {
      id = R.id.resentmentCheckbox;
      CheckBox resentmentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (resentmentCheckbox == null) {
        break missingId;
      }

      id = R.id.resentmentScale;
      SeekBar resentmentScale = ViewBindings.findChildViewById(rootView, id);
      if (resentmentScale == null) {
        break missingId;
      }

      id = R.id.resentmentScaleBox;
      LinearLayout resentmentScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (resentmentScaleBox == null) {
        break missingId;
      }

      return new SectionResentmentBinding((LinearLayout) rootView, resentmentCheckbox,
          resentmentScale, resentmentScaleBox);
    }
    // Example: with the check box present but resentmentScale absent, id is R.id.resentmentScale
    // at the break and the message ends in id/resentmentScale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
