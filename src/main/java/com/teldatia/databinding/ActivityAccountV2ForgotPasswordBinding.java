/*
 * Binds the forgot-password layout to typed fields: two question labels with matching answer
 * inputs, a done button, two containers, and the throbber and toolbar views. The inflate overloads
 * create the tree and defer to bind, which checks every id in turn, wraps the throbber and toolbar
 * views in their own binding types and constructs the instance. All nine public fields are
 * required, so a returned binding never holds null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAccountV2ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout onboardingHeading;

  @NonNull
  public final MaterialEditText question1Answer;

  @NonNull
  public final TextView question1Label;

  @NonNull
  public final MaterialEditText question2Answer;

  @NonNull
  public final TextView question2Label;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances exist only through bind, which has already checked each argument.
   */
  private ActivityAccountV2ForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull LinearLayout mainContainer,
      @NonNull LinearLayout onboardingHeading, @NonNull MaterialEditText question1Answer,
      @NonNull TextView question1Label, @NonNull MaterialEditText question2Answer,
      @NonNull TextView question2Label, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.mainContainer = mainContainer;
    this.onboardingHeading = onboardingHeading;
    this.question1Answer = question1Answer;
    this.question1Label = question1Label;
    this.question2Answer = question2Answer;
    this.question2Label = question2Label;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root is neither attached nor given layout parameters
   * based on a parent.
   */
  @NonNull
  public static ActivityAccountV2ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityAccountV2ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching separately keeps the returned view equal to
    // the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_account_v2_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout containing every id below; a layout missing any of
   * them throws rather than yield fields left null.
   */
  @NonNull
  public static ActivityAccountV2ForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // id is reassigned before each lookup so that, on break, it still names the view that was not
    // found.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.onboardingHeading;
      LinearLayout onboardingHeading = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeading == null) {
        break missingId;
      }

      id = R.id.question1Answer;
      MaterialEditText question1Answer = ViewBindings.findChildViewById(rootView, id);
      if (question1Answer == null) {
        break missingId;
      }

      id = R.id.question1Label;
      TextView question1Label = ViewBindings.findChildViewById(rootView, id);
      if (question1Label == null) {
        break missingId;
      }

      id = R.id.question2Answer;
      MaterialEditText question2Answer = ViewBindings.findChildViewById(rootView, id);
      if (question2Answer == null) {
        break missingId;
      }

      id = R.id.question2Label;
      TextView question2Label = ViewBindings.findChildViewById(rootView, id);
      if (question2Label == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs only after the null check, so ThrobberBinding.bind is never handed null from here.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all nine lookups have succeeded; the cast of rootView is the last step
      // that can still fail.
      return new ActivityAccountV2ForgotPasswordBinding((RelativeLayout) rootView, doneButton,
          mainContainer, onboardingHeading, question1Answer, question1Label, question2Answer,
          question2Label, binding_throbber, binding_toolbarLayout);
    }
    // For instance, with question2Label missing, the six earlier lookups pass, the check on
    // question2Label breaks out and the message carries its resource name; throbber and
    // toolbar_layout are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
