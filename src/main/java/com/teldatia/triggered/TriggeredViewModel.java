/*
 * Hands out LiveData holders that database load tasks are given to fill with TRIGGERED_LOG models.
 * The latest-logs holder is cached in a field and shared by all callers, while the by-id methods
 * build a new holder and task on each call, so callers must observe the object they got back.
 */
package com.teldatia.triggered;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.util.LoadBaseModelAsyncTaskByIdentifier;
import com.teldatia.db.util.LoadLatestBaseModelsAsyncTask;
import com.teldatia.db.util.LoadMultiBaseModelsAsyncTask;
import com.teldatia.viewmodel.BaseViewModel;

import java.util.ArrayList;

/**
 * Trigger logs from the local database for the forms that attach them: the latest ones to pick
 * from, and given ones by id. Each call starts its own load.
 */
public class TriggeredViewModel extends BaseViewModel {

    /**
     * Count of recent trigger logs requested from the latest-models task.
     */
    private static final int MAX_LOGS_TO_LOAD = 30;

    /**
     * Null means no load has started; once set, it is kept for the view model's life and handed to
     * every later caller.
     */
    private MutableLiveData<ArrayList<TriggeredLog>> mLatestLogs;

    public TriggeredViewModel(Application application) {
        super(application);
    }

    /** Loaded on the first call only. */
    public LiveData<ArrayList<TriggeredLog>> getLatestLogs() {
        if (mLatestLogs == null) {
            mLatestLogs = new MutableLiveData<>();
            new LoadLatestBaseModelsAsyncTask<>(getApp(), BaseModel.ModelType.TRIGGERED_LOG, mLatestLogs, MAX_LOGS_TO_LOAD).execute();
        }
        return mLatestLogs;
    }

    /**
     * A second call with the same id starts a second load; the holder has no value until the task
     * sets it.
     */
    public LiveData<TriggeredLog> getLog(int logId) {
        MutableLiveData<TriggeredLog> log = new MutableLiveData<>();
        new LoadBaseModelAsyncTaskByIdentifier<>(getApp(), new BaseModelIdentifier(logId, BaseModel.ModelType.TRIGGERED_LOG), log).execute();
        return log;
    }

    /**
     * Each id is tagged TRIGGERED_LOG, so ids [4, 9] become two identifiers for one task; an empty
     * list still starts a task.
     */
    public LiveData<ArrayList<TriggeredLog>> getLogs(ArrayList<Integer> logIds) {
        ArrayList<BaseModelIdentifier> identifiers = new ArrayList<>();
        for (Integer id : logIds) {
            identifiers.add(new BaseModelIdentifier(id, BaseModel.ModelType.TRIGGERED_LOG));
        }
        MutableLiveData<ArrayList<TriggeredLog>> logs = new MutableLiveData<>();
        new LoadMultiBaseModelsAsyncTask<>(getApp(), identifiers, logs).execute();
        return logs;
    }
}
