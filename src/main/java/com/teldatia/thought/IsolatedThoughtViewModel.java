package com.teldatia.thought;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.activity.Activity;
import com.teldatia.db.BaseModel;
import com.teldatia.db.IsolatedThought;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A thought log being written: the activities it affected, in the user's order, and its upload.
 * A thought that cannot be sent is kept on the device for a later upload.
 */
public class IsolatedThoughtViewModel extends BaseViewModel {

    /** How a save ended; a failed one carries the request, to be kept locally. */
    public static class RequestState {
        public final boolean isSuccess;
        public final ObjectNode requestData;

        RequestState(boolean isSuccess, ObjectNode requestData) {
            this.isSuccess = isSuccess;
            this.requestData = requestData;
        }
    }

    private final MutableLiveData<ArrayList<Activity>> mSelectedActivities = new MutableLiveData<>(new ArrayList<>());

    public IsolatedThoughtViewModel(Application application) {
        super(application);
    }

    public LiveData<ArrayList<Activity>> getSelectedActivities() {
        return mSelectedActivities;
    }

    public void setSelectedActivities(ArrayList<Activity> activities) {
        mSelectedActivities.setValue(activities);
    }

    /** Sends the thought, dated now, with the selected activities. */
    public LiveData<RequestState> saveThought(String thoughts) {
        MutableLiveData<RequestState> state = new MutableLiveData<>();
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode requestData = mapper.createObjectNode();
        String now = DateHelper.dateTimeString(new Date());
        requestData.put("local_time", now);
        requestData.put("logged_at_local_time", now);
        requestData.put("thoughts", thoughts);
        requestData.put("activities", mapper.valueToTree(mSelectedActivities.getValue()));

        new SAHTTPRequest<>("add_isolated_thought_log", requestData, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                getApp().conf().edit().putBoolean("has_lodged_a_form", true).apply();
                getApp().syncWithServerBackground();
                state.setValue(new RequestState(true, requestData));
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                state.setValue(new RequestState(false, requestData));
            }
        }, 1, EmptyResponse.class, getApp());
        return state;
    }

    /**
     * Stores the request under a new local id, with the request itself as "body_string" (less the
     * secret) for the later upload, and waits for the network.
     */
    public void saveThoughtLocally(ObjectNode requestData) {
        requestData.remove("account_v2_long_lived_secret");
        requestData.put("body_string", requestData.toString());
        Application app = getApp();
        IsolatedThought thought = new IsolatedThought(app.db(), app.dbCryptoKey(), BaseModel.newLocalrrId(app.db()),
                BaseModel.ModelType.ISOLATED_THOUGHTS.intValue(), new Date());
        thought.bulkSetAttributes(requestData);
        if (thought.saveToDBLocal()) {
            app.listenForNetworkConnect();
        }
    }
}
