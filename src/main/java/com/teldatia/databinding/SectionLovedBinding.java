/*
 * Binds the section_loved layout to a checkbox, a seek bar and the LinearLayout wrapping the
 * scale. Both inflate overloads finish in bind. bind finds every child by id before calling the
 * private constructor, and throws on the first one absent. getRoot returns the root, cast to
 * LinearLayout, that bind was given.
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

public final class SectionLovedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lovedCheckbox;

  @NonNull
  public final SeekBar lovedScale;

  @NonNull
  public final LinearLayout lovedScaleBox;

  private SectionLovedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox lovedCheckbox,
      @NonNull SeekBar lovedScale, @NonNull LinearLayout lovedScaleBox) {
    this.rootView = rootView;
    this.lovedCheckbox = lovedCheckbox;
    this.lovedScale = lovedScale;
    this.lovedScaleBox = lovedScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLovedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root is added to it below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.section_loved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLovedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups stop at the first miss, so a missing lovedCheckbox hides whether the scale or box
    // exist.
    missingId: {
      id = R.id.lovedCheckbox;
      CheckBox lovedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lovedCheckbox == null) {
        break missingId;
      }

      id = R.id.lovedScale;
      SeekBar lovedScale = ViewBindings.findChildViewById(rootView, id);
      if (lovedScale == null) {
        break missingId;
      }

      id = R.id.lovedScaleBox;
      LinearLayout lovedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (lovedScaleBox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new SectionLovedBinding((LinearLayout) rootView, lovedCheckbox, lovedScale,
          lovedScaleBox);
    }
    // Only reachable via break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
