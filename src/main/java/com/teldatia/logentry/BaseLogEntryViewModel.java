/*
 * Shared view-model logic that submits a log entry to the server and reports the outcome through
 * LiveData. addLog posts the request to a subclass endpoint; the first failure resends it once. A
 * second failure either stores a new log locally for later upload or reports an edit as failed.
 * For an edit, set with setEditIdentifier, a successful post triggers a full server sync, after
 * which the newest id of the model type is published and the old local record is deleted.
 * Subclasses supply the endpoint, the model type, the response key for the new id and a blank
 * model.
 */
package com.teldatia.logentry;

import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.util.LoadBaseModelAsyncTaskByIdentifier;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.jsonmapped.SimpleResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;
import com.teldatia.viewmodel.RequestState;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public abstract class BaseLogEntryViewModel<BM extends BaseModel> extends BaseViewModel {

    public static final String ERROR_CODE_FINISH = "finish";

    /**
     * Created and loaded on the first call to getEditLog.
     */
    private MutableLiveData<BM> mForEdit;
    private MutableLiveData<Integer> mAddedLogId = new MutableLiveData<>();
    private MutableLiveData<Integer> mEditedLogId = new MutableLiveData<>();
    /**
     * Shared by an add and its retry, because addLog only creates it when it is null.
     * clearAddRequestState nulls it so that the next addLog returns fresh LiveData.
     */
    protected MutableLiveData<RequestState> addRequestState;
    private boolean mShouldSaveLocally = false;
    private BaseModelIdentifier mEditIdentifier;

    protected BaseLogEntryViewModel(Application app) {
        super(app);
    }

    protected BaseLogEntryViewModel(Application app, SavedStateHandle savedStateHandle) {
        super(app, savedStateHandle);
    }

    protected abstract String addLogEndpoint();

    protected abstract BaseModel.ModelType getModelType();

    protected abstract String logIdResponseName();

    protected abstract BM createNewLog();

    /**
     * Builds the request with the subclass endpoint. The outcome arrives through onAddSuccess or
     * onAddFailure, which set the returned LiveData.
     */
    public LiveData<RequestState> addLog(ObjectNode requestData) {
        if (addRequestState == null) {
            addRequestState = new MutableLiveData<>();
        }

        new SAHTTPRequest<>(
                addLogEndpoint(),
                requestData,
                new SAHTTPDelegate<SimpleResponse>() {
                    @Override
                    public void requestSuccess(SimpleResponse result, int statusCode) {
                        onAddSuccess(result);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String resultMessage, int statusCode, HashMap<String, Object> additionalInfo) {
                        onAddFailure(requestData, failureType, resultMessage, additionalInfo);
                    }
                },
                1,
                SimpleResponse.class,
                getApp()
        );

        return addRequestState;
    }

    public LiveData<Integer> addedLogId() {
        return mAddedLogId;
    }

    public void cacheImageAffirmation() {
        ObjectNode parameters = new ObjectMapper().createObjectNode();
        parameters.put("supports_gifs", "1");

        new SAHTTPRequest<ImageAffirmationResponse>(
                "image_affirmation_for_feelings_only_log",
                parameters,
                new SAHTTPDelegate<ImageAffirmationResponse>() {
                    @Override
                    public void requestSuccess(ImageAffirmationResponse result, int statusCode) {
                        // Loads the affirmation URL into a WebView that is never attached to a
                        // layout. A null URL or a failed request does nothing.
                        if (result.imageAffirmationUrl != null) {
                            WebView wv = new WebView(getApp());
                            wv.loadUrl(result.imageAffirmationUrl);
                        }
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String resultMessage, int statusCode, HashMap<String, Object> additionalInfo) {
                        // do nothing...
                    }
                },
                1,
                ImageAffirmationResponse.class,
                getApp()
        );
    }

    public void clearAddRequestState() {
        addRequestState = null;
    }

    public LiveData<Integer> editedLogId() {
        return mEditedLogId;
    }

    /**
     * Treats the sync as successful only when it reports success and a non-zero log id.
     */
    protected void finalizeEditOrSave() {
        getApp().syncWithServer((syncSucceeded, logId) -> {
            if (syncSucceeded && logId != 0) {
                saveSucceeded();
            } else {
                saveFailed();
            }
        });
    }

    /**
     * Needs addRequestState to be non-null, meaning addLog was called and not cleared since.
     */
    private void saveFailed() {
        String errorMessage = getApp().getApplicationContext().getString(R.string.failed_to_complete_the_edit_please);
        RequestState rs = RequestState.failure(SAHTTPDelegate.FailureType.NO_SUCCESS, errorMessage);
        addRequestState.setValue(rs);
    }

    private void saveSucceeded() {
        // Takes the newest stored id of this model type as the edited log's server id. A value of
        // 0 or less counts as a failure.
        int finalServerId = BaseModel.latestIdByType(getApp().db(), getModelType());
        if (finalServerId <= 0) {
            saveFailed();
            return;
        }
        // If mForEdit does not exist yet, calling getEditLog here creates it and starts loading
        // it. Otherwise the record loaded for editing is deleted from the local database.
        if (getEditLog().getValue() != null) {
            BaseModel.deleteWithIdentifier(getEditLog().getValue().identifier(), getApp().db());
        }
        mEditedLogId.setValue(finalServerId);
        RequestState rs = RequestState.success();
        addRequestState.setValue(rs);
    }

    /**
     * Loads only on the first call, so setEditIdentifier must come first; an identifier set later
     * is not picked up.
     */
    public LiveData<BM> getEditLog() {
        if (mForEdit == null) {
            mForEdit = new MutableLiveData<BM>();
            loadEditLog();
        }
        return mForEdit;
    }

    public boolean isEdit() {
        return mEditIdentifier != null;
    }

    protected void loadEditLog() {
        // Without an edit identifier, mForEdit stays empty.
        if (mEditIdentifier == null) {
            return;
        }

        LoadBaseModelAsyncTaskByIdentifier<BM> loadBaseModelAsyncTaskByIdentifier =
                new LoadBaseModelAsyncTaskByIdentifier<>(
                        getApp(),
                        mEditIdentifier,
                        mForEdit
        );
        loadBaseModelAsyncTaskByIdentifier.execute();
    }

    protected void onAddFailure(ObjectNode requestData, SAHTTPDelegate.FailureType failureType, String resultMessage, HashMap<String, Object> additionalInfo) {
        // The first failure sets the flag and resends the same request. The second goes to
        // submitLogFailed. The flag is reset when an add ends, so each add gets its own retry.
        if (mShouldSaveLocally) {
            mShouldSaveLocally = false;
            submitLogFailed(requestData);
        } else {
            mShouldSaveLocally = true;
            addLog(requestData);
        }
    }

    protected void onAddSuccess(SimpleResponse result) {
        mShouldSaveLocally = false;
        // Every accepted add or edit sets this preference flag.
        getApp().conf().edit().putBoolean("has_lodged_a_form", true).apply();

        if (isEdit()) {
            finalizeEditOrSave();
        } else {
            // For a new log, publishes the id read from the response under the subclass's key.
            mAddedLogId.setValue(result.getInteger(logIdResponseName()));
            RequestState rs = RequestState.success();
            addRequestState.setValue(rs);
        }
    }

    protected void saveLocally(ObjectNode requestData) {
        // The key is removed before serializing, so body_string holds the request without it.
        requestData.remove("account_v2_long_lived_secret");
        requestData.put("body_string", requestData.toString());

        BM log = createNewLog();
        log.bulkSetAttributes(requestData);
        // If the save fails, the method returns with no further action. On success, it asks the
        // app to listen for a network connection.
        Boolean saved = log.saveToDBLocal();

        if (!saved) {
            return;
        } else {
            getApp().listenForNetworkConnect();
        }
    }

    public void setEditIdentifier(BaseModelIdentifier editIdentifier) {
        mEditIdentifier = editIdentifier;
    }

    protected void submitLogFailed(ObjectNode requestData) {
        // An edit is not stored offline; it fails with the edit-failed message.
        if (isEdit()) {
            saveFailed();
        } else {
            saveLocally(requestData);
            String errorMessage = getApp().getApplicationContext().getString(R.string.offline_log_upload_later);
            // A new log reports failure with ERROR_CODE_FINISH and the message that it will upload
            // later.
            RequestState rs = RequestState.failure(SAHTTPDelegate.FailureType.NO_SUCCESS, errorMessage, ERROR_CODE_FINISH);
            addRequestState.setValue(rs);
        }
    }

    /**
     * Delegates to the app's background sync and returns no result to the caller.
     */
    public void syncWithServer() {
        getApp().syncWithServerBackground();
    }
}
