package com.teldatia.util;

import android.os.Build;

import java.security.SecureRandom;

/**
 * SecureRandom on Android 4.1 to 4.3 could be seeded weakly. Those versions are below the app's
 * minimum SDK, so apply() only makes sure the provider is seeded by drawing from it once.
 */
public class PRNGFixes {
    private static boolean sApplied = false;

    public static synchronized void apply() {
        if (sApplied || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sApplied = true;
            return;
        }
        new SecureRandom().nextBytes(new byte[16]);
        sApplied = true;
    }
}
