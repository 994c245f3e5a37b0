/*
 * Builds English ordinals, choosing the suffix from the absolute value, so -1 becomes "-1st".
 */
package com.teldatia.util;

public class NumUtil {

    /**
     * English ordinal: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st, 102nd.
     */
    public static String ordinal(int n) {
        int mod100 = Math.abs(n) % 100;
        String suffix;
        // Eleven to thirteen in each hundred take "th", so 112 gives 112th, not 112nd.
        if (mod100 >= 11 && mod100 <= 13) {
            suffix = "th";
        } else {
            switch (Math.abs(n) % 10) {
                case 1: suffix = "st"; break;
                case 2: suffix = "nd"; break;
                case 3: suffix = "rd"; break;
                default: suffix = "th";
            }
        }
        return n + suffix;
    }
}
