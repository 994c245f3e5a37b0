/*
 * Binds the section_fearful layout: inflate builds the tree and passes it to bind, which finds a
 * CheckBox, a SeekBar and a LinearLayout by id and stores them, with the root cast to
 * LinearLayout, in final fields. A binding exists only when all three views were found, so none of
 * its fields is ever null.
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

public final class SectionFearfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fearfulCheckbox;

  @NonNull
  public final SeekBar fearfulScale;

  @NonNull
  public final LinearLayout fearfulScaleBox;

  private SectionFearfulBinding(@NonNull LinearLayout rootView, @NonNull CheckBox fearfulCheckbox,
      @NonNull SeekBar fearfulScale, @NonNull LinearLayout fearfulScaleBox) {
    this.rootView = rootView;
    this.fearfulCheckbox = fearfulCheckbox;
    this.fearfulScale = fearfulScale;
    this.fearfulScaleBox = fearfulScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFearfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFearfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the root is added by hand below, where a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_fearful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFearfulBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Views are looked up in the order checkbox, scale, scale box; if fearfulScale is missing, the
    // break leaves id at R.id.fearfulScale and fearfulScaleBox is never searched.
    missingId: {
      id = R.id.fearfulCheckbox;
      CheckBox fearfulCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fearfulCheckbox == null) {
        break missingId;
      }

      id = R.id.fearfulScale;
      SeekBar fearfulScale = ViewBindings.findChildViewById(rootView, id);
      if (fearfulScale == null) {
        break missingId;
      }

      id = R.id.fearfulScaleBox;
      LinearLayout fearfulScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (fearfulScaleBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SectionFearfulBinding((LinearLayout) rootView, fearfulCheckbox, fearfulScale,
          fearfulScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
