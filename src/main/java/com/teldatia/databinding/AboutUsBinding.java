/*
 * Binds the about-us layout to typed fields, so callers reach each widget directly instead of
 * repeating lookups. Both inflate methods build the view tree and pass it to bind, which searches
 * under the root for every id, wraps the throbber and toolbar_layout views in their own binding
 * types and builds the instance through the private constructor. bind throws rather than return a
 * partial binding, so every field except signatureHash is non-null once an instance exists.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView aboutUsContainer;

  @NonNull
  public final TextView aboutUsText;

  @NonNull
  public final View hairline;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button noticesButton;

  @NonNull
  public final WebView privacyPolicyWebView;

  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final RadioButton selectorAboutUs;

  @NonNull
  public final RadioButton selectorPrivacyPolicy;

  @NonNull
  public final RadioButton selectorTermsOfUse;

  /**
   * Nullable because bind does not require this view: when the layout has no view with this id,
   * the field holds null and callers must check it before use.
   */
  @Nullable
  public final TextView signatureHash;

  @NonNull
  public final WebView termsOfUseWebView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView versionAndBuildTextView;

  /**
   * Only stores what bind found and does no checks of its own, so the non-null guarantees rest
   * entirely on bind.
   */
  private AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView aboutUsContainer,
      @NonNull TextView aboutUsText, @NonNull View hairline, @NonNull NavBar navBar,
      @NonNull Button noticesButton, @NonNull WebView privacyPolicyWebView,
      @NonNull SegmentedGroup selector, @NonNull RadioButton selectorAboutUs,
      @NonNull RadioButton selectorPrivacyPolicy, @NonNull RadioButton selectorTermsOfUse,
      @Nullable TextView signatureHash, @NonNull WebView termsOfUseWebView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView versionAndBuildTextView) {
    this.rootView = rootView;
    this.aboutUsContainer = aboutUsContainer;
    this.aboutUsText = aboutUsText;
    this.hairline = hairline;
    this.navBar = navBar;
    this.noticesButton = noticesButton;
    this.privacyPolicyWebView = privacyPolicyWebView;
    this.selector = selector;
    this.selectorAboutUs = selectorAboutUs;
    this.selectorPrivacyPolicy = selectorPrivacyPolicy;
    this.selectorTermsOfUse = selectorTermsOfUse;
    this.signatureHash = signatureHash;
    this.termsOfUseWebView = termsOfUseWebView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.versionAndBuildTextView = versionAndBuildTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new tree is not attached anywhere and takes no layout
   * parameters from a container.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated layout root rather than
    // parent; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing required view throws after the tree has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with all required ids beneath it; any other root type fails
   * at the cast on return with a ClassCastException.
   */
  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id just tried; the return inside the block is the only way to skip the throw.
    missingId: {
      id = R.id.aboutUsContainer;
      ScrollView aboutUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsContainer == null) {
        break missingId;
      }

      id = R.id.aboutUsText;
      TextView aboutUsText = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsText == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.noticesButton;
      Button noticesButton = ViewBindings.findChildViewById(rootView, id);
      if (noticesButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyWebView;
      WebView privacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebView == null) {
        break missingId;
      }

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selector_about_us;
      RadioButton selectorAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (selectorAboutUs == null) {
        break missingId;
      }

      id = R.id.selector_privacy_policy;
      RadioButton selectorPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (selectorPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.selector_terms_of_use;
      RadioButton selectorTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (selectorTermsOfUse == null) {
        break missingId;
      }

      // No null check follows, so a missing signatureHash never stops the binding; it is the one
      // lookup that cannot reach the error path.
      id = R.id.signatureHash;
      TextView signatureHash = ViewBindings.findChildViewById(rootView, id);

      id = R.id.termsOfUseWebView;
      WebView termsOfUseWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseWebView == null) {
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

      id = R.id.versionAndBuildTextView;
      TextView versionAndBuildTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionAndBuildTextView == null) {
        break missingId;
      }

      return new AboutUsBinding((RelativeLayout) rootView, aboutUsContainer, aboutUsText, hairline,
          navBar, noticesButton, privacyPolicyWebView, selector, selectorAboutUs,
          selectorPrivacyPolicy, selectorTermsOfUse, signatureHash, termsOfUseWebView,
          binding_throbber, binding_toolbarLayout, versionAndBuildTextView);
    }
    // Reached only by a break, so id is the first missing required view in lookup order; for
    // example, if aboutUsText is absent, the lookups stop there and the message names aboutUsText
    // even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
