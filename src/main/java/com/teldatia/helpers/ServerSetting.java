/*
 * Reads and writes the server choice as an int preference, which defaults to production when none
 * is stored, and maps it to a base URL. Every is* check and serverBaseUrl read the preference
 * afresh, so a change made through setServerSetting shows on the next call.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.Application;

/**
 * The stored choice of server (prod 0, develop 1, localhost 2, staging 3) and the base URL it
 * gives. Localhost is this machine's loopback at the stored port (the backend stand-in in runs
 * and tests).
 */
public class ServerSetting {
    public static final int PROD = 0;
    public static final int DEVELOP = 1;
    public static final int LOCALHOST = 2;
    public static final int STAGING = 3;
    private final SharedPreferences mConf;

    public ServerSetting(Context context) {
        mConf = Application.getConf(context);
    }

    public int serverSetting() {
        return mConf.getInt("server_setting", PROD);
    }

    /**
     * Any int is stored. A value outside the four constants fails every is* check and falls
     * through to the production URL in serverBaseUrl.
     */
    public void setServerSetting(int setting) {
        mConf.edit().putInt("server_setting", setting).apply();
    }

    public void setLocalhostPort(int port) {
        mConf.edit().putInt("localhost_server_port", port).apply();
    }

    public boolean isProd() {
        return serverSetting() == PROD;
    }

    public boolean isDevelop() {
        return serverSetting() == DEVELOP;
    }

    public boolean isStaging() {
        return serverSetting() == STAGING;
    }

    public boolean isLocalhost() {
        return serverSetting() == LOCALHOST;
    }

    public String serverBaseUrl(boolean useEuropeHosting) {
        switch (serverSetting()) {
            case LOCALHOST:
                // The port falls back to 8080 when setLocalhostPort was never called.
                return "http://127.0.0.1:" + mConf.getInt("localhost_server_port", 8080);
            case DEVELOP:
                return "https://develop.app-backend.example";
            case STAGING:
                return "https://staging.app-backend.example";
            default:
                return useEuropeHosting ? "https://www.eu.app-backend.example" : "https://www.app-backend.example";
        }
    }
}
