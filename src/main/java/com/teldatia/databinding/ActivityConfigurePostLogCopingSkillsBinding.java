/*
 * Binds the post-log coping-skills layout: one checkbox plus included throbber and toolbar
 * layouts, each wrapped in a binding of its own. inflate and bind form one path: inflate creates
 * the root, and bind finds the three views in order and builds the object. A root that lacks any
 * of them never yields a binding. Instead, bind throws with that view's name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityConfigurePostLogCopingSkillsBinding implements ViewBinding {
  /**
   * The root of this layout is a FrameLayout, so getRoot and the cast in bind both use that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox showPostLogCopingSkillsCheckBox;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityConfigurePostLogCopingSkillsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox showPostLogCopingSkillsCheckBox, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.showPostLogCopingSkillsCheckBox = showPostLogCopingSkillsCheckBox;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurePostLogCopingSkillsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurePostLogCopingSkillsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that attaching happens only through addView below. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_configure_post_log_coping_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurePostLogCopingSkillsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checkbox is looked up first. If it is absent, the block breaks at once with id set to
    // R.id.showPostLogCopingSkillsCheckBox, and neither included layout is searched.
    missingId: {
      id = R.id.showPostLogCopingSkillsCheckBox;
      CheckBox showPostLogCopingSkillsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showPostLogCopingSkillsCheckBox == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Only a non-null throbber view reaches ThrobberBinding.bind.
      ThrobberBinding throbberBinding = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      // Needs all three lookups to have succeeded. A root that is not a FrameLayout makes the cast
      // throw a ClassCastException.
      return new ActivityConfigurePostLogCopingSkillsBinding((FrameLayout) rootView,
          showPostLogCopingSkillsCheckBox, throbberBinding, toolbarLayoutBinding);
    }
    // Only reachable by a break, so id is the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
