/*
 * Binds the section_header_with_reorder_button layout, a LinearLayout root with one required
 * ImageButton. inflate builds the view tree and hands it to bind. bind looks the button up by id
 * and either returns a binding holding it or throws a NullPointerException that names the missing
 * id by its resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionHeaderWithReorderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton reorderButton;

  private SectionHeaderWithReorderButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton reorderButton) {
    this.rootView = rootView;
    this.reorderButton = reorderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderWithReorderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderWithReorderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // while keeping the root as the returned view; with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.section_header_with_reorder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderWithReorderButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.reorderButton;
      ImageButton reorderButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SectionHeaderWithReorderButtonBinding((LinearLayout) rootView, reorderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
