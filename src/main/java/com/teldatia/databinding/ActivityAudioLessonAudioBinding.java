/*
 * Binds the audio playback screen: a visualizer image, skip-back and skip-forward buttons, labels,
 * two containers and two action buttons. A caller inflates or passes an existing root to bind.
 * bind resolves all nine children by id in declaration order and returns a binding only when each
 * one is present. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first missing id. The binding keeps no state beyond these final references and the
 * root.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityAudioLessonAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioVisualizerView;

  @NonNull
  public final ImageButton back10Button;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageButton forward10Button;

  @NonNull
  public final TextView lessonNameLabel;

  @NonNull
  public final Button listenAgainButton;

  @NonNull
  public final LinearLayout postVideoContainer;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final Button takeQuizButton;

  /**
   * Takes the nine children in the same order bind finds them. Adding a view means updating the
   * field list, this signature, the lookup chain and the constructor call together.
   */
  private ActivityAudioLessonAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioVisualizerView, @NonNull ImageButton back10Button,
      @NonNull LinearLayout controlsContainer, @NonNull ImageButton forward10Button,
      @NonNull TextView lessonNameLabel, @NonNull Button listenAgainButton,
      @NonNull LinearLayout postVideoContainer, @NonNull TextView progressLabel,
      @NonNull Button takeQuizButton) {
    this.rootView = rootView;
    this.audioVisualizerView = audioVisualizerView;
    this.back10Button = back10Button;
    this.controlsContainer = controlsContainer;
    this.forward10Button = forward10Button;
    this.lessonNameLabel = lessonNameLabel;
    this.listenAgainButton = listenAgainButton;
    this.postVideoContainer = postVideoContainer;
    this.progressLabel = progressLabel;
    this.takeQuizButton = takeQuizButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLessonAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root has no parent and no layout params
    // from one until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLessonAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_audio_lesson_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLessonAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. For example, if controlsContainer is absent, the first two
    // views are found and then dropped, and id is left at controlsContainer for the error message.
    missingId: {
      id = R.id.audioVisualizerView;
      // findChildViewById searches beneath rootView and returns the view typed as the local
      // variable. A view with that id but a different widget class fails with ClassCastException,
      // not through the missing-id path.
      ImageView audioVisualizerView = ViewBindings.findChildViewById(rootView, id);
      if (audioVisualizerView == null) {
        break missingId;
      }

      id = R.id.back10Button;
      ImageButton back10Button = ViewBindings.findChildViewById(rootView, id);
      if (back10Button == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.forward10Button;
      ImageButton forward10Button = ViewBindings.findChildViewById(rootView, id);
      if (forward10Button == null) {
        break missingId;
      }

      id = R.id.lessonNameLabel;
      TextView lessonNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameLabel == null) {
        break missingId;
      }

      id = R.id.listenAgainButton;
      Button listenAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (listenAgainButton == null) {
        break missingId;
      }

      id = R.id.postVideoContainer;
      LinearLayout postVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (postVideoContainer == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.takeQuizButton;
      Button takeQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (takeQuizButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. Field order in the
      // call matches the constructor parameters exactly.
      return new ActivityAudioLessonAudioBinding((RelativeLayout) rootView, audioVisualizerView,
          back10Button, controlsContainer, forward10Button, lessonNameLabel, listenAgainButton,
          postVideoContainer, progressLabel, takeQuizButton);
    }
    // The resource name makes the exception readable, since the numeric id alone would not say
    // which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
