/*
 * Binds a section whose LinearLayout root holds a CheckBox, a SeekBar and a separate LinearLayout
 * box. bind finds the three ids in that order, stops at the first missing one and throws with its
 * resource name. Otherwise it hands all three to the private constructor, so the public fields are
 * set exactly once.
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

public final class SectionTiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tiredCheckbox;

  @NonNull
  public final SeekBar tiredScale;

  @NonNull
  public final LinearLayout tiredScaleBox;

  private SectionTiredBinding(@NonNull LinearLayout rootView, @NonNull CheckBox tiredCheckbox,
      @NonNull SeekBar tiredScale, @NonNull LinearLayout tiredScaleBox) {
    this.rootView = rootView;
    this.tiredCheckbox = tiredCheckbox;
    this.tiredScale = tiredScale;
    this.tiredScaleBox = tiredScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the inflated root as the value bind receives; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.section_tired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTiredBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The checkbox, scale and box are checked in that order; if the scale and the box are both
    // missing, only tiredScale appears in the error.
    missingId: {
      id = R.id.tiredCheckbox;
      // The lookup result is cast to CheckBox on assignment, so a view of another class under this
      // id throws ClassCastException.
      CheckBox tiredCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tiredCheckbox == null) {
        break missingId;
      }

      id = R.id.tiredScale;
      SeekBar tiredScale = ViewBindings.findChildViewById(rootView, id);
      if (tiredScale == null) {
        break missingId;
      }

      id = R.id.tiredScaleBox;
      LinearLayout tiredScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (tiredScaleBox == null) {
        break missingId;
      }

      // A non-LinearLayout root fails this cast even though all three children were found.
      return new SectionTiredBinding((LinearLayout) rootView, tiredCheckbox, tiredScale,
          tiredScaleBox);
    }
    // A name such as one ending in id/tiredScaleBox is appended when only the box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
