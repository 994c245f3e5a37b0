/*
 * Stand-in for MPAndroidChart (not served by the registries here): turns a data value into the
 * text drawn beside its point or bar; an empty text draws nothing.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
