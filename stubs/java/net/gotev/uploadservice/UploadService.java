/*
 * Stand-in for gotev uploadservice (not served by the registries here): the two settings the app
 * assigns at start-up, the broadcast namespace and the HTTP stack.
 */
package net.gotev.uploadservice;

import net.gotev.uploadservice.okhttp.OkHttpStack;

public final class UploadService {
    public static String NAMESPACE = "net.gotev";
    public static OkHttpStack HTTP_STACK;

    private UploadService() {
    }
}
