/*
 * Turns the section_urge_to_purge layout into a holder whose urgeToPurgeScale field is the
 * layout's SeekBar. inflate creates the views from the layout, optionally adds the root to a
 * parent, and then delegates to bind. bind finds the SeekBar under the given root and wraps both,
 * or throws when the SeekBar is absent.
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

public final class SectionUrgeToPurgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar urgeToPurgeScale;

  private SectionUrgeToPurgeBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar urgeToPurgeScale) {
    this.rootView = rootView;
    this.urgeToPurgeScale = urgeToPurgeScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionUrgeToPurgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionUrgeToPurgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is added to parent at most once, by
    // the explicit addView that follows.
    View root = inflater.inflate(R.layout.section_urge_to_purge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionUrgeToPurgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      SeekBar urgeToPurgeScale = ViewBindings.findChildViewById(rootView, R.id.urgeToPurgeScale);
      if (urgeToPurgeScale == null) {
        id = R.id.urgeToPurgeScale;
        break missingId;
      }

      return new SectionUrgeToPurgeBinding((LinearLayout) rootView, urgeToPurgeScale);
    }
    // Only reached after a break, so id is always assigned here. The lookup failure is reported as
    // a NullPointerException whose message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
