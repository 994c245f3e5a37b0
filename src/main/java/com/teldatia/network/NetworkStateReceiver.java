package com.teldatia.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldatia.Application;
import com.teldatia.util.ContextUtil;

/**
 * Enabled by the app while it has unsaved logs or no network; when the network comes back it
 * has the app push what is unsaved.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Application app = ContextUtil.getApp(context);
        if (app != null && app.isNetworkAvailable()) {
            app.onNetworkConnected();
        }
    }
}
