/*
 * Binds the section_joy layout to a checkbox, a seek bar and the LinearLayout around that scale.
 * Each inflate call ends in bind, which finds every child by resource id before the private
 * constructor runs. A missing view throws instead of leaving a field null. The inflated root, cast
 * to LinearLayout, is what getRoot returns.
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

public final class SectionJoyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox joyCheckbox;

  @NonNull
  public final SeekBar joyScale;

  @NonNull
  public final LinearLayout joyScaleBox;

  private SectionJoyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox joyCheckbox,
      @NonNull SeekBar joyScale, @NonNull LinearLayout joyScaleBox) {
    this.rootView = rootView;
    this.joyCheckbox = joyCheckbox;
    this.joyScale = joyScale;
    this.joyScaleBox = joyScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionJoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionJoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root matching layout params
    // without adding it; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.section_joy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionJoyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups run checkbox, scale, then box. If joyCheckbox is missing, the later two are never
    // searched.
    missingId: {
      id = R.id.joyCheckbox;
      CheckBox joyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (joyCheckbox == null) {
        break missingId;
      }

      id = R.id.joyScale;
      SeekBar joyScale = ViewBindings.findChildViewById(rootView, id);
      if (joyScale == null) {
        break missingId;
      }

      id = R.id.joyScaleBox;
      LinearLayout joyScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (joyScaleBox == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here or the cast throws ClassCastException.
      return new SectionJoyBinding((LinearLayout) rootView, joyCheckbox, joyScale, joyScaleBox);
    }
    // id still holds the lookup that failed, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
