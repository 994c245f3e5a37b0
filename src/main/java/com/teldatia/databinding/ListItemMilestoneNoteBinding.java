/*
 * Exposes the date, physicianName and text TextViews and the editButton and deleteButton Buttons
 * of the list_item_milestone_note layout as final fields. inflate creates the view tree detached
 * and, when asked, adds it to the given parent before calling bind. bind finds each view by ID in
 * a fixed order. It either builds the object from all five or throws naming the first absent one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Holds typed references to every view of the list_item_milestone_note layout, found once in bind.
 */
public final class ListItemMilestoneNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Typed as Button, so a view of another class under deleteButton or editButton makes bind throw
   * a ClassCastException on assignment.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView physicianName;

  @NonNull
  public final TextView text;

  /**
   * Only bind calls this. The arguments are positional, so keeping their order the same as the
   * call in bind is what ties each field to its view.
   */
  private ListItemMilestoneNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull Button deleteButton, @NonNull Button editButton, @NonNull TextView physicianName,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.date = date;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.physicianName = physicianName;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMilestoneNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMilestoneNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_milestone_note, parent, false);
    // A true value needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMilestoneNoteBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      // Lookup order is date, deleteButton, editButton, physicianName, text, so if editButton and
      // text are both missing, editButton is reported.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.physicianName;
      TextView physicianName = ViewBindings.findChildViewById(rootView, id);
      if (physicianName == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded.
      return new ListItemMilestoneNoteBinding((LinearLayout) rootView, date, deleteButton,
          editButton, physicianName, text);
    }
    // id still holds the last value set before the break, which is the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
