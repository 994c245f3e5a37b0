package com.teldatia.mealplanning.mealbuilder;

import java.util.Locale;

/**
 * The unit system of the device's locale: Imperial in the countries that still use it (US,
 * Liberia, Myanmar), Metric elsewhere.
 */
public class UnitLocale {
    public static final UnitLocale Imperial = new UnitLocale();
    public static final UnitLocale Metric = new UnitLocale();

    public static UnitLocale getDefault() {
        String country = Locale.getDefault().getCountry();
        if ("US".equals(country) || "LR".equals(country) || "MM".equals(country)) {
            return Imperial;
        }
        return Metric;
    }
}
