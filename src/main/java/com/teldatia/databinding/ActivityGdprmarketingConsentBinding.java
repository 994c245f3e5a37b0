/*
 * Binds the activity_gdprmarketing_consent layout to typed fields. The fields cover a
 * plain-language agree button, a disagree button, a text view, an autocomplete field, and the
 * bindings of the included throbber and toolbar layouts, under a FrameLayout root. inflate builds
 * the tree, optionally adds it to a parent, and passes the root to bind. bind checks each id in a
 * fixed order and creates the object only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityGdprmarketingConsentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreePlainLanguageButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView plainLanguageText;

  /**
   * Wraps the included throbber view through ThrobberBinding.bind rather than storing the view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, and called only from bind once every lookup has returned a view.
   */
  private ActivityGdprmarketingConsentBinding(@NonNull FrameLayout rootView,
      @NonNull Button agreePlainLanguageButton, @NonNull AutoCompleteTextView autotext,
      @NonNull Button disagreeButton, @NonNull TextView plainLanguageText,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.agreePlainLanguageButton = agreePlainLanguageButton;
    this.autotext = autotext;
    this.disagreeButton = disagreeButton;
    this.plainLanguageText = plainLanguageText;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprmarketingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprmarketingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root; parent is
    // still used for layout parameters.
    View root = inflater.inflate(R.layout.activity_gdprmarketing_consent, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprmarketingConsentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves it on the view that was
    // missing. With both autotext and plainLanguageText absent, the error reports autotext, the
    // earlier of the two.
    missingId: {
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

      // Reached only when all six views were found; rootView must be a FrameLayout or the cast
      // throws.
      return new ActivityGdprmarketingConsentBinding((FrameLayout) rootView,
          agreePlainLanguageButton, autotext, disagreeButton, plainLanguageText, binding_throbber,
          binding_toolbarLayout);
    }
    // Converts the leftover numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
