/*
 * Receives each Firebase Cloud Messaging message, converts it with RemoteMessage.toIntent, and
 * queues it for GcmIntentService to handle in the background.
 */
package com.teldatia.gcm;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFcmListenerService extends FirebaseMessagingService {

  private static final String TAG = "MyFcmListenerService";

  @Override
  public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    GcmIntentService.enqueueWork(getApplicationContext(), remoteMessage.toIntent());
  }

}
