/*
 * Gives typed access to the views of the settings_select_wallpaper layout. inflate builds the tree
 * from that layout and passes its root to bind, which finds the add button, the recycler view and
 * the included toolbar. The toolbar is wrapped in its own ToolbarBinding. All three views are
 * required; the first one missing stops binding with a NullPointerException naming its resource.
 * The root must be a FrameLayout for the final cast.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SettingsSelectWallpaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SettingsSelectWallpaperBinding(@NonNull FrameLayout rootView, @NonNull Button addButton,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSelectWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSelectWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and attachment happens on the next lines. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.settings_select_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSelectWallpaperBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar subtree gets its own binding, which becomes the toolbarLayout field.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new SettingsSelectWallpaperBinding((FrameLayout) rootView, addButton, recyclerView,
          binding_toolbarLayout);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
