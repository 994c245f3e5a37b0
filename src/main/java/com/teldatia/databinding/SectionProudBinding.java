/*
 * Binds the section_proud layout's check box, seek bar and the linear layout holding that bar to
 * typed fields. Each inflate overload inflates the layout and forwards to bind, which searches the
 * root for the three ids. bind returns an instance only when all three are found, and otherwise
 * throws with the missing id's name.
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

public final class SectionProudBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. The cast in bind means the layout root has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox proudCheckbox;

  @NonNull
  public final SeekBar proudScale;

  @NonNull
  public final LinearLayout proudScaleBox;

  private SectionProudBinding(@NonNull LinearLayout rootView, @NonNull CheckBox proudCheckbox,
      @NonNull SeekBar proudScale, @NonNull LinearLayout proudScaleBox) {
    this.rootView = rootView;
    this.proudCheckbox = proudCheckbox;
    this.proudScale = proudScale;
    this.proudScaleBox = proudScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProudBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching; the caller adds
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, giving
    // bind the correct tree to search.
    View root = inflater.inflate(R.layout.section_proud, parent, false);
    // Passing true requires a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProudBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Exiting by break skips the constructor, so execution falls through to the throw below only
    // when a view is missing.
    missingId: {
      id = R.id.proudCheckbox;
      CheckBox proudCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (proudCheckbox == null) {
        break missingId;
      }

      id = R.id.proudScale;
      SeekBar proudScale = ViewBindings.findChildViewById(rootView, id);
      if (proudScale == null) {
        break missingId;
      }

      id = R.id.proudScaleBox;
      LinearLayout proudScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (proudScaleBox == null) {
        break missingId;
      }

      return new SectionProudBinding((LinearLayout) rootView, proudCheckbox, proudScale,
          proudScaleBox);
    }
    // Example: with proudCheckbox absent, the first check breaks with id at R.id.proudCheckbox,
    // and the exception message ends in id/proudCheckbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
