/*
 * Holds typed references to the views of the account screen layout, found by id. bind looks up
 * each view under the root in a fixed order and throws, naming the id, at the first one it cannot
 * find. inflate builds the layout and then hands it to bind. The throbber and toolbar sub-layouts
 * are wrapped in their own bindings. Every field is final and set once in the private constructor,
 * so a binding exists only when all 21 lookups have succeeded.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldatia.navbar.NavBar;

/**
 * Gives direct access to the views of the activity_account_v2 layout, so callers need no
 * findViewById.
 */
public final class ActivityAccountV2Binding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout, so a layout with a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this cannot be null once bound, because bind throws instead of
   * leaving a gap.
   */
  @NonNull
  public final TextView accountDeletionTimeLeftTextView;

  @NonNull
  public final LinearLayout accountDeletionView;

  @NonNull
  public final LinearLayout accountIsSetupContainer;

  @NonNull
  public final TextView accountIsSetupLabel;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelDeleteButton;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button migrateOldProfileButton;

  /**
   * Typed as the app's own NavBar class. If the layout holds a view of another class at this id,
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final LinearLayout notLoggedInContainer;

  @NonNull
  public final TextView notLoggedInInfoLabel;

  @NonNull
  public final TextView oldProfileInfo;

  @NonNull
  public final Button resendVerifyEmailButton;

  /**
   * The ScrollView is exposed on its own as well as through mainContainer, so callers can scroll
   * it directly.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button setup2FAButton;

  @NonNull
  public final Button showCreateAccountButton;

  @NonNull
  public final Button showLoginButton;

  /**
   * This holds the binding of an included layout, not a view; the throbber's own views are reached
   * through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * The field name comes from the include id toolbar_layout, written in camel case.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so bind is the only place that creates an instance.
   */
  private ActivityAccountV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountDeletionTimeLeftTextView, @NonNull LinearLayout accountDeletionView,
      @NonNull LinearLayout accountIsSetupContainer, @NonNull TextView accountIsSetupLabel,
      @NonNull LinearLayout buttonsContainer, @NonNull Button cancelDeleteButton,
      @NonNull Button changeEmailButton, @NonNull Button changePasswordButton,
      @NonNull LinearLayout mainContainer, @NonNull Button migrateOldProfileButton,
      @NonNull NavBar navBar, @NonNull LinearLayout notLoggedInContainer,
      @NonNull TextView notLoggedInInfoLabel, @NonNull TextView oldProfileInfo,
      @NonNull Button resendVerifyEmailButton, @NonNull ScrollView scrollView,
      @NonNull Button setup2FAButton, @NonNull Button showCreateAccountButton,
      @NonNull Button showLoginButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.accountDeletionTimeLeftTextView = accountDeletionTimeLeftTextView;
    this.accountDeletionView = accountDeletionView;
    this.accountIsSetupContainer = accountIsSetupContainer;
    this.accountIsSetupLabel = accountIsSetupLabel;
    this.buttonsContainer = buttonsContainer;
    this.cancelDeleteButton = cancelDeleteButton;
    this.changeEmailButton = changeEmailButton;
    this.changePasswordButton = changePasswordButton;
    this.mainContainer = mainContainer;
    this.migrateOldProfileButton = migrateOldProfileButton;
    this.navBar = navBar;
    this.notLoggedInContainer = notLoggedInContainer;
    this.notLoggedInInfoLabel = notLoggedInInfoLabel;
    this.oldProfileInfo = oldProfileInfo;
    this.resendVerifyEmailButton = resendVerifyEmailButton;
    this.scrollView = scrollView;
    this.setup2FAButton = setup2FAButton;
    this.showCreateAccountButton = showCreateAccountButton;
    this.showLoginButton = showLoginButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build params from. The
    // caller must supply params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching is done separately below. The
    // parent must not be null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_account_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountV2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it holds the id that failed. The lookup
      // searches the root's children and everything below them.
      id = R.id.accountDeletionTimeLeftTextView;
      TextView accountDeletionTimeLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionTimeLeftTextView == null) {
        break missingId;
      }

      id = R.id.accountDeletionView;
      LinearLayout accountDeletionView = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionView == null) {
        break missingId;
      }

      id = R.id.accountIsSetupContainer;
      LinearLayout accountIsSetupContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountIsSetupContainer == null) {
        break missingId;
      }

      id = R.id.accountIsSetupLabel;
      TextView accountIsSetupLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountIsSetupLabel == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelDeleteButton;
      Button cancelDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.migrateOldProfileButton;
      Button migrateOldProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (migrateOldProfileButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      // The lookup is generic, so the NavBar cast happens at this assignment.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.notLoggedInContainer;
      LinearLayout notLoggedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedInContainer == null) {
        break missingId;
      }

      id = R.id.notLoggedInInfoLabel;
      TextView notLoggedInInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedInInfoLabel == null) {
        break missingId;
      }

      id = R.id.oldProfileInfo;
      TextView oldProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (oldProfileInfo == null) {
        break missingId;
      }

      id = R.id.resendVerifyEmailButton;
      Button resendVerifyEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (resendVerifyEmailButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setup2FAButton;
      Button setup2FAButton = ViewBindings.findChildViewById(rootView, id);
      if (setup2FAButton == null) {
        break missingId;
      }

      id = R.id.showCreateAccountButton;
      Button showCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (showCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.showLoginButton;
      Button showLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (showLoginButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The include is found as a plain View by its id. ThrobberBinding then binds its children.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The include's id is toolbar_layout, although the field is named toolbarLayout.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This is reached only after all 21 lookups succeed, and the arguments follow the
      // constructor's order.
      return new ActivityAccountV2Binding((RelativeLayout) rootView,
          accountDeletionTimeLeftTextView, accountDeletionView, accountIsSetupContainer,
          accountIsSetupLabel, buttonsContainer, cancelDeleteButton, changeEmailButton,
          changePasswordButton, mainContainer, migrateOldProfileButton, navBar,
          notLoggedInContainer, notLoggedInInfoLabel, oldProfileInfo, resendVerifyEmailButton,
          scrollView, setup2FAButton, showCreateAccountButton, showLoginButton, binding_throbber,
          binding_toolbarLayout);
    }
    // The name takes the form "<package>:id/<entry>", for example ending in
    // "id/cancelDeleteButton" when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers get either a binding with every field set or an exception, never
    // a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
