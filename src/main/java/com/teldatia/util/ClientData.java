/*
 * Fills a caller-supplied JSON object node with device, locale, tenant and time-zone fields in one
 * call to data(). It reads the telephony service, build constants, default locale, secure settings
 * and default time zone, and writes each value under a fixed key. Values that can't be read are
 * set to "?" or left out.
 */
package com.teldatia.util;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.teldatia.Application;
import com.teldatia.BuildConfig;
import com.teldatia.FlavorHelper;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.node.ObjectNode;

public class ClientData {

    /**
     * Writes into params in place and returns nothing; put replaces any value already stored under
     * the same key.
     */
    public static void data(ObjectNode params, Application app) {
        TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
        params.put("platform", "Android");
        params.put("device_name", Build.DEVICE);
        params.put("model_name", Build.MODEL);
        // resolution and network are always fixed "?" placeholders; nothing is measured for them.
        params.put("resolution", "?x?");
        // getDisplayLanguage gives the language's name as spelled in the default locale, not a
        // language code.
        params.put("language", Locale.getDefault().getDisplayLanguage());
        params.put("mccmnc", (tm == null || tm.getNetworkOperator() == null) ? "?" : tm.getNetworkOperator());
        params.put("app_version", app.version());
        params.put("network", "?");
        params.put("app_build", BuildConfig.VERSION_CODE);
        // The first matching flavor check wins; any other flavor reports teldatia.
        if (FlavorHelper.isBrimeVan()) {
            params.put("tenant_id", "brimevan");
        } else if (FlavorHelper.isNourishly()) {
            params.put("tenant_id", "nourishly");
        } else if (FlavorHelper.isMoodLinks()) {
            params.put("tenant_id", "moodlinks");
        } else {
            params.put("tenant_id", "teldatia");
        }
        params.put("tenant_sub_id", FlavorHelper.tenantSubId());

        Locale precise = Locale.getDefault();
        params.put("country_code", precise.getCountry());

        // the Android ID may be missing; the excluded value is one shared by many devices
        ContentResolver cr = app.getContentResolver();
        // When the ID is null or equals the excluded value, the key is left out entirely rather
        // than set to a placeholder.
        String android_id = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        if (android_id != null && !android_id.equals("9774d56d682e549c")) {
            params.put("android_device_id", android_id);
        }

        TimeZone tz = new GregorianCalendar().getTimeZone();
        // The raw offset leaves out daylight saving, so this is the zone's standard offset. For
        // example, 19,800,000 ms becomes 330 minutes, then 5.5 hours; the float division keeps
        // half-hour zones.
        int offsetMilis = tz.getRawOffset();
        int offsetMin = (int) TimeUnit.MINUTES.convert(offsetMilis, TimeUnit.MILLISECONDS);
        params.put("timezone_offset", (float)offsetMin / 60);
        params.put("timezone_name", tz.getID());
    }
}
