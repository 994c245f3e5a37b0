/*
 * Shares one lazily created instance and client, with timeouts of 30 s to connect, 120 s per write
 * and 60 s per read. Callers build a form with getNewBuilder and pass it, with a URL, to
 * postUploadBody.
 */
package com.teldatia.util.upload;

import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts multipart forms. Blocking: call it off the main thread.
 */
public class HttpUpload {
    private static final String TAG = "HttpUpload";
    private static HttpUpload sInstance;

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static synchronized HttpUpload getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUpload();
        }
        return sInstance;
    }

    public static MultipartBody.Builder getNewBuilder() {
        // FORM sets the multipart/form-data content type; the builder needs at least one part, or
        // build() throws in postUploadBody.
        return new MultipartBody.Builder().setType(MultipartBody.FORM);
    }

    /**
     * The response body of a successful post, or null when the connection fails or the server
     * answers with an error status.
     */
    public String postUploadBody(String url, MultipartBody.Builder body) {
        Request request = new Request.Builder().url(url).post(body.build()).build();
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogWrapper.e(TAG, "Upload to " + url + " failed with " + response.code());
                return null;
            }
            // Reads the whole body into a string before the response is closed; an IOException
            // while reading it also ends in null.
            return response.body().string();
        } catch (IOException e) {
            LogWrapper.e(TAG, "Upload to " + url + " failed", e);
            return null;
        }
    }
}
