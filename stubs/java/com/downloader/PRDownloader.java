/*
 * Stand-in for PRDownloader (not served by the registries here): only initialize is called by the
 * code, which keeps the application context; no download request is called, so none is stood in.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static Context appContext;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
