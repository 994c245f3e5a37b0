/*
 * Holds the safety plan for the activity and its fragments as LiveData, backed by the local cache
 * in SafetyPlanHelper and by the get_safety_plan and save_safety_plan requests. The first call to
 * getSafetyPlan publishes the cached plan if there is one and then starts a network load; a
 * successful reply replaces the value and the cache. Load failures go to getFailure, and save
 * outcomes go to saveResult, which the UI resets to DONE once it has acted on them.
 */
package com.teldatia.safetyplan;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.safetyplan.model.SafetyPlanWrapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SafetyPlanViewModel
extends BaseViewModel
{
    /**
     * DONE marks a result the UI has already handled, so a redelivered value does not trigger the
     * success or failure handling again.
     */
    public enum SaveState {
        SUCCESS,
        FAILURE,
        DONE,
    }
    /**
     * The failureType field is set only for FAILURE results and is null otherwise.
     */
    public class SaveResult {
        public SaveState saveState;
        public SAHTTPDelegate.FailureType failureType;

        SaveResult(SaveState saveState) {
            this(saveState, null);
        }

        SaveResult(SaveState saveState, SAHTTPDelegate.FailureType failureType) {
            this.saveState = saveState;
            this.failureType = failureType;
        }
    }

    /**
     * Receives only load failures; save failures arrive through saveResult.
     */
    MutableLiveData<SAHTTPDelegate.FailureType> getFailure = new MutableLiveData<>();
    public MutableLiveData<SaveResult> saveResult = new MutableLiveData<>();
    private SafetyPlanHelper mHelper;
    /**
     * Created on the first call to getSafetyPlan, not in the constructor.
     */
    private MutableLiveData<SafetyPlanModel> safetyPlanLiveData;

    public SafetyPlanViewModel(Application application)
    {
        super(application);
        mHelper = new SafetyPlanHelper(getApp());
    }

    private void loadSafetyPlan()
    {
        // The delegate callbacks call setValue, so they must run on the main thread.
        new SAHTTPRequest<>("get_safety_plan", null, new SAHTTPDelegate<SafetyPlanWrapper>()
        {
            @Override
            public void requestFailed(FailureType failureType, String errorString, int statusCode, @Nullable HashMap<String, Object> errorMap)
            {
                getFailure.setValue(failureType);
            }

            @Override
            public void requestSuccess(SafetyPlanWrapper response, int statusCode)
            {
                // Publishes the plan to observers first and then caches it, so the next launch can
                // show it before the network replies.
                safetyPlanLiveData.setValue(response.safetyPlan);
                mHelper.save(response.safetyPlan);
            }
        },  0, SafetyPlanWrapper.class, getApp());
    }

    public MutableLiveData<SafetyPlanModel> getSafetyPlan()
    {
        if (safetyPlanLiveData == null) {
            safetyPlanLiveData = new MutableLiveData<>();
            // Publishing the cached plan synchronously lets the first observer render without
            // waiting for the network.
            if (mHelper.hasSafetyPlan()) {
                safetyPlanLiveData.setValue(mHelper.getSafetyPlan());
            }
            // Runs only once per view model; later reloads go through refreshSafetyPlan.
            loadSafetyPlan();
        }
        return safetyPlanLiveData;
    }

    /**
     * Adds a number to the text, or "Not Specified" if it's empty
     *
     * @param text
     * @param number
     *
     * @return the text with a number added
     */
    public String numberedText(String text, Integer number)
    {
        if (TextUtils.isEmpty(text)) {
            text = getApp().getString(R.string.bracketed_not_specified);
        }

        if (number == null) {
            return text;
        } else {
            // For example, text "Call a friend" with number 2 gives "2. Call a friend"; empty text
            // with a null number returns just the not-specified string.
            return String.format(Locale.getDefault(), "%d. %s", number, text);
        }
    }

    void refreshSafetyPlan ()
    {
        loadSafetyPlan();
    }

    public void saveResultHandled()
    {
        // Replaces the last SUCCESS or FAILURE so that observers see DONE instead.
        saveResult.setValue(new SaveResult(SaveState.DONE));
    }

    public void saveSafetyPlan(final SafetyPlanModel safetyPlanModel)
    {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode json = objectMapper.createObjectNode();
        // The server expects the plan wrapped under a safety_plan key.
        json.put("safety_plan", objectMapper.valueToTree(safetyPlanModel));
        new SAHTTPRequest<>("save_safety_plan", json, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorString, int statusCode, @Nullable HashMap<String, Object> errorMap)
            {
                saveResult.setValue(new SaveResult(SaveState.FAILURE, failureType));
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode)
            {
                // Local state changes only after the server confirms the save. On failure the
                // previous plan stays both in LiveData and in the cache.
                saveResult.setValue(new SaveResult(SaveState.SUCCESS));
                safetyPlanLiveData.setValue(safetyPlanModel);
                mHelper.save(safetyPlanModel);
            }
        }, 0, EmptyResponse.class, getApp());
    }
}
