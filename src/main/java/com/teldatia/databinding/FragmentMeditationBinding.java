/*
 * Inflates the fragment_meditation layout and collects its thirteen required child views into one
 * object, exposed through public final fields. Either inflate overload builds the view tree,
 * attaches it to a parent if asked, and hands the root to bind. bind looks up each child by id and
 * stops at the first one it cannot find, throwing with that id's resource name. So any object that
 * bind returns has every field set. The root must be a RelativeLayout, because bind casts it to
 * one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CircleWithTextView;
import com.teldatia.review7.view.FullScreenVideoView;

public final class FragmentMeditationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWithTextView circleWithText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final TextView overlayMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageButton timeOption1;

  @NonNull
  public final ImageButton timeOption2;

  @NonNull
  public final ImageButton timeOption5;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final ImageButton timerButton;

  @NonNull
  public final RelativeLayout timerDetails;

  @NonNull
  public final FullScreenVideoView videoView;

  /**
   * Private, so instances come only from bind, which has already found every argument by the time
   * it calls this.
   */
  private FragmentMeditationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWithTextView circleWithText, @NonNull ImageView clearButton,
      @NonNull Button leftButton, @NonNull TextView overlayMessage,
      @NonNull ProgressBar progressBar, @NonNull Button rightButton,
      @NonNull ImageButton timeOption1, @NonNull ImageButton timeOption2,
      @NonNull ImageButton timeOption5, @NonNull TextView timeRemaining,
      @NonNull ImageButton timerButton, @NonNull RelativeLayout timerDetails,
      @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.circleWithText = circleWithText;
    this.clearButton = clearButton;
    this.leftButton = leftButton;
    this.overlayMessage = overlayMessage;
    this.progressBar = progressBar;
    this.rightButton = rightButton;
    this.timeOption1 = timeOption1;
    this.timeOption2 = timeOption2;
    this.timeOption5 = timeOption5;
    this.timeRemaining = timeRemaining;
    this.timerButton = timerButton;
    this.timerDetails = timerDetails;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentMeditationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters for the root.
    // Attaching is always false here and done by hand below, so the view returned is the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_meditation, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeditationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named below.
    int id;
    // Labeled block: each lookup breaks out on its first null, which skips the constructor and
    // falls through to the throw, so only one id is ever reported. For example, if both
    // clear_button and video_view are absent, the message names clear_button, because it is
    // checked earlier.
    missingId: {
      id = R.id.circle_with_text;
      // findChildViewById is generic and takes its type from this declaration, so a view with this
      // id but another class fails with ClassCastException at this assignment.
      CircleWithTextView circleWithText = ViewBindings.findChildViewById(rootView, id);
      if (circleWithText == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.overlay_message;
      TextView overlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (overlayMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.time_option_1;
      ImageButton timeOption1 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption1 == null) {
        break missingId;
      }

      id = R.id.time_option_2;
      ImageButton timeOption2 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption2 == null) {
        break missingId;
      }

      id = R.id.time_option_5;
      ImageButton timeOption5 = ViewBindings.findChildViewById(rootView, id);
      if (timeOption5 == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.timer_button;
      ImageButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.timer_details;
      RelativeLayout timerDetails = ViewBindings.findChildViewById(rootView, id);
      if (timerDetails == null) {
        break missingId;
      }

      id = R.id.video_view;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentMeditationBinding((RelativeLayout) rootView, circleWithText, clearButton,
          leftButton, overlayMessage, progressBar, rightButton, timeOption1, timeOption2,
          timeOption5, timeRemaining, timerButton, timerDetails, videoView);
    }
    // id still holds the id of the lookup that failed; it is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
