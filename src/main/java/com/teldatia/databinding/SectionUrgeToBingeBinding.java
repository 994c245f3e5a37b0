/*
 * Binds the section_urge_to_binge layout to a typed holder, so callers reach its single SeekBar
 * without casting or id lookups. Either inflate overload creates the view tree and hands the root
 * to bind. bind looks up the required child and either builds the holder or throws an exception
 * naming the missing id. A root that was inflated elsewhere can be passed straight to bind, which
 * skips inflation.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionUrgeToBingeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar urgeToBingeScale;

  private SectionUrgeToBingeBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar urgeToBingeScale) {
    this.rootView = rootView;
    this.urgeToBingeScale = urgeToBingeScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionUrgeToBingeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionUrgeToBingeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters. Attaching is
    // done by hand below, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.section_urge_to_binge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionUrgeToBingeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      SeekBar urgeToBingeScale = ViewBindings.findChildViewById(rootView, R.id.urgeToBingeScale);
      if (urgeToBingeScale == null) {
        id = R.id.urgeToBingeScale;
        break missingId;
      }

      return new SectionUrgeToBingeBinding((LinearLayout) rootView, urgeToBingeScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
