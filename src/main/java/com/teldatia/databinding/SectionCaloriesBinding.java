/*
 * Inflates or takes the section_calories layout and holds its root LinearLayout, a SeekBar and a
 * TextView. inflate creates the tree and bind resolves both ids below the root; the private
 * constructor means a holder exists only once both were found, otherwise bind throws naming the
 * missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionCaloriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar caloriesSeekBar;

  @NonNull
  public final TextView caloriesText;

  private SectionCaloriesBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar caloriesSeekBar, @NonNull TextView caloriesText) {
    this.rootView = rootView;
    this.caloriesSeekBar = caloriesSeekBar;
    this.caloriesText = caloriesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the root, not the parent, comes back and goes to bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.section_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCaloriesBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The seek bar is checked first, so if both views were missing the exception would name
      // caloriesSeekBar.
      id = R.id.caloriesSeekBar;
      SeekBar caloriesSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (caloriesSeekBar == null) {
        break missingId;
      }

      id = R.id.caloriesText;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      // Casts the root; a layout whose top element is not a LinearLayout fails here.
      return new SectionCaloriesBinding((LinearLayout) rootView, caloriesSeekBar, caloriesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
