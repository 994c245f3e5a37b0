/*
 * Manages one meal photo from capture to server upload, along with the annotations, intentions and
 * auto-detect settings sent about it. The UI first sets the photo Uri and date, the selected meal
 * index, the extras and an optional associated meal. compressMealPhoto then builds a MealPhotoData
 * and runs CompressPhotoTask in the background, which produces JPEG bytes and writes an encrypted
 * copy to disk. uploadImage sends those bytes as a multipart form, and on success it keeps the
 * server's meal photo id and suggested predictions. saveAnnotations and saveIntentions send that
 * id, so they depend on a successful upload having run first. syncUploadImage is a blocking path
 * for stored records: it reads and decrypts the saved file, then posts it off the main thread.
 */
package com.teldatia.photosofmeals;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.MealPhoto;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.MealPhotoAutoDetect;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MealPhotoPrediction;
import com.teldatia.jsonmapped.MealPhotoUploadResponse;
import com.teldatia.jsonmapped.ModelExchangeDayTarget;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.ModelSimpleExchangeTarget;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.UploadPhotoExtras;
import com.teldatia.photosofmeals.squarecamera.ImageUtility;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPFormRequest;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.upload.HttpUpload;
import com.teldatia.viewmodel.BaseViewModel;
import com.teldatia.viewmodel.RequestState;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Per-capture state lives in plain fields, except the selected meal index, which goes through the
 * SavedStateHandle so it survives state restoration.
 */
public class MealPhotoViewModel extends BaseViewModel {
    
    //region Fields
    private static final String TAG = "MealPhotoViewModel";
    /**
     * Shared by the asynchronous uploadImage and the blocking syncUploadImage, so both paths post
     * the same form to the same endpoint.
     */
    private static final String UPLOAD_URL = "upload_encrypted_meal_photo";
    /**
     * Requested width and height handed to decodeSampledBitmapFromPath before JPEG compression.
     */
    private static final int PHOTO_SIZE = 700;
    /**
     * SavedStateHandle key holding the selected meal index as an Integer.
     */
    private static final String MEAL_INDEX_KEY = "meal_index";
    /**
     * One state LiveData shared by every uploadImage call; its callbacks set it with setValue, so
     * they are expected to run on the main thread.
     */
    private final MutableLiveData<RequestState> mUploadRequestState = new MutableLiveData<>();
    /**
     * Written from CompressPhotoTask's background thread, which is why the task uses postValue on
     * it.
     */
    private final MutableLiveData<RequestState> mCompressRequestState = new MutableLiveData<>();
    
    /**
     * Created lazily by getMealNames on the first name lookup.
     */
    private MealNames mMealNames;
    
    private MutableLiveData<String> mIntentions = new MutableLiveData<>();
    private Date mBackFillDate;
    private Uri mPhotoUri;
    private Date mPhotoDate;
    
    /**
     * Server id taken from the last successful uploadImage; until then it is null, and
     * saveAnnotations and saveIntentions put that null into their request bodies.
     */
    private Integer mMealPhotoId;
    /**
     * Auto-annotation suggestions from the last successful upload response.
     */
    private ArrayList<MealPhotoPrediction> mSuggestedPredictions;
    private ArrayList<MealPhotoPrediction> mSelectedPredictions;
    
    /**
     * Starts as an empty instance, so createMealPhotoData attaches non-null extras unless
     * setUploadPhotoExtras is given null.
     */
    private UploadPhotoExtras mPhotoExtras = new UploadPhotoExtras();
    
    /**
     * Optional; buildImageFormData sends it only when it is non-null.
     */
    private Integer mAssociatedMealId;
    
    /**
     * The assigned targets for each of the possible meals of the day
     */
    private final ArrayList<ArrayList<ModelSimpleExchangeTarget>> mExchangeTargetsByMeal = new ArrayList<>();
    //endregion
    
    //region Constructors
    public MealPhotoViewModel(@NonNull final Application application) {
        super(application);
    }
    
    /**
     * Only with a SavedStateHandle available can the meal index be stored; without one,
     * getSelectedMealIndex and setSelectedMealIndex log an error and fall back.
     */
    public MealPhotoViewModel(@NonNull final Application application, final SavedStateHandle state) {
        super(application, state);
    }
    
    //endregion
    
    //region Public Methods
    /**
     * Make a new MealPhotoData object based on the information from the ViewModel.
     */
    public MealPhotoData createMealPhotoData(boolean allowAnnotationsIfConfigured) {
        final MealPhotoData mealPhotoData = new MealPhotoData();
        // Stored as a key, not a display name: selected index 2 gives "_meal_name_2". Reading the
        // index may also store a default index in the state handle.
        mealPhotoData.mealName = getMealKey();
        mealPhotoData.dateTaken = mPhotoDate;
        // A fresh uuid on every call, so two calls never produce records with the same identity or
        // file.
        mealPhotoData.uuid = Application.createUuid();
        // The key is two uuids joined together. CompressPhotoTask and loadBytes both salt it the
        // same way, so a record must keep this exact key for its file to be decrypted later.
        mealPhotoData.cryptoKey = Application.createUuid() + Application.createUuid();
        mealPhotoData.associatedMealId = mAssociatedMealId;
        // Stores the same extras object the ViewModel holds, so later changes to that object are
        // visible through this record too.
        mealPhotoData.photoExtras = getUploadPhotoExtras();
        mealPhotoData.allowAnnotationsIfConfigured = allowAnnotationsIfConfigured;
        return mealPhotoData;
    }
    
    public void addUnsavedPhotoToDb(MealPhotoData mealPhotoData) {
        // The id comes from BaseModel.newLocalrrId; buildImageFormData later treats a negative
        // rrid as offline data.
        final int rrId = BaseModel.newLocalrrId(getApp().db());
        final MealPhoto mealPhoto = new MealPhoto(getApp().db(), getApp().dbCryptoKey(), rrId, 0, mealPhotoData.dateTaken);
        // Marks the record as having its image on the device, matching the encrypted file that
        // loadBytes reads back when syncUploadImage runs.
        mealPhoto.setHasImageLocally(true);
        mealPhoto.bulkSetAttributes(mealPhotoData.toMap());
        mealPhoto.saveToDBLocal();
    }
    
    /**
     * Create a new MealPhotoData from the ViewModel's state and compress its photo.
     */
    public LiveData<MealPhotoData> compressMealPhoto(boolean allowAnnotationsIfConfigured) {
        // Callers that need the MealPhotoData first, for example to store it with
        // addUnsavedPhotoToDb, can call createMealPhotoData and then the overload that takes it.
        return compressMealPhoto(createMealPhotoData(allowAnnotationsIfConfigured));
    }
    
    public LiveData<RequestState> compressRequestState() {
        return mCompressRequestState;
    }
    
    public Integer getAssociatedMealId() {
        return mAssociatedMealId;
    }
    
    public Date getBackFillDate() {
        return mBackFillDate;
    }
    
    public LiveData<String> getIntentions() {
        return mIntentions;
    }
    
    public String getMealName(int mealIdx) {
        return getMealNames().mealNameFromMealIdx(mealIdx);
    }
    
    public Date getPhotoDate() {
        return mPhotoDate;
    }
    
    public Uri getPhotoUri() {
        return mPhotoUri;
    }
    
    public Integer getSelectedMealIndex() {
        // Returning -1 makes getTargetsForSelectedMeal return an empty list and makes getMealKey
        // produce "_meal_name_-1".
        if (getSavedStateHandle() == null) {
            Log.e(TAG, "SavedStateHandle is null");
            return -1;
        }
        // A missing or null entry is filled with the default once and stored, so later reads keep
        // returning the same index until setSelectedMealIndex changes it.
        if (!getSavedStateHandle().contains(MEAL_INDEX_KEY) || getSavedStateHandle().get(MEAL_INDEX_KEY) == null) {
            getSavedStateHandle().set(MEAL_INDEX_KEY, getDefaultMealIndex());
        }
        return getSavedStateHandle().get(MEAL_INDEX_KEY);
    }
    
    public String getSelectedMealName() {
        return getMealName(getSelectedMealIndex());
    }
    
    public ArrayList<MealPhotoPrediction> getSelectedPredictions() {
        return mSelectedPredictions;
    }
    
    public ArrayList<String> getSuggestedIntentions() {
        // Builds a new list on every call, so a caller may change it without affecting later
        // calls.
        final ArrayList<String> suggestedIntentions = new ArrayList<>();
        suggestedIntentions.add("To be fully present");
        suggestedIntentions.add("To finish");
        suggestedIntentions.add("To focus on the community");
        suggestedIntentions.add("To pay attention to flavor");
        suggestedIntentions.add("To avoid a ritual I use");
        return suggestedIntentions;
    }
    
    public ArrayList<MealPhotoPrediction> getSuggestedPredictions() {
        return mSuggestedPredictions;
    }
    
    /**
     * Get the targets for the meal at the currently selected meal index
     */
    public ArrayList<ModelSimpleExchangeTarget> getTargetsForSelectedMeal() {
        // The range check covers both the -1 fallback and the case where
        // updateModelExchangeMealTargets has not run yet and the list size is 0; either case
        // yields a new empty list.
        if (getSelectedMealIndex() >= 0 && getSelectedMealIndex() < mExchangeTargetsByMeal.size()) {
            return mExchangeTargetsByMeal.get(getSelectedMealIndex());
        } else {
            return new ArrayList<>();
        }
    }
    
    public UploadPhotoExtras getUploadPhotoExtras() {
        return mPhotoExtras;
    }
    
    public boolean hasTargetsForSelectedMeal() {
        return !getTargetsForSelectedMeal().isEmpty();
    }
    
    /**
     * Save the list of meal photo annotations
     *
     * @param predictions The list of selected annotations that will be attached to the meal photo that this view model is representing
     *
     * @return A live data that represents the request state of the request to save the annotations.
     */
    public LiveData<RequestState> saveAnnotations(ArrayList<MealPhotoPrediction> predictions, String note) {
        // A new LiveData per call, set only by this request's delegate callbacks.
        final MutableLiveData<RequestState> requestStateLiveData = new MutableLiveData<>();
        
        final ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        final ObjectNode requestBody = objectMapper.createObjectNode();
        // Depends on mMealPhotoId from a prior successful uploadImage.
        requestBody.put("meal_photo_id", mMealPhotoId);
        
        final ArrayNode predictionsArrayNode = objectMapper.createArrayNode();
        // Only text and quantity are sent for each prediction; other prediction fields are not
        // included.
        for (final MealPhotoPrediction prediction : predictions) {
            final ObjectNode p = objectMapper.createObjectNode();
            p.put("text", prediction.text);
            p.put("quantity", prediction.quantity);
            predictionsArrayNode.add(p);
        }
        requestBody.put("meal_photo_annotations", predictionsArrayNode);
        
        // A null note leaves the key out entirely, while an empty string is sent as an empty note.
        if (note != null) {
            requestBody.put("meal_photo_note", note);
        }
        
        final SAHTTPRequest<MealPhotoUploadResponse> request = new SAHTTPRequest<>(
                "save_meal_photo_annotations",
                requestBody,
                new SAHTTPDelegate<MealPhotoUploadResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String s, final int i, final HashMap<String, Object> hashMap) {
                        requestStateLiveData.setValue(RequestState.failure(failureType));
                    }
                    
                    @Override
                    public void requestSuccess(final MealPhotoUploadResponse mealPhotoUploadResponse, final int i) {
                        requestStateLiveData.setValue(RequestState.success());
                    }
                },
                1,
                MealPhotoUploadResponse.class,
                getApp()
                                                                             );
        return requestStateLiveData;
    }
    
    /**
     * Save the meal photo auto detect settings
     *
     * @param autoDetect The auto detect settings
     *
     * @return A live data that represents the request state of the request to save the auto detect settings.
     */
    public LiveData<RequestState> saveAutoDetectSettings(final MealPhotoAutoDetect autoDetect) {
        // A separate LiveData per call; failures carry the delegate's failure type, and success
        // carries no payload because the response type is EmptyResponse.
        final MutableLiveData<RequestState> requestStateLiveData = new MutableLiveData<>();
    
        final ObjectMapper objectMapper = new ObjectMapper();
        final ObjectNode requestBody = objectMapper.createObjectNode();
        final ObjectNode autoDetectNode = objectMapper.createObjectNode();
        // The three flags are nested under auto_detection_settings instead of sitting at the top
        // level of the body.
        autoDetectNode.put("enabled", autoDetect.isEnabled());
        autoDetectNode.put("vegetarian", autoDetect.isVegetarian());
        autoDetectNode.put("vegan", autoDetect.isVegan());
        
        requestBody.put("auto_detection_settings", autoDetectNode);
        
        final SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>(
                "save_auto_detection_settings",
                requestBody,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String s, final int i, final HashMap<String, Object> hashMap) {
                        requestStateLiveData.setValue(RequestState.failure(failureType));
                    }
                    
                    @Override
                    public void requestSuccess(final EmptyResponse emptyResponse, final int i) {
                        requestStateLiveData.setValue(RequestState.success());
                    }
                },
                0,
                EmptyResponse.class,
                getApp()
        );
        return requestStateLiveData;
    }
    
    /**
     * Save the intentions for this meal
     *
     * @return A live data that represents the request state of the request to save the intentions.
     */
    public LiveData<RequestState> saveIntentions(final String intentions) {
        final MutableLiveData<RequestState> requestStateLiveData = new MutableLiveData<>();
        
        final ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        final ObjectNode requestBody = objectMapper.createObjectNode();
        // Like saveAnnotations, this targets the photo identified by the last successful upload.
        requestBody.put("meal_photo_id", mMealPhotoId);
        requestBody.put("intentions_for_this_meal", intentions);
        
        final SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>(
                "save_meal_photo_intentions_for_this_meal",
                requestBody,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String s, final int i, final HashMap<String, Object> hashMap) {
                        requestStateLiveData.setValue(RequestState.failure(failureType));
                    }
                    
                    @Override
                    public void requestSuccess(final EmptyResponse emptyResponse, final int i) {
                        requestStateLiveData.setValue(RequestState.success());
                    }
                },
                1,
                EmptyResponse.class,
                getApp()
                                                                             );
        return requestStateLiveData;
    }
    
    public void setAssociatedMealId(Integer associatedMealId) {
        this.mAssociatedMealId = associatedMealId;
    }
    
    public void setBackFillDate(Date mBackFillDate) {
        this.mBackFillDate = mBackFillDate;
    }
    
    public void setIntentions(final String intentions) {
        // LiveData.setValue must be called from the main thread.
        mIntentions.setValue(intentions);
    }
    
    public void setPhotoDate(Date mPhotoTakenDate) {
        this.mPhotoDate = mPhotoTakenDate;
    }
    
    public void setPhotoUri(Uri mPhotoTakenUri) {
        this.mPhotoUri = mPhotoTakenUri;
    }
    
    /**
     * @param selectedMealIndex the index of the selected meal
     */
    public void setSelectedMealIndex(int selectedMealIndex) {
        if (getSavedStateHandle() == null) {
            Log.e(TAG, "SavedStateHandle is null");
            return;
        }
        getSavedStateHandle().set(MEAL_INDEX_KEY, selectedMealIndex);
    }
    
    public void setSelectedPredictions(final ArrayList<MealPhotoPrediction> selectedPredictions) {
        this.mSelectedPredictions = selectedPredictions;
    }
    
    public void setUploadPhotoExtras(UploadPhotoExtras extras) {
        this.mPhotoExtras = extras;
    }
    
    public String syncUploadImage(BaseModel model, boolean uploadWithoutAnnotations) {
        // Fails fast on the UI thread because this method reads a file and waits for the HTTP post
        // before returning its result.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new RuntimeException("syncUploadImage should not be called on the UI Thread!");
        }
        
        final MealPhotoData mealPhotoData = new MealPhotoData();
        // Rebuilds the upload data from the model's stored attributes, and the rrid is copied so
        // buildImageFormData can detect offline records.
        mealPhotoData.loadValuesFromMap(model.dict(), uploadWithoutAnnotations);
        mealPhotoData.rrid = model.rrId();
        
        // When loadBytes cannot find or read the file, imageData stays unset, and the method
        // returns null without sending anything.
        loadBytes(mealPhotoData);
        if (mealPhotoData.imageData != null) {
            return syncUploadImage(mealPhotoData);
        } else {
            return null;
        }
    }
    
    public void updateModelExchangeMealTargets(final ModelExchangeDayTargets targets) {
        // Clears the list and then adds NUM_MEAL_NAMES empty lists, so each meal index has a list
        // even when targets are disabled or missing.
        mExchangeTargetsByMeal.clear();
        
        for (int i = 0; i < MealNames.NUM_MEAL_NAMES; i++) {
            mExchangeTargetsByMeal.add(new ArrayList<>());
        }
        
        // With targets null, disabled, or not meal-by-meal, every meal keeps an empty list.
        if (targets == null || !targets.isEnabled || !targets.hasMealByMeal) {
            // Targets for MBM are not turned on
            return;
        }
        
        // Regroups the data by meal instead of by exchange. For example, exchange "Protein" with
        // meal targets [1–2, 0–0, 3–4] adds Protein 1–2 to meal 0, skips meal 1, and adds Protein
        // 3–4 to meal 2.
        for (ModelExchangeDayTarget targetDay : targets.exchangeDayTargets) {
            for (int i = 0; i < targetDay.mealTargets.size(); i++) {
                final float min = targetDay.mealTargets.get(i).min;
                final float max = targetDay.mealTargets.get(i).max;
                // Compares against 0.1 instead of exactly zero, and both bounds must be at or
                // below it: min 0 with max 0.05 is skipped, while min 0 with max 1 is kept.
                if (min <= 0.1f && max <= 0.1f) {
                    // Skip showing targets that have 0 minimum and 0 maximum
                    continue;
                }
                
                final ModelSimpleExchangeTarget exchangeTarget = new ModelSimpleExchangeTarget();
                exchangeTarget.name = targetDay.name;
                exchangeTarget.isFluidExchange = targetDay.isFluidExchange;
                exchangeTarget.targetMin = min;
                exchangeTarget.targetMax = max;
                
                // Requires that an exchange list no more meal targets than NUM_MEAL_NAMES;
                // otherwise get(i) throws IndexOutOfBoundsException.
                mExchangeTargetsByMeal.get(i).add(exchangeTarget);
            }
        }
    }
    
    public LiveData<MealPhotoUploadResponse> uploadImage(MealPhotoData data) {
        // Receives a value only on success; failures are reported only through the shared
        // mUploadRequestState.
        final MutableLiveData<MealPhotoUploadResponse> photoUploadResponseLiveData = new MutableLiveData<>();
        final SAHTTPFormRequest<MealPhotoUploadResponse> request = new SAHTTPFormRequest<>(
                UPLOAD_URL,
                buildImageFormData(data),
                new SAHTTPDelegate<MealPhotoUploadResponse>() {
                    @Override
                    public void requestFailed(final FailureType failureType, final String message, final int responseCode, final HashMap<String, Object> blob) {
                        mUploadRequestState.setValue(RequestState.failure(failureType));
                    }
                    
                    @Override
                    public void requestSuccess(final MealPhotoUploadResponse mealPhotoUploadResponse, final int responseCode) {
                        // Both setValue calls notify active observers synchronously, before
                        // mMealPhotoId and mSuggestedPredictions are assigned below, so those
                        // observers still see the earlier values of these fields.
                        photoUploadResponseLiveData.setValue(mealPhotoUploadResponse);
                        mUploadRequestState.setValue(RequestState.success());
                        // Set the MealPhotoId for these predictions
                        mMealPhotoId = mealPhotoUploadResponse.mealPhotoId;
                        // Set the auto annotations for this meal
                        mSuggestedPredictions = mealPhotoUploadResponse.predictions;
                    }
                },
                0,
                MealPhotoUploadResponse.class,
                getApp()
        );
        return photoUploadResponseLiveData;
    }
    
    
    public LiveData<RequestState> uploadRequestState() {
        return mUploadRequestState;
    }
    
    /**
     * Compress the photo at the ViewModel's photo Uri, store the encrypted result in the
     * MealPhotoData's file and set the raw compressed bytes as its imageData
     *
     * @param mealPhotoData The MealPhotoData to store the MealPhoto raw bytes and stored image
     *
     * @return The LiveData of the MealPhotoData that is being compressed.
     */
    public LiveData<MealPhotoData> compressMealPhoto(MealPhotoData mealPhotoData) {
        final MutableLiveData<MealPhotoData> mealPhotoLiveData = new MutableLiveData<>();
        // Seeding the value lets the background task read the same object through getValue, and
        // lets callers observe it at once.
        mealPhotoLiveData.setValue(mealPhotoData);
        
        // The photo comes from the current mPhotoUri, so setPhotoUri must be called before
        // compressing. The encrypted output goes to the path from getFileName.
        final CompressPhotoTask compressPhotoTask = new CompressPhotoTask(mPhotoUri, new File(mealPhotoData.getFileName(getApp())), mealPhotoLiveData, mCompressRequestState);
        compressPhotoTask.execute();
        return mealPhotoLiveData;
    }
    
    //endregion
    
    //region Private Methods
    private MultipartBody.Builder buildImageFormData(final MealPhotoData data) {
        final MultipartBody.Builder body = HttpUpload.getNewBuilder();
        
        // A negative rrid marks a record created locally. Such a record is sent with
        // offline_local_id, and it never requests auto annotations.
        final boolean isOfflineData = data.rrid != null && data.rrid < 0;
        if (isOfflineData) {
            body.addFormDataPart("offline_local_id", String.valueOf(data.rrid));
        }
        // The image part uses the uuid as its file name and sends the unencrypted imageData bytes;
        // the crypto key goes in its own part below.
        body.addFormDataPart("uploaded", data.uuid, RequestBody.create(MediaType.parse("image/*"), data.imageData));
        body.addFormDataPart("uuid", data.uuid);
        body.addFormDataPart("meal_name", data.mealName);
        if (data.associatedMealId != null) {
            body.addFormDataPart("associated_meal_id_reference", String.valueOf(data.associatedMealId));
        }
        body.addFormDataPart("crypto_key", data.cryptoKey);
        // The capture time is sent as lodged_at, formatted by DateHelper.dateTimeString.
        body.addFormDataPart("lodged_at", DateHelper.dateTimeString(data.dateTaken));
        if (data.photoExtras != null) {
            body.addFormDataPart("extras", new SAMapper().toJSON(data.photoExtras));
        }
        // Sends "1" only when the record is online, the app setting is on, and the caller allowed
        // annotations. For example, a record with rrid -5 always sends "0".
        if (!isOfflineData && Application.isAutoAnnotatePhotosEnabled() && data.allowAnnotationsIfConfigured) {
            body.addFormDataPart("needs_auto_annotations", "1");
        } else {
            body.addFormDataPart("needs_auto_annotations", "0");
        }
        // Tells the server whether to express quantities in metric units.
        body.addFormDataPart("metric_quantities", Application.useMetricUnits() ? "1" : "0");
        return body;
    }
    
    private Integer getDefaultMealIndex() {
        // A negative result from ReminderTimes is clamped to 0, so the default index is never
        // below 0.
        int nextMealIdx = new ReminderTimes(getApp().getApplicationContext()).nextMealIndex();
        if (nextMealIdx < 0) {
            nextMealIdx = 0;
        }
        return nextMealIdx;
    }
    
    private String getMealKey() {
        // For example, index 3 formats as "_meal_name_3"; this also triggers the default-index
        // logic in getSelectedMealIndex.
        return String.format("_meal_name_%s", getSelectedMealIndex());
    }
    
    private MealNames getMealNames() {
        if (mMealNames == null) {
            mMealNames = new MealNames(getApp().getApplicationContext());
        }
        return mMealNames;
    }
    
    /**
     * Load the encrypted photo from local storage and set the decrypted bytes as the imageData
     *
     * @param mealPhotoData The MealPhotoData that represents the image that needs to be loaded
     */
    private void loadBytes(MealPhotoData mealPhotoData) {
        final File imageFile = new File(mealPhotoData.getFileName(getApp()));
        // A missing file logs a warning and returns, leaving imageData unchanged.
        if (!imageFile.exists()) {
            LogWrapper.w(TAG, "Data for photo cannot be found: " + mealPhotoData.getFileName(getApp()));
            return;
        }
        
        byte[] data;
        try (FileInputStream inputStream = new FileInputStream(imageFile)) {
            data = IOUtils.toByteArray(inputStream);
        } catch (final IOException e) {
            LogWrapper.e(TAG, "Failed to get bytes from file: " + imageFile, e);
            return;
        }
        // The null check keeps a missing read result from reaching decrypt.
        if (data == null) {
            LogWrapper.e(TAG, "Failed to get bytes from file: " + imageFile);
            return;
        }
        
        // Uses the same saltedKey derivation as CompressPhotoTask's encrypt, so the record's
        // cryptoKey must be the one used when the file was written.
        mealPhotoData.imageData = ImageEncryptor.decrypt(ImageEncryptor.saltedKey(mealPhotoData.cryptoKey), data);
    }
    
    private String syncUploadImage(MealPhotoData data) {
        MultipartBody.Builder body = buildImageFormData(data);
        // The standard parts are added here because this path posts through HttpUpload directly
        // and not through an SAHTTPFormRequest.
        body = SAHTTPFormRequest.addStandardParts(getApp(), body);
        return HttpUpload.getInstance().postUploadBody(SAHTTPFormRequest.getFullUrl(UPLOAD_URL, getApp()), body);
    }
    
    //endregion
    
    public static class CompressPhotoTask extends AsyncTask<Void, Void, Void> {
        /**
         * The task is a static nested class, so it holds no reference to the ViewModel; everything
         * it uses comes through the constructor.
         */
        private final Uri mPhotoUri;
        private final File mFilename;
        private final MutableLiveData<MealPhotoData> mMealPhotoLiveData;
        private final MutableLiveData<RequestState> mCompressRequestState;
        
        public CompressPhotoTask(
                final Uri photoUri,
                final File filename,
                final MutableLiveData<MealPhotoData> mealPhotoLiveData,
                final MutableLiveData<RequestState> compressRequestState) {
            mPhotoUri = photoUri;
            mFilename = filename;
            mMealPhotoLiveData = mealPhotoLiveData;
            mCompressRequestState = compressRequestState;
        }
        
        @Nullable
        @Override
        protected Void doInBackground(Void... voids) {
            // The Uri's path is used as a file path, so the Uri must point to a local file. The
            // bitmap is downsampled toward PHOTO_SIZE by PHOTO_SIZE.
            final Bitmap photo = ImageUtility.decodeSampledBitmapFromPath(mPhotoUri.getPath(), PHOTO_SIZE, PHOTO_SIZE);
            
            // Reads the value that compressMealPhoto set on the main thread before calling
            // execute.
            final MealPhotoData mealPhotoData = mMealPhotoLiveData.getValue();
            
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // JPEG quality 75. The plain compressed bytes stay in imageData for uploading, and
            // only the encrypted copy is written to disk.
            photo.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
            mealPhotoData.imageData = outputStream.toByteArray();
            final byte[] compressedData = ImageEncryptor.encrypt(ImageEncryptor.saltedKey(mealPhotoData.cryptoKey), mealPhotoData.imageData);
            
            // The owner-only permission calls are best effort; a failure is only logged, and the
            // write still goes ahead.
            if (!mFilename.setWritable(true, true)) {
                LogWrapper.i(TAG, "Failed to set media file to writable");
            }
            if (!mFilename.setReadable(true, true)) {
                LogWrapper.i(TAG, "Failed to set media file to readable");
            }
            // If the write fails, a failure with a null type is posted and the data LiveData is
            // not posted again, even though imageData is already set on the shared object.
            try (BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(mFilename))) {
                outStream.write(compressedData);
                outStream.flush();
            } catch (IOException e) {
                Log.e(TAG, "Failed to write encyrpted image", e);
                mCompressRequestState.postValue(RequestState.failure(null));
                return null;
            }
            
            // postValue is used because this runs off the main thread; both values are delivered
            // to observers later, on the main thread.
            mCompressRequestState.postValue(RequestState.success());
            mMealPhotoLiveData.postValue(mealPhotoData);
            
            return null;
        }
    }
}
