/*
 * Wraps the section_urge_to_excessively_excercise layout so that its one SeekBar,
 * urgeToExerciseScale, is exposed as a final field. inflate builds the view tree from the layout
 * and passes the root to bind. bind resolves the SeekBar by id and returns the holder, or throws
 * when the layout lacks it. Callers that already hold the inflated root can call bind directly.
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

public final class SectionUrgeToExcessivelyExcerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar urgeToExerciseScale;

  private SectionUrgeToExcessivelyExcerciseBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar urgeToExerciseScale) {
    this.rootView = rootView;
    this.urgeToExerciseScale = urgeToExerciseScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionUrgeToExcessivelyExcerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout parameters and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionUrgeToExcessivelyExcerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_urge_to_excessively_excercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionUrgeToExcessivelyExcerciseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      SeekBar urgeToExerciseScale = ViewBindings.findChildViewById(rootView, R.id.urgeToExerciseScale);
      if (urgeToExerciseScale == null) {
        id = R.id.urgeToExerciseScale;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException here instead of the missing-view message.
      return new SectionUrgeToExcessivelyExcerciseBinding((LinearLayout) rootView,
          urgeToExerciseScale);
    }
    // getResourceName yields the full package:type/entry form, so the message names exactly which
    // id the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
