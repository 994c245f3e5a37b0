/*
 * Inflates or binds the list_item_trigger layout and exposes its ConstraintLayout root, two
 * TextViews and two Buttons as typed fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws with the name of the
 * first id it could not find. A caller therefore gets either a binding with every field set or an
 * exception, never a partly filled one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemTriggerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView daysAgo;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final TextView triggerName;

  private ListItemTriggerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView daysAgo,
      @NonNull Button editButton, @NonNull Button removeButton, @NonNull TextView triggerName) {
    this.rootView = rootView;
    this.daysAgo = daysAgo;
    this.editButton = editButton;
    this.removeButton = removeButton;
    this.triggerName = triggerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout parameters. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTriggerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the id that failed. For
      // example, if days_ago is found but edit_button is absent, id equals R.id.edit_button and
      // the found TextView is discarded.
      id = R.id.days_ago;
      TextView daysAgo = ViewBindings.findChildViewById(rootView, id);
      if (daysAgo == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.remove_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.trigger_name;
      TextView triggerName = ViewBindings.findChildViewById(rootView, id);
      if (triggerName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ListItemTriggerBinding((ConstraintLayout) rootView, daysAgo, editButton,
          removeButton, triggerName);
    }
    // Turns the numeric id that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
