/*
 * Binds the edeq layout, whose root LinearLayout contains a toolbar include, top and bottom
 * animators, a content flipper, a question label, a navigation bar, and next and dummy previous
 * buttons. Each inflate path funnels into bind, which resolves all nine children by id in a fixed
 * order and returns only when every one is present. The toolbar child is wrapped in its own
 * ToolbarBinding, so callers reach its views through toolbarLayout rather than through a raw View.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EdeqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAnimator bottomFlipper;

  @NonNull
  public final ViewFlipper contentFlipper;

  @NonNull
  public final Button dummyPreviousButton;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView questionLabel;

  /**
   * Nested binding built from the view found at toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewAnimator topFlipper;

  @NonNull
  public final RelativeLayout wizardContent;

  private EdeqBinding(@NonNull LinearLayout rootView, @NonNull ViewAnimator bottomFlipper,
      @NonNull ViewFlipper contentFlipper, @NonNull Button dummyPreviousButton,
      @NonNull LinearLayout navBar, @NonNull Button nextButton, @NonNull TextView questionLabel,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ViewAnimator topFlipper,
      @NonNull RelativeLayout wizardContent) {
    this.rootView = rootView;
    this.bottomFlipper = bottomFlipper;
    this.contentFlipper = contentFlipper;
    this.dummyPreviousButton = dummyPreviousButton;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.questionLabel = questionLabel;
    this.toolbarLayout = toolbarLayout;
    this.topFlipper = topFlipper;
    this.wizardContent = wizardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdeqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdeqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root; with true it would return the
    // parent, and bind would search the wrong view. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.edeq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdeqBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in this order, so when several views are missing the message names the first
    // one. For example, a layout lacking both content_flipper and nextButton reports
    // content_flipper.
    missingId: {
      id = R.id.bottom_flipper;
      ViewAnimator bottomFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bottomFlipper == null) {
        break missingId;
      }

      id = R.id.content_flipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      id = R.id.dummyPreviousButton;
      Button dummyPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (dummyPreviousButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View and handed to ToolbarBinding.bind, which checks the toolbar's own
      // children. Any exception it throws escapes before top_flipper and wizard_content are
      // checked.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.top_flipper;
      ViewAnimator topFlipper = ViewBindings.findChildViewById(rootView, id);
      if (topFlipper == null) {
        break missingId;
      }

      id = R.id.wizard_content;
      RelativeLayout wizardContent = ViewBindings.findChildViewById(rootView, id);
      if (wizardContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EdeqBinding((LinearLayout) rootView, bottomFlipper, contentFlipper,
          dummyPreviousButton, navBar, nextButton, questionLabel, binding_toolbarLayout, topFlipper,
          wizardContent);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like
    // package:id/navBar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
