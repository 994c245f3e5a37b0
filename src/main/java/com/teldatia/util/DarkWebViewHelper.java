/*
 * Turns on darkening of web content only when the app is in night mode. Darkening is algorithmic
 * on API 33 and up, forced on API 29 to 32, and not applied on older versions; null arguments are
 * ignored.
 */
package com.teldatia.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

/**
 * Lets web content follow the app's night mode, which a WebView does not do by itself.
 */
public class DarkWebViewHelper {

    public static void darkenIfNeeded(Context context, WebView webView) {
        if (context == null || webView == null) {
            return;
        }
        // The mask keeps only the night bits of uiMode, so other mode flags do not affect the
        // check.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (night != Configuration.UI_MODE_NIGHT_YES) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            webView.getSettings().setAlgorithmicDarkeningAllowed(true);
        } else if (Build.VERSION.SDK_INT >= 29) {
            webView.getSettings().setForceDark(android.webkit.WebSettings.FORCE_DARK_ON);
        }
    }
}
