/*
 * Runs BaseModel.loadById for one identifier on AsyncTask's background thread, using the app's
 * database and crypto key. onPostExecute then hands the result to the given MutableLiveData on the
 * main thread, where its observers receive it.
 */
package com.teldatia.db.util;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;

/** Loads one model off the main thread and posts it (null when not found) to liveData. */
public class LoadBaseModelAsyncTaskByIdentifier<BM extends BaseModel> extends AsyncTask<Void, Void, BM> {
    private final Application mApp;
    private final BaseModelIdentifier mIdentifier;
    private final MutableLiveData<BM> mLiveData;

    public LoadBaseModelAsyncTaskByIdentifier(Application app, BaseModelIdentifier identifier, MutableLiveData<BM> liveData) {
        mApp = app;
        mIdentifier = identifier;
        mLiveData = liveData;
    }

    @Override
    protected BM doInBackground(Void... voids) {
        return BaseModel.loadById(mIdentifier, mApp.db(), mApp.dbCryptoKey());
    }

    @Override
    protected void onPostExecute(BM model) {
        // setValue is usable here because onPostExecute runs on the main thread.
        mLiveData.setValue(model);
    }
}
