/*
 * Stand-in for firebase-crashlytics (not served by the registries here): no crash reporting
 * service; breadcrumbs go to the device log tagged with the user id that was set.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public void log(String message) {
        Log.i(TAG, "[" + userId + "] " + message);
    }
}
