/*
 * Binds a note row: a delete button, an edit button and the TextView showing the note, kept in
 * final fields next to the row's LinearLayout root. inflate builds
 * R.layout.dbt_diary_card_entry_row_note and passes the view to bind, which checks the three ids
 * in order and constructs the binding only if all are found, otherwise throwing an exception
 * naming the first missing id.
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

public final class DbtDiaryCardEntryRowNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView noteTextView;

  private DbtDiaryCardEntryRowNoteBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteButton, @NonNull Button editButton, @NonNull TextView noteTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.noteTextView = noteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtDiaryCardEntryRowNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root unattached; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtDiaryCardEntryRowNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even with a parent, so bind always receives the row view itself; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dbt_diary_card_entry_row_note, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtDiaryCardEntryRowNoteBinding bind(@NonNull View rootView) {
    int id;
    // Example: both buttons are present but noteTextView is missing, so the break leaves id as
    // R.id.noteTextView and the exception names it.
    missingId: {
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

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DbtDiaryCardEntryRowNoteBinding((LinearLayout) rootView, deleteButton, editButton,
          noteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
