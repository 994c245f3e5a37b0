/*
 * Binds a section whose LinearLayout root holds one MaterialEditText; inflate hands the new view
 * tree to bind, which returns the binding or throws a NullPointerException naming the absent id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SectionT1dTellMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText t1dTellUsMore;

  private SectionT1dTellMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText t1dTellUsMore) {
    this.rootView = rootView;
    this.t1dTellUsMore = t1dTellUsMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionT1dTellMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionT1dTellMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than the parent, which bind
    // needs; attaching afterwards gives the same tree.
    View root = inflater.inflate(R.layout.section_t1d_tell_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionT1dTellMoreBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // With a single lookup there is one way out: a break here always reports R.id.t1dTellUsMore.
    missingId: {
      id = R.id.t1dTellUsMore;
      MaterialEditText t1dTellUsMore = ViewBindings.findChildViewById(rootView, id);
      if (t1dTellUsMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SectionT1dTellMoreBinding((LinearLayout) rootView, t1dTellUsMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
