/*
 * Keeps the anxiety-exposure screens' data in LiveData fields that are created lazily, so each
 * getter starts its load only on its first call and returns the same object after that. Exposure
 * lists are fetched from the server and saved to it. Plans and learnings are read from the local
 * database by a background task. A successful plan or learnings save is followed by a server sync,
 * which publishes the newest stored id and reloads the plans-and-learnings map. Outcomes are
 * reported through SaveState fields that the UI observes, and saveResultHandled() resets
 * saveResult to DONE once the UI has acted on it.
 */
package com.teldatia.anxietyexposures;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.ExposureLearnings;
import com.teldatia.db.ExposurePlan;
import com.teldatia.db.util.LoadBaseModelAsyncTaskByIdentifier;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposureResponse;
import com.teldatia.jsonmapped.anxietyexposures.ExposurePlanData;
import com.teldatia.jsonmapped.anxietyexposures.RecordedLearnings;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.ServerSyncState;
import com.teldatia.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AnxietyExposuresViewModel extends BaseViewModel {

    /**
     * Stays null until getExposures() is first called. The fetch and save callbacks write into it,
     * so getExposures() must run before refreshExposures(), addExposure() or editExposure().
     */
    private MutableLiveData<List<AnxietyExposure>> mExposures;
    private MutableLiveData<ExposurePlan> mExposurePlan;
    private MutableLiveData<ExposureLearnings> mExposureLearnings;
    /**
     * Maps each exposure name to its plans and learnings. It is created only by
     * getPlansAndLearningsForExposures(), and a sync reloads it only once both it and mExposures
     * exist.
     */
    private MutableLiveData<HashMap<String, List<BaseModel>>> liveDataMap;
    MutableLiveData<Boolean> getFailure = new MutableLiveData<>();
    MutableLiveData<SaveResult> saveResult = new MutableLiveData<>();

    MutableLiveData<SaveState> addPlanSaveState = new MutableLiveData<>();
    MutableLiveData<SaveState> addLearningsState = new MutableLiveData<>();
    /**
     * Set only after an edit has been synced (the identifier is non-null), with the newest stored
     * EXPOSURE_PLAN id.
     */
    public MutableLiveData<Integer> latestExposurePlanId = new MutableLiveData<>();
    public MutableLiveData<Integer> latestExposureLearningsId = new MutableLiveData<>();
    MutableLiveData<ServerSyncState> syncState = new MutableLiveData<>();

    public AnxietyExposuresViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends get_anxiety_exposures with no body. On success the server's list replaces mExposures;
     * on failure getFailure is set to true, which the fragment turns into a retry dialog.
     */
    private void loadAnxietyExposures() {
        new SAHTTPRequest<>("get_anxiety_exposures", null, new SAHTTPDelegate<AnxietyExposureResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String message,
                                              int code, HashMap<String, Object> sahttpRequest) {
                        getFailure.setValue(true);
                    }

                    @Override
                    public void requestSuccess(AnxietyExposureResponse response, int code) {
                        mExposures.setValue(response.exposures);
                    }
                }, 0, AnxietyExposureResponse.class, getApp()
        );
    }

    /**
     * Hands the identifier and the already-created LiveData to the task, so the loaded record is
     * published into the LiveData that getExposureLearnings() has returned.
     */
    private void loadExposureLearnings(BaseModelIdentifier identifier) {
        new LoadBaseModelAsyncTaskByIdentifier<>(getApp(), identifier, mExposureLearnings).execute();
    }

    private void loadExposurePlan(BaseModelIdentifier identifier) {
        new LoadBaseModelAsyncTaskByIdentifier<>(getApp(), identifier, mExposurePlan).execute();
    }

    /**
     * Collecting the names into a set collapses repeated names, and the task keeps only models
     * whose exposure name is in this set.
     */
    private void loadPlansAndLearningsForExposure(List<AnxietyExposure> exposures) {
        Set<String> exposureNames = new HashSet<>();
        for (AnxietyExposure anxietyExposure : exposures) {
            exposureNames.add(anxietyExposure.name);
        }

        new LoadPlansAndLearningsAsyncTask(getApp(), exposureNames,
                liveDataMap).execute();
    }

    /**
     * Sends the whole list, not just the changed item. mExposures is updated only after the server
     * accepts it, so a failed save leaves the displayed list as it was.
     */
    private void saveExposures(final ArrayList<AnxietyExposure> exposures, final AnxietyExposure newAnxietyExposure) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode objectNode = objectMapper.createObjectNode();
        objectNode.put("exposures", objectMapper.valueToTree(exposures));
        new SAHTTPRequest<>(
                "save_anxiety_exposures",
                objectNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        mExposures.setValue(exposures);
                        saveResult.setValue(new SaveResult(SaveState.SUCCESS,
                                newAnxietyExposure));
                    }

                    @Override
                    public void requestFailed(
                            FailureType failureType, String message,
                            int code,
                            HashMap<String, Object> extraData
                    ) {
                        saveResult.setValue(new SaveResult(SaveState.FAILURE,
                                newAnxietyExposure));
                    }
                },
                0,
                EmptyResponse.class,
                getApp()
        );
    }

    /**
     * Names are compared with String.equals, so the check is exact and case-sensitive. For
     * example, if "Crowds" already exists, adding "Crowds" posts DUPLICATE and sends no request,
     * while "crowds" is saved.
     */
    public void addExposure(List<AnxietyExposure> existingExposures, AnxietyExposure anxietyExposure) {
        for (AnxietyExposure existingExposure : existingExposures) {
            if (existingExposure.name.equals(anxietyExposure.name)) {
                saveResult.setValue(new SaveResult(SaveState.DUPLICATE,
                        anxietyExposure));
                return;
            }
        }
        // The new item is added to a copy, so the caller's list is not changed, and mExposures
        // only moves to the new list when the server confirms it.
        ArrayList<AnxietyExposure> exposures = new ArrayList<>(existingExposures);
        exposures.add(anxietyExposure);
        saveExposures(exposures, anxietyExposure);
    }

    /**
     * The plan's fields are merged into the top level of the request body. editIdentifier is null
     * for a new plan; a non-null value makes the later sync publish latestExposurePlanId.
     */
    public void addOrEditExposurePlan(ExposurePlanData exposurePlanData, BaseModelIdentifier editIdentifier) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode objectNode = objectMapper.createObjectNode();
        ObjectNode exposurePlanDataNode = objectMapper.valueToTree(exposurePlanData);
        objectNode.putAll(exposurePlanDataNode);

        new SAHTTPRequest<>(
                "add_exposure_plan",
                objectNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        addPlanSaveState.setValue(SaveState.SUCCESS);
                        // The server has to be synced before the local database holds the saved
                        // plan, so the newest id and the refreshed map are only read after the
                        // sync.
                        doSyncWithServer(editIdentifier, latestExposurePlanId);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String message, int code,
                                              HashMap<String, Object> extraData) {
                        addPlanSaveState.setValue(SaveState.FAILURE);
                    }
                },
                0,
                EmptyResponse.class,
                getApp());
    }

    /**
     * Works the same way as addOrEditExposurePlan(), but sends add_exposure_learnings and reports
     * through addLearningsState and latestExposureLearningsId.
     */
    public void addOrEditLearnings(RecordedLearnings recordedLearnings, BaseModelIdentifier editIdentifier) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode objectNode = objectMapper.createObjectNode();
        ObjectNode learningsDataNode = objectMapper.valueToTree(recordedLearnings);
        objectNode.putAll(learningsDataNode);

        new SAHTTPRequest<>(
                "add_exposure_learnings",
                objectNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        addLearningsState.setValue(SaveState.SUCCESS);
                        doSyncWithServer(editIdentifier, latestExposureLearningsId);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String message, int code,
                                              HashMap<String, Object> extraData) {
                        addLearningsState.setValue(SaveState.FAILURE);
                    }
                },
                0,
                EmptyResponse.class,
                getApp());
    }

    /**
     * Matches by name, so an edit can change only the description, and a name with no match sends
     * the list unchanged. The ArrayList copy is shallow, so the matched object is changed in place
     * and the change is also visible in the caller's list.
     */
    public void editExposure(List<AnxietyExposure> existingExposures, AnxietyExposure anxietyExposure) {
        ArrayList<AnxietyExposure> exposures = new ArrayList<>(existingExposures);
        for (AnxietyExposure exposure : exposures) {
            if (exposure.name.equals(anxietyExposure.name)) {
                exposure.description = anxietyExposure.description;
                break;
            }
        }
        saveExposures(exposures, anxietyExposure);
    }

    /**
     * The identifier is used only on the first call. Later calls return the existing LiveData even
     * if they pass a different identifier.
     */
    LiveData<ExposureLearnings> getExposureLearnings(BaseModelIdentifier identifier) {
        if (mExposureLearnings == null) {
            mExposureLearnings = new MutableLiveData<>();
            loadExposureLearnings(identifier);
        }

        return mExposureLearnings;
    }

    LiveData<ExposurePlan> getExposurePlan(BaseModelIdentifier identifier) {
        if (mExposurePlan == null) {
            mExposurePlan = new MutableLiveData<>();
            loadExposurePlan(identifier);
        }

        return mExposurePlan;
    }

    LiveData<List<AnxietyExposure>> getExposures() {
        if (mExposures == null) {
            mExposures = new MutableLiveData<>();
            loadAnxietyExposures();
        }

        return mExposures;
    }

    /**
     * The exposures argument is read only on the first call. After that the map is refreshed only
     * by a sync following a save.
     */
    public MutableLiveData<HashMap<String, List<BaseModel>>> getPlansAndLearningsForExposures(List<AnxietyExposure> exposures) {
        if (liveDataMap == null) {
            liveDataMap = new MutableLiveData<>();
            loadPlansAndLearningsForExposure(exposures);
        }

        return liveDataMap;
    }

    void refreshExposures() {
        loadAnxietyExposures();
    }

    /**
     * Replacing the value with DONE stops an observer that re-subscribes from acting on the last
     * SUCCESS, DUPLICATE or FAILURE again.
     */
    void saveResultHandled() {
        saveResult.setValue(new SaveResult(SaveState.DONE, null));
    }

    /**
     * After a successful sync, the map is reloaded from the current exposure list. It is reloaded
     * only if both LiveData fields have already been created, so it never builds a map nobody
     * observes.
     */
    private void doSyncWithServer(final BaseModelIdentifier identifier, final MutableLiveData<Integer> latestId) {
        syncWithServer(identifier, latestId, new SyncSuccessListener() {
            @Override
            public void onSyncSuccess() {
                if (mExposures != null && liveDataMap != null) {
                    loadPlansAndLearningsForExposure(mExposures.getValue());
                }
            }
        });
    }

    /**
     * Pulls the saved record back from the server. On success an edit publishes the newest stored
     * id of the edited type in latestId (the sync itself drops the replaced copy).
     */
    private void syncWithServer(final BaseModelIdentifier identifier, final MutableLiveData<Integer> latestId, final SyncSuccessListener listener) {
        getApp().syncWithServer((success, syncedCount) -> {
            if (!success) {
                syncState.setValue(ServerSyncState.FAILED);
                return;
            }
            // For a new record the identifier is null, so latestId keeps its old value and only
            // syncState changes.
            if (identifier != null) {
                latestId.setValue(BaseModel.latestIdByType(getApp().db(), identifier.modelType()));
            }
            syncState.setValue(ServerSyncState.SUCCESS);
            // Runs after syncState is set, so a map reload follows the sync-state notification.
            listener.onSyncSuccess();
        });
    }

    /**
     * Runs a single database query for EXPOSURE_PLAN and EXPOSURE_LEARNINGS models off the main
     * thread. It groups the results into lists keyed by exposure name, keeps only the names it was
     * given, and publishes the map on the main thread.
     */
    static class LoadPlansAndLearningsAsyncTask extends AsyncTask<Void, Void, HashMap<String, List<BaseModel>>> {
        private Application mApp;
        private Set<String> mExposureNames;
        private HashMap<String, List<BaseModel>> mExposureLogsMap = new HashMap<>();
        private MutableLiveData<HashMap<String, List<BaseModel>>> mLiveDataMap;

        public LoadPlansAndLearningsAsyncTask(Application app, Set<String> names, MutableLiveData<HashMap<String, List<BaseModel>>> liveDataMap) {
            this.mApp = app;
            mExposureNames = names;
            mLiveDataMap = liveDataMap;
        }

        /**
         * Any other model type returns null, and the name-set check then drops it unless one of
         * the listed exposures has a null name.
         */
        private String getExposureName(BaseModel plan) {
            if (plan.modelType() == BaseModel.ModelType.EXPOSURE_PLAN) {
                return ((ExposurePlan) plan).exposureName();
            } else if (plan.modelType() == BaseModel.ModelType.EXPOSURE_LEARNINGS) {
                return ((ExposureLearnings) plan).exposureName();
            } else {
                return null;
            }
        }

        @Override
        protected HashMap<String, List<BaseModel>> doInBackground(Void... voids) {
            final List<BaseModel.ModelType> types = new ArrayList<BaseModel.ModelType>() {{
                add(BaseModel.ModelType.EXPOSURE_PLAN);
                add(BaseModel.ModelType.EXPOSURE_LEARNINGS);
            }};
            final List<BaseModel> plansAndLearnings = BaseModel.models(mApp.db(), 2000, 0, null, mApp.dbCryptoKey(), types, null);
            for (final BaseModel plan : plansAndLearnings) {
                final String exposureName = getExposureName(plan);
                if (mExposureNames.contains(getExposureName(plan))) {
                    // Each list keeps the order in which the query returned the models. A name
                    // that has no plans or learnings gets no key at all, rather than an empty
                    // list.
                    if (mExposureLogsMap.containsKey(exposureName)) {
                        mExposureLogsMap.get(exposureName).add(plan);
                    } else {
                        List<BaseModel> planLearningsForExposure = new ArrayList<>();
                        planLearningsForExposure.add(plan);
                        mExposureLogsMap.put(exposureName, planLearningsForExposure);
                    }
                }
            }
            return mExposureLogsMap;
        }

        @Override
        protected void onPostExecute(final HashMap<String, List<BaseModel>> result) {
            // onPostExecute runs on the main thread, which allows setValue here instead of
            // postValue.
            mLiveDataMap.setValue(result);
        }
    }

    /**
     * Helper class to contain whether the save succeeded. Also contains a field containing nullable
     * description of the exposure that was added/edited, should it be needed.
     */
    public class SaveResult {
        SaveState saveState;
        @Nullable AnxietyExposure addedOrEditedExposure;

        SaveResult(final SaveState saveState, @Nullable final AnxietyExposure addedOrEditedExposure) {
            this.saveState = saveState;
            this.addedOrEditedExposure = addedOrEditedExposure;
        }
    }

    /**
     * SUCCESS and FAILURE come from the server saves, DUPLICATE comes only from addExposure(), and
     * DONE comes only from saveResultHandled(). The plan and learnings states use only SUCCESS and
     * FAILURE.
     */
    public enum SaveState {
        SUCCESS, DUPLICATE, FAILURE, DONE
    }
}
