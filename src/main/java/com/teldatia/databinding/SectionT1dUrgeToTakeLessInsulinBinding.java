/*
 * Binds a section whose LinearLayout root holds a single SeekBar, found by id in bind after either
 * inflate overload has built the layout. A missing SeekBar ends in a NullPointerException carrying
 * its resource name.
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

public final class SectionT1dUrgeToTakeLessInsulinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar t1dUrgeToTakeLessInsulinScale;

  private SectionT1dUrgeToTakeLessInsulinBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar t1dUrgeToTakeLessInsulinScale) {
    this.rootView = rootView;
    this.t1dUrgeToTakeLessInsulinScale = t1dUrgeToTakeLessInsulinScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionT1dUrgeToTakeLessInsulinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionT1dUrgeToTakeLessInsulinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it rather than the parent;
    // attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.section_t1d_urge_to_take_less_insulin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionT1dUrgeToTakeLessInsulinBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // One lookup means the only id that can be reported is t1dUrgeToTakeLessInsulinScale.
    missingId: {
      id = R.id.t1dUrgeToTakeLessInsulinScale;
      SeekBar t1dUrgeToTakeLessInsulinScale = ViewBindings.findChildViewById(rootView, id);
      if (t1dUrgeToTakeLessInsulinScale == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new SectionT1dUrgeToTakeLessInsulinBinding((LinearLayout) rootView,
          t1dUrgeToTakeLessInsulinScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
