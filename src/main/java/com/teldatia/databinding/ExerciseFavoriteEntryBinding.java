/*
 * Holds typed references to the text view and the delete, edit and log buttons of one
 * favorite-exercise row whose root is a LinearLayout. inflate creates the layout and hands it to
 * bind, which looks up each child by id. The constructor is private and reached only from bind, so
 * any instance built here has all four views present.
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

public final class ExerciseFavoriteEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button logButton;

  private ExerciseFavoriteEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView, @NonNull Button deleteButton, @NonNull Button editButton,
      @NonNull Button logButton) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.logButton = logButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseFavoriteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseFavoriteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the row itself, then adds it by
    // hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exercise_favorite_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseFavoriteEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. On the first missing view, the break leaves id naming
    // that view for the error message, so views are checked in declaration order and the first
    // absent one is reported.
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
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

      id = R.id.logButton;
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ExerciseFavoriteEntryBinding((LinearLayout) rootView, contentTextView,
          deleteButton, editButton, logButton);
    }
    // The resource name is built from the id that failed, for example the delete button's id if
    // only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
