package com.teldatia.review7.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that lays out a container again shortly after a page finishes loading, once the
 * WebView knows the height of its content.
 */
public class DelayedWebViewClient extends WebViewClient {
    private static final long DELAY_MS = 100;
    private final View mContainer;

    public DelayedWebViewClient(View container) {
        mContainer = container;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mContainer != null) {
            mContainer.postDelayed(mContainer::requestLayout, DELAY_MS);
        }
    }
}
