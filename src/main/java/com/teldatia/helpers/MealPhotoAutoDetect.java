/*
 * Holds three settings for food recognition in meal photos. They are fixed in the constructor and
 * read through getters, and there are no setters, so a changed setting needs a new instance.
 */
package com.teldatia.helpers;

/**
 * The user's settings for recognising food in meal photos.
 */
public class MealPhotoAutoDetect {
    private final boolean mEnabled;
    private final boolean mVegetarian;
    private final boolean mVegan;

    public MealPhotoAutoDetect(boolean enabled, boolean vegetarian, boolean vegan) {
        mEnabled = enabled;
        mVegetarian = vegetarian;
        mVegan = vegan;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isVegetarian() {
        return mVegetarian;
    }

    public boolean isVegan() {
        return mVegan;
    }
}
