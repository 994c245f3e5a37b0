/*
 * Holds typed references to the uncompleted homework assignments screen: an info text, a list, and
 * included throbber and toolbar layouts under a RelativeLayout root. inflate creates the tree and
 * defers to bind. bind resolves the four children in order and either returns a complete binding
 * or throws, naming the missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityUncompletedHomeworkAssignmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ListView listView;

  /**
   * Nested binding for the include found under id throbber, built from that child view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityUncompletedHomeworkAssignmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infoText, @NonNull ListView listView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUncompletedHomeworkAssignmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUncompletedHomeworkAssignmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and parent is used only for layout params; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_uncompleted_homework_assignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUncompletedHomeworkAssignmentsBinding bind(@NonNull View rootView) {
    int id;
    // The order is infoText, listView, throbber, toolbar_layout; for example, if only listView and
    // toolbar_layout are absent, the exception names listView, because the block exits at the
    // first miss.
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // Reached only when every lookup succeeded; casts the root to RelativeLayout to match
      // getRoot.
      return new ActivityUncompletedHomeworkAssignmentsBinding((RelativeLayout) rootView, infoText,
          listView, binding_throbber, binding_toolbarLayout);
    }
    // Translates the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
