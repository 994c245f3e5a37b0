/*
 * Stand-in for firebase-messaging (not served by the registries here): one push message, a bundle
 * of string data, as handed to FirebaseMessagingService.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data == null ? new Bundle() : new Bundle(data);
    }

    /** An Intent carrying the message's data as extras. */
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtras(data);
        return intent;
    }
}
