/*
 * Gives typed access to the section_urges layout: a CheckBox, a SeekBar and the LinearLayout with
 * id urgesScaleBox. inflate turns the layout into views and passes the root to bind. bind finds
 * the three children one after another and builds the holder only when all three are present. Any
 * absent child stops the lookup and produces a NullPointerException naming that child's id.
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

public final class SectionUrgesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox urgesCheckbox;

  @NonNull
  public final SeekBar urgesScale;

  @NonNull
  public final LinearLayout urgesScaleBox;

  private SectionUrgesBinding(@NonNull LinearLayout rootView, @NonNull CheckBox urgesCheckbox,
      @NonNull SeekBar urgesScale, @NonNull LinearLayout urgesScaleBox) {
    this.rootView = rootView;
    this.urgesCheckbox = urgesCheckbox;
    this.urgesScale = urgesScale;
    this.urgesScaleBox = urgesScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionUrgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionUrgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout parameters from it. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.section_urges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionUrgesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order checkbox, scale, box, so when several ids are missing only the
      // first one is reported. For example, with both urgesScale and urgesScaleBox absent, the
      // message names urgesScale.
      CheckBox urgesCheckbox = ViewBindings.findChildViewById(rootView, R.id.urgesCheckbox);
      if (urgesCheckbox == null) {
        id = R.id.urgesCheckbox;
        break missingId;
      }

      SeekBar urgesScale = ViewBindings.findChildViewById(rootView, R.id.urgesScale);
      if (urgesScale == null) {
        id = R.id.urgesScale;
        break missingId;
      }

      LinearLayout urgesScaleBox = ViewBindings.findChildViewById(rootView, R.id.urgesScaleBox);
      if (urgesScaleBox == null) {
        id = R.id.urgesScaleBox;
        break missingId;
      }

      // Reached only after all three lookups have succeeded, so every field of the holder is
      // non-null, as the annotations state.
      return new SectionUrgesBinding((LinearLayout) rootView, urgesCheckbox, urgesScale,
          urgesScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
