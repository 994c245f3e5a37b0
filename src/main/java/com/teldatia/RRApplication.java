package com.teldatia;

/**
 * Base of the app's Application. All process-wide state lives in Application itself.
 */
public class RRApplication extends android.app.Application {
}
