package com.teldatia.util;

public class StringUtil {

    /**
     * The string with its first character in upper case; null and "" come back unchanged.
     */
    public static String firstUpper(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
