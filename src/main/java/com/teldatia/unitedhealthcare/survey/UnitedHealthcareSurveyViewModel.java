package com.teldatia.unitedhealthcare.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;
import com.teldatia.viewmodel.RequestState;

import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Server calls of the UnitedHealthcare survey: fetching it, saving its answers (as the user goes
 * and when complete), declining it, and the developer time shifts.
 */
public class UnitedHealthcareSurveyViewModel extends BaseViewModel {

    public UnitedHealthcareSurveyViewModel(Application app) {
        super(app);
    }

    /** Posts body to endpoint; the state tells success or the failure, the reply goes to reply when given. */
    private LiveData<RequestState> post(String endpoint, ObjectNode body, MutableLiveData<JsonNode> reply) {
        MutableLiveData<RequestState> state = new MutableLiveData<>();
        new SAHTTPRequest<>(endpoint, body, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> response) {
                state.setValue(RequestState.failure(failureType, message, response));
            }

            @Override
            public void requestSuccess(JsonNode response, int rawBytes) {
                if (reply != null) {
                    reply.setValue(response);
                }
                state.setValue(RequestState.success());
            }
        }, 0, JsonNode.class, getApp());
        return state;
    }

    private ObjectNode body() {
        return SAMapper.objectMapperInstance().createObjectNode();
    }

    public LiveData<RequestState> saveSurvey(String saveUuid, String answersJson, boolean isComplete) {
        ObjectNode body = body();
        body.put("save_uuid", saveUuid);
        body.put("answers_json", answersJson);
        body.put("is_complete", isComplete);
        return post("united_healthcare/save_survey", body, null);
    }

    /** The survey to take: its "survey_json" and the "save_uuid" its answers are saved under. */
    public LiveData<RequestState> getSurvey(MutableLiveData<JsonNode> survey) {
        return post("united_healthcare/get_survey", body(), survey);
    }

    public LiveData<RequestState> dontAskAgain() {
        return post("united_healthcare/dont_ask_for_survey", body(), null);
    }

    public LiveData<RequestState> devTimeShiftSurveys1Day() {
        return timeShift(1);
    }

    public LiveData<RequestState> devTimeShiftSurveys1Month() {
        return timeShift(30);
    }

    private LiveData<RequestState> timeShift(int days) {
        ObjectNode body = body();
        body.put("days", days);
        return post("united_healthcare/dev_time_shift_surveys", body, null);
    }
}
