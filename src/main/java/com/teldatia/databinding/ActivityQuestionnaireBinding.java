/*
 * Binds the views of the activity_questionnaire layout to typed final fields so callers reach them
 * without repeated lookups. Each inflate overload inflates that layout and hands the resulting
 * root to bind. bind looks up every required child by ID, wraps the throbber child in its own
 * ThrobberBinding, and builds the instance through the private constructor. A missing child stops
 * binding with a NullPointerException naming the ID, so an instance exists only when every field
 * was found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.epcot.NonSwipeableViewPager;

public final class ActivityQuestionnaireBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to RelativeLayout, so getRoot
   * returns that same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout doneBar;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout doneContent;

  @NonNull
  public final WebView doneWebView;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final Button showHideInstructionsButton;

  /**
   * Nested binding built by ThrobberBinding.bind from the child view with ID throbber, not the raw
   * view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Looked up under the layout ID view_pager, which differs from this field's name.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final LinearLayout wizardContent;

  private ActivityQuestionnaireBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout doneBar, @NonNull Button doneButton,
      @NonNull LinearLayout doneContent, @NonNull WebView doneWebView,
      @NonNull TextView instructionsText, @NonNull LinearLayout navBar, @NonNull Button nextButton,
      @NonNull Button previousButton, @NonNull TextView questionLabel,
      @NonNull Button showHideInstructionsButton, @NonNull ThrobberBinding throbber,
      @NonNull NonSwipeableViewPager viewPager, @NonNull LinearLayout wizardContent) {
    this.rootView = rootView;
    this.doneBar = doneBar;
    this.doneButton = doneButton;
    this.doneContent = doneContent;
    this.doneWebView = doneWebView;
    this.instructionsText = instructionsText;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.questionLabel = questionLabel;
    this.showHideInstructionsButton = showHideInstructionsButton;
    this.throbber = throbber;
    this.viewPager = viewPager;
    this.wizardContent = wizardContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the view is attached nowhere and the caller is responsible
   * for placing getRoot() in a hierarchy.
   */
  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, when given, supply layout params while
    // leaving attachment to the explicit addView below; the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.activity_questionnaire, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionnaireBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id
    // holding the first ID not found and skips every later lookup. The order here therefore
    // decides which ID is reported when several are missing.
    missingId: {
      id = R.id.doneBar;
      LinearLayout doneBar = ViewBindings.findChildViewById(rootView, id);
      if (doneBar == null) {
        break missingId;
      }

      // The layout ID is done_button while the field is doneButton, so renaming the ID in the
      // layout means changing this line too.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneContent;
      LinearLayout doneContent = ViewBindings.findChildViewById(rootView, id);
      if (doneContent == null) {
        break missingId;
      }

      id = R.id.doneWebView;
      WebView doneWebView = ViewBindings.findChildViewById(rootView, id);
      if (doneWebView == null) {
        break missingId;
      }

      id = R.id.instructionsText;
      TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText == null) {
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

      id = R.id.showHideInstructionsButton;
      Button showHideInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (showHideInstructionsButton == null) {
        break missingId;
      }

      // The throbber child is fetched as a plain View and only bound through ThrobberBinding after
      // its null check passes.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wizardContent;
      LinearLayout wizardContent = ViewBindings.findChildViewById(rootView, id);
      if (wizardContent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new ActivityQuestionnaireBinding((RelativeLayout) rootView, doneBar, doneButton,
          doneContent, doneWebView, instructionsText, navBar, nextButton, previousButton,
          questionLabel, showHideInstructionsButton, binding_throbber, viewPager, wizardContent);
    }
    // Example: if nextButton is absent, id still equals R.id.nextButton here, and the message is
    // the prefix followed by its resource name in package:type/entry form. getResourceName itself
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
