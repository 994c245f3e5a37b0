/*
 * Holds typed references to the text view and log button of one recent-exercise row whose root is
 * a LinearLayout. inflate creates the layout and passes it to bind, which looks up both children
 * by id and throws when either is absent.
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

public final class ExerciseRecentEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final Button logButton;

  private ExerciseRecentEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView, @NonNull Button logButton) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.logButton = logButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseRecentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseRecentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the row itself is returned, then adds it manually. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exercise_recent_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseRecentEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it naming the first missing view, and the
    // content view is checked before the log button.
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.logButton;
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ExerciseRecentEntryBinding((LinearLayout) rootView, contentTextView, logButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
