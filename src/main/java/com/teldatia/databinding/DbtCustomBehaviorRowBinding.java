/*
 * Wraps the dbt_custom_behavior_row layout, exposing a CheckBox and an edit Button under a
 * LinearLayout root. Both inflate overloads hand the new tree to bind, which looks for the check
 * box first and the edit button second and throws on the first one that is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DbtCustomBehaviorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button editButton;

  /**
   * Reached only from bind after both lookups succeed, so both public fields are non-null.
   */
  private DbtCustomBehaviorRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Button editButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtCustomBehaviorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtCustomBehaviorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the root, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dbt_custom_behavior_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtCustomBehaviorRowBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup so that at a break it names the view not found; with the
      // check box missing, the message names the checkBox resource and editButton is never looked
      // up.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new DbtCustomBehaviorRowBinding((LinearLayout) rootView, checkBox, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
