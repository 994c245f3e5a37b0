/*
 * Binds the section_irritable layout to typed fields: a checkbox, a seek bar and the LinearLayout
 * holding the scale. Both inflate overloads hand the inflated root to bind. bind looks up each
 * child by resource id and calls the private constructor only once all three are found, so the
 * public fields are never null. getRoot returns the same root, cast to LinearLayout.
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

public final class SectionIrritableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox irritableCheckbox;

  @NonNull
  public final SeekBar irritableScale;

  @NonNull
  public final LinearLayout irritableScaleBox;

  private SectionIrritableBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox irritableCheckbox, @NonNull SeekBar irritableScale,
      @NonNull LinearLayout irritableScaleBox) {
    this.rootView = rootView;
    this.irritableCheckbox = irritableCheckbox;
    this.irritableScale = irritableScale;
    this.irritableScaleBox = irritableScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionIrritableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionIrritableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match it; attaching is done separately below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.section_irritable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionIrritableBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Views are checked in field order and the first one not found ends the block. If both
    // irritableScale and irritableScaleBox are absent, only irritableScale is named.
    missingId: {
      id = R.id.irritableCheckbox;
      CheckBox irritableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (irritableCheckbox == null) {
        break missingId;
      }

      id = R.id.irritableScale;
      SeekBar irritableScale = ViewBindings.findChildViewById(rootView, id);
      if (irritableScale == null) {
        break missingId;
      }

      id = R.id.irritableScaleBox;
      LinearLayout irritableScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (irritableScaleBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new SectionIrritableBinding((LinearLayout) rootView, irritableCheckbox, irritableScale,
          irritableScaleBox);
    }
    // Reached only by a break; the saved id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
