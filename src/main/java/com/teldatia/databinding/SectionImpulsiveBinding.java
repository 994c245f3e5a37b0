/*
 * Maps the section_impulsive layout to typed fields: a CheckBox, a SeekBar and an inner
 * LinearLayout, all children of a LinearLayout root. Callers obtain it through either inflate
 * overload or by passing an existing root to bind. bind fetches the three children in a fixed
 * order and, once all are found, passes them to the private constructor; the first missing one
 * aborts with a NullPointerException carrying its resource name.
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

public final class SectionImpulsiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox impulsiveCheckbox;

  @NonNull
  public final SeekBar impulsiveScale;

  @NonNull
  public final LinearLayout impulsiveScaleBox;

  private SectionImpulsiveBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox impulsiveCheckbox, @NonNull SeekBar impulsiveScale,
      @NonNull LinearLayout impulsiveScaleBox) {
    this.rootView = rootView;
    this.impulsiveCheckbox = impulsiveCheckbox;
    this.impulsiveScale = impulsiveScale;
    this.impulsiveScaleBox = impulsiveScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionImpulsiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionImpulsiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root itself and uses parent only for layout
    // params; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.section_impulsive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionImpulsiveBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    // If only impulsiveScaleBox is absent, the first two lookups succeed, the third breaks out
    // with id equal to R.id.impulsiveScaleBox, and that is the name in the thrown message.
    missingId: {
      id = R.id.impulsiveCheckbox;
      CheckBox impulsiveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (impulsiveCheckbox == null) {
        break missingId;
      }

      id = R.id.impulsiveScale;
      SeekBar impulsiveScale = ViewBindings.findChildViewById(rootView, id);
      if (impulsiveScale == null) {
        break missingId;
      }

      id = R.id.impulsiveScaleBox;
      LinearLayout impulsiveScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (impulsiveScaleBox == null) {
        break missingId;
      }

      return new SectionImpulsiveBinding((LinearLayout) rootView, impulsiveCheckbox,
          impulsiveScale, impulsiveScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
