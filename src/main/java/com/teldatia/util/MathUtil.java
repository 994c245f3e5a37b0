package com.teldatia.util;

public class MathUtil {

    /**
     * Remainder that is never negative for a positive divisor: positiveMod(-1, 7) is 6.
     */
    public static int positiveMod(int value, int divisor) {
        int r = value % divisor;
        return r < 0 ? r + divisor : r;
    }
}
