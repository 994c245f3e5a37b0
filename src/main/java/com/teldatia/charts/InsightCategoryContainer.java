package com.teldatia.charts;

import com.teldatia.db.Meal;

import java.util.ArrayList;

/**
 * One bar or point of a chart: a category (meal type, weekday, week...), the meals that fall in it
 * and the count the chart plots for it.
 */
public class InsightCategoryContainer {
    private String categoryName;
    private final ArrayList<Meal> meals = new ArrayList<>();
    private int frequencyOfDisordered;
    private boolean useFloatValue;
    private float floatValue;

    public InsightCategoryContainer() {
    }

    public InsightCategoryContainer(String categoryName) {
        this.categoryName = categoryName;
    }

    public String categoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<Meal> meals() {
        return meals;
    }

    public void addMeal(Meal meal) {
        meals.add(meal);
    }

    public int frequencyOfDisordered() {
        return frequencyOfDisordered;
    }

    public void setFrequencyOfDisordered(int frequencyOfDisordered) {
        this.frequencyOfDisordered = frequencyOfDisordered;
    }

    /** True when the bar plots floatValue instead of a meal count. */
    public boolean useFloatValue() {
        return useFloatValue;
    }

    public float floatValue() {
        return floatValue;
    }
}
