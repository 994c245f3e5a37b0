/*
 * Runs in the background, takes up to PHOTOS_TO_CHECK meal photo records from BaseModel.latestLogs
 * and hands them to MealPhotoStorageHandler, which starts a download for each one lacking its
 * image.
 */
package com.teldatia.util;

import android.os.AsyncTask;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.MealPhoto;

import java.util.List;

/**
 * Brings the images of the latest meal photos onto the device where they are missing.
 */
public class UpdateStorageAsyncTask extends AsyncTask<Void, Void, Void> {
    private static final int PHOTOS_TO_CHECK = 200;

    private final Application mApp;

    public UpdateStorageAsyncTask(Application app) {
        mApp = app;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // With no app or database it returns without starting anything.
        if (mApp == null || mApp.db() == null) {
            return null;
        }
        List<MealPhoto> photos = BaseModel.latestLogs(BaseModel.ModelType.MEAL_PHOTOS, mApp.db(), mApp.dbCryptoKey(), PHOTOS_TO_CHECK);
        // A null listener means nobody is notified as each image is stored.
        new MealPhotoStorageHandler(mApp).loadMealPhotosInBackground(photos, null);
        return null;
    }
}
