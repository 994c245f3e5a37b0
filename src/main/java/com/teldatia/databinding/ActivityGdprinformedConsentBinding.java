/*
 * Binds the activity_gdprinformed_consent layout, with a FrameLayout root, to typed fields. The
 * fields cover the agree, plain-language agree and disagree buttons, a text view inside a scroll
 * view, a WebView, and the bindings of the included throbber and toolbar layouts. inflate creates
 * the view tree and optionally attaches it to a parent, then hands the root to bind. bind resolves
 * each id in turn and builds the object through the private constructor only when none is missing.
 * If a view is missing, it throws a NullPointerException carrying that view's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityGdprinformedConsentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button agreePlainLanguageButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView plainLanguageText;

  @NonNull
  public final ScrollView plainLanguageTextScroll;

  /**
   * Stores the result of ThrobberBinding.bind, applied to the child whose id is throbber.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, and only after every required view was found, which is what keeps the
   * non-null annotations on the fields true.
   */
  private ActivityGdprinformedConsentBinding(@NonNull FrameLayout rootView,
      @NonNull Button agreeButton, @NonNull Button agreePlainLanguageButton,
      @NonNull AutoCompleteTextView autotext, @NonNull Button disagreeButton,
      @NonNull TextView plainLanguageText, @NonNull ScrollView plainLanguageTextScroll,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.agreePlainLanguageButton = agreePlainLanguageButton;
    this.autotext = autotext;
    this.disagreeButton = disagreeButton;
    this.plainLanguageText = plainLanguageText;
    this.plainLanguageTextScroll = plainLanguageTextScroll;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching, when asked
    // for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_gdprinformed_consent, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block turns every failed lookup into a jump to the error path below. Because id
    // is assigned before each lookup, it names the first missing view in this order. For example,
    // if disagreeButton and webView are both absent, the message names disagreeButton.
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.agreePlainLanguageButton;
      Button agreePlainLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (agreePlainLanguageButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.plainLanguageText;
      TextView plainLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (plainLanguageText == null) {
        break missingId;
      }

      id = R.id.plainLanguageTextScroll;
      ScrollView plainLanguageTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (plainLanguageTextScroll == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Kept as a generic View, since only the wrapping binding built on the next line is stored.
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivityGdprinformedConsentBinding((FrameLayout) rootView, agreeButton,
          agreePlainLanguageButton, autotext, disagreeButton, plainLanguageText,
          plainLanguageTextScroll, binding_throbber, binding_toolbarLayout, webView);
    }
    // getResourceName maps the id left by the failed step to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
