/*
 * A min and max float pair; ModelExchangeDayTarget holds a list of these.
 */
package com.teldatia.jsonmapped;

public class ModelExchangeMealMinMax {
    public float min;
    public float max;
}
