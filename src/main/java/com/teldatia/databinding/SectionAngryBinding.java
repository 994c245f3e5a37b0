/*
 * Binds a section holding a CheckBox, a SeekBar and a nested LinearLayout box under a LinearLayout
 * root. inflate produces the tree, and bind looks up the checkbox, the scale and the box by id in
 * that order. bind throws NullPointerException with the first missing id's resource name, so a
 * returned binding has all three set.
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

public final class SectionAngryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox angryCheckbox;

  @NonNull
  public final SeekBar angryScale;

  /**
   * A LinearLayout inside the root, separate from rootView even though both share the type;
   * getRoot returns the outer one.
   */
  @NonNull
  public final LinearLayout angryScaleBox;

  private SectionAngryBinding(@NonNull LinearLayout rootView, @NonNull CheckBox angryCheckbox,
      @NonNull SeekBar angryScale, @NonNull LinearLayout angryScaleBox) {
    this.rootView = rootView;
    this.angryCheckbox = angryCheckbox;
    this.angryScale = angryScale;
    this.angryScaleBox = angryScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAngryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAngryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, so bind
    // receives the section itself.
    View root = inflater.inflate(R.layout.section_angry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAngryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.angryCheckbox;
      CheckBox angryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (angryCheckbox == null) {
        break missingId;
      }

      id = R.id.angryScale;
      SeekBar angryScale = ViewBindings.findChildViewById(rootView, id);
      if (angryScale == null) {
        break missingId;
      }

      id = R.id.angryScaleBox;
      // A child with the right id but the wrong type fails with ClassCastException at this
      // assignment, not with the missing-view message.
      LinearLayout angryScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (angryScaleBox == null) {
        break missingId;
      }

      // Only the outer root is cast here; the three children were already typed by their
      // assignments above.
      return new SectionAngryBinding((LinearLayout) rootView, angryCheckbox, angryScale,
          angryScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
