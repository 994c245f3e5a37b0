/*
 * Connects the activity_my_triggers_simple_add layout to typed fields: a list, one button, and the
 * included throbber and toolbar layouts. Callers use inflate to create the views or bind to attach
 * to views that already exist. Both routes end in bind, which checks the four IDs in turn and
 * throws on the first one absent. The included layouts are wrapped in their own bindings, so their
 * inner views are reached through nested fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityMyTriggersSimpleAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button somethingElseButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind constructs this, so every field is known to be non-null once the object exists.
   */
  private ActivityMyTriggersSimpleAddBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listView, @NonNull Button somethingElseButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.somethingElseButton = somethingElseButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout root itself; adding it to
    // parent is a separate step, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_triggers_simple_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTriggersSimpleAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.somethingElseButton;
      Button somethingElseButton = ViewBindings.findChildViewById(rootView, id);
      if (somethingElseButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included view is wrapped immediately, so its own binding is built before
      // toolbar_layout is looked up.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityMyTriggersSimpleAddBinding((FrameLayout) rootView, listView,
          somethingElseButton, binding_throbber, binding_toolbarLayout);
    }
    // Turns the numeric ID left by the last break into its resource name for the message. For
    // instance, a layout lacking somethingElseButton reports that name even if later views are
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
