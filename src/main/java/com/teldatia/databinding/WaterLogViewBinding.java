/*
 * Binds the water-log screen: a RelativeLayout root with a goal button, date and progress views,
 * an entry list container, and two included sub-layouts wrapped in their own bindings. inflate
 * creates the screen, can add it to a parent, and then passes the new root to bind. bind resolves
 * the eight views in a fixed order; the throbber and toolbar views are found as plain Views and
 * then converted with ThrobberBinding.bind and ToolbarBinding.bind. A missing id stops the lookup
 * and throws with that id's name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class WaterLogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adjustGoalButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout entryList;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressText;

  /**
   * Holds a ThrobberBinding built from the view with id throbber, not the raw view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private WaterLogViewBinding(@NonNull RelativeLayout rootView, @NonNull Button adjustGoalButton,
      @NonNull TextView dateText, @NonNull LinearLayout entryList, @NonNull TextView otherText,
      @NonNull ImageView progressImage, @NonNull TextView progressText,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.adjustGoalButton = adjustGoalButton;
    this.dateText = dateText;
    this.entryList = entryList;
    this.otherText = otherText;
    this.progressImage = progressImage;
    this.progressText = progressText;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the screen's own root is returned. addView runs only when asked, and
    // then it needs a non-null parent.
    View root = inflater.inflate(R.layout.water_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterLogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adjust_goal_button;
      Button adjustGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustGoalButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.entry_list;
      LinearLayout entryList = ViewBindings.findChildViewById(rootView, id);
      if (entryList == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Typed as View because it is only handed on to ThrobberBinding.bind, which builds the
      // nested binding from this subtree.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs as soon as the throbber is found, before toolbar_layout is checked, so it happens
      // even when that later lookup fails.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires rootView to be a RelativeLayout; other view types throw
      // ClassCastException.
      return new WaterLogViewBinding((RelativeLayout) rootView, adjustGoalButton, dateText,
          entryList, otherText, progressImage, progressText, binding_throbber, binding_toolbarLayout
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
