/*
 * Binds the account-creation layout to typed fields: its email and password inputs, create button,
 * labels, password help text and visibility toggle image. Both inflate overloads end in bind,
 * which searches under the root for eleven ids in a fixed order. It wraps the views found for
 * throbber and toolbar_layout in ThrobberBinding and ToolbarBinding, then passes the results to
 * the private constructor. Every view is required, so a successful bind leaves no field null.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAccountV2CreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button createButton;

  @NonNull
  public final MaterialEditText emailAddressEdit;

  @NonNull
  public final TextView forceCreateLabel;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout onboardingHeading;

  @NonNull
  public final MaterialEditText passwordEdit;

  @NonNull
  public final TextView registerPasswordHelpButton;

  @NonNull
  public final ImageView registerPasswordToggleVisibility;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only assigns fields; it is private so that no caller can skip the checks in bind.
   */
  private ActivityAccountV2CreateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button createButton, @NonNull MaterialEditText emailAddressEdit,
      @NonNull TextView forceCreateLabel, @NonNull LinearLayout innerContainer,
      @NonNull LinearLayout mainContainer, @NonNull LinearLayout onboardingHeading,
      @NonNull MaterialEditText passwordEdit, @NonNull TextView registerPasswordHelpButton,
      @NonNull ImageView registerPasswordToggleVisibility, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.emailAddressEdit = emailAddressEdit;
    this.forceCreateLabel = forceCreateLabel;
    this.innerContainer = innerContainer;
    this.mainContainer = mainContainer;
    this.onboardingHeading = onboardingHeading;
    this.passwordEdit = passwordEdit;
    this.registerPasswordHelpButton = registerPasswordHelpButton;
    this.registerPasswordToggleVisibility = registerPasswordToggleVisibility;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, so adding it to a window or parent
   * uses this tree directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller attaches getRoot itself, for example with setContentView,
   * or uses the three-argument overload.
   */
  @NonNull
  public static ActivityAccountV2CreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws NullPointerException from addView when attachToParent is true and parent is null; when
   * attachToParent is false, parent may be null and only supplies layout parameters if it is
   * present.
   */
  @NonNull
  public static ActivityAccountV2CreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_v2_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root reaches bind whether or not it was attached.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, even one inflated elsewhere, as long as it is a
   * RelativeLayout; otherwise the cast at the end fails.
   */
  @NonNull
  public static ActivityAccountV2CreateBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // Each failed check breaks out of this block, which skips the constructor and falls through to
    // the throw with id left at the id that failed.
    missingId: {
      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.emailAddressEdit;
      MaterialEditText emailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEdit == null) {
        break missingId;
      }

      id = R.id.forceCreateLabel;
      TextView forceCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (forceCreateLabel == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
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

      id = R.id.passwordEdit;
      MaterialEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.registerPasswordHelpButton;
      TextView registerPasswordHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordHelpButton == null) {
        break missingId;
      }

      id = R.id.registerPasswordToggleVisibility;
      ImageView registerPasswordToggleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordToggleVisibility == null) {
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

      return new ActivityAccountV2CreateBinding((RelativeLayout) rootView, createButton,
          emailAddressEdit, forceCreateLabel, innerContainer, mainContainer, onboardingHeading,
          passwordEdit, registerPasswordHelpButton, registerPasswordToggleVisibility,
          binding_throbber, binding_toolbarLayout);
    }
    // For example, if innerContainer is absent but the three lookups before it succeed, id is
    // R.id.innerContainer here and the exception names it; the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
