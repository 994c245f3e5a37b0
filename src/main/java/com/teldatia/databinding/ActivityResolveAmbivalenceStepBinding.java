/*
 * Gives typed access to the views of a single resolve-ambivalence step screen, including a
 * container for examples. inflate builds the layout detached, attaches it only on request, and
 * always finishes in bind. bind looks up each required child in turn and builds the instance only
 * when every one is present. Otherwise it throws and names the first absent id. Instances hold
 * only final references, and getRoot returns the root that was cast during bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityResolveAmbivalenceStepBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * Separate from contentContainer. bind requires both ids to be present under the root.
   */
  @NonNull
  public final LinearLayout examplesContainer;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollable;

  /**
   * Wraps the included throbber layout, not the raw view that was found under the root.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this constructor, once every child has been found, so all the fields are
   * non-null.
   */
  private ActivityResolveAmbivalenceStepBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout contentContainer,
      @NonNull TextView descriptionLabel, @NonNull LinearLayout examplesContainer,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull Button nextButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout scrollable,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.contentContainer = contentContainer;
    this.descriptionLabel = descriptionLabel;
    this.examplesContainer = examplesContainer;
    this.mainView = mainView;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.scrollable = scrollable;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolveAmbivalenceStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with no parent, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolveAmbivalenceStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose, so that addView below is the only place the root
    // joins the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_resolve_ambivalence_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolveAmbivalenceStepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // The block label is the target of each break. When control leaves the block, id still names
    // the lookup that failed.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // Checked after descriptionLabel. If both are absent, only descriptionLabel is reported,
      // because the first missing id ends the search.
      id = R.id.examplesContainer;
      LinearLayout examplesContainer = ViewBindings.findChildViewById(rootView, id);
      if (examplesContainer == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollable;
      LinearLayout scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding resolves the children inside the throbber.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way as the throbber, as its own binding rather than a
      // plain view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // All ten lookups have succeeded at this point. The cast to RelativeLayout is the last thing
      // that can still fail.
      return new ActivityResolveAmbivalenceStepBinding((RelativeLayout) rootView, autotext,
          contentContainer, descriptionLabel, examplesContainer, mainView, nextButton, scrollView,
          scrollable, binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
