/*
 * Binds the section_grateful layout to a CheckBox, a SeekBar and a LinearLayout. inflate creates
 * the tree and passes its root to bind; bind looks the three views up in order and, when all are
 * found, builds the binding with the root cast to LinearLayout. Any absent view makes bind throw a
 * NullPointerException rather than return.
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

public final class SectionGratefulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox gratefulCheckbox;

  @NonNull
  public final SeekBar gratefulScale;

  @NonNull
  public final LinearLayout gratefulScaleBox;

  private SectionGratefulBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox gratefulCheckbox, @NonNull SeekBar gratefulScale,
      @NonNull LinearLayout gratefulScaleBox) {
    this.rootView = rootView;
    this.gratefulCheckbox = gratefulCheckbox;
    this.gratefulScale = gratefulScale;
    this.gratefulScaleBox = gratefulScaleBox;
  }

  /**
   * Returns the same root passed to bind, which is the one inflate created when the binding came
   * from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGratefulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGratefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.section_grateful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGratefulBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // If all three lookups succeed the return leaves the method; any null jumps past it with id
    // set to the absent view, for example R.id.gratefulScaleBox when only that one is missing.
    missingId: {
      id = R.id.gratefulCheckbox;
      CheckBox gratefulCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gratefulCheckbox == null) {
        break missingId;
      }

      id = R.id.gratefulScale;
      SeekBar gratefulScale = ViewBindings.findChildViewById(rootView, id);
      if (gratefulScale == null) {
        break missingId;
      }

      id = R.id.gratefulScaleBox;
      LinearLayout gratefulScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (gratefulScaleBox == null) {
        break missingId;
      }

      return new SectionGratefulBinding((LinearLayout) rootView, gratefulCheckbox, gratefulScale,
          gratefulScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
