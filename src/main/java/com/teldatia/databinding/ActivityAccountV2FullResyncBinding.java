/*
 * Gives typed access to the views of the activity_account_v2_full_resync layout, including its
 * retry button, message text and progress indicator. Instances come only from bind, which inflate
 * calls after creating the layout. bind resolves every child once, so each public field refers to
 * a view of that single root and is never reassigned.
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

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.teldatia.R;

public final class ActivityAccountV2FullResyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar activityIndicator;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final Button retryButton;

  /**
   * Nested binding for an included layout, built from the included root found during bind; reach
   * its inner views through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAccountV2FullResyncBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar activityIndicator, @NonNull TextView infoMessage,
      @NonNull Button retryButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.infoMessage = infoMessage;
    this.retryButton = retryButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountV2FullResyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountV2FullResyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_v2_full_resync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountV2FullResyncBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the same order as the fields; changing that order changes which id an error
    // names when several children are missing.
    missingId: {
      id = R.id.activityIndicator;
      CircleProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.throbber;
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type makes this
      // throw ClassCastException rather than the NullPointerException below.
      return new ActivityAccountV2FullResyncBinding((RelativeLayout) rootView, activityIndicator,
          infoMessage, retryButton, binding_throbber, binding_toolbarLayout);
    }
    // Throwing a NullPointerException instead of returning null means a layout that lacks any of
    // the five children can never yield a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
