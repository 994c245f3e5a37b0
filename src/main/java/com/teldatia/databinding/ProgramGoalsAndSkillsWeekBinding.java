/*
 * Binds the program_goals_and_skills_week layout, rooted in a RelativeLayout, to typed fields, two
 * of which are bindings for included layouts. The inflate methods end in bind, which checks four
 * required views in order and throws, naming the first one absent. The throbber and toolbar views
 * are wrapped by ThrobberBinding.bind and ToolbarBinding.bind before the holder is built.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ProgramGoalsAndSkillsWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  /**
   * Wraps the view found under R.id.throbber, so its inner views are reached through this binding
   * rather than through a plain View.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ProgramGoalsAndSkillsWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull ListView listView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGoalsAndSkillsWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGoalsAndSkillsWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind always sees the layout root itself. It
    // is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.program_goals_and_skills_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGoalsAndSkillsWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Looked up as a plain View because the matching field holds a binding, not a widget. The
      // wrapping happens only after the null check.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The resource ID toolbar_layout maps to the field toolbarLayout, and a missing one is
      // reported as id/toolbar_layout.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ProgramGoalsAndSkillsWeekBinding((RelativeLayout) rootView, doneButton, listView,
          binding_throbber, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
