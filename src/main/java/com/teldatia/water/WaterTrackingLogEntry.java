/*
 * Hosts the water logging flow as an activity that implements WaterEventListener for its
 * fragments. It starts with AddWaterIntakeFragment. When a log is added, it posts it to the server
 * and then flips to WaterGoalProgressFragment. If the request fails, it first stores the log in
 * the local database and asks the app to watch for connectivity. Database reads for a day's totals
 * and for recent distinct logs run on AsyncTask background threads and report back to listeners on
 * the main thread. The water logging options come from a separate server request.
 */
package com.teldatia.water;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityWaterTrackingLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.WaterLog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.water.WaterLoggingOptionsResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;

public class WaterTrackingLogEntry extends RRNoDrawActivity implements WaterEventListener {
    private static final String TAG = "WaterTrackingLogEntry";

    /**
     * Optional extra; when it is absent, AddWaterIntakeFragment receives no arguments.
     */
    @InjectExtra(value = "entryDate", optional = true)
    protected Date entryDate;

    private AddWaterIntakeFragment mAddWaterFragment;
    private WaterGoalProgressFragment mWaterGoalProgressFragment;

    private ActivityWaterTrackingLogEntryBinding binding;

    private static class WaterLogsOnSelectedDateAsyncTask extends AsyncTask<Void, Void, ArrayList<WaterLog>> {
        private Date mOnDate;
        private WaterLogsOnDateListener mListener;
        private Application mApp;

        WaterLogsOnSelectedDateAsyncTask(Date onDate, WaterLogsOnDateListener listener, Application app) {
            this.mOnDate = onDate;
            this.mListener = listener;
            this.mApp = app;
        }

        @Override
        protected ArrayList<WaterLog> doInBackground(Void... voids) {
            return WaterLog.waterLogsOnDate(mOnDate, mApp.db(), mApp.dbCryptoKey());
        }

        @Override
        protected void onPostExecute(ArrayList<WaterLog> logs) {
            // Totals are split by each log's countsTowardGoal flag; for logs of 250 and 300 that
            // count and 200 that does not, the listener gets 550 and 200.
            int countingTowardGoal = 0;
            int notCountingTowardGoal = 0;
            for (WaterLog log: logs) {
                if (log.countsTowardGoal()) {
                    countingTowardGoal += log.amount();
                } else {
                    notCountingTowardGoal += log.amount();
                }
            }

            // The listener is optional, so a null listener just discards the computed totals.
            if (mListener != null) {
                mListener.onLogsLoaded(mOnDate, countingTowardGoal, notCountingTowardGoal);
            }
        }
    }

    private static class RecentWaterLogsAsyncTask extends AsyncTask<Void, Void, ArrayList<WaterLog>> {
        private static final float OVERFETCH = 2.5f;
        private int mNumLogs;
        private RecentWaterLogsListener mListener;
        private Application mApp;

        RecentWaterLogsAsyncTask(int numLogs, RecentWaterLogsListener listener, Application app) {
            this.mNumLogs = numLogs;
            this.mListener = listener;
            this.mApp = app;
        }

        /**
         * Two logs with the same beverage and amount produce the same key, such as beverage plus
         * ":250", and are treated as duplicates whatever their dates.
         */
        private String key(WaterLog log) {
            return log.beverage() + ":" + String.valueOf(log.amount());
        }

        @Override
        protected ArrayList<WaterLog> doInBackground(Void... voids) {
            ArrayList<WaterLog> filteredLogs = new ArrayList<>(mNumLogs);
            // Fetch more logs than needed so duplicates can be skipped
            ArrayList<WaterLog> logs = WaterLog.lastNLogs(mNumLogs * 2, mApp.db(), mApp.dbCryptoKey());

            // Skip duplicate logs (same beverage and amount)
            HashSet<String> seen = new HashSet<>();
            // Logs are kept in the order the query returns them, and the first of each key wins;
            // for water 250, coffee 200, water 250, tea 300 with mNumLogs 2, the result is water
            // 250 and coffee 200. If there are too few distinct entries, fewer than mNumLogs are
            // returned.
            for (WaterLog log : logs) {
                if (seen.contains(key(log))) {
                    continue;
                }
                filteredLogs.add(log);
                seen.add(key(log));
                if (filteredLogs.size() == mNumLogs) {
                    break;
                }
            }

            return filteredLogs;
        }

        @Override
        protected void onPostExecute(ArrayList<WaterLog> logs) {
            if (mListener != null) {
                mListener.onLogsLoaded(logs);
            }
        }
    }

    private void saveWaterLogLocally(final ObjectNode data) {
        // The new row gets a fresh local id from BaseModel in place of a server-assigned one.
        int transientId = BaseModel.newLocalrrId(app.db());
        WaterLog water_log = null;
        try {
            // The constructor parses local_date; if parsing fails, the error is logged and nothing
            // is saved, and the caller still shows progress.
            water_log = new WaterLog(app.db(), app.dbCryptoKey(), transientId, 0, data.get("local_date").asText());
        } catch (ParseException e) {
            Log.e(TAG, "Unable to save water locally: ", e);
            return;
        }

        Map<String, Object> attributesMap = new HashMap<String, Object>();
        attributesMap.put("amount", data.get("amount").asInt());
        attributesMap.put("local_date", data.get("local_date").asText());
        // counts_toward_goal, beverage and container are read from the nested details object,
        // while amount and local_date are read from the top level of the request body.
        attributesMap.put("counts_toward_goal", data.get("details").get("counts_toward_goal").asBoolean());
        attributesMap.put("beverage", data.get("details").get("beverage").asText());
        attributesMap.put("container", data.get("details").get("container").asText());
        water_log.bulkSetAttributes(attributesMap);
        water_log.saveToDBLocal();
    }

    /**
     * The fragment and its arguments are built before the state check, but nothing is shown if a
     * fragment transaction is not allowed at that moment.
     */
    private void showProgress(float goalProgress, float otherProgress) {
        mWaterGoalProgressFragment = new WaterGoalProgressFragment();
        Bundle args = new Bundle();
        args.putFloat(WaterGoalProgressFragment.GOAL_PROGRESS_ARG, goalProgress);
        args.putFloat(WaterGoalProgressFragment.OTHER_PROGRESS_ARG, otherProgress);
        mWaterGoalProgressFragment.setArguments(args);

        if (isBadStateForFragmentTransaction()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The four animators are the enter, exit, pop-enter and pop-exit animations, which give
        // the card-flip effect for the replace below.
        ft.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                R.animator.card_flip_left_in, R.animator.card_flip_left_out);

        ft.replace(R.id.fragment_container, mWaterGoalProgressFragment);
        ft.commit();
    }

    @Override
    public void addWaterLog(final ObjectNode data, final float goalProgress, final float otherProgress) {
        new SAHTTPRequest<>("add_water_log", data, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int httpCode) {
                showProgress(goalProgress, otherProgress);
            }

            @Override
            public void requestFailed(FailureType failureType, String description, int httpCode, HashMap<String, Object> extras) {
                // The local copy is saved before the app starts listening for network connection.
                saveWaterLogLocally(data);
                app.listenForNetworkConnect();
                showProgress(goalProgress, otherProgress);
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void fetchProgress(Date date, WaterLogsOnDateListener listener) {
        new WaterLogsOnSelectedDateAsyncTask(date, listener, app).execute();
    }

    @Override
    public void fetchRecentLogs(int numLogs, RecentWaterLogsListener listener) {
        new RecentWaterLogsAsyncTask(numLogs, listener, app).execute();
    }

    @Override
    public void fetchWaterLoggingOptions(final WaterLoggingOptionsFetchedListener listener) {
        // The listener is called only on success; on failure it is never called, so callers must
        // not wait on it.
        new SAHTTPRequest<>("water_logging_options", null, new SAHTTPDelegate<WaterLoggingOptionsResponse>() {
            @Override
            public void requestSuccess(WaterLoggingOptionsResponse response, int httpCode) {
                listener.onWaterLoggingOptionsFetched(response.waterLoggingOptions);
            }

            @Override
            public void requestFailed(FailureType failureType, String description, int httpCode, HashMap<String, Object> extras) {
                // Failures are ignored
            }
        }, 0, WaterLoggingOptionsResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling, so the vertical transition applies to both the
        // hardware back button and the progress screen's done button.
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWaterTrackingLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.add_water_intake));

        mAddWaterFragment = new AddWaterIntakeFragment();

        // Pass the entry date on if given
        if (entryDate != null) {
            Bundle args = new Bundle();
            // The date is passed as epoch milliseconds under the key entryDateMs.
            args.putLong("entryDateMs", entryDate.getTime());
            mAddWaterFragment.setArguments(args);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is added rather than replaced, because the container is still empty when
        // the activity is first created.
        ft.add(R.id.fragment_container, mAddWaterFragment);
        ft.commit();
    }

    @Override
    public void showGoal() {
        // When the user returns, the progress fragment's onResume re-reads the unit and redraws.
        Intent intent = new Intent(this, WaterTrackingSettings.class);
        startActivity(intent);
        transitionPushHorizontal();
    }
}
