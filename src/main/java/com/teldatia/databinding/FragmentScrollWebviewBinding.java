/*
 * Binds a layout whose root ScrollView wraps a WebView. bind treats the root itself as the main
 * container and looks up only the WebView. It returns both in the holder, or throws with the
 * WebView's id when that view is absent. inflate builds the tree and hands its root to bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentScrollWebviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to the same object as rootView; one serves the getRoot accessor and the other the named
   * container.
   */
  @NonNull
  public final ScrollView mainContainer;

  @NonNull
  public final WebView promoWebView;

  private FragmentScrollWebviewBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView mainContainer, @NonNull WebView promoWebView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.promoWebView = promoWebView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScrollWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScrollWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scroll_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScrollWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The container is the root itself, so it is cast here rather than searched for, since the
      // lookup matches children of the root and not the root. Because this runs before id is set,
      // a root that is not a ScrollView fails with ClassCastException.
      ScrollView mainContainer = (ScrollView) rootView;

      id = R.id.promoWebView;
      WebView promoWebView = ViewBindings.findChildViewById(rootView, id);
      if (promoWebView == null) {
        break missingId;
      }

      return new FragmentScrollWebviewBinding((ScrollView) rootView, mainContainer, promoWebView);
    }
    // Only the WebView lookup can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
