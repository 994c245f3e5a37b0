/*
 * Binds the deep-breathing layout, a RelativeLayout root, to a CircleWithTextView, an intro
 * TextView and a FullScreenVideoView. The three lookups run in that order inside bind, and the
 * binding is built only when all succeed; inflate just inflates the layout and hands its root to
 * bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CircleWithTextView;
import com.teldatia.review7.view.FullScreenVideoView;

public final class FragmentDeepBreathingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWithTextView circleWithText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final FullScreenVideoView videoView;

  /**
   * The constructor is private and only bind calls it, after the null checks, so each field here
   * is non-null for the binding's life.
   */
  private FragmentDeepBreathingBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWithTextView circleWithText, @NonNull TextView introText,
      @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.circleWithText = circleWithText;
    this.introText = introText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepBreathingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepBreathingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deep_breathing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepBreathingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run circle, intro text, then video; if both intro_text and video_view were missing,
    // only intro_text would be named, since the break happens at the first miss.
    missingId: {
      id = R.id.circle_with_text;
      CircleWithTextView circleWithText = ViewBindings.findChildViewById(rootView, id);
      if (circleWithText == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.video_view;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, after all
      // three views were found.
      return new FragmentDeepBreathingBinding((RelativeLayout) rootView, circleWithText, introText,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
