/*
 * Holds the user's triggers and relationships as LiveData loaded from the server, and saves the
 * trigger list. Each getter creates its LiveData on the first call and starts the request then, so
 * observers get a value when the request answers. getFailure reports a failed trigger load, and
 * saveTriggers reports through saveState.
 */
package com.teldatia.mytriggers;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's triggers and relationships from the server, and saving the triggers. Each save's
 * outcome goes to the saveState that was current when the save started; a new saveState then
 * takes its place, so a later save is never answered by an earlier outcome.
 */
public class MyTriggersViewModel extends BaseViewModel {
    public enum SaveResult {
        SUCCESS, FAILURE
    }

    /**
     * Set to true on each failed trigger load; nothing here resets it.
     */
    public MutableLiveData<Boolean> getFailure = new MutableLiveData<>();
    /**
     * Replaced on every save, so an observer must read this field again after calling
     * saveTriggers; the old instance only ever gets the earlier save's outcome.
     */
    public MutableLiveData<SaveResult> saveState = new MutableLiveData<>();
    private MutableLiveData<MyTriggers> mMyTriggers;
    private MutableLiveData<ArrayList<Relationship>> mRelationships;

    public MyTriggersViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<MyTriggers> getMyTriggers() {
        return getMyTriggers(false);
    }

    /** Loads on the first call, and again when refresh is set. */
    public LiveData<MyTriggers> getMyTriggers(boolean refresh) {
        // The LiveData is created before the request starts, so the success callback always has an
        // object to set.
        if (mMyTriggers == null) {
            mMyTriggers = new MutableLiveData<>();
            loadMyTriggers();
        } else if (refresh) {
            loadMyTriggers();
        }
        return mMyTriggers;
    }

    private void loadMyTriggers() {
        new SAHTTPRequest<>("recovery_path/get_my_triggers", null, new SAHTTPDelegate<MyTriggers>() {
            @Override
            public void requestSuccess(MyTriggers result, int statusCode) {
                mMyTriggers.setValue(result);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> extras) {
                // On failure the triggers LiveData keeps whatever value it had.
                getFailure.setValue(true);
            }
        }, 0, MyTriggers.class, getApp());
    }

    /** Loads once; a failed load gives an empty list. */
    public LiveData<ArrayList<Relationship>> getRelationships() {
        if (mRelationships == null) {
            mRelationships = new MutableLiveData<>();
            new SAHTTPRequest<>("recovery_path/get_interpersonal_relationships", null, new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
                @Override
                public void requestSuccess(InterpersonalRelationshipsResponse result, int statusCode) {
                    // A response without relationships gives an empty list, so observers get a
                    // list, not null, from this request.
                    mRelationships.setValue(result.relationships != null ? result.relationships : new ArrayList<>());
                }

                @Override
                public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> extras) {
                    mRelationships.setValue(new ArrayList<>());
                }
            }, 0, InterpersonalRelationshipsResponse.class, getApp());
        }
        return mRelationships;
    }

    /**
     * Lets a caller supply relationships directly; if getRelationships hadn't run yet, it never
     * requests them later, because the LiveData now exists.
     */
    public void setRelationships(ArrayList<Relationship> relationships) {
        if (mRelationships == null) {
            mRelationships = new MutableLiveData<>();
        }
        mRelationships.setValue(relationships);
    }

    /** Sends the whole list; on success it becomes the current triggers. */
    public void saveTriggers(final MyTriggers myTriggers) {
        // This request's callbacks keep the saveState current at this moment, and later saves get
        // new ones; e.g. two saves in a row answer into two different LiveData objects.
        final MutableLiveData<SaveResult> state = saveState;
        saveState = new MutableLiveData<>();
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        // Serialised with the shared Jackson mapper, so the body uses the same JSON names, such as
        // my_triggers, as the list read from the server.
        ObjectNode body = mapper.valueToTree(myTriggers);
        new SAHTTPRequest<>("recovery_path/save_my_triggers", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse result, int statusCode) {
                // The saved object itself becomes the current triggers, with no reload; this needs
                // getMyTriggers to have run first so mMyTriggers exists.
                mMyTriggers.setValue(myTriggers);
                state.setValue(SaveResult.SUCCESS);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> extras) {
                state.setValue(SaveResult.FAILURE);
            }
        }, 0, EmptyResponse.class, getApp());
    }
}
