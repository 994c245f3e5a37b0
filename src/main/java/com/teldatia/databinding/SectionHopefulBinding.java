/*
 * Provides typed fields for the section_hopeful layout: a CheckBox, a SeekBar and an inner
 * LinearLayout under a LinearLayout root. The one-argument inflate delegates to the three-argument
 * one, which inflates and then calls bind. bind resolves the three children in order, so the
 * fields are set only after every lookup succeeds; the first absent child ends the call with a
 * NullPointerException.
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

public final class SectionHopefulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox hopefulCheckbox;

  @NonNull
  public final SeekBar hopefulScale;

  @NonNull
  public final LinearLayout hopefulScaleBox;

  private SectionHopefulBinding(@NonNull LinearLayout rootView, @NonNull CheckBox hopefulCheckbox,
      @NonNull SeekBar hopefulScale, @NonNull LinearLayout hopefulScaleBox) {
    this.rootView = rootView;
    this.hopefulCheckbox = hopefulCheckbox;
    this.hopefulScale = hopefulScale;
    this.hopefulScaleBox = hopefulScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHopefulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHopefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view as the section root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.section_hopeful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHopefulBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    // A failed lookup breaks out with id still naming that view; for example a missing
    // hopefulScale leaves id at R.id.hopefulScale, and getResourceName turns it into its
    // package:type/entry name for the message.
    missingId: {
      id = R.id.hopefulCheckbox;
      CheckBox hopefulCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hopefulCheckbox == null) {
        break missingId;
      }

      id = R.id.hopefulScale;
      SeekBar hopefulScale = ViewBindings.findChildViewById(rootView, id);
      if (hopefulScale == null) {
        break missingId;
      }

      id = R.id.hopefulScaleBox;
      LinearLayout hopefulScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (hopefulScaleBox == null) {
        break missingId;
      }

      return new SectionHopefulBinding((LinearLayout) rootView, hopefulCheckbox, hopefulScale,
          hopefulScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
