/*
 * Inflates the section_arfid_who_with layout, or binds one already inflated, and exposes its root
 * together with a single nested LinearLayout found by id. Both inflate overloads funnel into bind,
 * which does the one lookup and stops with an exception if the container is absent.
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

public final class SectionArfidWhoWithBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout whoWithContainer;

  private SectionArfidWhoWithBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout whoWithContainer) {
    this.rootView = rootView;
    this.whoWithContainer = whoWithContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidWhoWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidWhoWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the parent must not be
    // null, because addView is then called on it.
    View root = inflater.inflate(R.layout.section_arfid_who_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidWhoWithBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root, so the root never matches this id itself. A
    // missing container throws with its resource name, such as "<package>:id/who_with_container".
    int id = R.id.who_with_container;
    LinearLayout whoWithContainer = ViewBindings.findChildViewById(rootView, id);
    if (whoWithContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Binding fails with ClassCastException unless the root is a LinearLayout.
    return new SectionArfidWhoWithBinding((LinearLayout) rootView, whoWithContainer);
  }
}
