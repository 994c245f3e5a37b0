package com.teldatia.videocall;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The incoming-call notification's decline button (and its swipe-away): clears the notification
 * and, for a clinician's one-to-one call, tells the server the call was declined.
 */
public class DeclineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("notificationId")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(intent.getIntExtra("notificationId", 0));
        }
        if (intent.hasExtra("physicianId")) {
            VideoCallActivity.declineCall(context, intent.getIntExtra("physicianId", -1), intent.getStringExtra("roomName"));
        }
    }
}
