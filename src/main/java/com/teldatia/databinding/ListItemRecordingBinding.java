/*
 * Wraps the list_item_recording layout in a holder with typed references to its LinearLayout root,
 * two buttons and a duration text view. Each inflate overload builds the view tree and passes its
 * root to bind. bind checks that all three children exist before constructing the holder, so every
 * field of a returned binding is non-null and points into the same tree as getRoot.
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

public final class ListItemRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button playButton;

  @NonNull
  public final TextView recordingDuration;

  private ListItemRecordingBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull Button playButton, @NonNull TextView recordingDuration) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.playButton = playButton;
    this.recordingDuration = recordingDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself, with the parent
    // used only for layout params. Attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // The lookup order is delete_button, play_button, then recording_duration. For example, a
    // layout lacking play_button fails on the second step and reports play_button, whatever the
    // state of recording_duration.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.recording_duration;
      TextView recordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordingDuration == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class makes this cast throw
      // ClassCastException.
      return new ListItemRecordingBinding((LinearLayout) rootView, deleteButton, playButton,
          recordingDuration);
    }
    // Resolves the id to its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
