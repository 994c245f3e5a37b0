package com.teldatia.util;

import android.content.Context;

import com.teldatia.logs.HungerScaleSectionView;

public class HungerScaleUtil {

    /**
     * "3. text" for the 1-based scale value; just the number when it is outside the scale.
     */
    public static String getHungerStringWithHumanIndex(Context context, int humanIndex) {
        if (humanIndex < 1 || humanIndex > HungerScaleSectionView.getHungerStrings(context).length) {
            return String.valueOf(humanIndex);
        }
        return HungerScaleSectionView.getHungerStringWithHumanIndex(context, humanIndex);
    }
}
