/*
 * Binds the thinking-forward feedback layout, rooted at the project's DecentScrollView. bind looks
 * up nine children by id, from feedback_question through upcoming_feeling_options, and stores them
 * with the root in one holder. The scrollView field is not looked up: it is the root itself, so
 * scrollView and getRoot return the same object. inflate reads fragment_thinking_forward and
 * defers to bind, which throws naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.DecentScrollView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentThinkingForwardBinding implements ViewBinding {
  @NonNull
  private final DecentScrollView rootView;

  @NonNull
  public final TextView feedbackQuestion;

  @NonNull
  public final LinearLayout feelingContainer;

  @NonNull
  public final TextView feelingReactionText;

  @NonNull
  public final TextView howFeelText;

  @NonNull
  public final RadioGroup howHelpfulOptions;

  @NonNull
  public final TextView howHelpfulText;

  @NonNull
  public final MaterialEditText moreHelpfulEditText;

  @NonNull
  public final LinearLayout moreHelpfulEditTextWrapper;

  /**
   * Holds the same reference as rootView, because bind fills it from the root rather than from an
   * id lookup.
   */
  @NonNull
  public final DecentScrollView scrollView;

  @NonNull
  public final RadioGroup upcomingFeelingOptions;

  /**
   * Receives the root twice, as rootView and as scrollView, because the layout's scroll view is
   * its root.
   */
  private FragmentThinkingForwardBinding(@NonNull DecentScrollView rootView,
      @NonNull TextView feedbackQuestion, @NonNull LinearLayout feelingContainer,
      @NonNull TextView feelingReactionText, @NonNull TextView howFeelText,
      @NonNull RadioGroup howHelpfulOptions, @NonNull TextView howHelpfulText,
      @NonNull MaterialEditText moreHelpfulEditText,
      @NonNull LinearLayout moreHelpfulEditTextWrapper, @NonNull DecentScrollView scrollView,
      @NonNull RadioGroup upcomingFeelingOptions) {
    this.rootView = rootView;
    this.feedbackQuestion = feedbackQuestion;
    this.feelingContainer = feelingContainer;
    this.feelingReactionText = feelingReactionText;
    this.howFeelText = howFeelText;
    this.howHelpfulOptions = howHelpfulOptions;
    this.howHelpfulText = howHelpfulText;
    this.moreHelpfulEditText = moreHelpfulEditText;
    this.moreHelpfulEditTextWrapper = moreHelpfulEditTextWrapper;
    this.scrollView = scrollView;
    this.upcomingFeelingOptions = upcomingFeelingOptions;
  }

  @Override
  @NonNull
  public DecentScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThinkingForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThinkingForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; the manual
    // addView below runs only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_thinking_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThinkingForwardBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.feedback_question;
      TextView feedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.feeling_container;
      LinearLayout feelingContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelingContainer == null) {
        break missingId;
      }

      id = R.id.feeling_reaction_text;
      TextView feelingReactionText = ViewBindings.findChildViewById(rootView, id);
      if (feelingReactionText == null) {
        break missingId;
      }

      id = R.id.how_feel_text;
      TextView howFeelText = ViewBindings.findChildViewById(rootView, id);
      if (howFeelText == null) {
        break missingId;
      }

      id = R.id.how_helpful_options;
      RadioGroup howHelpfulOptions = ViewBindings.findChildViewById(rootView, id);
      if (howHelpfulOptions == null) {
        break missingId;
      }

      id = R.id.how_helpful_text;
      TextView howHelpfulText = ViewBindings.findChildViewById(rootView, id);
      if (howHelpfulText == null) {
        break missingId;
      }

      id = R.id.more_helpful_edit_text;
      // The input and its wrapper are looked up separately, so finding the wrapper does not excuse
      // a missing input; each absent view breaks out with its own id.
      MaterialEditText moreHelpfulEditText = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpfulEditText == null) {
        break missingId;
      }

      id = R.id.more_helpful_edit_text_wrapper;
      LinearLayout moreHelpfulEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpfulEditTextWrapper == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root rather than matching the root itself, so the
      // root scroll view is taken by cast; a root that is not a DecentScrollView throws
      // ClassCastException here, before upcoming_feeling_options is checked.
      DecentScrollView scrollView = (DecentScrollView) rootView;

      id = R.id.upcoming_feeling_options;
      RadioGroup upcomingFeelingOptions = ViewBindings.findChildViewById(rootView, id);
      if (upcomingFeelingOptions == null) {
        break missingId;
      }

      // The second cast of the same root yields the same reference already held in scrollView.
      return new FragmentThinkingForwardBinding((DecentScrollView) rootView, feedbackQuestion,
          feelingContainer, feelingReactionText, howFeelText, howHelpfulOptions, howHelpfulText,
          moreHelpfulEditText, moreHelpfulEditTextWrapper, scrollView, upcomingFeelingOptions);
    }
    // For example, with every view present except upcoming_feeling_options, id holds that id when
    // the loop of checks breaks, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
