/*
 * Inflates the section_binge_detail layout, or binds one already inflated, and exposes the root
 * along with one EditText found by id. The inflate overloads end in bind, which either returns a
 * complete binding or throws naming the missing view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionBingeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bingedDetail;

  private SectionBingeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bingedDetail) {
    this.rootView = rootView;
    this.bingedDetail = bingedDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBingeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBingeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and attachToParent then decides whether addView runs. That
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.section_binge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBingeDetailBinding bind(@NonNull View rootView) {
    // The search covers the root's descendants only. A missing EditText produces an exception
    // naming "<package>:id/bingedDetail".
    int id = R.id.bingedDetail;
    EditText bingedDetail = ViewBindings.findChildViewById(rootView, id);
    if (bingedDetail == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root has to be a LinearLayout, or this cast throws.
    return new SectionBingeDetailBinding((LinearLayout) rootView, bingedDetail);
  }
}
