package com.teldatia.sleep;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * Finds the sleep log of a night. A night is named by the day its sleep began: its wake time is
 * on the next day.
 */
public class SleepLogViewModel extends BaseViewModel {

    private static final int NIGHTS_TO_SEARCH = 60;

    public SleepLogViewModel(Application application) {
        super(application);
    }

    /** Receives the night's log, or null when that night has none. */
    public LiveData<SleepTrackingLog> sleepModelOnDate(Date night) {
        MutableLiveData<SleepTrackingLog> result = new MutableLiveData<>();
        String nightString = DateHelper.dateString(night);
        Application app = getApp();
        AsyncTask.execute(() -> {
            SleepTrackingLog found = null;
            ArrayList<SleepTrackingLog> logs = BaseModel.latestLogs(BaseModel.ModelType.SLEEP_TRACKING_LOG, app.db(), app.dbCryptoKey(), NIGHTS_TO_SEARCH);
            for (SleepTrackingLog log : logs) {
                Date wakeTime = log.wakeTime();
                if (wakeTime != null && DateHelper.dateString(DateHelper.dateWithDayChange(wakeTime, -1)).equals(nightString)) {
                    found = log;
                    break;
                }
            }
            result.postValue(found);
        });
        return result;
    }
}
