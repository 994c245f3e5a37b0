/*
 * Loads several models by identifier in the background: doInBackground calls BaseModel.loadByIds
 * with the app's database and crypto key. onPostExecute then hands the list to the LiveData on the
 * main thread.
 */
package com.teldatia.db.util;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;

import java.util.ArrayList;
import java.util.List;

/** Loads the models with the given identifiers (newest first) off the main thread and posts them to liveData. */
public class LoadMultiBaseModelsAsyncTask<BM extends BaseModel> extends AsyncTask<Void, Void, ArrayList<BM>> {
    private final Application mApp;
    private final List<BaseModelIdentifier> mIdentifiers;
    private final MutableLiveData<ArrayList<BM>> mLiveData;

    public LoadMultiBaseModelsAsyncTask(Application app, List<BaseModelIdentifier> identifiers, MutableLiveData<ArrayList<BM>> liveData) {
        mApp = app;
        mIdentifiers = identifiers;
        mLiveData = liveData;
    }

    @Override
    protected ArrayList<BM> doInBackground(Void... voids) {
        // An empty identifier list skips the database call and still delivers an empty list, so
        // observers get a value.
        if (mIdentifiers.isEmpty()) {
            return new ArrayList<>();
        }
        // The cast through ArrayList<?> lets loadByIds' list be returned as ArrayList<BM>. The
        // elements are not checked here, so the identifiers need to name models of type BM.
        return (ArrayList<BM>) (ArrayList<?>) BaseModel.loadByIds(mIdentifiers, mApp.db(), null, mApp.dbCryptoKey());
    }

    @Override
    protected void onPostExecute(ArrayList<BM> models) {
        mLiveData.setValue(models);
    }
}
