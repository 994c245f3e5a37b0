/*
 * Binds layout react_container. The LinearLayout root is exposed both through getRoot and as
 * reactRootContainer, next to a ToolbarBinding for the child with ID toolbar_layout. bind needs
 * just that one lookup and throws with its resource name if the child is missing.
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

public final class ReactContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, as assigned in bind.
   */
  @NonNull
  public final LinearLayout reactRootContainer;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ReactContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reactRootContainer, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.reactRootContainer = reactRootContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.react_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so it can never be missing, and this
      // field and getRoot return the same LinearLayout.
      LinearLayout reactRootContainer = (LinearLayout) rootView;

      // toolbar_layout is the only ID searched, so whenever the block breaks, id holds it.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check; exceptions thrown by ToolbarBinding.bind pass through
      // uncaught.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ReactContainerBinding((LinearLayout) rootView, reactRootContainer,
          binding_toolbarLayout);
    }
    // Resolves the resource name of toolbar_layout, the only ID that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
