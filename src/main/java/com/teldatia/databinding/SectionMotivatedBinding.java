/*
 * Holds the LinearLayout root of the section_motivated layout with a CheckBox, a SeekBar and a
 * LinearLayout box found inside it. inflate builds the tree and passes it to bind. bind looks the
 * three up by id and builds the holder only if all exist; otherwise it throws with the missing
 * id's name.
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

public final class SectionMotivatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox motivatedCheckbox;

  @NonNull
  public final SeekBar motivatedScale;

  @NonNull
  public final LinearLayout motivatedScaleBox;

  private SectionMotivatedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox motivatedCheckbox, @NonNull SeekBar motivatedScale,
      @NonNull LinearLayout motivatedScaleBox) {
    this.rootView = rootView;
    this.motivatedCheckbox = motivatedCheckbox;
    this.motivatedScale = motivatedScale;
    this.motivatedScaleBox = motivatedScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMotivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMotivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root but the inflater does not attach it. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.section_motivated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMotivatedBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id left on that view. A layout with motivatedCheckbox
    // and motivatedScale but no motivatedScaleBox throws naming motivatedScaleBox.
    missingId: {
      id = R.id.motivatedCheckbox;
      CheckBox motivatedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (motivatedCheckbox == null) {
        break missingId;
      }

      id = R.id.motivatedScale;
      SeekBar motivatedScale = ViewBindings.findChildViewById(rootView, id);
      if (motivatedScale == null) {
        break missingId;
      }

      id = R.id.motivatedScaleBox;
      LinearLayout motivatedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (motivatedScaleBox == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new SectionMotivatedBinding((LinearLayout) rootView, motivatedCheckbox, motivatedScale,
          motivatedScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
