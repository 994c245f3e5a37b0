/*
 * Binds the bariatric stage layout: a LinearLayout root with a recycler view, a subtitle TextView
 * and a toolbar container. inflate loads the resource and calls bind, which looks the three
 * children up in order. It wraps the toolbar container in a nested ToolbarBinding and builds the
 * holder only if nothing is missing. An absent child ends binding with a NullPointerException that
 * names its resource ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentBariatricStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A required TextView; a layout lacking the subtitle ID cannot be bound at all.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentBariatricStageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitle,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBariatricStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBariatricStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating, so the same code path serves both attached and
    // detached use; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bariatric_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBariatricStageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Searched only after recycler_view was found, so a layout missing both reports
      // recycler_view.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a generic View because its concrete type matters only to ToolbarBinding.bind,
      // which receives it once it is known to be non-null.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentBariatricStageBinding((LinearLayout) rootView, recyclerView, subtitle,
          binding_toolbarLayout);
    }
    // Runs only after a break, so id holds the failing lookup; for example, a missing subtitle
    // yields a message naming the subtitle ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
