/*
 * Binds the program_goals_review layout, rooted in a FrameLayout, to typed fields: two
 * LinearLayouts, a WebView, a Button and bindings for the included throbber and toolbar. Either
 * inflate method ends in bind, which resolves the six children in order and wraps the two included
 * roots in their own binding classes. If a child is missing, bind throws naming the first missing
 * ID instead of returning a partial holder.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ProgramGoalsReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID among the root's descendants, so it need not be a direct child of the FrameLayout.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout goalContainer;

  @NonNull
  public final WebView introWebView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ProgramGoalsReviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout goalContainer,
      @NonNull WebView introWebView, @NonNull Button nextButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.goalContainer = goalContainer;
    this.introWebView = introWebView;
    this.nextButton = nextButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGoalsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGoalsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_goals_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGoalsReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named.
    int id;
    // Each break jumps past the constructor to the throw, with id naming the failed lookup. A
    // missing introWebView, for example, is reported before a missing nextButton because it is
    // looked up first.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.goalContainer;
      LinearLayout goalContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalContainer == null) {
        break missingId;
      }

      id = R.id.introWebView;
      WebView introWebView = ViewBindings.findChildViewById(rootView, id);
      if (introWebView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs only after the null check, so it always receives the view found
      // here.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the inflated root to be a FrameLayout; another root type throws
      // ClassCastException here.
      return new ProgramGoalsReviewBinding((FrameLayout) rootView, contentView, goalContainer,
          introWebView, nextButton, binding_throbber, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
