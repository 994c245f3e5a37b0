/*
 * Gives typed access to a layout with a close button, an included throbber and a WebView under a
 * ConstraintLayout root. bind resolves the three ids in that order and wraps the throbber in its
 * own ThrobberBinding. It throws NullPointerException naming the first id not found. The inflate
 * overloads create the tree and then call bind on it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentWebviewButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final WebView webView;

  private FragmentWebviewButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.throbberLayout = throbberLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The holder is built only after all three lookups succeed, so none of its public fields is ever
   * null.
   */
  @NonNull
  public static FragmentWebviewButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber binding is created before web_view is checked, so it is discarded if the
      // WebView turns out to be missing.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebviewButtonBinding((ConstraintLayout) rootView, closeButton,
          binding_throbberLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentWebviewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout root, not the
    // parent. The root is added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
