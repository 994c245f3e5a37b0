/*
 * Gives typed access to the section_urge_to_restrict layout, whose only required child is the
 * SeekBar urgeToRestrictScale. The inflate overloads produce the view tree and forward its root to
 * bind. bind resolves the SeekBar, casts the root, and stores both in an immutable holder; a
 * missing SeekBar produces an exception instead.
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

public final class SectionUrgeToRestrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar urgeToRestrictScale;

  private SectionUrgeToRestrictBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar urgeToRestrictScale) {
    this.rootView = rootView;
    this.urgeToRestrictScale = urgeToRestrictScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionUrgeToRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionUrgeToRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_urge_to_restrict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionUrgeToRestrictBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      SeekBar urgeToRestrictScale = ViewBindings.findChildViewById(rootView, R.id.urgeToRestrictScale);
      if (urgeToRestrictScale == null) {
        id = R.id.urgeToRestrictScale;
        break missingId;
      }

      // The root is cast to LinearLayout, which matches the type returned by getRoot; a layout
      // with a different root type fails with a ClassCastException.
      return new SectionUrgeToRestrictBinding((LinearLayout) rootView, urgeToRestrictScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
