/*
 * Binds the clinician_link_tos layout, a FrameLayout holding an agree button, an
 * AutoCompleteTextView, two header texts, a WebView and two included layouts that are wrapped as
 * ThrobberBinding and ToolbarBinding. Either inflate method ends in bind. bind looks up the seven
 * children in declaration order and wraps the two included roots in their own bindings. It builds
 * the holder only when every lookup succeeds; the first missing id aborts with a
 * NullPointerException.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ClinicianLinkTosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView headerWithDashboard;

  /**
   * A nested binding rather than a View, so the throbber layout's inner views are reached through
   * this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Bound from the view with id toolbar_layout; the underscore id maps to this camelCase field
   * name.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private ClinicianLinkTosBinding(@NonNull FrameLayout rootView, @NonNull Button agreeButton,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView header,
      @NonNull TextView headerWithDashboard, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.autotext = autotext;
    this.header = header;
    this.headerWithDashboard = headerWithDashboard;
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
  public static ClinicianLinkTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicianLinkTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens by hand, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clinician_link_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicianLinkTosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The result of findChildViewById is cast to the declared type on assignment, so a view with
      // this id but of another class throws ClassCastException rather than being reported as
      // missing.
      Button agreeButton = ViewBindings.findChildViewById(rootView, R.id.agreeButton);
      if (agreeButton == null) {
        id = R.id.agreeButton;
        break missingId;
      }

      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, R.id.autotext);
      if (autotext == null) {
        id = R.id.autotext;
        break missingId;
      }

      TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      TextView headerWithDashboard = ViewBindings.findChildViewById(rootView, R.id.headerWithDashboard);
      if (headerWithDashboard == null) {
        id = R.id.headerWithDashboard;
        break missingId;
      }

      View throbber = ViewBindings.findChildViewById(rootView, R.id.throbber);
      if (throbber == null) {
        id = R.id.throbber;
        break missingId;
      }
      // Reached only once the include's root exists; whatever ThrobberBinding.bind throws for its
      // own views propagates out of this method.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      return new ClinicianLinkTosBinding((FrameLayout) rootView, agreeButton, autotext, header,
          headerWithDashboard, binding_throbber, binding_toolbarLayout, webView);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // form, so a missing webView is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
