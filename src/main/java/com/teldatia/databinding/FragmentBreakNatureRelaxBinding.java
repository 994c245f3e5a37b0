/*
 * Binds the nature relax break layout, whose RelativeLayout root holds ten required views. These
 * are a FullScreenVideoView, four ImageButtons, two TextViews, an ImageView, a Button and a nested
 * RelativeLayout. inflate loads the resource and calls bind, which looks each view up in a fixed
 * order and builds the holder only once every lookup has succeeded. Any absent view ends binding
 * with a NullPointerException naming that view's resource ID, so code using the fields can rely on
 * none of them being null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.FullScreenVideoView;

public final class FragmentBreakNatureRelaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView infoText;

  /**
   * Each of the three time option buttons is a separate required ImageButton with its own ID, so
   * dropping any one from the layout makes bind fail.
   */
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

  /**
   * A second RelativeLayout, distinct from rootView, found by the timer_details ID somewhere under
   * the root.
   */
  @NonNull
  public final RelativeLayout timerDetails;

  @NonNull
  public final Button topRightNextButton;

  @NonNull
  public final FullScreenVideoView videoView;

  /**
   * Takes the ten views in the same order bind finds them; only bind calls it, after every null
   * check has passed.
   */
  private FragmentBreakNatureRelaxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearButton, @NonNull TextView infoText,
      @NonNull ImageButton timeOption1, @NonNull ImageButton timeOption2,
      @NonNull ImageButton timeOption5, @NonNull TextView timeRemaining,
      @NonNull ImageButton timerButton, @NonNull RelativeLayout timerDetails,
      @NonNull Button topRightNextButton, @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.infoText = infoText;
    this.timeOption1 = timeOption1;
    this.timeOption2 = timeOption2;
    this.timeOption5 = timeOption5;
    this.timeRemaining = timeRemaining;
    this.timerButton = timerButton;
    this.timerDetails = timerDetails;
    this.topRightNextButton = topRightNextButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakNatureRelaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakNatureRelaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; it is attached afterwards only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_break_nature_relax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakNatureRelaxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A break from any step skips every later lookup, so views after the missing one are never
    // searched.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.time_option_1;
      // timeOption1 is checked before timeOption2 and timeOption5, so if several option buttons
      // are absent the error names time_option_1.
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

      id = R.id.topRightNextButton;
      Button topRightNextButton = ViewBindings.findChildViewById(rootView, id);
      if (topRightNextButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      // findChildViewById returns a generic view that is cast to FullScreenVideoView at this
      // assignment; a view with this ID of another class throws ClassCastException rather than
      // returning null.
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout assumes the layout's top element has that type;
      // otherwise ClassCastException is thrown after all ten lookups.
      return new FragmentBreakNatureRelaxBinding((RelativeLayout) rootView, clearButton, infoText,
          timeOption1, timeOption2, timeOption5, timeRemaining, timerButton, timerDetails,
          topRightNextButton, videoView);
    }
    // Suppose time_option_2 is absent. Then id was last set to R.id.time_option_2, getResourceName
    // returns that entry's full name, and the message is the fixed prefix followed by that name.
    // clearButton, infoText and timeOption1, already found, are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
