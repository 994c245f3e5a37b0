/*
 * Binds the post_log layout: three action buttons, a done button, a web view and the root
 * LinearLayout. The root is exposed twice, through getRoot and as postLogContainer. inflate
 * inflates the layout and hands the root to bind. bind resolves the five child ids in order and
 * throws a NullPointerException naming the first one it cannot find. The private constructor is
 * reached only from bind once every lookup succeeds, so no public field is null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class PostLogBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, both for this field and for
   * postLogContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button postLogAction1Button;

  @NonNull
  public final Button postLogAction2Button;

  @NonNull
  public final Button postLogAction3Button;

  /**
   * Same object as the root returned by getRoot, not a separate child found by id.
   */
  @NonNull
  public final LinearLayout postLogContainer;

  @NonNull
  public final Button postLogDoneButton;

  @NonNull
  public final WebView postLogWebView;

  private PostLogBinding(@NonNull LinearLayout rootView, @NonNull Button postLogAction1Button,
      @NonNull Button postLogAction2Button, @NonNull Button postLogAction3Button,
      @NonNull LinearLayout postLogContainer, @NonNull Button postLogDoneButton,
      @NonNull WebView postLogWebView) {
    this.rootView = rootView;
    this.postLogAction1Button = postLogAction1Button;
    this.postLogAction2Button = postLogAction2Button;
    this.postLogAction3Button = postLogAction3Button;
    this.postLogContainer = postLogContainer;
    this.postLogDoneButton = postLogDoneButton;
    this.postLogWebView = postLogWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a given parent only supplies layout params. Attaching
   * is done by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PostLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is the three action buttons, then the done button, then the web view. If only the
   * web view is missing, every button is found first and the message names postLogWebView.
   */
  @NonNull
  public static PostLogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.postLogAction1Button;
      Button postLogAction1Button = ViewBindings.findChildViewById(rootView, id);
      if (postLogAction1Button == null) {
        break missingId;
      }

      id = R.id.postLogAction2Button;
      Button postLogAction2Button = ViewBindings.findChildViewById(rootView, id);
      if (postLogAction2Button == null) {
        break missingId;
      }

      id = R.id.postLogAction3Button;
      Button postLogAction3Button = ViewBindings.findChildViewById(rootView, id);
      if (postLogAction3Button == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so id is left unchanged and this step cannot
      // trigger the missing-view exception. A failure here can only come from the cast.
      LinearLayout postLogContainer = (LinearLayout) rootView;

      id = R.id.postLogDoneButton;
      Button postLogDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (postLogDoneButton == null) {
        break missingId;
      }

      id = R.id.postLogWebView;
      WebView postLogWebView = ViewBindings.findChildViewById(rootView, id);
      if (postLogWebView == null) {
        break missingId;
      }

      return new PostLogBinding((LinearLayout) rootView, postLogAction1Button, postLogAction2Button,
          postLogAction3Button, postLogContainer, postLogDoneButton, postLogWebView);
    }
    // Resolves the id of the first missing view into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
