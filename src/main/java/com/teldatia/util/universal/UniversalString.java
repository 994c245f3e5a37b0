package com.teldatia.util.universal;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Strings that read the same in every language, such as the app's name: they come from the
 * default (English) resources whatever the device's locale.
 */
public class UniversalString {

    public static String getString(Context context, int resId) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(config).getString(resId);
    }
}
