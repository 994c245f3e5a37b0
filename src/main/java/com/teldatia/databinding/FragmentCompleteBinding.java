/*
 * Gives typed access to the fragment_complete layout: a LinearLayout root with a recovery text, a
 * VideoView, and replay and play-from-seed buttons. The inflate overloads build that tree and
 * delegate to bind. bind looks up the four children in order and either returns a holder with
 * every field set or throws naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentCompleteBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so the root must be this layout's own top-level
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playFromSeedButton;

  @NonNull
  public final TextView recoveryText;

  @NonNull
  public final Button replayButton;

  @NonNull
  public final VideoView videoView;

  private FragmentCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button playFromSeedButton, @NonNull TextView recoveryText,
      @NonNull Button replayButton, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.playFromSeedButton = playFromSeedButton;
    this.recoveryText = recoveryText;
    this.replayButton = replayButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done separately below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves id pointing at the first missing
    // view.
    missingId: {
      id = R.id.play_from_seed_button;
      Button playFromSeedButton = ViewBindings.findChildViewById(rootView, id);
      if (playFromSeedButton == null) {
        break missingId;
      }

      id = R.id.recovery_text;
      TextView recoveryText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryText == null) {
        break missingId;
      }

      id = R.id.replay_button;
      Button replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout for the cast
      // to hold.
      return new FragmentCompleteBinding((LinearLayout) rootView, playFromSeedButton, recoveryText,
          replayButton, videoView);
    }
    // Maps the failing numeric id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
