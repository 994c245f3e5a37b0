/*
 * Collects the views of the activity_audio_lesson_select_format layout into one object with a
 * typed field for each required child. Callers use inflate, which builds the view tree and then
 * calls bind, or they pass an existing root to bind directly. bind finds each child by id in a
 * fixed order and wraps the included throbber and toolbar views in their own binding objects. Only
 * then does it call the private constructor, so an instance never holds a null view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityAudioLessonSelectFormatBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind fills it by casting the root it is given, so a layout
   * whose root is not a RelativeLayout fails in bind with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button audioAndVideoButton;

  @NonNull
  public final Button audioOnlyButton;

  @NonNull
  public final TextView audioSizeLabel;

  @NonNull
  public final TextView lessonNameLabel;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView videoSizeLabel;

  private ActivityAudioLessonSelectFormatBinding(@NonNull RelativeLayout rootView,
      @NonNull Button audioAndVideoButton, @NonNull Button audioOnlyButton,
      @NonNull TextView audioSizeLabel, @NonNull TextView lessonNameLabel,
      @NonNull Button skipButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView videoSizeLabel) {
    this.rootView = rootView;
    this.audioAndVideoButton = audioAndVideoButton;
    this.audioOnlyButton = audioOnlyButton;
    this.audioSizeLabel = audioSizeLabel;
    this.lessonNameLabel = lessonNameLabel;
    this.skipButton = skipButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.videoSizeLabel = videoSizeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLessonSelectFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLessonSelectFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching is left
    // to addView below, so passing true for attachToParent with a null parent throws
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_audio_lesson_select_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLessonSelectFormatBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.audioAndVideoButton;
      Button audioAndVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (audioAndVideoButton == null) {
        break missingId;
      }

      id = R.id.audioOnlyButton;
      Button audioOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyButton == null) {
        break missingId;
      }

      id = R.id.audioSizeLabel;
      TextView audioSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioSizeLabel == null) {
        break missingId;
      }

      id = R.id.lessonNameLabel;
      TextView lessonNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameLabel == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View because it is the root of an included layout; ThrobberBinding.bind
      // below maps it to that layout's own binding.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.videoSizeLabel;
      TextView videoSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoSizeLabel == null) {
        break missingId;
      }

      return new ActivityAudioLessonSelectFormatBinding((RelativeLayout) rootView,
          audioAndVideoButton, audioOnlyButton, audioSizeLabel, lessonNameLabel, skipButton,
          binding_throbber, binding_toolbarLayout, videoSizeLabel);
    }
    // Reached only through a break. If lessonNameLabel and videoSizeLabel were both absent, id
    // would still hold R.id.lessonNameLabel, and getResourceName turns that int into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
