/*
 * Checks ordinal suffixes: 11, 12 and 113 take th although they end in 1, 2 or 3, while 21 and 102
 * take st and nd.
 */
package com.teldatia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumUtilTest {

    @Test
    public void teensTakeThNotTheLastDigitsSuffix() {
        assertEquals("11th", NumUtil.ordinal(11));
        assertEquals("12th", NumUtil.ordinal(12));
        assertEquals("113th", NumUtil.ordinal(113));
        assertEquals("21st", NumUtil.ordinal(21));
        assertEquals("102nd", NumUtil.ordinal(102));
    }
}
