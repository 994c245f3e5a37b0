/*
 * Uploads a picture from a file as a group image. uploadLogo decodes and JPEG-compresses it, then
 * an AsyncTask posts it as multipart form data off the main thread. The JSON reply is parsed and
 * reported to the listener on the main thread, either as the new image URL or as a failure.
 */
package com.teldatia.nourishly.groups;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.teldatia.Application;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.photosofmeals.squarecamera.ImageUtility;
import com.teldatia.sahttp.Http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class NyGroupUploadImageHandler {

    //region Constants
    private static final String TAG = NyGroupUploadImageHandler.class.getSimpleName();

    /**
     * Passed to the decoder as both the requested width and height.
     */
    private static final int PHOTO_SIZE = 700;
    //endregion

    //region Properties
    private Application mApp;

    /**
     * Every branch of onPostExecute ends in one call to this listener.
     */
    private NyGroupLogoUploadListener mMealPhotoUploadListener;

    //endregion

    //region Private Types
    private class ImageUploadTask extends AsyncTask<Void, Void, String> {
        private MealPhotoData mMealPhotoData;

        public ImageUploadTask(MealPhotoData mealPhotoData) {
            mMealPhotoData = mealPhotoData;
        }

        @Override
        protected String doInBackground(Void... unused) {
            // Runs on the AsyncTask worker thread, which satisfies the main-thread guard in
            // doImageUpload.
            return doImageUpload(mMealPhotoData);
        }

        @Override
        protected void onPostExecute(String response) {
            // A null reply body is reported as a failure.
            if(response != null) {
                ObjectMapper objectMapper = SAMapper.objectMapperInstance();

                JsonNode responseJsonNode = null;
                try {
                    responseJsonNode = objectMapper.readTree(response);
                } catch (IOException e) {
                    Log.e(TAG, "Failed to convert response to JSON: " + response);
                    mMealPhotoUploadListener.uploadLogoFailed();
                    return;
                }

                // Only whether the "success" key is present decides the branch; its value is not
                // read. The "image_url" field is then read as text.
                if (!responseJsonNode.has("success")) {
                    Log.w(TAG, "Image upload failed: " + response);
                    mMealPhotoUploadListener.uploadLogoFailed();
                    return;
                }

                mMealPhotoUploadListener.uploadLogoSucceded(responseJsonNode.get("image_url").asText());
            } else {
                mMealPhotoUploadListener.uploadLogoFailed();
            }
        }
    }
    //endregion

    //region Types
    public static class MealPhotoData {
        public byte[] imageData;
        public String uuid;
    }

    public interface NyGroupLogoUploadListener {
        void uploadLogoSucceded(String url);
        void uploadLogoFailed();
    }
    //endregion

    //region Initializers
    public NyGroupUploadImageHandler(Application app, NyGroupLogoUploadListener listener) {
        mApp = app;
        mMealPhotoUploadListener = listener;
    }
    //endregion

    //region Private Methods
    private String doImageUpload(final NyGroupUploadImageHandler.MealPhotoData imageData) {
        // Refuses to run on the main thread, because the HTTP post below blocks until the reply
        // arrives.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new RuntimeException("doImageUpload should not be called on the UI Thread!");
        }

        String uploadUrl = String.format("%s/nourishly_groups/upload_group_image", getApp().serverBaseUrl());

        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The same uuid serves as the file part's filename and as a separate "uuid" form field.
        builder.addFormDataPart("uploaded", imageData.uuid,
                RequestBody.create(MediaType.parse("image/*"), imageData.imageData));
        builder.addFormDataPart("account_v2_device_uuid", getApp().accountV2DeviceUuid());
        builder.addFormDataPart("account_v2_long_lived_secret", getApp().accountV2LongLivedSecret());
        // The patient uuid is sent only when the stored value is longer than 20 characters. The ""
        // default means a missing value is never sent.
        if (getApp().conf().getString("patient_uuid", "").length() > 20) {
            builder.addFormDataPart("account_v2_patient_uuid", getApp().conf().getString("patient_uuid", ""));
        }
        builder.addFormDataPart("uuid", imageData.uuid);

        requestBody = builder.build();

        return Http.getInstance().postRequestBody(uploadUrl, requestBody);
    }

    private Application getApp() {
        return mApp;
    }

    private void uploadMealPhoto(final MealPhotoData mealPhotoData) {
        new ImageUploadTask(mealPhotoData).execute();
    }
    //endregion

    //region Public Methods
    public void uploadLogo(Uri imageUri) {
        // Reads the Uri's path, so the Uri must point to a local file path.
        Bitmap bitmap = ImageUtility.decodeSampledBitmapFromPath(imageUri.getPath(), PHOTO_SIZE, PHOTO_SIZE);

        MealPhotoData mealPhotoData = new MealPhotoData();
        mealPhotoData.uuid = getApp().createUuid();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality is 75. A null bitmap from the decoder would fail here, before any upload
        // starts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        mealPhotoData.imageData = stream.toByteArray();

        // Returns at once, and the outcome arrives later through the listener.
        uploadMealPhoto(mealPhotoData);
    }
    //endregion

}
