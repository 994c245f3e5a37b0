/*
 * Resolves the views of the fragment_post_check_in layout into typed final fields, following the
 * same path from inflate to bind to the private constructor. bind looks up eleven required ids
 * under the root and stops at the first missing one, throwing a NullPointerException that names
 * it. Otherwise it casts the root to LinearLayout and builds the object. The toolbar is kept as a
 * nested ToolbarBinding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentPostCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button playFromSeedButton;

  @NonNull
  public final TextView recoveryText;

  @NonNull
  public final Button replayButton;

  @NonNull
  public final RadioButton rewardButton;

  @NonNull
  public final WebView rewardSection;

  /**
   * A nested binding, not a view. The toolbar's inner views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton treeButton;

  @NonNull
  public final ScrollView treeSection;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final SegmentedGroup viewSelector;

  /**
   * Private, so instances come only from bind after its null checks. The arguments are positional:
   * three are Buttons and two are RadioButtons, so swapping two of the same type compiles
   * silently.
   */
  private FragmentPostCheckInBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull Button playFromSeedButton, @NonNull TextView recoveryText,
      @NonNull Button replayButton, @NonNull RadioButton rewardButton,
      @NonNull WebView rewardSection, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioButton treeButton, @NonNull ScrollView treeSection,
      @NonNull VideoView videoView, @NonNull SegmentedGroup viewSelector) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.playFromSeedButton = playFromSeedButton;
    this.recoveryText = recoveryText;
    this.replayButton = replayButton;
    this.rewardButton = rewardButton;
    this.rewardSection = rewardSection;
    this.toolbarLayout = toolbarLayout;
    this.treeButton = treeButton;
    this.treeSection = treeSection;
    this.videoView = videoView;
    this.viewSelector = viewSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. When attachToParent
    // is true, parent must be non-null, and the root is added before bind runs.
    View root = inflater.inflate(R.layout.fragment_post_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCheckInBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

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

      id = R.id.reward_button;
      RadioButton rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.reward_section;
      // Typed as WebView and, later, VideoView. A view of another class under these ids fails here
      // with ClassCastException instead of the missing-view error.
      WebView rewardSection = ViewBindings.findChildViewById(rootView, id);
      if (rewardSection == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind is not caught here and bypasses the missingId
      // reporting.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tree_button;
      RadioButton treeButton = ViewBindings.findChildViewById(rootView, id);
      if (treeButton == null) {
        break missingId;
      }

      id = R.id.tree_section;
      ScrollView treeSection = ViewBindings.findChildViewById(rootView, id);
      if (treeSection == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_selector;
      SegmentedGroup viewSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewSelector == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed. A root of another
      // type fails here.
      return new FragmentPostCheckInBinding((LinearLayout) rootView, doneButton, playFromSeedButton,
          recoveryText, replayButton, rewardButton, rewardSection, binding_toolbarLayout,
          treeButton, treeSection, videoView, viewSelector);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName turns
    // it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
