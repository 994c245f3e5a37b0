/*
 * Stand-in for gotev uploadservice (not served by the registries here): the HTTP stack uploads go
 * through, an OkHttp client (okhttp is served). The code calls no upload request class, so none is
 * stood in.
 */
package net.gotev.uploadservice.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpStack {
    private final OkHttpClient client;

    public OkHttpStack() {
        this.client = new OkHttpClient();
    }
}
