/*
 * Sends blocking HTTP POSTs through one shared OkHttpClient. postJSON and postFormBody each build
 * a request body and hand it to postRequestBody. That method executes the call on the calling
 * thread and reads the whole reply body as a string.
 */
package com.teldatia.sahttp;

import com.teldatia.util.NameValuePair;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP posts (call off the main thread). Each returns the reply body, whatever the
 * status, or null when no reply came.
 */
public class Http {
    private static final Http INSTANCE = new Http();
    private final OkHttpClient mClient = new OkHttpClient();

    public static Http getInstance() {
        return INSTANCE;
    }

    public String postJSON(String json, String url) {
        return postRequestBody(url, RequestBody.create(json, SAHTTPRequest.JSON));
    }

    public String postFormBody(String url, List<? extends NameValuePair> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair p : params) {
            // A null value is sent as an empty field rather than being dropped from the form.
            form.add(p.getName(), p.getValue() == null ? "" : p.getValue());
        }
        return postRequestBody(url, form.build());
    }

    public String postRequestBody(String url, RequestBody body) {
        // try-with-resources closes the response and frees its connection, even when reading the
        // body throws.
        try (Response response = mClient.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
