/*
 * Binds the views of the activity_gif_post_log layout to typed, final fields so callers can use
 * them without looking each one up. An instance can only come from inflate or bind. inflate builds
 * the view tree from the layout and hands its root to bind. bind finds each required child by id,
 * wraps the two included sub-layouts in their own bindings, and passes everything to the private
 * constructor. The object holds nothing beyond the view references it was built with.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityGifPostLogBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button adjustGifPreferencesButton;

  @NonNull
  public final ImageView affirmationImageView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final WebView gifWebView;

  @NonNull
  public final Button showAnotherButton;

  /**
   * Not the throbber view itself but a nested binding built by ThrobberBinding.bind on the view
   * with id throbber, so its own children are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityGifPostLogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adjustGifPreferencesButton, @NonNull ImageView affirmationImageView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button closeButton,
      @NonNull WebView gifWebView, @NonNull Button showAnotherButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.adjustGifPreferencesButton = adjustGifPreferencesButton;
    this.affirmationImageView = affirmationImageView;
    this.autotext = autotext;
    this.closeButton = closeButton;
    this.gifWebView = gifWebView;
    this.showAnotherButton = showAnotherButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifPostLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGifPostLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attachment is
    // always false here and done by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_gif_post_log, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifPostLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adjustGifPreferencesButton;
      // findChildViewById searches only the descendants of rootView, skipping rootView itself. The
      // result is cast to the declared widget type, so a view of another class under this id
      // throws ClassCastException instead.
      Button adjustGifPreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustGifPreferencesButton == null) {
        break missingId;
      }

      id = R.id.affirmationImageView;
      ImageView affirmationImageView = ViewBindings.findChildViewById(rootView, id);
      if (affirmationImageView == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gifWebView;
      WebView gifWebView = ViewBindings.findChildViewById(rootView, id);
      if (gifWebView == null) {
        break missingId;
      }

      id = R.id.showAnotherButton;
      Button showAnotherButton = ViewBindings.findChildViewById(rootView, id);
      if (showAnotherButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before the toolbar lookup runs.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails with
      // ClassCastException, not the missing-view error.
      return new ActivityGifPostLogBinding((RelativeLayout) rootView, adjustGifPreferencesButton,
          affirmationImageView, autotext, closeButton, gifWebView, showAnotherButton,
          binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // if the button and image view are found but autotext is not, id is R.id.autotext and none of
    // the later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, such as com.teldatia:id/closeButton, so the
    // message points at the exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
