package com.teldatia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void negativeValuesWrapToTheTop() {
        // Sunday as Calendar.DAY_OF_WEEK 1, shifted to a Monday-first index.
        assertEquals(6, MathUtil.positiveMod(1 - 2, 7));
    }
}
