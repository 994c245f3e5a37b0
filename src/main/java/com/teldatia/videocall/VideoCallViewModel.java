/*
 * Sends call actions to the server through SAHTTPRequest, one request path per action, each with
 * the same parameters: physician id and room name. Each action method creates its own
 * MutableLiveData, which the request's delegate fills with SUCCESS or FAILURE, so observers of one
 * call never see another call's result. checkSetCanMakeVideoCall is a static registration that
 * needs only the Application and reports nothing back.
 */
package com.teldatia.videocall;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Tells the server what the patient does with a clinician's call: accept, end or decline. Each
 * request's outcome arrives once on the returned LiveData.
 */
public class VideoCallViewModel extends BaseViewModel {

    public enum RequestResult {
        SUCCESS,
        FAILURE
    }

    public VideoCallViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Tells the server once, for a device with an account, that this app can take video calls;
     * the stored flag (Application.canMakeVideoCalls) is set only when the server has it.
     */
    public static void checkSetCanMakeVideoCall(Application app) {
        // Both guards return without building a request: once the flag is already set, or while no
        // account_v2_device_uuid is stored.
        if (app.canMakeVideoCalls() || app.conf().getString("account_v2_device_uuid", null) == null) {
            return;
        }
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("can_make_video_calls", true);
        new SAHTTPRequest<>("set_can_make_video_calls", params, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                // Only this success path writes the preference; the failure path writes nothing.
                app.conf().edit().putBoolean("has_set_can_make_video_calls_pref", true).apply();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> userInfo) {
                // Tried again on the next start.
            }
        }, 0, EmptyResponse.class, app);
    }

    public LiveData<RequestResult> acceptCall(Integer physicianId, String roomName) {
        return post("accept_video_call", physicianId, roomName);
    }

    public LiveData<RequestResult> endCall(Integer physicianId, String roomName) {
        return post("end_video_call", physicianId, roomName);
    }

    public LiveData<RequestResult> declineCall(Integer physicianId, String roomName) {
        return post("decline_video_call", physicianId, roomName);
    }

    private LiveData<RequestResult> post(String path, Integer physicianId, String roomName) {
        // A fresh LiveData for each request starts with no value, so an observer is called only
        // once the delegate answers.
        MutableLiveData<RequestResult> result = new MutableLiveData<>();
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("physician_id", physicianId);
        // All three actions send these same two fields and differ only in the request path.
        params.put("jitsi_room_id", roomName);
        new SAHTTPRequest<>(path, params, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                result.setValue(RequestResult.SUCCESS);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> userInfo) {
                result.setValue(RequestResult.FAILURE);
            }
        }, 0, EmptyResponse.class, getApp());
        return result;
    }
}
