package com.teldatia.logs;

import android.os.AsyncTask;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.photosofmeals.MealPhotoViewModel;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends the logs of the given types that were saved on the device while the server could not be
 * reached. Each was stored with the request it failed to send ("body_string"); that request goes
 * to its type's add endpoint again, and photos are uploaded again. A log the server accepts is
 * removed from the device, and a background sync then brings back the server's copy. Logs that
 * fail stay for the next run. Only one run sends at a time.
 */
public class SaveToServerTask extends AsyncTask<BaseModel.ModelType, Void, List<BaseModel>> {
    private static boolean sRunning = false;

    private final Application mApp;
    private int mPending = 0;
    private boolean mAnySaved = false;

    public SaveToServerTask(Application app) {
        mApp = app;
    }

    @Override
    protected void onPreExecute() {
        if (sRunning) {
            cancel(false);
        } else {
            sRunning = true;
        }
    }

    @Override
    protected List<BaseModel> doInBackground(BaseModel.ModelType... types) {
        List<BaseModel> toPost = new ArrayList<>();
        for (BaseModel model : BaseModel.getUnsavedItems(mApp, types)) {
            if (model.modelType() != BaseModel.ModelType.MEAL_PHOTOS) {
                toPost.add(model);
            } else if (isSuccess(new MealPhotoViewModel(mApp).syncUploadImage(model, false))) {
                BaseModel.deleteWithIdentifier(model.identifier(), mApp.db());
                mAnySaved = true;
            }
        }
        return toPost;
    }

    @Override
    protected void onPostExecute(List<BaseModel> models) {
        for (final BaseModel model : models) {
            JsonNode body = readJson(model.stringValueForKey("body_string", null));
            if (!(body instanceof ObjectNode)) {
                continue;
            }
            mPending++;
            new SAHTTPRequest<EmptyResponse>(endpoint(model.modelType()), (ObjectNode) body, new SAHTTPDelegate<EmptyResponse>() {
                @Override
                public void requestSuccess(EmptyResponse response, int tag) {
                    BaseModel.deleteWithIdentifier(model.identifier(), mApp.db());
                    mAnySaved = true;
                    finishedOne();
                }

                @Override
                public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                    finishedOne();
                }
            }, 0, EmptyResponse.class, mApp);
        }
        if (mPending == 0) {
            finished();
        }
    }

    @Override
    protected void onCancelled(List<BaseModel> models) {
        // Another run is sending; it keeps the flag.
    }

    private void finishedOne() {
        if (--mPending == 0) {
            finished();
        }
    }

    private void finished() {
        sRunning = false;
        if (mAnySaved) {
            mApp.syncWithServerBackground();
        }
    }

    private static String endpoint(BaseModel.ModelType type) {
        switch (type) {
            case MEALS:
                return "submit_meal_log";
            case ISOLATED_THOUGHTS:
                return "add_isolated_thought_log";
            case WATER_LOG:
                return "add_water_log";
            default:
                return "add_" + type.assocType();
        }
    }

    private static boolean isSuccess(String reply) {
        JsonNode node = readJson(reply);
        return node != null && node.has("success");
    }

    private static JsonNode readJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return SAMapper.objectMapperInstance().readTree(json);
        } catch (IOException e) {
            return null;
        }
    }
}
