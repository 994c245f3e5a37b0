/*
 * Shows every water log on the same day as the log passed in by identifier. The screen has a fill
 * bar and text for the day's progress toward the goal, a line for other fluids, and one row per
 * log with a delete button. The primary log is loaded in onCreate. Each onResume and each delete
 * reloads its same-day list on a background task that holds the log's monitor, then rebuilds all
 * views on the UI thread under the same lock. Adding a drink sets a flag so the next reload syncs
 * with the server first. On back, the result tells the caller whether the primary log or only
 * other data changed.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.WaterLogViewBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.WaterLog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.water.WaterTrackingHelper;
import com.teldatia.water.WaterTrackingLogEntry;
import com.teldatia.water.WaterTrackingSettings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Activity for viewing a water log. This is a custom UI for WaterLog (instead of using BaseModelViewActivity
 * or listview like some other things).
 */
public class WaterLogView extends RRNoDrawActivity {

    private WaterTrackingHelper mHelper;
    private WaterLog mPrimaryWaterLog;
    /**
     * Set when the add-drink screen is opened; reloadViews checks it to sync with the server
     * before loading, and the sync callback clears it.
     */
    private boolean mDoResync = false;
    private WaterLogViewBinding binding;

    /**
     * The baseModelIdentifier of the WaterLog for this view. The logs on
     * the same day are loaded into `mPrimaryWaterLog`, which is created in
     * onCreate and reloaded in every onResume.
     */
    @InjectExtra("baseModelIdentifier")
    protected BaseModelIdentifier baseModelIdentifier;

    // Was the model edited?
    protected boolean wasEdited = false;
    // Were there some other changes?
    protected boolean dataChanged = false;

    // Deletes a water log, on the server as well if it was already saved there
    private void deleteWaterLog(final BaseModelIdentifier identifier) {
        // Deleting the log this view was opened for counts as an edit; deleting any other same-day
        // log only counts as changed data, and onBackPressed reports the two cases differently.
        if (identifier.equals(this.baseModelIdentifier)) {
            wasEdited = true;
        } else {
            dataChanged = true;
        }

        // Find the model we're gonna delete, so we can look at its needsSaveToServer flag
        BaseModel log = null;
        // Locks the same object as LoadLogsAsyncTask so the list is not scanned while the
        // background task is clearing and reloading it.
        synchronized (mPrimaryWaterLog) {
            for (WaterLog probablyThisLog : mPrimaryWaterLog.getLogsOnDay()) {
                if (probablyThisLog.identifier().equals(identifier)) {
                    log = probablyThisLog;
                    break;
                }
            }
        }

        // Only contact the server if the log was found and has already been saved there
        if (log != null && !log.needsSaveToServer()) {
            binding.throbber.throbber.setVisibility(View.VISIBLE);

            // The request body carries only the server id of the log.
            ObjectNode mapper = new ObjectMapper().createObjectNode();
            mapper.put("id", identifier.rrId());

            new SAHTTPRequest<>("delete_water_log", mapper, new SAHTTPDelegate<EmptyResponse>() {
                @Override
                public void requestFailed(SAHTTPDelegate.FailureType failureType, String err, int statusCode, HashMap<String, Object> headers) {
                    binding.throbber.throbber.setVisibility(View.GONE);

                    // A retry restarts deleteWaterLog from the top, so the log is looked up again
                    // and its needsSaveToServer flag is read again.
                    genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                        @Override
                        public void retry() { deleteWaterLog(identifier); }
                    });
                }

                @Override
                public void requestSuccess(EmptyResponse response, int statusCode) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    // The local row is removed only after the server confirms; after a failure it
                    // stays until a retry succeeds.
                    doLocalDelete(identifier);
                    reloadViews();
                }
            }, 0, EmptyResponse.class, app);
        } else {
            // Reached when the log is not in the day's list or was never saved to the server, so
            // only the local row is deleted.
            doLocalDelete(identifier);
            reloadViews();
        }
    }

    /* Helper function to delete locally. */
    private void doLocalDelete(BaseModelIdentifier identifier) {
        BaseModel.deleteWithId(identifier.rrId(), BaseModel.ModelType.WATER_LOG, app.db());
    }

    /* Initialize all the views. */
    private void initViews() {
        // initialize first views
        DateFormat dateFormat = new SimpleDateFormat("EEEE MMM dd");
        binding.dateText.setText(dateFormat.format(mPrimaryWaterLog.date()));
        binding.adjustGoalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaterLogView.this, WaterTrackingSettings.class);
                startActivity(intent);
                transitionPushHorizontal();
            }
        });

        mHelper = new WaterTrackingHelper(this);

        // progress image
        Drawable waterDrawable = ((ScaleDrawable)getResources().getDrawable(R.drawable.scale_blue_rectangle));
        // A ScaleDrawable level runs from 0 to 10000, so the fill value is scaled as a 0–1
        // fraction; for example, 0.45 becomes level 4500.
        waterDrawable.setLevel((int)(mHelper.getFillPercentage(mHelper.convertToUnit(
                mPrimaryWaterLog.getDailyAmountTowardsGoal())) * 10000));
        binding.progressImage.setBackground(waterDrawable);

        // progress text
        if (mHelper.getUnit().equals(WaterTrackingHelper.WaterLogUnit.L)) {
            binding.progressText.setText(getString(R.string.amount_goal_liter,
                    mHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal()),
                    mHelper.goalInUnit()));
            binding.otherText.setText(getString(R.string.other_fluids_amount_liter,
                    mHelper.convertToUnit(mPrimaryWaterLog.getDailyOtherFluids())));
        } else {
            binding.progressText.setText(getString(R.string.amount_goal,
                    (int) mHelper.convertToUnit(mPrimaryWaterLog.getDailyAmountTowardsGoal()), mHelper.getUnitText(),
                    (int) mHelper.goalInUnit(), mHelper.getUnitText()));
            binding.otherText.setText(getString(R.string.other_fluids_amount,
                (int) mHelper.convertToUnit(mPrimaryWaterLog.getDailyOtherFluids()), mHelper.getUnitText()));
        }
        // The other-fluids line is hidden only when the day's other fluids are exactly zero.
        binding.otherText.setVisibility(mPrimaryWaterLog.getDailyOtherFluids() == 0 ? View.GONE : View.VISIBLE);

        // populate log entries
        binding.entryList.removeAllViews();
        // The rows were cleared just above, so a rebuild after resume or delete does not duplicate
        // entries.
        for (final WaterLog waterLog : mPrimaryWaterLog.getLogsOnDay()) {
            View entry = LayoutInflater.from(this).inflate(R.layout.water_log_item, binding.entryList, false);
            TextView entryText = (TextView)entry.findViewById(R.id.fluid_desc);
            if (mHelper.getUnit() == WaterTrackingHelper.WaterLogUnit.L) {
                entryText.setText(getString(R.string.fluid_description_liter,
                        waterLog.beverage(),
                        mHelper.convertToUnit(waterLog.amount())));
            } else {
                entryText.setText(getString(R.string.fluid_description,
                        waterLog.beverage(), (int)mHelper.convertToUnit(waterLog.amount()), mHelper.getUnitText()));

            }
            ((Button)entry.findViewById(R.id.delete_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures the log of its own row, so a button deletes only that
                    // row's log.
                    deleteWaterLog(waterLog.identifier());
                }
            });
            binding.entryList.addView(entry);
        }
    }

    @Override
    public void onBackPressed() {
        // wasEdited is set only by deleting the primary log; the caller then gets result code 3
        // with reloadAll set to that log's server id.
        if(wasEdited) {
            Intent intent = new Intent();
            intent.putExtra("reloadAll", mPrimaryWaterLog.rrId());
            setResult(3, intent);
        } else if (dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("baseModelIdentifier", this.baseModelIdentifier);
            setResult(3, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WaterLogViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.drink));

        // add drink log
        Menu mainToolbarMenu = binding.toolbarLayout.toolbar.getMenu();
        mainToolbarMenu.add(getString(R.string.add));
        // Loaded on the UI thread before onResume runs; reloadViews and deleteWaterLog lock on
        // this object, so it must not be null.
        mPrimaryWaterLog = (WaterLog)BaseModel.loadById(baseModelIdentifier, app.db(), app.dbCryptoKey());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // adds the add button to the menu
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // we only have the add button so we know if it's selected it must be add
        if (id != R.id.action_add) {
            // Items other than add go to the default handling.
            return super.onOptionsItemSelected(item);
        }
        // send user to add drink screen
        Intent intent = new Intent(this, WaterTrackingLogEntry.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        // Both flags are set before the add screen returns, so the onResume that follows syncs
        // first and the change is reported on back.
        mDoResync = true;
        dataChanged = true;
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadViews();
    }

    /**
     * Being static, the task holds no implicit reference to the activity; it gets the log, the app
     * and the callback through its constructor.
     */
    private static class LoadLogsAsyncTask extends AsyncTask<Void, Void, Void> {

        private WaterLog mPrimaryLog;
        private Application mApp;
        private Runnable mOnDone;

        LoadLogsAsyncTask(WaterLog pimaryLog, Application app, Runnable onDone) {
            mPrimaryLog = pimaryLog;
            mApp = app;
            mOnDone = onDone;
        }

        protected Void doInBackground(Void... args) {
            synchronized (mPrimaryLog) {
                // Clearing and loading happen under one lock, so a locked reader never sees a
                // half-loaded list.
                mPrimaryLog.clearLogsOnDay();
                mPrimaryLog.loadLogsOnDay(mApp.db(), mApp.dbCryptoKey());
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, so the callback may touch views.
            mOnDone.run();
        }
    }

    public void reloadViews() {
        /* First load the full water log on day, then show the views. */
        final LoadLogsAsyncTask asyncTask = new LoadLogsAsyncTask(mPrimaryWaterLog, app, new Runnable() {
            @Override
            public void run() {
                synchronized (mPrimaryWaterLog) {
                    initViews();
                }
            }
        });
        // An AsyncTask can be executed only once, which is why each reloadViews builds a new one;
        // on the sync path it runs after the sync ends, whether or not the sync succeeded.
        if (mDoResync) {  // resync with server if we added an entry
            app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                @Override
                public void syncFinished(boolean success, int statusCode) {
                    // Cleared whatever the outcome, so a failed sync is not repeated on the next
                    // resume.
                    mDoResync = false;
                    asyncTask.execute();
                }
            });
        } else {
            asyncTask.execute();
        }
    }
}
