/*
 * Backs the triggered-log entry screen. It extends the shared log-entry base with the endpoint,
 * response key and model type for triggered logs, and holds each form field as LiveData. The
 * latest logs and the user's saved triggers load lazily: the first call to their getter starts the
 * load, and later calls return the same LiveData. setMyTriggers turns chosen saved triggers into a
 * prefilled, unsaved TriggeredLog and publishes it through the trigger-history LiveData. The
 * fields are grouped by category into contributing factors, feelings, people, location, activity
 * and notes. createNewLog builds a fresh log stamped with the current when date.
 */
package com.teldatia.triggered;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.util.LoadLatestBaseModelsAsyncTask;
import com.teldatia.feelings.Feeling;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logentry.BaseLogEntryViewModel;
import com.teldatia.mytriggers.MyTrigger;
import com.teldatia.mytriggers.MyTriggers;
import com.teldatia.safetyplan.SafetyPlanHelper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class TriggeredLogEntryViewModel extends BaseLogEntryViewModel<TriggeredLog> {

    /**
     * Upper bound passed to the latest-logs loading task.
     */
    private static final int MAX_LOGS_TO_LOAD = 30;
    /**
     * Null until setWhen is called. createNewLog reads it for the new log's date.
     */
    private final MutableLiveData<Date> mWhenDateLiveData = new MutableLiveData<>();
    /**
     * The date selector is shown unless setShowWhenSelector turns it off.
     */
    private boolean mShowWhenSelector = true;
    /**
     * Seeded with empty lists, so the value getters return an empty list rather than null before
     * anything is set.
     */
    private MutableLiveData<ArrayList<CopingTactic>> mCopingTacticsLiveData = new MutableLiveData<>(new ArrayList<CopingTactic>());
    private MutableLiveData<ArrayList<Feeling>> mSelectedFeelingsData = new MutableLiveData<>(new ArrayList<Feeling>());
    private MutableLiveData<TriggeredLog> mTriggerHistoryLogLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mLocationData = new MutableLiveData<>();
    private MutableLiveData<String> mActivityData = new MutableLiveData<>();
    private MutableLiveData<String> mWhoWithOtherData = new MutableLiveData<>();
    /**
     * Created on the first getLatestLogs call.
     */
    private MutableLiveData<ArrayList<TriggeredLog>> mLatestLogsLiveData;
    private SafetyPlanHelper mSafetyPlanHelper;
    private MutableLiveData<MyTriggers> myTriggeredLiveData;


    public TriggeredLogEntryViewModel(@NonNull Application application) {
        super(application);
    }

    public TriggeredLogEntryViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
    }


    public LiveData<String> getActivity() {
        return mActivityData;
    }

    public LiveData<ArrayList<CopingTactic>> getCopingTactics() {
        return mCopingTacticsLiveData;
    }

    public ArrayList<CopingTactic> getCopingTacticsValue() {
        return mCopingTacticsLiveData.getValue();
    }

    /**
     * Only the first call starts the load task, which fills the LiveData. Later calls return the
     * same object without reloading.
     */
    public LiveData<ArrayList<TriggeredLog>> getLatestLogs() {
        if (mLatestLogsLiveData == null) {
            mLatestLogsLiveData = new MutableLiveData<>();
            final LoadLatestBaseModelsAsyncTask task = new LoadLatestBaseModelsAsyncTask(getApp(), BaseModel.ModelType.TRIGGERED_LOG, mLatestLogsLiveData, MAX_LOGS_TO_LOAD);
            task.execute();
        }

        return mLatestLogsLiveData;
    }

    public LiveData<String> getLocation() {
        return mLocationData;
    }



    public LiveData<MyTriggers> getMyTriggers() {
        // The LiveData must exist before loadMyTriggerList runs, because its callbacks write into
        // it.
        if (myTriggeredLiveData == null) {
            myTriggeredLiveData = new MutableLiveData<>();
            loadMyTriggerList();
        }
        return myTriggeredLiveData;
    }


    public LiveData<ArrayList<Feeling>> getSelectedFeelings() {
        return mSelectedFeelingsData;
    }

    public ArrayList<Feeling> getSelectedFeelingsValue() {
        return mSelectedFeelingsData.getValue();
    }

    public LiveData<TriggeredLog> getTriggerHistoryLog() {
        return mTriggerHistoryLogLiveData;
    }

    public LiveData<Date> getWhen() {
        return mWhenDateLiveData;
    }

    public Date getWhenDate() {
        return mWhenDateLiveData.getValue();
    }

    public LiveData<String> getWhoWithOther() {
        return mWhoWithOtherData;
    }

    /**
     * Examples: ["a"] gives "a", ["a","b"] gives "a and b", and ["a","b","c"] gives "a, b and c",
     * with no comma before "and". The list is copied before removing the last item, so the
     * caller's list is left intact.
     */
    protected String joinWithCommasAnd(ArrayList<String> texts) {

        if (texts.size() <= 2) {
            return TextUtils.join(" and ", texts);
        }

        ArrayList<String> joinTexts = new ArrayList<>(texts);
        String lastText = joinTexts.remove(joinTexts.size() - 1);

        return String.format("%s and %s", TextUtils.join(", ", joinTexts), lastText);

    }



    @Override
    protected String addLogEndpoint() {
        return "add_triggered_log";
    }

    @Override
    protected String logIdResponseName() {
        return "triggered_log_id";
    }

    @Override
    protected BaseModel.ModelType getModelType() {
        return BaseModel.ModelType.TRIGGERED_LOG;
    }

    private void loadMyTriggerList() {

        new SAHTTPRequest<>("recovery_path/get_my_triggers",
                null,
                new SAHTTPDelegate<MyTriggers>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int errorCode, HashMap<String, Object> headers) {
                        // On failure an empty MyTriggers is posted, so observers still receive a
                        // value.
                        myTriggeredLiveData.setValue(new MyTriggers());
                    }

                    @Override
                    public void requestSuccess(MyTriggers myTriggers, int loginResultCode) {
                        myTriggeredLiveData.setValue(myTriggers);
                    }
                },
                0,
                MyTriggers.class,
                getApp());
    }




    /**
     * The log is built with ids 0 and the current date and is not saved here. The first trigger of
     * each category adds that category's label to the contributing factors, so each label appears
     * once, in order of first appearance. Example: places, people, places gives factors [a place,
     * a person] and two locations.
     */
    public void setMyTriggers(ArrayList<MyTrigger> myTriggers) {


        final TriggeredLog triggeredLog = new TriggeredLog(getApp().db(), getApp().dbCryptoKey(), 0, 0, new Date());


        final ArrayList<String> locationValues = new ArrayList<>();
        final ArrayList<String> activityValues = new ArrayList<>();
        final ArrayList<String> thingValues = new ArrayList<>();
        final ArrayList<HashMap<String, String>> peopleValues = new ArrayList<>();
        final ArrayList<String> feelingValues = new ArrayList<>();
        final ArrayList<String> contributingFactorsValues = new ArrayList<>();
        for (MyTrigger myTrigger : myTriggers) {
            // Triggers whose categoryId matches none of these cases are ignored.
            switch (myTrigger.categoryId) {
                case "people": {
                    if (peopleValues.isEmpty()) {
                        contributingFactorsValues.add(getString(R.string.a_person_or_people));
                    }
                    HashMap<String, String> mapped = new HashMap<>();
                    mapped.put("name", myTrigger.primaryText);
                    mapped.put("relationship", myTrigger.secondaryText);
                    peopleValues.add(mapped);
                    break;
                }
                case "places": {
                    if (locationValues.isEmpty()) {
                        contributingFactorsValues.add(getString(R.string.a_place));
                    }
                    String value =  myTrigger.primaryText;
                    // A non-empty secondary text is appended in parentheses, for example "Home
                    // (kitchen)". Its length is read, so secondaryText must not be null for these
                    // categories.
                    if (myTrigger.secondaryText.length() > 0) {
                        value = String.format("%s (%s)", myTrigger.primaryText, myTrigger.secondaryText);
                    }
                    locationValues.add(value);
                    break;
                }
                case "situations_or_activities": {
                    if (activityValues.isEmpty()) {
                        contributingFactorsValues.add(getString(R.string.an_activity));
                    }
                    String value =  myTrigger.primaryText;
                    if (myTrigger.secondaryText.length() > 0) {
                        value = String.format("%s (%s)", myTrigger.primaryText, myTrigger.secondaryText);
                    }
                    activityValues.add(value);
                    break;
                }
                case "internal_feelings_and_symptoms": {
                    if (feelingValues.isEmpty()) {
                        contributingFactorsValues.add(getString(R.string.feelings));
                    }
                    feelingValues.add(myTrigger.primaryText);
                    break;
                }
                case "things": {
                    if (thingValues.isEmpty()) {
                        contributingFactorsValues.add(getString(R.string.a_thing));
                    }
                    String value =  myTrigger.primaryText;
                    if (myTrigger.secondaryText.length() > 0) {
                        value = String.format("%s (%s)", myTrigger.primaryText, myTrigger.secondaryText);
                    }
                    thingValues.add(value);
                    break;
                }
            }
        }

        // This is always set, even to an empty list when no trigger matched a category.
        triggeredLog.setValue("contributing_factors", contributingFactorsValues);

        if (!feelingValues.isEmpty()) {
            ArrayList<ModelFeeling> modelFeelings = new ArrayList<>();
            for (String value : feelingValues) {
                ModelFeeling modelFeeling = new ModelFeeling();
                // The id is derived from the text, for example "Feeling Sad" becomes
                // "feeling_sad". Each feeling gets a fixed moderate intensity of 0.5.
                modelFeeling.theId = value.toLowerCase().replace(" ", "_");
                modelFeeling.displayName = value;
                modelFeeling.value = 0.5f;
                modelFeeling.tickName = "Moderate";
                modelFeelings.add(modelFeeling);
            }

            // Feelings are stored as a JSON string, while people are stored as a list of maps.
            String json = new SAMapper<ArrayList<ModelFeeling>>().toJSON(modelFeelings);
            triggeredLog.setValue("contributing_feelings", json);
        }

        if (!peopleValues.isEmpty()) {
            triggeredLog.setValue("who_with_multi", peopleValues);
        }
        if (!locationValues.isEmpty()) {
            triggeredLog.setValue("location", joinWithCommasAnd(locationValues));
        }
        if (!activityValues.isEmpty()) {
            triggeredLog.setValue("activity", joinWithCommasAnd(activityValues));
        }

        final StringBuilder notesBuilder = new StringBuilder();
        // Things become a bulleted note with a singular or plural header. Example: two things give
        // "Things that contributed:\n- x\n- y\n".
        if (!thingValues.isEmpty()) {
            if (thingValues.size() == 1) {
                notesBuilder.append("Thing that contributed:\n");
            }
            else {
                notesBuilder.append("Things that contributed:\n");
            }
            for (String thing : thingValues) {
                notesBuilder.append(String.format("- %s\n", thing));
            }
            triggeredLog.setValue("notes_and_thoughts", notesBuilder.toString());
        }

        // Publishing through this LiveData lets the screen pick up the prefilled log.
        mTriggerHistoryLogLiveData.setValue(triggeredLog);
    }

    public void setActivity(String activity) {
        mActivityData.setValue(activity);
    }

    public void setCopingTactics(ArrayList<CopingTactic> copingTactics) {
        mCopingTacticsLiveData.setValue(copingTactics);
    }

    public void setLocation(String location) {
        mLocationData.setValue(location);
    }

    public void setSelectedFeelings(ArrayList<Feeling> selectedFeelings) {
        mSelectedFeelingsData.setValue(selectedFeelings);
    }

    /**
     * A plain flag with no LiveData, so observers are not told when it changes.
     */
    public void setShowWhenSelector(boolean showDateSelector) {
        mShowWhenSelector = showDateSelector;
    }

    public void setTriggerHistoryLog(TriggeredLog triggeredLog) {
        mTriggerHistoryLogLiveData.setValue(triggeredLog);
    }

    public void setWhen(Date when) {
        mWhenDateLiveData.setValue(when);
    }

    public void setWhoWithOther(String whoWithOther) {
        mWhoWithOtherData.setValue(whoWithOther);
    }

    public boolean showWhenSelector() {
        return mShowWhenSelector;
    }

    /**
     * The local id comes from newLocalrrId. The second id argument is the model type's integer
     * value. The date is null unless setWhen was called.
     */
    @Override
    protected TriggeredLog createNewLog() {
        int localrrId = BaseModel.newLocalrrId(getApp().db());
        int serverrrId = BaseModel.ModelType.TRIGGERED_LOG.intValue();
        return new TriggeredLog(getApp().db(), getApp().dbCryptoKey(), localrrId, serverrrId, getWhenDate());
    }
}
