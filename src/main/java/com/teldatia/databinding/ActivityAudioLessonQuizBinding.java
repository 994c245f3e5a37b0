/*
 * Binds a quiz screen: an autocomplete field, a container, a lesson label, a submit button and two
 * label-plus-SegmentedGroup pairs for rated answers. inflate produces the tree and bind resolves
 * the eight children by id in declaration order. bind returns a binding only when all eight are
 * present; otherwise it throws a NullPointerException naming the first missing id. The root and
 * every child reference are final, tying each binding to one inflated tree.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityAudioLessonQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout dynamicQuestionsContainer;

  @NonNull
  public final TextView howConfidentToIncorprateLabel;

  /**
   * SegmentedGroup comes from the imported segmented-control library; the field is typed to that
   * class, so the layout element under this id must be one.
   */
  @NonNull
  public final SegmentedGroup howConfidentToIncorprateSegmented;

  @NonNull
  public final TextView howInformativeLabel;

  @NonNull
  public final SegmentedGroup howInformativeSegmented;

  @NonNull
  public final TextView lessonNameLabel;

  @NonNull
  public final Button submitButton;

  /**
   * The parameter order must match the call at the end of bind, since several arguments share a
   * type and a swap would compile but bind the wrong views.
   */
  private ActivityAudioLessonQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout dynamicQuestionsContainer,
      @NonNull TextView howConfidentToIncorprateLabel,
      @NonNull SegmentedGroup howConfidentToIncorprateSegmented,
      @NonNull TextView howInformativeLabel, @NonNull SegmentedGroup howInformativeSegmented,
      @NonNull TextView lessonNameLabel, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.dynamicQuestionsContainer = dynamicQuestionsContainer;
    this.howConfidentToIncorprateLabel = howConfidentToIncorprateLabel;
    this.howConfidentToIncorprateSegmented = howConfidentToIncorprateSegmented;
    this.howInformativeLabel = howInformativeLabel;
    this.howInformativeSegmented = howInformativeSegmented;
    this.lessonNameLabel = lessonNameLabel;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioLessonQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioLessonQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching happens afterwards, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_lesson_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioLessonQuizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is rewritten before each lookup and read only after a break, so the message always names
    // the first view not found.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.dynamicQuestionsContainer;
      LinearLayout dynamicQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.howConfidentToIncorprateLabel;
      TextView howConfidentToIncorprateLabel = ViewBindings.findChildViewById(rootView, id);
      if (howConfidentToIncorprateLabel == null) {
        break missingId;
      }

      id = R.id.howConfidentToIncorprateSegmented;
      // The return type follows this local, so a non-SegmentedGroup view with this id throws
      // ClassCastException rather than reaching the missing-id path.
      SegmentedGroup howConfidentToIncorprateSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howConfidentToIncorprateSegmented == null) {
        break missingId;
      }

      id = R.id.howInformativeLabel;
      TextView howInformativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (howInformativeLabel == null) {
        break missingId;
      }

      id = R.id.howInformativeSegmented;
      SegmentedGroup howInformativeSegmented = ViewBindings.findChildViewById(rootView, id);
      if (howInformativeSegmented == null) {
        break missingId;
      }

      id = R.id.lessonNameLabel;
      TextView lessonNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameLabel == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Two SegmentedGroups and three TextViews are passed in constructor order; mixing them up
      // would not be caught by type checks. The root cast requires a RelativeLayout.
      return new ActivityAudioLessonQuizBinding((RelativeLayout) rootView, autotext,
          dynamicQuestionsContainer, howConfidentToIncorprateLabel,
          howConfidentToIncorprateSegmented, howInformativeLabel, howInformativeSegmented,
          lessonNameLabel, submitButton);
    }
    // For example, if the submit button is absent after the seven earlier views are found, the
    // message ends in "id/submitButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
