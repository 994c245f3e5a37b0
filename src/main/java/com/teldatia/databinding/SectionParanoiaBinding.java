/*
 * Finds the check box, seek bar and seek-bar container of the section_paranoia layout and exposes
 * them as final fields. The two inflate overloads inflate the layout and forward to bind, which
 * can also take a root that was inflated elsewhere. bind throws rather than return a partial
 * binding, so every field is set whenever an instance exists.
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

public final class SectionParanoiaBinding implements ViewBinding {
  /**
   * Root of the section; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox paranoiaCheckbox;

  @NonNull
  public final SeekBar paranoiaScale;

  @NonNull
  public final LinearLayout paranoiaScaleBox;

  private SectionParanoiaBinding(@NonNull LinearLayout rootView, @NonNull CheckBox paranoiaCheckbox,
      @NonNull SeekBar paranoiaScale, @NonNull LinearLayout paranoiaScaleBox) {
    this.rootView = rootView;
    this.paranoiaCheckbox = paranoiaCheckbox;
    this.paranoiaScale = paranoiaScale;
    this.paranoiaScaleBox = paranoiaScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionParanoiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionParanoiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflate call hands back the layout root, which bind needs.
    // parent is given only for its layout parameters.
    View root = inflater.inflate(R.layout.section_paranoia, parent, false);
    // A true flag with a null parent reaches addView on null, so callers pairing these must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionParanoiaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup overwrites id before it runs, so when a break leaves the block, id still holds
    // the first view that was not found.
    missingId: {
      id = R.id.paranoiaCheckbox;
      CheckBox paranoiaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paranoiaCheckbox == null) {
        break missingId;
      }

      id = R.id.paranoiaScale;
      SeekBar paranoiaScale = ViewBindings.findChildViewById(rootView, id);
      if (paranoiaScale == null) {
        break missingId;
      }

      id = R.id.paranoiaScaleBox;
      LinearLayout paranoiaScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (paranoiaScaleBox == null) {
        break missingId;
      }

      return new SectionParanoiaBinding((LinearLayout) rootView, paranoiaCheckbox, paranoiaScale,
          paranoiaScaleBox);
    }
    // For example, if the check box is present but paranoiaScale is absent, the thrown message
    // ends in id/paranoiaScale and later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
