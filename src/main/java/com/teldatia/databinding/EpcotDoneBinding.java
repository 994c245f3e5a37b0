/*
 * Gives typed access to the three required children of R.layout.epcot_done: a Button, a WebView
 * and a LinearLayout navBar, all under a LinearLayout root. Callers either inflate the layout,
 * which feeds the new root straight into bind, or call bind on a tree inflated elsewhere. bind
 * checks done_button, doneWebView and navBar in that order. It throws a NullPointerException
 * naming the first one absent, so a returned instance never holds a null field.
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

public final class EpcotDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final WebView doneWebView;

  @NonNull
  public final LinearLayout navBar;

  private EpcotDoneBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull WebView doneWebView, @NonNull LinearLayout navBar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneWebView = doneWebView;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step so that bind receives the layout root, not parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.epcot_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotDoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneWebView;
      WebView doneWebView = ViewBindings.findChildViewById(rootView, id);
      if (doneWebView == null) {
        break missingId;
      }

      // This lookup is separate from the one in EpcotBinding; each binding resolves the navBar id
      // only within its own rootView.
      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new EpcotDoneBinding((LinearLayout) rootView, doneButton, doneWebView, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
