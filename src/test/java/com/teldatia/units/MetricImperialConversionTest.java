/*
 * Pins the fluid-ounce conversions at 30 ml per ounce: ml to whole ounces rounds to the nearest,
 * so 250 gives 8 and 255 gives 9, while the exact form returns the plain quotient.
 */
package com.teldatia.units;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MetricImperialConversionTest {

    @Test
    public void millilitresAndFluidOuncesConvertBothWays() {
        assertEquals(240f, MetricImperialConversion.convertFlOzToMl(8), 0);
        assertEquals(8f, MetricImperialConversion.convertMlToFlOz(250), 0);
        assertEquals(9f, MetricImperialConversion.convertMlToFlOz(255), 0);
        assertEquals(250f / 30, MetricImperialConversion.convertMlToFlOzExact(250), 1e-5);
    }
}
