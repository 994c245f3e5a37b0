/*
 * One prediction for a meal photo: its text and a quantity, both strings.
 */
package com.teldatia.jsonmapped;

public class MealPhotoPrediction {
    public String text;
    public String quantity;
}
