/*
 * Binds layout rbm_menu: a LinearLayout root with a ListView, rbmListview, and a view,
 * rbmOutsideView. inflate builds the tree and bind resolves both children by ID, throwing with the
 * resource name of the first one missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class RbmMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView rbmListview;

  /**
   * Typed only as View, so any view class under ID rbm_outside_view satisfies the lookup.
   */
  @NonNull
  public final View rbmOutsideView;

  private RbmMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView rbmListview,
      @NonNull View rbmOutsideView) {
    this.rootView = rootView;
    this.rbmListview = rbmListview;
    this.rbmOutsideView = rbmOutsideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the rbm_menu root itself for bind; attaching to parent is done
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.rbm_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rbm_listview is checked before rbm_outside_view; if both are missing, id holds rbm_listview
    // when the block is left.
    missingId: {
      id = R.id.rbm_listview;
      ListView rbmListview = ViewBindings.findChildViewById(rootView, id);
      if (rbmListview == null) {
        break missingId;
      }

      id = R.id.rbm_outside_view;
      View rbmOutsideView = ViewBindings.findChildViewById(rootView, id);
      if (rbmOutsideView == null) {
        break missingId;
      }

      return new RbmMenuBinding((LinearLayout) rootView, rbmListview, rbmOutsideView);
    }
    // Reports the missing view by resource name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
