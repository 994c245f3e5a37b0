package com.teldatia.db.util;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;

import java.util.ArrayList;

/** Loads the newest models of a type (at most max, newest first) off the main thread and posts them to liveData. */
public class LoadLatestBaseModelsAsyncTask<BM extends BaseModel> extends AsyncTask<Object, Void, ArrayList<BM>> {
    private final Application mApp;
    private final BaseModel.ModelType mType;
    private final MutableLiveData<ArrayList<BM>> mLiveData;
    private final int mMax;

    public LoadLatestBaseModelsAsyncTask(Application app, BaseModel.ModelType type, MutableLiveData<ArrayList<BM>> liveData, int max) {
        mApp = app;
        mType = type;
        mLiveData = liveData;
        mMax = max;
    }

    /** Takes no parameters. Params is Object so that a caller holding the raw type, whose execute()
     * passes an Object[], does not fail on a cast to Void[]. */
    @Override
    protected ArrayList<BM> doInBackground(Object... params) {
        return BaseModel.latestLogs(mType, mApp.db(), mApp.dbCryptoKey(), mMax);
    }

    @Override
    protected void onPostExecute(ArrayList<BM> models) {
        mLiveData.setValue(models);
    }
}
