/*
 * Holds typed references to the views of the R.layout.epcot layout, so callers need no id lookups
 * of their own. inflate builds the view tree from the layout and hands its root to bind. bind
 * looks up each required child by id, wraps the toolbar_layout child in a ToolbarBinding, and
 * passes all of them to the private constructor. The fields are final, so an instance reflects one
 * inflated tree; inflating again gives a new instance. A missing child stops bind with a
 * NullPointerException that names the resource.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Every public field is non-null once bind returns, because bind builds an instance only after all
 * of its lookups have succeeded.
 */
public final class EpcotBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with the narrower LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout additionalQuestionHolder;

  @NonNull
  public final LinearLayout doneContent;

  @NonNull
  public final LinearLayout hiddenInstructions;

  @NonNull
  public final Button hideInstructionsButton;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final TextView instructionsText28;

  @NonNull
  public final TextView instructionsText7;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final Button showInstructionsButton;

  /**
   * Nested binding built by ToolbarBinding.bind over the toolbar_layout child, held instead of the
   * raw View.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout wizardContent;

  /**
   * Private, so an instance can only come from inflate or bind, which check every argument before
   * calling it.
   */
  private EpcotBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout additionalQuestionHolder, @NonNull LinearLayout doneContent,
      @NonNull LinearLayout hiddenInstructions, @NonNull Button hideInstructionsButton,
      @NonNull LinearLayout instructions, @NonNull TextView instructionsText28,
      @NonNull TextView instructionsText7, @NonNull ListView list, @NonNull LinearLayout navBar,
      @NonNull Button nextButton, @NonNull Button previousButton, @NonNull TextView questionLabel,
      @NonNull Button showInstructionsButton, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout wizardContent) {
    this.rootView = rootView;
    this.additionalQuestionHolder = additionalQuestionHolder;
    this.doneContent = doneContent;
    this.hiddenInstructions = hiddenInstructions;
    this.hideInstructionsButton = hideInstructionsButton;
    this.instructions = instructions;
    this.instructionsText28 = instructionsText28;
    this.instructionsText7 = instructionsText7;
    this.list = list;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.questionLabel = questionLabel;
    this.showInstructionsButton = showInstructionsButton;
    this.toolbarLayout = toolbarLayout;
    this.wizardContent = wizardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is left
   * unattached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static EpcotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but never attaches
    // there; with attachment done in the next step, bind always receives the layout's root rather
    // than parent.
    View root = inflater.inflate(R.layout.epcot, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree already inflated from R.layout.epcot elsewhere; rootView must be that
   * layout's LinearLayout root, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static EpcotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is overwritten before each one, so only the first
      // missing view is reported: if doneContent and list are both absent, the message names
      // doneContent.
      id = R.id.additional_question_holder;
      FrameLayout additionalQuestionHolder = ViewBindings.findChildViewById(rootView, id);
      if (additionalQuestionHolder == null) {
        break missingId;
      }

      id = R.id.doneContent;
      LinearLayout doneContent = ViewBindings.findChildViewById(rootView, id);
      if (doneContent == null) {
        break missingId;
      }

      id = R.id.hiddenInstructions;
      LinearLayout hiddenInstructions = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInstructions == null) {
        break missingId;
      }

      id = R.id.hideInstructionsButton;
      Button hideInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (hideInstructionsButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructionsText28;
      TextView instructionsText28 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText28 == null) {
        break missingId;
      }

      id = R.id.instructionsText7;
      TextView instructionsText7 = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText7 == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.showInstructionsButton;
      Button showInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (showInstructionsButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound here, before wizardContent is checked, so an exception from
      // ToolbarBinding.bind surfaces first, and a missing wizardContent throws away the finished
      // toolbar binding.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.wizardContent;
      LinearLayout wizardContent = ViewBindings.findChildViewById(rootView, id);
      if (wizardContent == null) {
        break missingId;
      }

      return new EpcotBinding((LinearLayout) rootView, additionalQuestionHolder, doneContent,
          hiddenInstructions, hideInstructionsButton, instructions, instructionsText28,
          instructionsText7, list, navBar, nextButton, previousButton, questionLabel,
          showInstructionsButton, binding_toolbarLayout, wizardContent);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
