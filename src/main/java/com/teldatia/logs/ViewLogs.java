/*
 * Shows the user's saved logs as a scrollable list grouped under day headers, with one tab per log
 * category and a switch between a list that includes meal photos and one that leaves them out.
 * Choosing a tab in setupTab picks a LogView, builds a loader from its model fetcher and calls
 * setupData. The loader hands each batch of models to CreateEntriesTask, which appends header and
 * content rows to two parallel lists off the main thread. When the last running task finishes,
 * entriesPopulated copies the chosen list into the adapter's list. Syncs, sync broadcasts and
 * results from child screens rebuild the tab, refresh single rows or remove deleted ones, and
 * deletes of rows already on the server go out as HTTP requests first.
 */
package com.teldatia.logs;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ViewLogsBinding;
import com.teldatia.db.AngerLog;
import com.teldatia.db.AnxietyEpisodeLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.BloodGlucoseLog;
import com.teldatia.db.CompletedHomeworkAssignment;
import com.teldatia.db.CravingsAndUrgesLog;
import com.teldatia.db.DailyHygieneChecklist;
import com.teldatia.db.DailySelfCareChecklist;
import com.teldatia.db.DayScheduleChecklist;
import com.teldatia.db.DbtDiaryCard;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.EPCOT;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.db.MedicationDose;
import com.teldatia.db.MoodAndActivityCheckIn;
import com.teldatia.db.PlacesToAvoidRegionEvent;
import com.teldatia.db.RefusalLog;
import com.teldatia.db.RelapseWarningsCheckIn;
import com.teldatia.db.RpDailyCheckIn;
import com.teldatia.db.SDExercise;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.UsedSubstanceLog;
import com.teldatia.db.WaterLog;
import com.teldatia.exchangefeed.ExchangesFeed;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.SegmentedGroupHelper;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logs.calendar.LogCalendarActivity;
import com.teldatia.logs.loader.BaseModelLoader;
import com.teldatia.logs.loader.GoalLoader;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.UpdateStorageAsyncTask;
import com.teldatia.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Also acts as the sync callback target (syncFinished) and as the pull-to-refresh listener
 * (onRefresh), so manual refresh, swipe refresh and background sync all end in the same tab
 * rebuild.
 */
public class ViewLogs extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Result codes the selector screens return; onActivityResult maps the three NAVIGATE codes to
     * a navigation and RELOAD_ALL to a full reload of the current tab.
     */
    public static final int NAVIGATE_CALENDAR = 990;
    public static final int NAVIGATE_EXCHANGES = 991;
    public static final int NAVIGATE_BG_DAILY_FEED = 992;
    /**
     * Request code for every selector screen, so onActivityResult can tell their results apart
     * from those of log detail screens.
     */
    private static final int REQUEST_SELECTOR_NAVIGATE = 993;
    public static final int RELOAD_ALL = 994;

    /**
     * Help overlay view, inflated on first use by showHelpOverlay and reused on later calls.
     */
    private View mOverlay;
    /**
     * Loader for the current tab; replaced on every setupTab or full reload and set to null when
     * the tab has no model fetcher, so getModel must only be called while a tab with data is
     * shown.
     */
    private BaseModelLoader mLoader;
    /**
     * Kept so the old listener can be removed before a new one is attached; otherwise listeners
     * from earlier tabs would keep asking loaders to fetch.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Lazily filled by hasDiabetesCondition; null means the condition check has not run yet.
     */
    private Boolean mHasDiabetesCondition;
    // don't check-change select index from RadioGroup while doing this
    private boolean protectFromCheckChange = false;

    /**
     * Moves to another feed when a selector button is checked; the feed button itself has no case,
     * so checking it does nothing.
     */
    private RadioGroup.OnCheckedChangeListener logsSelectorChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // The flag stays set while a navigation runs and while onResume checks the feed
            // button, so check changes made in those moments are ignored instead of starting a
            // second navigation.
            if (protectFromCheckChange){
                return;
            }
            protectFromCheckChange = true;
            if (i == R.id.exchanges_radio_button){
                navigateExchanges();
            }else if (i == R.id.daily_blood_glucose_radio_button){
                navigateDailyBGFeed();
            }else if (i == R.id.calendar_radio_button){
                navigateCalendarFeed();
            }
            protectFromCheckChange = false;
        }
    };

    /**
     * Rebuilds the current tab whenever a background sync broadcast arrives; it is registered in
     * onResume and unregistered in onPause, so it only fires while the screen is in front.
     */
    private BroadcastReceiver newLogSyncedBroadcastReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentTabData != null)
                setupTab(currentTabData);
        }
    };

    /**
     * Supplied per build flavor through FlavorConfig; each row from getTabs holds the key switched
     * on in setupTab at index 0 and the tab label at index 1.
     */
    public interface Configurator {
        public String[][] getTabs(Context context);
        public boolean photosAlwaysOn();
    }

    /**
     * One row of the list: a day header sets dateStr and isDayHeader, a log row sets contentId,
     * and a meal row may also carry its photos in mealPhotoList.
     */
    public static class Entry implements LogAdapterEntry {
        String contentDateStr;
        public BaseModelIdentifier contentId;
        public String dateStr;
        List<MealPhoto> mealPhotoList;
        public ClinicalGoal clinicalGoal;
        boolean isLoggingGoalEntry = false;
        public boolean isLoggingGoalSnacks = false;
        public int loggingCheckMarks = 0;
        public int loggingDone = 0;
        boolean isDayHeader = false;

        @Override
        public BaseModelIdentifier getIdentifier() {
            return contentId;
        }

        /**
         * Checks are made in priority order: a non-empty photo list wins, then the logging goal
         * flag, then a clinical goal; day headers and plain log rows both fall through to HEADER.
         */
        @Override
        public SubType getSubType() {
            if (mealPhotoList != null && !mealPhotoList.isEmpty()){
                return SubType.MEAL_WITH_PHOTOS;
            }else if (isLoggingGoalEntry){
                return SubType.LOGGING_GOAL;
            }
            else if (clinicalGoal != null){
                return SubType.CLINICAL_GOAL;
            }
            else{
                return SubType.HEADER;
            }
        }
    }

    /**
     * Selector results are handled first; every other result is read from the returned intent's
     * extras, and only the first matching extra in this order is acted on: reloadAll, mealId,
     * baseModelIdentifier, epcotId, deletedBaseModelIdentifier, deletedMealId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_SELECTOR_NAVIGATE ){
            if (resultCode == NAVIGATE_CALENDAR){
                navigateCalendarFeed();
            }
            if (resultCode == NAVIGATE_BG_DAILY_FEED){
                navigateDailyBGFeed();
            }
            if (resultCode == NAVIGATE_EXCHANGES){
                navigateExchanges();
            }
            // Any selector result other than RELOAD_ALL (including a plain back press) ends here
            // after its navigation, if any.
            if (resultCode != RELOAD_ALL){
                return;
            }
            // A new intent replaces the returned one, which may be null or lack the extra, so a
            // RELOAD_ALL result falls into the reloadAll branch below.
            intent = new Intent();
            intent.putExtra("reloadAll", true);
        }

        // Detail screens that finish without result data leave the list unchanged.
        if (intent == null) {
            return;
        }

        // other activities have made changes on the last selected item.

        if (intent.hasExtra("reloadAll")) {
            // clear old loader listener
            if (mLoader != null) {
                // Detaching the old loader keeps any batch it still delivers from starting a
                // CreateEntriesTask against the lists setupData is about to replace.
                mLoader.setListener(null);
            }
            // clear off any old listener, in case it's an older one and doesn't match new logic from setupTab()
            if (mScrollListener != null) {
                recyclerView.removeOnScrollListener(mScrollListener);
            }
            // Same loader and scroll listener choice as setupTab: goal views page by day through
            // GoalLoader, every other view uses a BaseModelLoader.
            if (logView instanceof LogViewGoals) {
                mLoader = new GoalLoader(logView.getModelFetcher());
                mScrollListener = new GoalLoadingScrollListener();
                recyclerView.addOnScrollListener (mScrollListener);
            } else {
                mLoader = new BaseModelLoader(200, 30, 15, logView.getModelFetcher());
                mScrollListener = new LoadingScrollListener(mLinearLayoutManager, logAdapter);
                recyclerView.addOnScrollListener (mScrollListener);
            }

            // setup initial data
            setupData();
        } else if (intent.hasExtra("mealId")) {
            // The meal's row is updated in place: model data, comments and photo list are
            // reloaded, while row order and day headers stay as they were.
            int mealId = intent.getIntExtra("mealId", 0);
            Meal meal;
            List<MealPhoto> photos;

            // we have made changes to a meal.
            for (Entry e : entries) {
                // Rows whose model the loader cannot return are skipped.
                BaseModel be = getModel(e.contentId);
                if (be == null) {
                    continue;
                }
                // The class check keeps a model of another type that has the same numeric id from
                // matching.
                if (be.rrId() == mealId && be.getClass() == Meal.class) {
                    be.reloadData();
                    be.linkComments(false);

                    // get the meal and associated photos
                    meal = (Meal)be;
                    // The photo lookup uses the same meal-name key as CreateEntriesTask, so the
                    // updated row matches one built from scratch.
                    photos = MealPhoto.allMealPhotosAssociated(meal,String.format(Locale.US,"_meal_name_%d",getMealIndex(meal.mealName(this))),app.db(),app.dbCryptoKey(),app);
                    // Replacing the list also changes the row's subtype: a meal left with no
                    // photos drops from MEAL_WITH_PHOTOS to the next case in getSubType.
                    e.mealPhotoList = photos;
                    // associate any comments from the photos with this meal
                    for (BaseModel photoModel : photos) {
                        photoModel.linkComments(false);
                        meal.mergeComments(photoModel.comments());
                    }


                    // Only the first matching meal is updated; the loop stops here.
                    safeNotifyDataSetChanged();
                    break;
                }
            }

        } else if (intent.hasExtra("baseModelIdentifier")) {
            // Generic edit result: the edited model is reloaded in place and the list structure
            // stays the same.
            BaseModelIdentifier identifier = intent.getParcelableExtra("baseModelIdentifier");
            BaseModel model = getModel(identifier);

            // A model no longer held by the loader, for example after a tab switch, is ignored.
            if (model == null) {
                return;
            }

            model.reloadData();

            if (model.modelType() == BaseModel.ModelType.WATER_LOG) {
                // just in case a water log day went to zero, clear out the water log array
                ((WaterLog) model).clearLogsOnDay();
                ((WaterLog) model).loadLogsOnDay(app.db(),app.dbCryptoKey());
            }

            // Comments are linked again after the reload so edits to comments also show.
            model.linkComments(false);

            safeNotifyDataSetChanged();
        } else if (intent.hasExtra("epcotId")) {
            // Same in-place refresh as the meal branch, matched on EPCOT id and class, without the
            // photo step.
            int epcotId = intent.getIntExtra("epcotId", 0);

            // we have made changes to a EPCOT.
            for (Entry e : entries) {
                BaseModel be = getModel(e.contentId);
                if (be == null) {
                    continue;
                }
                if (be.rrId() == epcotId && be.getClass() == EPCOT.class) {
                    be.reloadData();
                    be.linkComments(false);


                    safeNotifyDataSetChanged();
                    break;
                }
            }
        } else if (intent.hasExtra("deletedBaseModelIdentifier")) {
            // Deletion already done in the child screen: local row, loader entry and both lists
            // are cleared, and day headers are rebuilt.
            BaseModelIdentifier identifier = intent.getParcelableExtra("deletedBaseModelIdentifier");
            removeFromEntries(identifier);
        } else if (intent.hasExtra("deletedMealId")) {
            // The loop index counts over entries, the list on screen, which is the index
            // removeFromEntries(int) expects; only the first matching meal is removed.
            int mealId = intent.getIntExtra("deletedMealId", 0);
            for (int i = 0; i < entries.size(); i = i + 1) {
                BaseModel model = getModel(entries.get(i).contentId);
                if (model == null) {
                    continue;
                }
                if (model.rrId() == mealId && model.getClass() == Meal.class) {
                    removeFromEntries(i);
                    return;
                }
            }
        }
    }

    /**
     * Content view shared by every tab, inflated once in onCreate and returned by
     * tabContentFactory; it stays null in the no-logs state.
     */
    private LinearLayout tabContent;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Message shown instead of the list when the current tab has no rows.
     */
    private TextView noLogs;
    /**
     * Created on the first successful load and then reused across tab switches through updateData.
     */
    private LogAdapter logAdapter;
    private LogView logView;
    /**
     * List handed to the adapter; repopulateEntries refills it in place from one of the two lists
     * below, and setupData swaps in a new object, which entriesPopulated then passes to the
     * adapter.
     */
    private ArrayList<Entry> entries;
    /**
     * Rows for the photo view: meals carry their photos, and photos not tied to a meal get rows of
     * their own.
     */
    private ArrayList<Entry> entriesWithPhotos;
    /**
     * Rows for the plain view, built from the batch with every MEAL_PHOTOS model removed and no
     * photos attached to meals.
     */
    private ArrayList<Entry> entriesWithoutPhotos;


    /**
     * Menu refresh: a storage update runs first in some build flavors, the throbber is shown, then
     * sync starts and reports back through syncFinished while pending local changes are sent to
     * the server.
     */
    @Override
    protected void refresh() {

        if (FlavorHelper.isTeldaTia() || FlavorHelper.isNourishly()) {
            new UpdateStorageAsyncTask(app).execute();
        }
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        app.syncWithServer(ViewLogs.this);

        app.runSaveToServrerTask();
    }

    /**
     * A failed sync only hides the throbber. A successful stage 0 stops both spinners without
     * reloading, and any other successful stage rebuilds the current tab from the database; before
     * a tab exists, as in the no-logs state, it just hides the throbber.
     */
    @Override
    public void syncFinished(boolean success, int syncStage) {

        if (!success) {
            binding.throbber.throbber.setVisibility(View.GONE);
            return;
        }

        if (syncStage == 0) {
            binding.throbber.throbber.setVisibility(View.GONE);
            if (swipeRefreshLayout!= null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        if (currentTabData != null)
            setupTab(currentTabData);
        else
            binding.throbber.throbber.setVisibility(View.GONE);
    }



    /**
     * Runs on the main thread once the last pending CreateEntriesTask is done; it copies the
     * chosen list into entries, shows either the list or the empty message, and hooks the data to
     * the adapter.
     */
    private void entriesPopulated(boolean success) {
        if (success) {
            repopulateEntries();

            noLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
            // The first load builds the adapter, whose callbacks send delete requests to the
            // confirm dialog and row taps to the detail screens.
            if (logAdapter == null) {

                logAdapter = new LogAdapter(this, entries, mLoader, logView, new LogAdapter.OnActionListener() {
                    @Override
                    public void promptForDelete(final String typeName, final int position, final BaseModel model) {
                        promptDeleteEntry(typeName, position, model);
                    }

                    @Override
                    public void navigate(BaseModel baseModel) {
                        navigateBaseModelView(baseModel);
                    }
                });

                recyclerView.setAdapter(logAdapter);

                // A LoadingScrollListener made by setupTab before any adapter existed got a null
                // adapter, so it receives the real one here.
                if (mScrollListener != null && mScrollListener instanceof LoadingScrollListener){
                    ((LoadingScrollListener) mScrollListener).setLogAdapter(logAdapter);
                }
            } else {
                // update with new loader
                logAdapter.updateData(entries, mLoader, logView);
            }

        } else { 
            // success is false only when doInBackground got other than five arguments.
            Toast.makeText(this, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Arguments must be, in order: the LogView, the no-photo list, the photo list, the new models
     * and the previous model id (may be null). Rows are appended to the two lists passed in, and
     * the task also sets the two selector flags read in onPostExecute.
     */
    private class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... objects) {
            if (objects.length != 5)
                return false;

            LogView logView = (LogView) objects[0];
            ArrayList<Entry> entriesWithoutPhotos = (ArrayList<Entry>) objects[1];
            ArrayList<Entry> entriesWithPhotos = (ArrayList<Entry>) objects[2];
            // The batch is copied so sorting does not reorder the list the loader handed over.
            ArrayList<BaseModel> newEntries = new ArrayList<>((List<BaseModel>) objects[3]);

            Integer previousId = (Integer) objects[4];
            ArrayList<BaseModel> filteredEntries = new ArrayList<>();
            // Each task gets its own formatter because SimpleDateFormat is not thread-safe and
            // several tasks may run at once.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // sort the new logs, newest first.
            Collections.sort(newEntries, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel o1, BaseModel o2) {
                    Date date1 = o1.eventAtBestGuess(dateFormat);
                    Date date2 = o2.eventAtBestGuess(dateFormat);
                    return date2.compareTo(date1);
                }
            });

            // One pass over the sorted batch builds the photo-free list, sets the selector flags
            // and links comments, so both later passes see comments already linked.
            for (BaseModel be : newEntries) {
                // photo only entries should not be filtered
                if (be.modelType() != BaseModel.ModelType.MEAL_PHOTOS)
                    filteredEntries.add(be);

                if (be.modelType() == BaseModel.ModelType.MEALS){
                    // Once any meal has nonzero exchanges the exchanges selector is turned on;
                    // nothing in this class turns it off again.
                    if (!showExchangesSelector && ((Meal) be).hasExchangesConsumedNonZero()){
                        showExchangesSelector = true;
                    }
                }

                // Any blood glucose log in a batch turns on the daily blood glucose selector.
                if (be.modelType() == BaseModel.ModelType.BLOOD_GLUCOSE_LOG){
                    if (!showDailyBgSelector){
                        showDailyBgSelector = true;
                    }
                }

                be.linkComments(false);
            }

            // setupTab gives every LogViewGoals a GoalLoader, so the cast below holds; goal rows
            // are built by the view from the loader's processed data rather than one row per
            // model.
            if (logView.getClass() == LogViewGoals.class) {
                LogViewGoals logViewGoals = (LogViewGoals) logView;

                GoalLoader goalLoader = (GoalLoader) mLoader;
                goalLoader.crunchData(newEntries);
                logViewGoals.fetchGoalData();

                ArrayList<Entry> entriesNew = new ArrayList<>();
                logViewGoals.populateEntries(entriesNew, goalLoader);

                // The same goal rows go into both lists, so the photo setting shows the same goal
                // list either way.
                entriesWithoutPhotos.addAll(entriesNew);
                // no photos for goal logs
                entriesWithPhotos.addAll(entriesNew);
            } else {
                // previousId names the last model from earlier batches; starting prevDate at its
                // date keeps a batch that continues the same day from adding a second header for
                // it.
                BaseModel prev = null;

                if (previousId != null) {
                    prev = mLoader.getPreviousModel(previousId);
                }

                String prevDate = prev == null ? null : prev.dateString();
                for (BaseModel be : newEntries) {
                    // does entry already exist?
                    if (be.modelType() == BaseModel.ModelType.MEAL_PHOTOS && ((MealPhoto)be).isAssociatedWithMeal()) {
                        // skip any associated meals (those will be on the meal log)
                        continue;
                    }
                    // Models already in the list are skipped, so a batch that overlaps earlier
                    // ones adds no duplicate rows.
                    if (entryExistsWithContentId(entriesWithPhotos, be.identifier()))
                        continue;

                    // Because the batch is sorted newest first, each day's models are contiguous,
                    // and a header is added each time the day changes, for example days D, D, E
                    // give header D, two rows, header E, one row.
                    if ((prevDate == null) || !be.dateString().equals(prevDate)) {
                        Entry header = new Entry();
                        header.dateStr = be.dateString();
                        header.isDayHeader = true;
                        entriesWithPhotos.add(header);

                        prevDate = be.dateString();
                    }

                    Entry entry = new Entry();
                    entry.contentId = be.identifier();

                    // Meal rows collect their photos, and the photos' comments are merged into the
                    // meal, the same way the mealId result does.
                    if (be.modelType() == BaseModel.ModelType.MEALS) {
                        Meal meal = (Meal)be;
                        // add associated photos
                        entry.mealPhotoList = MealPhoto.allMealPhotosAssociated(meal,String.format(java.util.Locale.US,"_meal_name_%d",getMealIndex(meal.mealName(ViewLogs.this))),app.db(),app.dbCryptoKey(),app);
                        // associate any comments the photos might have with the meal
                        for (BaseModel photoModel : entry.mealPhotoList) {
                            photoModel.linkComments(false);
                            be.mergeComments(photoModel.comments());
                        }
                    }

                    entriesWithPhotos.add(entry);
                }

                // The second pass starts over from the previous model's day so its headers line up
                // with those of the photo list.
                prevDate = prev == null ? null : prev.dateString();
                // Same header and dedupe logic as above, over the batch without photo models and
                // with no photo lists attached.
                for (BaseModel be : filteredEntries) {
                    if (entryExistsWithContentId(entriesWithoutPhotos, be.identifier()))
                        continue;

                    if ((prevDate == null) || !be.dateString().equals(prevDate)) {
                        Entry header = new Entry();
                        header.dateStr = be.dateString();
                        header.isDayHeader = true;
                        entriesWithoutPhotos.add(header);

                        prevDate = be.dateString();
                    }

                    Entry entry = new Entry();
                    entry.contentId = be.identifier();

                    entriesWithoutPhotos.add(entry);
                }
            }

            return true;
        }

        /**
         * Each finished task decrements the count, and only the last one updates the UI; for
         * example with two batches loading, the first finish goes 2 to 1 and returns, and the
         * second goes 1 to 0 and shows the rows both appended to the shared lists.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            --runningTaskCount;
            if (runningTaskCount > 0){
                return;
            }
            binding.throbber.throbber.setVisibility(View.GONE);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            entriesPopulated(success);
            // Selectors whose data never appeared in any batch are hidden before the selector
            // group is shown.
            List<RadioButton> hideRadioButtons = new ArrayList<>(2);
            if (!showExchangesSelector){
                hideRadioButtons.add(binding.feedSelectorsLayout.exchangesRadioButton);
            }
            if (!showDailyBgSelector){
                hideRadioButtons.add(binding.feedSelectorsLayout.dailyBloodGlucoseRadioButton);
            }
            if (!hideRadioButtons.isEmpty()){
                SegmentedGroupHelper.hideRadioButtons(binding.feedSelectorsLayout.logDisplaySelector, hideRadioButtons);
            }
            binding.feedSelectorsLayout.logDisplaySelector.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear scan; headers have a null contentId and never match.
     */
    private boolean entryExistsWithContentId(ArrayList<Entry> entryList, BaseModelIdentifier identifier) {
        for (Entry entry : entryList) {
            if ((entry.contentId != null) && entry.contentId.equals(identifier))
                return true;
        }

        return false;
    }

    /**
     * Returns the meal name's index as found by MealNames, used to build the key for the meal's
     * photos.
     */
    private int getMealIndex(String mealName) {
        MealNames mealNames = new MealNames(this);
        return mealNames.findMealNameIndex(mealName);
    }

    /**
     * Delegates to the current loader, so it depends on mLoader being non-null.
     */
    public BaseModel getModel(BaseModelIdentifier identifier) {
        return mLoader.getModelById(identifier);
    }

    /**
     * Deletes the model from the local database and the loader, removes the first matching row
     * from each list, then rebuilds day headers so a day left empty loses its header.
     */
    private void removeFromEntries(BaseModelIdentifier identifier) {
        BaseModel.deleteWithIdentifier(identifier, app.db());
        mLoader.deleteModelByIdentifier(identifier);
        // remove from lists.
        for(Iterator<Entry> iterator = entriesWithPhotos.iterator(); iterator.hasNext(); ) {
            Entry e = iterator.next();
            if (identifier.equals(e.contentId)) {
                // found.
                iterator.remove();

                break;
            }
        }
        for(Iterator<Entry> iterator = entriesWithoutPhotos.iterator(); iterator.hasNext(); ) {
            Entry e = iterator.next();
            if (identifier.equals(e.contentId)) {
                // found.
                iterator.remove();
                break;
            }
        }
        // redo the day headers.
        redoDayHeaders() ;

        noLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        safeNotifyDataSetChanged();

    }

    /**
     * pos is a position in entries, which mirrors whichever list showPhotos selects, so the same
     * index is removed from that list before the matching row is searched for in the other list;
     * positions out of range and header rows are ignored.
     */
    private void removeFromEntries(int pos) {
        if (pos < 0 || pos >= entries.size()) {
            return;
        }
        Entry e = entries.get(pos);
        if (e.contentId == null) {
            return;
        }
        getModel(e.contentId);
        BaseModel.deleteWithIdentifier(e.contentId, app.db());
        mLoader.deleteModelByIdentifier(e.contentId);

        ArrayList<Entry> arrayListToRemoveFrom;
        if (showPhotos) {
            arrayListToRemoveFrom = entriesWithPhotos;
        } else {
            arrayListToRemoveFrom = entriesWithoutPhotos;
        }
        arrayListToRemoveFrom.remove(pos);

        // find the corresponding one.
        if (showPhotos) {
            arrayListToRemoveFrom = entriesWithoutPhotos;
        } else {
            arrayListToRemoveFrom = entriesWithPhotos;
        }
        for (int i = 0; i < arrayListToRemoveFrom.size(); i = i + 1) {
            Entry e2 = arrayListToRemoveFrom.get(i);
            if (e2.contentId != null && e2.contentId == e.contentId) {
                arrayListToRemoveFrom.remove(i);
                break;
            }
        }


        // redo the day headers.
        redoDayHeaders()    ;

        noLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        safeNotifyDataSetChanged();
    }

    /**
     * Both lists are rebuilt, then entries is refilled from the one in use.
     */
    private void redoDayHeaders() {
        // redo the day headers.
        redoDayHeadersFor(entriesWithoutPhotos);
        redoDayHeadersFor(entriesWithPhotos);

        repopulateEntries();
    }

    /**
     * Keeps content rows in order and adds a header at each change of day; for example headers D
     * and E with rows A (day D) and B (day E), after A is removed, become header E then B. Rows
     * whose model the loader no longer holds are dropped.
     */
    private void redoDayHeadersFor(ArrayList<Entry> entries) {
        // keep only the content entries, dropping the old headers.
        ArrayList<Entry> copyEntries = new ArrayList<>();
        for (Entry e : entries) {
            if (e.isDayHeader) {
                continue;
            }
            if (e.contentId != null) {
                copyEntries.add(e);
            }
        }
        entries.clear();

        String prevDate = null;
        for (Entry e : copyEntries) {
            BaseModel model = getModel(e.contentId);
            if (model == null) {
                continue;
            }
            if (prevDate == null || !model.dateString().equals(prevDate)) {
                Entry header = new Entry();
                header.dateStr = model.dateString();
                header.isDayHeader = true;
                entries.add(header);

                prevDate = model.dateString();
            }

            entries.add(e);
        }
    }

    /**
     * Starts each load with new lists; tasks still running for an earlier loader keep appending to
     * the old list objects, which are no longer shown.
     */
    private void setupData() {
        entriesWithPhotos = new ArrayList<>();
        entriesWithoutPhotos = new ArrayList<>();
        entries = new ArrayList<>();

        // An adapter that already shows rows stays visible during a reload, so the list does not
        // flash empty.
        if (logAdapter == null || logAdapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }

        // During a pull-to-refresh the swipe spinner is already showing, so the throbber is not
        // shown as well.
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing())
            binding.throbber.throbber.setVisibleWithDelay();

        if (mLoader != null) {
            // Every batch this loader delivers, on first load or when scrolling asks for more,
            // goes through this listener.
            mLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
                @Override
                public void modelLoadComplete(List<BaseModel> newModels, Integer previousId) {
                    // build the entries on a background task
                    new CreateEntriesTask().execute(logView, entriesWithoutPhotos, entriesWithPhotos, newModels, previousId);
                    // Counts unfinished tasks so onPostExecute updates the UI only when the last
                    // one is done.
                    ++runningTaskCount;
                }
            });

            // explict call to fetch more begins the model loading
            mLoader.fetchMore();
        }
    }

    /**
     * Tab row last passed to setupTab; sync results and the sync broadcast rebuild this tab.
     */
    private String[] currentTabData;
    private int runningTaskCount = 0;
    /**
     * Chooses between entriesWithPhotos and entriesWithoutPhotos; set once in onCreate.
     */
    private boolean showPhotos = true;
    private boolean mPhotosAlwaysOn;
    /**
     * Tab rows from the flavor configurator; their order matches tab indexes in the TabHost.
     */
    private String[][] tabData = null;
    private void setupTabTexts(){
        Configurator configurator = FlavorConfig.getInstance().getViewLogsConfigurator();
        tabData = configurator.getTabs(this);
    }

    /**
     * Every tab returns the same content view, so a tab switch only changes the data loaded into
     * it.
     */
    TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {

        @Override
        public View createTabContent(String tag) {
            return tabContent;
        }
    };

    /**
     * View binding for the activity layout, inflated in onCreate; the throbber, tab host and feed
     * selectors are reached through it.
     */
    @SuppressLint("InflateParams")
    private ViewLogsBinding binding;
    /**
     * name[0] picks the LogView and name[1] becomes the title, except in German, where onCreate's
     * title is kept. An unknown key leaves logView null, which clears the loader so the tab loads
     * nothing.
     */
    private void setupTab(String[] name) {
        currentTabData = name;

        if (!Locale.getDefault().getLanguage().equals("de")){
            changeTitle(name[1]);
        }

        logView = null;

        switch (name[0]) {
            case "allLogs": logView = new LogViewAll(this,app); break;
            case "flagged": logView = new LogViewFlagged(this,app); break;
            case "cravings": logView = new LogViewCravings(this,app); break;
            case "urges": logView = new LogViewUrges(this,app); break;
            case "refusals": logView = new LogViewRefusals(this,app); break;
            case "usedSubstances": logView = new LogViewUsedSubstance(this,app); break;
            case "exercise": logView = new LogViewExercise(this,app); break;
            case "checkins": logView = new LogViewCheckIns(this,app); break;
            case "feelings": logView = new LogViewFeelings(this,app); break;
            case "coping": logView = new LogViewCoping(this,app); break;
            case "thoughts": logView = new LogViewThoughts(this,app); break;
            case "sleep": logView = new LogViewSleep(this,app); break;
            // Goals tab: some build flavors use the missions view instead of the goals view.
            case "goals": logView = FlavorHelper.isNourishly()||FlavorHelper.isMoodLinks()?new LogViewMissions(this,app):new LogViewGoals(this,app); break;
            case "triggers": logView = new LogViewTriggers(this,app); break;
            case "disordered": logView = new LogViewDisordered(this,app); break;
            case "exposures": logView = new LogViewExposures(this,app); break;
            case "quickJournals": logView = new LogViewFiveMinutes(this,app); break;
        }

        // A view without a model fetcher has no data to page through, so the old loader is
        // detached and none replaces it.
        if (logView == null || logView.getModelFetcher() == null) {
            // if tab contains no data, tell loader to stop
            if (mLoader != null) {
                mLoader.setListener(null);
            }
            mLoader = null;
        } else {
            // set the new loader
            // clear old loader listener
            if (mLoader != null) {
                mLoader.setListener(null);
            }
            // clear old scroll listener for the same reason
            if (mScrollListener != null) {
                recyclerView.removeOnScrollListener(mScrollListener);
            }
            if (logView instanceof LogViewGoals) {
                mLoader = new GoalLoader(logView.getModelFetcher());
                mScrollListener = new GoalLoadingScrollListener();
                recyclerView.addOnScrollListener (mScrollListener);
            } else {
                mLoader = new BaseModelLoader(200, 30, 15, logView.getModelFetcher());
                // On the first tab logAdapter is still null here; entriesPopulated hands the
                // adapter to this listener once it exists.
                mScrollListener = new LoadingScrollListener(mLinearLayoutManager, logAdapter);
                recyclerView.addOnScrollListener (mScrollListener);
            }
        }

        // setup initial data
        setupData();
    }

    /**
     * Sets up the layout, tab titles and photo mode, shows an empty state when no logs exist, and
     * otherwise builds the shared list view and tabs, loads the first tab and starts a sync.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewLogsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupTabTexts();
        Configurator configurator = FlavorConfig.getInstance().getViewLogsConfigurator();
        // Photos are forced on by the configurator or on tiny screens; otherwise they show unless
        // the user hid them or food photos are turned off.
        mPhotosAlwaysOn = configurator.photosAlwaysOn();
        if (app.isTinyScreen()) {
            mPhotosAlwaysOn = true;
        }
        if (mPhotosAlwaysOn) {
            showPhotos = true;
        } else {
            // With no saved preference the default is false, so photos show.
            showPhotos = !app.conf().getBoolean("hide_photos_in_log_view", false);
            if (app.isPhotosOfFoodDisabled()) {
                showPhotos = false;
            }
        }
        setupActivity(getString(R.string.all_logs));
        // Some flavors use a fixed title, and German uses its localized title, which setupTab then
        // leaves alone.
        if (FlavorHelper.isNourishly() || FlavorHelper.isBrimeVan()) {
            resetTitle("Logs");
        }
        if (Locale.getDefault().getLanguage().equals("de")){
            resetTitle(getString(R.string.logs));
        }
        registerThrobber(binding.throbber.throbber);

        // Checked only until the flag is saved: each log type's latest id is read in turn, and the
        // first nonzero result skips the rest. The flag is only written in the all-zero branch
        // below, so when an id is found this probe runs again on the next launch.
        if (!app.conf().contains("has_lodged_a_form")) {
            int dbCount = Meal.latestMealId(app.db());
            if (dbCount == 0) {
                dbCount = MealPhoto.latestMealPhotoId(app.db());
            }
            if (dbCount == 0) {
                dbCount = IsolatedThought.latestIsolatedThoughtId(app.db());
            }
            if (dbCount == 0) {
                dbCount = StoolTrackingLog.latestStoolTrackingId(app.db());
            }
            if (dbCount == 0) {
                dbCount = SleepTrackingLog.latestSleepTrackingLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = MedicationDose.latestMedicationDoseId(app.db());
            }
            if (dbCount == 0) {
                dbCount = TriggeredLog.latestTriggeredLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = DysfunctionalThoughtLog.latestDysfunctionalThoughtLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = WaterLog.latestWaterLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = PlacesToAvoidRegionEvent.latestPlacesToAvoidRegionEventId(app.db());
            }
            if (dbCount == 0) {
                dbCount = AngerLog.latestAngerLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = SDExercise.latestSDExerciseId(app.db());
            }
            if (dbCount == 0) {
                dbCount = CravingsAndUrgesLog.latestCravingsAndUrgesLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = RefusalLog.latestRefusalLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = UsedSubstanceLog.latestUsedSubstanceLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = DayScheduleChecklist.latestDayScheduleChecklistId(app.db());
            }
            if (dbCount == 0) {
                dbCount = DailyHygieneChecklist.latestDailyHygieneChecklistId(app.db());
            }
            if (dbCount == 0) {
                dbCount = MedicationDose.latestMedicationDoseId(app.db());
            }
            if (dbCount == 0) {
                dbCount = DailySelfCareChecklist.latestDailySelfCareChecklistId(app.db());
            }
            if (dbCount == 0) {
                dbCount = RpDailyCheckIn.latestRpDailyCheckInId(app.db());
            }
            if (dbCount == 0) {
                dbCount = MoodAndActivityCheckIn.latestMoodAndActivityCheckInId(app.db());
            }
            if (dbCount == 0) {
                dbCount = AnxietyEpisodeLog.latestAnxietyEpisodeLogId(app.db());
            }
            if (dbCount == 0) {
                dbCount = CompletedHomeworkAssignment.latestCompletedHomeworkAssignmentId(app.db());
            }
            if (dbCount == 0) {
                dbCount = DbtDiaryCard.latestDbtDiaryCardId(app.db());
            }
            if (dbCount == 0){
                dbCount = BloodGlucoseLog.latestBloodGlucoseLogId(app.db());
            }
            // no log of any kind yet
            if (dbCount == 0) {
                // With every latest id at zero, the total meal count decides; the flag is saved
                // only when it is above zero.
                dbCount = Meal.totalCount(app.db());
                SharedPreferences.Editor e = app.conf().edit();
                e.putInt("lodged_form_count", dbCount);
                if (dbCount > 0) {
                    e.putString("has_lodged_a_form", "yes");
                }
                e.apply();

                // No logs of any kind: a promo view replaces the tabs and selectors, and the
                // method returns before the list views exist, so recyclerView, swipeRefreshLayout
                // and currentTabData stay null.
                if (dbCount == 0) {
                    binding.propaganda.setVisibility(View.VISIBLE);
                    binding.feedSelectorsLayout.logDisplaySelector.setVisibility(View.GONE);
                    binding.tabhost.setVisibility(View.GONE);
                    binding.moreIcon.setVisibility(View.GONE);
                    binding.tabScroll.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // at least one log exists, so no propaganda.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the TabHost attaches it through tabContentFactory.
        tabContent = (LinearLayout)inflater.inflate(R.layout.view_logs_list, null);

        // Views inside the shared content are found by tag or id, since they are not part of the
        // activity binding.
        recyclerView = tabContent.findViewWithTag("recyclerView");

        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // add dividers between the recycler view items
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.grey_line);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(dividerDrawable));

        noLogs = tabContent.findViewWithTag("noLogs");
        swipeRefreshLayout = tabContent.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        noLogs.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        // TabHost.setup() must run before tabs are added when the host is not inside a
        // TabActivity.
        binding.tabhost.setup();

        // Each tab's tag is its key and its label is the display title.
        for (String[] tab : tabData) {
            TabHost.TabSpec spec = binding.tabhost.newTabSpec(tab[0]).setIndicator(tab[1]).setContent(tabContentFactory);
            binding.tabhost.addTab(spec);
        }

        // The tab index matches the position in tabData because tabs were added in that order.
        binding.tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                int index = binding.tabhost.getCurrentTab();
                String[] name = tabData[index];


                setupTab(name);
            }
        });


        // The more icon scrolls the tab strip 300 pixels to the right to reveal later tabs.
        binding.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tabScroll.smoothScrollBy(300, 0);
            }
        });

        binding.throbber.throbber.setVisibleWithDelay();
        String[] firstTab = tabData[0];
        // The first tab loads from local data at once; the sync below rebuilds it when new data
        // arrives.
        setupTab(firstTab);

        binding.throbber.throbber.setVisibleWithDelay();
        app.syncWithServer(this);
        // The selector listener is attached only after the first load has been set up.
        binding.feedSelectorsLayout.logDisplaySelector.setOnCheckedChangeListener(logsSelectorChangeListener);
    }

    /**
     * One flavor shows no menu; everywhere else the help icon is tinted to the action menu text
     * color.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!FlavorHelper.isBrimeVan()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.log_view_menu, menu);
            MenuItem helpItem = menu.findItem(R.id.action_show_help);
            helpItem.getIcon().setColorFilter(getResources().getColor(R.color.action_menu_text_color), PorterDuff.Mode.SRC_IN);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bringing the screen back with a new intent starts another sync, whose result rebuilds the
     * current tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        binding.throbber.throbber.setVisibleWithDelay();
        app.syncWithServer(this);

    }
    /**
     * Help shows the overlay and refresh runs a full sync; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_show_help) {
            showHelpOverlay();
            return true;
        } else if (id == R.id.popover_menu_item_refresh) {
            refresh();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs with the registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();


        unregisterReceiver(newLogSyncedBroadcastReciever);
    }

    /**
     * Like refresh but without the throbber, since the swipe spinner shows progress; syncFinished
     * or the last CreateEntriesTask stops it.
     */
    @Override
    public void onRefresh() {
        if (FlavorHelper.isTeldaTia() || FlavorHelper.isNourishly()) {
            new UpdateStorageAsyncTask(app).execute();
        }
        app.syncWithServer(ViewLogs.this);
        app.runSaveToServrerTask();
    }

    /**
     * Each time the screen returns, the feed button is checked again with the listener muted, so
     * coming back from a selector screen shows this feed as selected without starting a
     * navigation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        protectFromCheckChange = true;
        binding.feedSelectorsLayout.logDisplaySelector.check(R.id.feed_radio_button);
        protectFromCheckChange = false;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldatia.LOGS_SYNCED_BACKGROUND");
        registerReceiver(newLogSyncedBroadcastReciever, filter);
    }

    /**
     * The overlay fades in over 500 ms on top of the content; tapping it fades it out and removes
     * it only when the fade-out ends.
     */
    private void showHelpOverlay() {

        final ViewGroup rootViewGroup = findViewById(R.id.top_content);

        if (mOverlay == null) {
            mOverlay = LayoutInflater.from(this).inflate( R.layout.activity_feed_overlay, rootViewGroup, false);

            mOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation animation =  new AlphaAnimation( 1.0f, 0.0f);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setDuration(500);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rootViewGroup.removeView(mOverlay);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mOverlay.startAnimation(animation);
                }
            });
        }

        rootViewGroup.addView(mOverlay);
        Animation animation =  new AlphaAnimation( 0.0f, 1.0f);
        animation.setInterpolator(new  AccelerateDecelerateInterpolator());
        animation.setDuration(500);
        mOverlay.startAnimation(animation);
    }

    /**
     * Relapse warning check-ins open nothing, and models without a detail screen get a null
     * intent; the rest open with request code 34, whose result reaches the extras branches of
     * onActivityResult.
     */
    private void navigateBaseModelView(BaseModel model) {
        if (model instanceof RelapseWarningsCheckIn)
            return;
        Intent intent = BaseModelHelper.getViewIntent(this, model);

        if (intent == null)
            return;

        startActivityForResult(intent, 34);
        transitionPushHorizontal();
    }

    /**
     * The selector flags are passed on so the calendar screen can show the same selector buttons;
     * its result returns through REQUEST_SELECTOR_NAVIGATE.
     */
    private void navigateCalendarFeed(){
        Intent intent = new Intent(this, LogCalendarActivity.class);
        intent.putExtra("showExchangeSelector",showExchangesSelector);
        intent.putExtra("showDailyBGSelector", showDailyBgSelector);
        startActivityForResult(intent,REQUEST_SELECTOR_NAVIGATE);
        transitionNone();
    }
    /**
     * Both flags are set by CreateEntriesTask and read when hiding selectors and when starting
     * selector screens.
     */
    private boolean showExchangesSelector = false;
    private boolean showDailyBgSelector = false;

    /**
     * The blood glucose feed gets only the exchanges flag, and the exchanges feed below gets only
     * the blood glucose flag.
     */
    private void navigateDailyBGFeed(){
        Intent intent = new Intent(this, BloodGlucoseDailyFeed.class);
        intent.putExtra("showExchangeSelector", showExchangesSelector);
        startActivityForResult(intent, REQUEST_SELECTOR_NAVIGATE);
        transitionNone();
    }

    private void navigateExchanges() {
        Intent intent = new Intent(this, ExchangesFeed.class);
        intent.putExtra("showDailyBGSelector", showDailyBgSelector);
        startActivityForResult(intent, REQUEST_SELECTOR_NAVIGATE);
        transitionNone();
    }

    /**
     * The condition check runs once; later calls return the cached result.
     */
    private boolean hasDiabetesCondition() {
        if (mHasDiabetesCondition != null) {
            return mHasDiabetesCondition.booleanValue();
        }
        SelectedConditionsHelper helper = new SelectedConditionsHelper(this);
        mHasDiabetesCondition = Boolean.valueOf(helper.hasADiabetesCond());
        return mHasDiabetesCondition.booleanValue();
    }

    /**
     * Goal rows stand for days, so a visible row is mapped to the last meal of its day through the
     * GoalLoader and that meal's id, typed as GOAL_SET_REVIEWS, tells the loader whether to fetch
     * more.
     */
    private class GoalLoadingScrollListener extends RecyclerView.OnScrollListener {

        private BaseModelIdentifier getIdentifierFor(Entry contentEntry) {
            Integer latestId = getRrIdFor(contentEntry);
            if (latestId == null) {
                return null;
            }
            return new BaseModelIdentifier(latestId.intValue(), BaseModel.ModelType.GOAL_SET_REVIEWS);
        }

        /**
         * Uses the last meal GoalLoader lists for the row's date; null when that day has none.
         */
        private Integer getRrIdFor(Entry contentEntry) {
            ArrayList<Meal> sameDay = ((GoalLoader) mLoader).mealsForDate(contentEntry.contentDateStr);
            if (sameDay.size() > 0) {
                return sameDay.get(sameDay.size()-1).rrId();
            } else {
                return null;
            }
        }

        /**
         * Rows without a date, such as headers, have no model.
         */
        private boolean hasModel(Entry contentEntry) {
            if (contentEntry.contentDateStr == null) {
                return false;
            }
            ArrayList<Meal> sameDay = ((GoalLoader) mLoader).mealsForDate(contentEntry.contentDateStr);
            return (sameDay.size() > 0);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Horizontal-only scrolling never triggers a fetch.
            if (dy == 0) {
                // no vertical scrolling
                return;
            }

            // Scrolling down starts at the last visible row and walks back to one with a model; if
            // it reaches the top without finding one, getIdentifierFor returns null and nothing is
            // fetched.
            if (dy > 0) {
                // scrolling toward end of list.
                int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                Entry contentEntry = logAdapter.getItem(lastVisiblePosition);
                // walk back to the nearest entry with a model.
                while ( !hasModel(contentEntry) ) {
                    if (lastVisiblePosition <= 0) {
                        break;
                    }
                    --lastVisiblePosition;
                    contentEntry = logAdapter.getItem(lastVisiblePosition);
                }

                BaseModelIdentifier identifier = getIdentifierFor(contentEntry);
                if (identifier == null) {
                    return;
                }
                if (mLoader.shouldFetchMore(identifier)) {
                    mLoader.fetchMore();
                }
            } else {
                // scrolling toward beginning of list.
                int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                Entry contentEntry = logAdapter.getItem(firstVisiblePosition);
                // walk forward to the nearest entry with a model.
                while ( !hasModel(contentEntry) ) {
                    if (firstVisiblePosition >= logAdapter.getItemCount() - 1) {
                        break;
                    }
                    ++firstVisiblePosition;
                    contentEntry = logAdapter.getItem(firstVisiblePosition);
                }

                BaseModelIdentifier identifier = getIdentifierFor(contentEntry);
                if (identifier == null) {
                    return;
                }
                if (mLoader.shouldFetchMoreUp(identifier)) {
                    mLoader.fetchMoreUp();
                }
            }
        }
    }

    /**
     * doDeleteEntry passes the row position to each request, and on success the returned type
     * value is used as that position for the local removal; a failure only hides the throbber and
     * the row stays.
     */
    public SAHTTPDelegate<EmptyResponse> deleteLogHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestSuccess(EmptyResponse content, int type) {

            binding.throbber.throbber.setVisibility(View.GONE);
            removeFromEntries(type);
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType cause, String message, int type, HashMap<String, Object> data) {

            binding.throbber.throbber.setVisibility(View.GONE);
        }
    };

    /**
     * A model that still needs saving to the server is removed only locally. Otherwise a delete
     * request with the model's id is sent to the endpoint for its type, and the row is removed
     * only when deleteLogHandler hears back; types with no branch below send nothing and keep
     * their row.
     */
    private void doDeleteEntry(final int position, final BaseModel model) {
        if (model.needsSaveToServer()) {
            removeFromEntries(position);
        } else {

            if (model.modelType() != null) {
                RRAnalytics.event(screenName(), "System", "Deleting", RRAnalytics.valueStr1(model.modelType().toString()), "rae2Waim");
            }
            // need to delete from the server.

            ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();

            // Request body is a JSON object with the model's id.
            node.put("id", model.rrId());

            if (model.modelType() == BaseModel.ModelType.MEALS) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_meal_log", node, deleteLogHandler, position, EmptyResponse.class, app);

            } else if (model.modelType() == BaseModel.ModelType.ISOLATED_THOUGHTS) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_isolated_thought_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_meal_photo", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.SD_EXERCISES) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_sd_exercise", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.DIABETES_FOOT_CARE_CHECK_IN) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_diabetes_foot_care_check_in", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.STOOL_TRACKING_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_stool_tracking_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.BLOOD_GLUCOSE_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_blood_glucose_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.MEDICATION_DOSE) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_medication_dose", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.SLEEP_TRACKING_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_sleep_tracking_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.TRIGGERED_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_triggered_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_dysfunctional_thought_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.ANGER_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_anger_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.CRAVINGS_AND_URGES_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_cravings_and_urges_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.REFUSAL_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_refusal_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.BEACON_MESSAGE) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_beacon_message", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.FIVE_MINUTE_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_five_minute_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.USED_SUBSTANCE_LOG) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_used_substance_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.ANXIETY_EPISODE) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_anxiety_episode_log", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_mood_and_activity_checkin", node, deleteLogHandler, position, EmptyResponse.class, app);
            } else if (model.modelType() == BaseModel.ModelType.EPCOTS) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
                new SAHTTPRequest<EmptyResponse>("delete_epcot", node, deleteLogHandler, position, EmptyResponse.class, app);
            }
        }
    }

    /**
     * Logs the prompt, then asks for confirmation; Yes logs the click and deletes, No just closes
     * the dialog.
     */
    private void promptDeleteEntry(final String typeName, final int position, final BaseModel model) {

        RRAnalytics.event(screenName(), "System", "PromptConfirmDelete", RRAnalytics.valueStr1(typeName), "UiPohp5w");
        // The localized message takes the type name as its format argument.
        String promptStr = String.format(getString(R.string.are_you_sure_you_want_to_delete_the_type), typeName);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(promptStr);
        builder.setTitle(getString(R.string.confirm));

        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RRAnalytics.event(screenName(), "Clicked", "ConfirmDelete", RRAnalytics.valueStr1(typeName), "ooNg8oog");
                        doDeleteEntry(position, model);
                    }
                });
        builder.setNeutralButton(getString(R.string.no),
                null);

        AlertDialog dialog = builder.create();

        dialog.show();
    }


    /**
     * Does nothing in the no-logs state, where recyclerView is null, or before the first load has
     * set an adapter.
     */
    private void safeNotifyDataSetChanged() {
        if (recyclerView == null || recyclerView.getAdapter() == null)
            return;

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Refills the existing entries object so the adapter holding it sees the change; it does
     * nothing until setupData has created all three lists.
     */
    private void repopulateEntries() {
        // set content appropriate the current value of showPhotos
        if (entriesWithPhotos != null && entriesWithoutPhotos != null && entries != null) {
            entries.clear();
            entries.addAll(showPhotos ? entriesWithPhotos : entriesWithoutPhotos);
        }
    }
}
