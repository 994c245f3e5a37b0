/*
 * Binds the settings_customize_log_form layout, whose RelativeLayout root holds a RecyclerView and
 * two sections wrapped in ThrobberBinding and ToolbarBinding. inflate creates the tree, attaching
 * it to a parent only when asked. bind then finds recycler_view, throbber and toolbar_layout in
 * that order and wraps the last two in their own bindings. The first ID not found ends the lookups
 * with a NullPointerException.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SettingsCustomizeLogFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SettingsCustomizeLogFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached and its XML layout
    // attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here supplies layout parameters only; the root joins parent solely through
    // the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_customize_log_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCustomizeLogFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the tree lacks both recycler_view and toolbar_layout, id still holds recycler_view when
      // the block is left, so only that ID appears in the error.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a RelativeLayout root; a root of another type throws ClassCastException
      // after all three lookups have passed.
      return new SettingsCustomizeLogFormBinding((RelativeLayout) rootView, recyclerView,
          binding_throbber, binding_toolbarLayout);
    }
    // The message uses the full resource name of the first missing ID, such as
    // com.teldatia:id/throbber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
