/*
 * Binds the fragment_post_log layout: four buttons, a WebView and an included toolbar under a
 * LinearLayout root. inflate creates the tree and bind resolves each child by id in field order.
 * The toolbar is located as a plain View and wrapped by ToolbarBinding.bind, so its own children
 * are resolved by that class. The first absent id ends the build with a NullPointerException
 * naming it.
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

public final class FragmentPostLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button postLogAction1Button;

  @NonNull
  public final Button postLogAction2Button;

  @NonNull
  public final Button postLogAction3Button;

  @NonNull
  public final Button postLogDoneButton;

  @NonNull
  public final WebView postLogWebView;

  /**
   * A nested binding, not a view: the toolbar's widgets are reached through this object, and its
   * root view through its getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentPostLogBinding(@NonNull LinearLayout rootView,
      @NonNull Button postLogAction1Button, @NonNull Button postLogAction2Button,
      @NonNull Button postLogAction3Button, @NonNull Button postLogDoneButton,
      @NonNull WebView postLogWebView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.postLogAction1Button = postLogAction1Button;
    this.postLogAction2Button = postLogAction2Button;
    this.postLogAction3Button = postLogAction3Button;
    this.postLogDoneButton = postLogDoneButton;
    this.postLogWebView = postLogWebView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached, so the returned view is the
    // layout root rather than parent. addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_post_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLogBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in order and the first null one stops the rest. For example, a missing
    // postLogWebView leaves id at R.id.postLogWebView, and toolbar_layout is never searched.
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

      // Only the include's root is checked here. Any views missing inside the toolbar are left to
      // ToolbarBinding.bind to handle.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Nesting happens before the constructor call, so the outer binding is never built around a
      // toolbar that failed to bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Every reference passed here has already been checked for null, which keeps the NonNull
      // field annotations true. The LinearLayout cast is the last check to run.
      return new FragmentPostLogBinding((LinearLayout) rootView, postLogAction1Button,
          postLogAction2Button, postLogAction3Button, postLogDoneButton, postLogWebView,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
