/*
 * Binds a screen with an autocomplete text field, a caption, a video view and three buttons under
 * a RelativeLayout root. inflate creates the view tree and hands it to bind. bind checks the six
 * children in a fixed order and builds the binding only if all are found. When one is missing, the
 * id last written to the shared local names it in the thrown exception.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityAudioLessonPostLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button playFromStart;

  @NonNull
  public final Button replayButton;

  @NonNull
  public final VideoView videoView;

  /**
   * Reachable only from bind, so every reference passed in has already passed its null check.
   */
  private ActivityAudioLessonPostLogBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView captionText,
      @NonNull Button doneButton, @NonNull Button playFromStart, @NonNull Button replayButton,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.captionText = captionText;
    this.doneButton = doneButton;
    this.playFromStart = playFromStart;
    this.replayButton = replayButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLessonPostLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLessonPostLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done after inflation so the returned
    // binding wraps the layout's own root.
    View root = inflater.inflate(R.layout.activity_audio_lesson_post_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLessonPostLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The chain stops at the first missing view. Views found before it are discarded and no
    // binding is built.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Snake-case ids such as play_from_start and replay_button feed camel-case fields. Renaming
      // an id in the layout requires changing this constant, not the field name.
      id = R.id.play_from_start;
      Button playFromStart = ViewBindings.findChildViewById(rootView, id);
      if (playFromStart == null) {
        break missingId;
      }

      id = R.id.replay_button;
      Button replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The found view is typed as VideoView; an element of a different class under this id throws
      // ClassCastException instead of taking the missing-id path.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root cast assumes a
      // RelativeLayout top element.
      return new ActivityAudioLessonPostLogBinding((RelativeLayout) rootView, autotext, captionText,
          doneButton, playFromStart, replayButton, videoView);
    }
    // For example, a missing caption yields a message ending in "id/captionText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
