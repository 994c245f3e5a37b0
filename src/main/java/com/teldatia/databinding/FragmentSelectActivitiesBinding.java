/*
 * Binds the activity-selection layout to a typed holder. The layout has a RecyclerView, a done
 * button, an edit button and an included toolbar. inflate produces the view tree from the layout
 * resource and passes its root to bind. bind resolves the four ids in order, wraps the toolbar
 * include in its own ToolbarBinding, and returns the holder. The first missing id stops it with a
 * NullPointerException naming that id. getRoot returns the top LinearLayout for the caller to
 * show.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentSelectActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button editActivitiesButton;

  /**
   * A nested binding rather than a View, so toolbar children are reached as toolbarLayout's own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSelectActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull Button doneButton,
      @NonNull Button editActivitiesButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.doneButton = doneButton;
    this.editActivitiesButton = editActivitiesButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attach stays false, so the inflated root and not the
    // parent goes to bind. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectActivitiesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups stop at the first miss. If done_button is absent, the message names done_button, and
    // ToolbarBinding.bind is not reached even when the toolbar is present.
    missingId: {
      id = R.id.activity_recycler_view;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_activities_button;
      Button editActivitiesButton = ViewBindings.findChildViewById(rootView, id);
      if (editActivitiesButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after every top-level lookup here has succeeded, so the nested binding is not
      // built for a layout that fails.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a LinearLayout at the top of the layout.
      return new FragmentSelectActivitiesBinding((LinearLayout) rootView, activityRecyclerView,
          doneButton, editActivitiesButton, binding_toolbarLayout);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
