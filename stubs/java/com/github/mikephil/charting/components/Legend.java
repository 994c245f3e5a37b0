/*
 * Stand-in for MPAndroidChart (not served by the registries here): the row of data set names and
 * colours under a chart, drawn while enabled.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
