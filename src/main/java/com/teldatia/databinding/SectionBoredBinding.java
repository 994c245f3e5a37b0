/*
 * Inflates or takes the section_bored layout and holds a CheckBox, a SeekBar and an inner
 * LinearLayout found under its root. inflate builds the tree and passes the root to bind, which
 * creates the holder only after all three lookups succeed; otherwise it throws naming the missing
 * id.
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

public final class SectionBoredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox boredCheckbox;

  @NonNull
  public final SeekBar boredScale;

  /**
   * A LinearLayout found by its own id beneath the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout boredScaleBox;

  private SectionBoredBinding(@NonNull LinearLayout rootView, @NonNull CheckBox boredCheckbox,
      @NonNull SeekBar boredScale, @NonNull LinearLayout boredScaleBox) {
    this.rootView = rootView;
    this.boredCheckbox = boredCheckbox;
    this.boredScale = boredScale;
    this.boredScaleBox = boredScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the layout root that bind expects; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.section_bored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBoredBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.boredCheckbox;
      CheckBox boredCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (boredCheckbox == null) {
        break missingId;
      }

      id = R.id.boredScale;
      SeekBar boredScale = ViewBindings.findChildViewById(rootView, id);
      if (boredScale == null) {
        break missingId;
      }

      id = R.id.boredScaleBox;
      LinearLayout boredScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (boredScaleBox == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new SectionBoredBinding((LinearLayout) rootView, boredCheckbox, boredScale,
          boredScaleBox);
    }
    // Reached only when a lookup returns null, with id left at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
