/*
 * Inflates the section_binge layout, or binds an existing one, and holds typed references to a
 * segmented group and two radio buttons within it. Both inflate overloads delegate to bind, which
 * looks the views up one after another and constructs the binding only if all three exist. The
 * result keeps those views and the LinearLayout root for the caller.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionBingeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup bingedStateOpts;

  @NonNull
  public final RadioButton bingedStateOptsBinged;

  @NonNull
  public final RadioButton bingedStateOptsDidntbinge;

  private SectionBingeBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup bingedStateOpts, @NonNull RadioButton bingedStateOptsBinged,
      @NonNull RadioButton bingedStateOptsDidntbinge) {
    this.rootView = rootView;
    this.bingedStateOpts = bingedStateOpts;
    this.bingedStateOptsBinged = bingedStateOptsBinged;
    this.bingedStateOptsDidntbinge = bingedStateOptsDidntbinge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBingeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored at inflation, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBingeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_binge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBingeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups go group, then binged button, then didntbinge button. Because id is set before each
    // lookup, a missing view breaks out with its own id. For example, if only the didntbinge
    // button is absent, the first two lookups pass and the message names
    // bingedStateOpts_didntbinge.
    missingId: {
      id = R.id.bingedStateOpts;
      SegmentedGroup bingedStateOpts = ViewBindings.findChildViewById(rootView, id);
      if (bingedStateOpts == null) {
        break missingId;
      }

      id = R.id.bingedStateOpts_binged;
      RadioButton bingedStateOptsBinged = ViewBindings.findChildViewById(rootView, id);
      if (bingedStateOptsBinged == null) {
        break missingId;
      }

      id = R.id.bingedStateOpts_didntbinge;
      RadioButton bingedStateOptsDidntbinge = ViewBindings.findChildViewById(rootView, id);
      if (bingedStateOptsDidntbinge == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new SectionBingeBinding((LinearLayout) rootView, bingedStateOpts,
          bingedStateOptsBinged, bingedStateOptsDidntbinge);
    }
    // The resource name replaces the raw int id in the error so that the failing view can be read
    // from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
