/*
 * Keeps a patient's bariatric surgery settings in shared preferences and exposes the list of
 * bariatric stages as LiveData. These settings are the surgery date, the UNC track, the current
 * stage index and an unsaved-changes flag. Stage data is loaded lazily: the first
 * getBariatricStagesData call reads a cached file and only fetches from the server if that fails.
 * Fetched data is cached to file, then stage names, names with ranges and the current stage are
 * derived from it. The setters mark data as unsaved, and saveBariatricPlanData posts the date,
 * track and stage title, clearing the flag on success.
 */
package com.teldatia.bariatric;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.bariatric.BariatricStage;
import com.teldatia.jsonmapped.bariatric.BariatricStagesData;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class BariatricSurgeryHelper {

    private static final String TAG = "BariatricSurgeryHelper";

    /**
     * Preference keys used only inside this class; the stage index key is written inline as a
     * literal instead.
     */
    private static final String
            SURGERY_DATE_KEY = "bariatric_surgery_date",
            UNC_BARIATRIC_TRACK = "unc_bariatric_track",
            IS_OR_WAS_UNC_NY_PATIENT = "is_or_was_unc_nourishly_patient",
            HAS_UNSAVED_BARIATRIC_SURGERY_DATA = "has_unsaved_bariatric_surgery_data";

    /**
     * Values stored under UNC_BARIATRIC_TRACK and compared by the isUNCBariatric* checks.
     */
    public static final String
            UNC_BARIATRIC_TRACK_PREP = "unc_bariatric_prep",
            UNC_BARIATRIC_TRACK_POST_OP = "unc_bariatric_post_op",
            UNC_BARIATRIC_TRACK_2_WEEKS_PRE_OP = "unc_bariatric_2_weeks_pre_op";

    private final Context mContext;
    private final SharedPreferences mConf;
    /**
     * Null until getBariatricStagesData first runs, and being non-null is what stops later calls
     * from rereading the file or refetching.
     */
    private MutableLiveData<BariatricStagesData> mBariatricStagesData;
    /**
     * Filled by onBariatricStagesDataSet; a null value means stage data has not been loaded yet,
     * which the getters use to trigger loading.
     */
    private MutableLiveData<ArrayList<String>>
            stageNamesLiveData = new MutableLiveData<>(),
            stageNamesWithRangesLiveData = new MutableLiveData<>();
    /**
     * Stage at the stored index, or null when data is missing or the index is out of range.
     */
    private MutableLiveData<BariatricStage> mCurrentStage = new MutableLiveData<>();

    private Application mApp;
    private SelectedConditionsHelper mConditionsHelper;

    public BariatricSurgeryHelper(Context context) {
        mContext = context;
        mConf = Application.getConf(getContext());
    }

    /**
     * On failure a dialog is shown whose retry calls this method again. On success the result is
     * cached to file, the derived LiveData are filled, and only then is the main LiveData set, so
     * its observers find names and current stage already updated. Only reached from
     * getBariatricStagesData after mBariatricStagesData has been assigned.
     */
    private void fetchBariatricStagesData() {
        final ObjectMapper mapper = new ObjectMapper();
        final ObjectNode json = mapper.createObjectNode();
        json.put("v2", true);

        new SAHTTPRequest<>("get_bariatric_stages_data", json, new SAHTTPDelegate<BariatricStagesData>() {
            @Override
            public void requestFailed(FailureType type, String message, int responseCode, HashMap<String, Object> data) {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> fetchBariatricStagesData()).show();
            }

            @Override
            public void requestSuccess(BariatricStagesData result, int responseCode) {
                saveBariatricDataToFile(result);
                onBariatricStagesDataSet(result);
                mBariatricStagesData.setValue(result);
            }
        }, 1, BariatricStagesData.class, getApp());
    }

    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(mContext);
        }
        return mApp;
    }

    private SelectedConditionsHelper getConditionsHelper() {
        if (mConditionsHelper == null) {
            mConditionsHelper = new SelectedConditionsHelper(getContext());
        }
        return mConditionsHelper;
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Reads the cache written by saveBariatricDataToFile, which is a Java-serialized String
     * holding JSON. It returns null if the file is absent or the read throws; the error is logged
     * and the caller falls back to the network.
     */
    @Nullable
    private BariatricStagesData getFromFile() {
        BariatricStagesData data = null;
        File file = new File(getContext().getCacheDir(), "bariatric_stages_data.json");
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            String json = (String) in.readObject();

            final SAMapper<BariatricStagesData> mapper = new SAMapper<>();
            data = mapper.fromJSON(json, BariatricStagesData.class);

        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "Unable to get bariatric stages data", e);
        }
        return data;
    }

    private void onBariatricStagesDataSet(@NonNull BariatricStagesData result) {
        setupStageNames(result);
        setupStageNamesWithRanges(result);
        setCurrentStage(result);
    }

    /**
     * The default index -1 gives null. With 5 stages, index 5 gives null and index 2 gives the
     * third stage. A null result is accepted because setCurrentBariatricStageIndex may pass a
     * LiveData value before any data has arrived.
     */
    private void setCurrentStage(BariatricStagesData result) {
        int currentStageIndex = getCurrentBariatricStageIndex();
        if (result == null) {
            mCurrentStage.setValue(null);
        } else if (currentStageIndex < 0 || currentStageIndex >= result.bariatricStages.stages.size()) {
            mCurrentStage.setValue(null);
        } else {
            mCurrentStage.setValue(result.bariatricStages.stages.get(currentStageIndex));
        }
    }

    private void setupStageNames(@NonNull BariatricStagesData result) {
        ArrayList<String> stageNames = new ArrayList<>();
        for (BariatricStage stage : result.bariatricStages.stages) {
            stageNames.add(stage.title);
        }
        stageNamesLiveData.setValue(stageNames);
    }

    private void setupStageNamesWithRanges(@NonNull BariatricStagesData result) {
        ArrayList<String> stageNames = new ArrayList<>();
        for (BariatricStage stage : result.bariatricStages.stages) {
            // A title A with subtitle B gives "A (B)".
            stageNames.add(String.format("%s (%s)", stage.title, stage.subTitle));
        }
        stageNamesWithRangesLiveData.setValue(stageNames);
    }

    /**
     * Unlike saveDate, this does not set the unsaved-data flag.
     */
    public void clearDate() {
        getConf().edit().remove(SURGERY_DATE_KEY).apply();
    }

    /**
     * The first call creates the LiveData and either fills it synchronously from the file or
     * starts a request, leaving the value null until the request succeeds. Later calls return the
     * same instance untouched.
     */
    public LiveData<BariatricStagesData> getBariatricStagesData() {
        if (mBariatricStagesData == null) {
            mBariatricStagesData = new MutableLiveData<>();
            BariatricStagesData data = getFromFile();
            if (data != null) {
                onBariatricStagesDataSet(data);
                mBariatricStagesData.setValue(data);
            } else {
                fetchBariatricStagesData();
            }
        }
        return mBariatricStagesData;
    }

    /**
     * Loading is triggered only when a stage index is stored; otherwise no file read or request
     * happens and the returned LiveData keeps a null value.
     */
    public LiveData<BariatricStage> getCurrentBariatricStage() {
        if (getCurrentBariatricStageIndex() >= 0) {
            getBariatricStagesData();
        }
        return mCurrentStage;
    }

    /**
     * -1 means no stage has been chosen.
     */
    public int getCurrentBariatricStageIndex() {
        return getConf().getInt("bariatric_current_stage_index", -1);
    }

    /**
     * Returns null when no date was ever saved or it was cleared. The stored value is epoch
     * millis, and the 0 default is never used because contains is checked first.
     */
    public Calendar getDate() {
        Calendar date = Calendar.getInstance();

        if (!getConf().contains(SURGERY_DATE_KEY)) {
            return null;
        } else {
            date.setTimeInMillis(getConf().getLong(SURGERY_DATE_KEY, 0));
            return date;
        }
    }

    @NonNull
    public LiveData<ArrayList<String>> getStageNames() {
        if (stageNamesLiveData.getValue() == null) {
            getBariatricStagesData();
        }
        return stageNamesLiveData;
    }

    @NonNull
    public LiveData<ArrayList<String>> getStageNamesWithRanges() {
        if (stageNamesWithRangesLiveData.getValue() == null) {
            getBariatricStagesData();
        }
        return stageNamesWithRangesLiveData;
    }

    /**
     * A stored track is ignored, and null returned, unless the patient counts as UNC bariatric.
     */
    @Nullable
    public String getUncBariatricTrack() {
        if (!isUNCBariatric()) {
            return null;
        }
        return getConf().getString(UNC_BARIATRIC_TRACK, null);
    }

    /**
     * True for the bariatric app variant regardless of conditions; otherwise the conditions are
     * reloaded and checked.
     */
    public boolean isBariatricPatient() {
        if (!FlavorHelper.isNourishly()) {
            return false;
        }
        if (FlavorHelper.isNourishlyVariantBariatric()) {
            return true;
        }
        getConditionsHelper().reload();
        return getConditionsHelper().hasBariatricCondition();
    }

    public boolean isOrWasUNCNourishlyPatient() {
        return getConf().getBoolean(IS_OR_WAS_UNC_NY_PATIENT, false);
    }

    /**
     * Index 0 is the first stage and does not count as post-op, and the unset value -1 is also
     * false, so only index 1 and above qualify.
     */
    public boolean isPostOp() {
        getConditionsHelper().reload();
        if (!getConditionsHelper().hasBariatricCondition()) {
            return false;
        }
        return getCurrentBariatricStageIndex() > 0;
    }

    /**
     * All three must hold: the nourishly flavor, the stored UNC flag, and the named condition
     * after reloading conditions.
     */
    public boolean isUNCBariatric() {
        if (!FlavorHelper.isNourishly() || !isOrWasUNCNourishlyPatient()) {
            return false;
        }
        getConditionsHelper().reload();
        return getConditionsHelper().hasCondition("cond_unc_bariatric_surgery");
    }

    public boolean isUNCBariatric2WeeksPreOp() {
        // When the patient is not UNC bariatric or has no track, the expression is false before
        // equals is reached, so equals never sees null.
        return !(!isUNCBariatric() || getUncBariatricTrack() == null) &&
                getUncBariatricTrack().equals(UNC_BARIATRIC_TRACK_2_WEEKS_PRE_OP);
    }

    public boolean isUNCBariatricPostOp() {
        return !(!isUNCBariatric() || getUncBariatricTrack() == null) &&
                getUncBariatricTrack().equals(UNC_BARIATRIC_TRACK_POST_OP);
    }

    public boolean isUNCBariatricPrep() {
        return !(!isUNCBariatric() || getUncBariatricTrack() == null) &&
                getUncBariatricTrack().equals(UNC_BARIATRIC_TRACK_PREP);
    }

    /**
     * True for a UNC patient whose surgery is within 14 days or already past and who has not yet
     * picked a stage.
     */
    public boolean needsStage() {
        return isUNCBariatric() && surgeryNextTwoWeeksOrEarlier() && getCurrentBariatricStageIndex() < 0;
    }

    /**
     * The JSON is written as a serialized String object, so getFromFile must read it with
     * readObject. Each call overwrites the previous cache, and write failures are only printed.
     */
    public void saveBariatricDataToFile(BariatricStagesData stages) {
        final SAMapper<BariatricStagesData> mapper = new SAMapper<>();
        String json = mapper.toJSON(stages);
        File file = new File(getContext().getCacheDir(), "bariatric_stages_data.json");
        try (FileOutputStream fileOut = new FileOutputStream(file);
             ObjectOutput out = new ObjectOutputStream(fileOut)) {
            out.writeObject(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For non-bariatric patients the flag is cleared with no request sent. Absent values are left
     * out of the request. On failure the flag stays true, so a later call can resend.
     */
    public void saveBariatricPlanData() {
        if (!isBariatricPatient()) {
            getConf().edit().putBoolean(HAS_UNSAVED_BARIATRIC_SURGERY_DATA, false).apply();
            return;
        }

        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        final ObjectNode data = mapper.createObjectNode();
        if (getUncBariatricTrack() != null) {
            data.put("current_bariatric_track", getUncBariatricTrack());
        }
        if (getDate() != null) {
            data.put("surgery_date", DateHelper.dateString(getDate()));
        }
        // If stage data is not loaded yet, this call may start loading, but the value is still
        // null here, so the title is left out.
        if (getCurrentBariatricStage().getValue() != null) {
            data.put("post_bariatric_surgery_stage_title", getCurrentBariatricStage().getValue().title);
        }

        new SAHTTPRequest<>("save_patient_bariatric_plan_data", data, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String message, int responseCode, HashMap<String, Object> data) {
                Log.e(TAG, "Failed to save bariatric plan");
            }

            @Override
            public void requestSuccess(EmptyResponse result, int responseCode) {
                // Cleared only after the server accepts the data, so changes made while the
                // request is in flight are also marked saved.
                getConf().edit().putBoolean(HAS_UNSAVED_BARIATRIC_SURGERY_DATA, false).apply();
            }
        }, 1, EmptyResponse.class, getApp());
    }

    /**
     * Date must be non-null; it is stored as epoch millis and flags the plan as unsaved.
     */
    public void saveDate(Calendar date) {
        getConf().edit()
                .putLong(SURGERY_DATE_KEY, date.getTimeInMillis())
                .putBoolean(HAS_UNSAVED_BARIATRIC_SURGERY_DATA, true)
                .apply();
    }

    public void setCurrentBariatricStageIndex(int index) {
        getConf().edit()
                .putInt("bariatric_current_stage_index", index)
                .putBoolean(HAS_UNSAVED_BARIATRIC_SURGERY_DATA, true)
                .apply();

        // Refreshes mCurrentStage at once from any loaded data. If none is loaded,
        // getBariatricStagesData starts loading and the stage stays null until
        // onBariatricStagesDataSet reruns setCurrentStage with the new data.
        setCurrentStage(getBariatricStagesData().getValue());
    }

    /**
     * Passing null to putString removes the track key.
     */
    public void setUNCBariatricTrack(@Nullable String chosenUncBariatricTrack) {
        getConf().edit()
                .putString(UNC_BARIATRIC_TRACK, chosenUncBariatricTrack)
                .putBoolean(HAS_UNSAVED_BARIATRIC_SURGERY_DATA, true)
                .apply();
    }

    /**
     * For a UNC patient on the prep track, info is hidden until surgery is within two weeks. For
     * example, prep with surgery 30 days away gives false, and 10 days away gives true. Other UNC
     * tracks always show it.
     */
    public boolean showBariatricInfo() {
        boolean isVariantBariatric = FlavorHelper.isNourishlyVariantBariatric();
        if (isVariantBariatric) {
            return true;
        } else if (isUNCBariatric()) {
            return !(isUNCBariatricPrep() && !surgeryNextTwoWeeksOrEarlier());
        } else {
            getConditionsHelper().reload();
            return getConditionsHelper().hasBariatricCondition();
        }
    }

    /**
     * The comparison is strictly before now plus 14 days. Surgery 10 days away or already past
     * gives true, and 20 days away gives false.
     */
    public boolean surgeryNextTwoWeeksOrEarlier() {
        if (getDate() == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, 14);
        return getDate().before(now);
    }
}
