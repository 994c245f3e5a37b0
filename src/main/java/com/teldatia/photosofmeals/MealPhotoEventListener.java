package com.teldatia.photosofmeals;

/**
 * The meal photo flow's host, as its step fragments see it: each step asks the host for the next.
 */
public interface MealPhotoEventListener {
    void takePhoto();

    void choosePhoto();

    void uploadPhoto();

    void popFragment();

    void switchToExchange();

    void switchToPredictQuantity();

    void switchToSelectIntentions();

    void switchAfterSkipPredictions();

    void switchAfterPredictQuantity();

    void switchAfterIntentions();
}
