/*
 * Holds the editing state for one anxiety-episode log entry: the chosen when-date, the attached
 * triggered logs, and the log being viewed. Each of these is exposed as LiveData for the screen to
 * observe. The base class is told the model type, the add endpoint and the response id key.
 * createNewLog builds a local log from the current when-date, so setWhen should run before a new
 * log is created. Existing logs and their trigger logs load on async tasks that post into the same
 * LiveData the getters return. addAnxietyEpisode posts the form data as JSON and reports the
 * server response, or a built failure response, through a new LiveData for each call.
 */
package com.teldatia.anxietyepisode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;
import com.teldatia.db.AnxietyEpisodeLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.util.LoadBaseModelAsyncTaskByIdentifier;
import com.teldatia.db.util.LoadMultiBaseModelsAsyncTask;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logentry.BaseLogEntryViewModel;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.ServerSyncState;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AnxietyEpisodeLogEntryViewModel extends BaseLogEntryViewModel<AnxietyEpisodeLog> {
    /**
     * Starts true; this class only reads and writes it through the two accessors below.
     */
    private boolean mShowWhenSelector = true;
    private final MutableLiveData<Date> mWhenDateLiveData = new MutableLiveData<>();
    /**
     * Starts as an empty list rather than null, so addTriggeredLog can copy getTriggerLogsValue()
     * before any load has run.
     */
    private MutableLiveData<ArrayList<TriggeredLog>> mAddedTriggerLogsLiveData = new MutableLiveData<>(new ArrayList<>());

    /**
     * Created lazily by getAnxietyEpisode and null until its first call.
     */
    private MutableLiveData<AnxietyEpisodeLog> mAnxietyEpisodeLog;

    MutableLiveData<ServerSyncState> syncState = new MutableLiveData<>();
    MutableLiveData<Integer> lastAnxietyEpisodeLogId = new MutableLiveData<>();

    public boolean showWhenSelector() {
        return mShowWhenSelector;
    }
    public void setShowWhenSelector(boolean showWhenSelector) {
        mShowWhenSelector = showWhenSelector;
    }

    public AnxietyEpisodeLogEntryViewModel(@NonNull Application app, @NonNull SavedStateHandle savedStateHandle) {
        super(app, savedStateHandle);
    }

    @Override
    protected BaseModel.ModelType getModelType() {
        return BaseModel.ModelType.ANXIETY_EPISODE;
    }

    @Override
    protected String logIdResponseName() {
        // Handed to the base class as the name of the log-id field in an add response.
        return "anxiety_episode_log_id";
    }

    /**
     * The load starts only on the first call. Later calls return the same LiveData even with a
     * different identifier: asking for A and then B gives A's log both times.
     */
    LiveData<AnxietyEpisodeLog> getAnxietyEpisode(BaseModelIdentifier modelIdentifier) {
        if (mAnxietyEpisodeLog == null) {
            mAnxietyEpisodeLog = new MutableLiveData<>();
            loadAnxietyEpisodeLog(modelIdentifier);
        }

        return mAnxietyEpisodeLog;
    }

    private void loadAnxietyEpisodeLog(BaseModelIdentifier modelIdentifier) {
        // The task writes the loaded model into mAnxietyEpisodeLog later, so observers see null or
        // nothing until the load finishes.
        new LoadBaseModelAsyncTaskByIdentifier<>(getApp(), modelIdentifier, mAnxietyEpisodeLog).execute();
    }


    MutableLiveData<AddAnxietyEpisodeResponse> addAnxietyEpisode(AnxietyEpisodeData anxietyEpisodeData,
                                                                 @Nullable BaseModelIdentifier existingIdentifier) {
        // A new LiveData per call, so each caller only sees the outcome of its own request.
        final MutableLiveData<AddAnxietyEpisodeResponse> addedAnxietyEpisodeLiveData = new MutableLiveData<>();

        final ObjectMapper mapper = SAMapper.objectMapperInstance();
        final ObjectNode jsonData = mapper.createObjectNode();
        // valueToTree turns the data object into a JSON tree, and putAll copies its fields to the
        // top level of the request body. The cast requires the data to serialize as a JSON object.
        jsonData.putAll((ObjectNode)mapper.valueToTree(anxietyEpisodeData));

        new SAHTTPRequest<>("add_anxiety_episode_log", jsonData, new SAHTTPDelegate<AddAnxietyEpisodeResponse>() {
            @Override
            public void requestSuccess(AddAnxietyEpisodeResponse responseObj, int httpStatusCode) {
                addedAnxietyEpisodeLiveData.setValue(responseObj);

                // Only an edit of an existing log (non-null identifier) triggers syncWithServer
                // after success; a new episode does not.
                if (existingIdentifier != null) {
                    syncWithServer();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int httpStatusCode, HashMap<String,Object> responseErrorDict) {
                // The failure response sets only failureType and success=false; its other fields
                // keep their defaults.
                AddAnxietyEpisodeResponse failureResponse = new AddAnxietyEpisodeResponse();
                failureResponse.failureType = failureType;
                failureResponse.success = false;

                addedAnxietyEpisodeLiveData.setValue(failureResponse);
            }
        }, 0, AddAnxietyEpisodeResponse.class, getApp());

        return addedAnxietyEpisodeLiveData;
    }

    @Override
    protected AnxietyEpisodeLog createNewLog() {
        // The new id comes from the local database. The when-date is null if setWhen was never
        // called.
        int newLogId = BaseModel.newLocalrrId(getApp().db());
        return new AnxietyEpisodeLog(getApp().db(), getApp().dbCryptoKey(), newLogId, getModelType().intValue(), getWhenDate());
    }

    @Override
    protected String addLogEndpoint() {
        return "add_anxiety_episode_log";
    }

    public void setWhen(Date date) {
        mWhenDateLiveData.setValue(date);
    }

    public LiveData<Date> getWhen() {
        return mWhenDateLiveData;
    }

    public Date getWhenDate() {
        return mWhenDateLiveData.getValue();
    }

    public LiveData<ArrayList<TriggeredLog>> getTriggerLogs() {
        return mAddedTriggerLogsLiveData;
    }

    public ArrayList<TriggeredLog> getTriggerLogsValue() {
        return mAddedTriggerLogsLiveData.getValue();
    }

    public LiveData<ArrayList<TriggeredLog>> loadTriggerLogs(AnxietyEpisodeLog anxietyEpisodeLog) {
        ArrayList<BaseModelIdentifier> modelIdentifiers = new ArrayList<>();
        // Each attached id is wrapped as a TRIGGERED_LOG identifier, in the same order; no ids
        // gives the task an empty list.
        for (Integer id : anxietyEpisodeLog.attachedTriggerLogIds()) {
            modelIdentifiers.add(new BaseModelIdentifier(id, BaseModel.ModelType.TRIGGERED_LOG));
        }

        // The task replaces the value of the shared trigger-log LiveData when it finishes, and the
        // same object is returned as from getTriggerLogs.
        new LoadMultiBaseModelsAsyncTask<TriggeredLog>(getApp(), modelIdentifiers, mAddedTriggerLogsLiveData).execute();
        return mAddedTriggerLogsLiveData;
    }

    public void setTriggerLogs(ArrayList<TriggeredLog> triggerLogs) {
        mAddedTriggerLogsLiveData.setValue(triggerLogs);
    }

    public void addTriggeredLog(TriggeredLog tl) {
        // Copies the list, then sets the copy, so observers receive a new list instance and a
        // change notification; setValue must run on the main thread.
        ArrayList<TriggeredLog> triggeredLogs = new ArrayList<>(getTriggerLogsValue());
        triggeredLogs.add(tl);
        setTriggerLogs(triggeredLogs);
    }

    public void addTriggeredLog(TriggeredLog triggeredLog, int i) {
        ArrayList<TriggeredLog> newTriggeredLogs = new ArrayList<>(getTriggerLogsValue());
        // i must lie within 0..size, or add throws IndexOutOfBoundsException.
        newTriggeredLogs.add(i, triggeredLog);
        setTriggerLogs(newTriggeredLogs);
    }

    public int removeTriggeredLog(TriggeredLog triggeredLog) {
        int idx = -1;
        // Matches on rrId and scans the whole list, so idx ends at the last match: for ids [5, 7,
        // 5], removing 5 gives idx 2.
        for (int i = 0; i < getTriggerLogsValue().size(); i++) {
            if (getTriggerLogsValue().get(i).rrId() == triggeredLog.rrId()) {
                idx = i;
            }
        }

        // Removes from the list the LiveData holds, in place and without setValue; returns the
        // removed index, or -1 when nothing matched.
        if (idx != -1) {
            getTriggerLogsValue().remove(idx);
        }

        return idx;
    }
}
