package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.R;

import java.util.Locale;

/**
 * The user's names for the six meals of the day, kept in preferences as meal_name_0 to
 * meal_name_5. A name not set reads as the built-in one.
 */
public class MealNames {
    public static final int NUM_MEAL_NAMES = 6;

    private static final int[] DEFAULT_NAMES = {
            R.string.meal_name_hint_breakfast,
            R.string.meal_name_hint_morning_snack,
            R.string.meal_name_hint_lunch,
            R.string.meal_name_hint_afternoon_snack,
            R.string.meal_name_hint_dinner,
            R.string.meal_name_hint_supper,
    };

    private final Context mContext;
    private final SharedPreferences mConf;

    public MealNames(Context context) {
        mContext = context;
        mConf = Application.getConf(context);
    }

    private static String key(int mealIdx) {
        return String.format(Locale.US, "meal_name_%d", mealIdx);
    }

    private String defaultName(int mealIdx) {
        return mContext.getString(DEFAULT_NAMES[mealIdx]);
    }

    /** The stored name of the meal, else the built-in one; null outside 0 to 5. */
    public String mealNameFromMealIdx(int mealIdx) {
        if (mealIdx < 0 || mealIdx >= NUM_MEAL_NAMES) {
            return null;
        }
        return mConf.getString(key(mealIdx), defaultName(mealIdx));
    }

    /** Like mealNameFromMealIdx, but a blank stored name also reads as the built-in one. */
    public String mealNameWithDefault(int mealIdx) {
        String name = mealNameFromMealIdx(mealIdx);
        if (name == null) {
            return "";
        }
        return TextUtils.isEmpty(name.trim()) ? defaultName(mealIdx) : name;
    }

    public String mealName0() {
        return mealNameFromMealIdx(0);
    }

    public String mealName1() {
        return mealNameFromMealIdx(1);
    }

    public String mealName2() {
        return mealNameFromMealIdx(2);
    }

    public String mealName3() {
        return mealNameFromMealIdx(3);
    }

    public String mealName4() {
        return mealNameFromMealIdx(4);
    }

    public String mealName5() {
        return mealNameFromMealIdx(5);
    }

    /**
     * The index of the meal with this name, or of a "_meal_name_N" key; -1 when none matches.
     */
    public int findMealNameIndex(String mealName) {
        if (mealName == null) {
            return -1;
        }
        for (int i = 0; i < NUM_MEAL_NAMES; i++) {
            if (mealName.equals(mealNameFromMealIdx(i)) || mealName.equals("_" + key(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Stores the built-in name for every meal that has none yet. */
    public void setDefaultMealNames() {
        SharedPreferences.Editor edit = mConf.edit();
        for (int i = 0; i < NUM_MEAL_NAMES; i++) {
            if (!mConf.contains(key(i))) {
                edit.putString(key(i), defaultName(i));
            }
        }
        edit.apply();
    }
}
