/*
 * Gives typed access to the five child views of the list_item_edit_milestone layout, rooted at a
 * ConstraintLayout. The inflate overloads create the view tree and funnel into bind. bind resolves
 * each child by ID in the order date, delete, description, edit, name, and builds the binding only
 * when all five exist; otherwise it throws naming the first that is absent.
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

public final class ListItemEditMilestoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView name;

  private ListItemEditMilestoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dateButton, @NonNull Button deleteButton, @NonNull TextView description,
      @NonNull Button editButton, @NonNull TextView name) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.deleteButton = deleteButton;
    this.description = description;
    this.editButton = editButton;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEditMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_edit_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditMilestoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // id is reassigned before each lookup so that on break it holds the failing ID; with
    // description missing, for example, the block exits after two successful lookups, and
    // edit_button and name are not searched.
    missingId: {
      id = R.id.date_button;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListItemEditMilestoneBinding((ConstraintLayout) rootView, dateButton, deleteButton,
          description, editButton, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
