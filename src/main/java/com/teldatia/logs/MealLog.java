package com.teldatia.logs;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.Application;
import com.teldatia.util.DateHelper;

import java.util.Date;
import java.util.Locale;

/**
 * Which meal slots (0 to 5) have been logged on which days. The log form sets a slot's flag when
 * it saves a meal, and the meal screen clears it when the meal is deleted or renamed.
 */
public class MealLog {
    private final SharedPreferences mConf;

    public MealLog(Context context) {
        mConf = Application.getConf(context);
    }

    /**
     * The preference key of a slot's flag for a day given as yyyy-MM-dd.
     */
    public static String getMealKey(int mealIndex, String dayString) {
        return String.format(Locale.US, "meal_logged_%s_%d", dayString, mealIndex);
    }

    public boolean hasMealBeenLoggedOnDay(int mealIndex, Date day) {
        return mConf.getBoolean(getMealKey(mealIndex, DateHelper.dateString(day)), false);
    }

    public boolean hasMealBeenLoggedToday(int mealIndex) {
        return hasMealBeenLoggedOnDay(mealIndex, new Date());
    }
}
