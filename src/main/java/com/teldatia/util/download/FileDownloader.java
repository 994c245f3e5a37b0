/*
 * Downloads with one shared OkHttpClient, on a new thread for each downloadGet call, and reports
 * back through a Handler on the main looper. download streams the body into a .part file beside
 * the target and then renames it over the target. Any failure deletes that partial file and ends
 * in onDownloadError. Every listener call goes through post, which drops it when no listener was
 * given.
 */
package com.teldatia.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teldatia.util.LogWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file on a background thread. The file is written under a temporary name
 * and renamed when complete, so a failed download never leaves a partial file at the target. The
 * listener is called on the main thread.
 */
public class FileDownloader {
    private static final String TAG = "FileDownloader";
    private static final OkHttpClient sClient = new OkHttpClient();

    public interface DownloadListener {
        void onDownloadComplete(File downloadedFile);

        void onDownloadError();

        void onDownloadProgress(int bytesRead);
    }

    private final String mUrl;
    private final File mOutputFile;
    private final DownloadListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public FileDownloader(Context context, String url, File outputFile, DownloadListener listener) {
        mUrl = url;
        mOutputFile = outputFile;
        mListener = listener;
    }

    public void downloadGet() {
        if (mUrl == null || mOutputFile == null) {
            // A missing URL or target fails at once, and the error is still delivered through the
            // main-thread Handler rather than called directly.
            post(() -> mListener.onDownloadError());
            return;
        }
        new Thread(this::download, TAG).start();
    }

    private void download() {
        File temp = new File(mOutputFile.getPath() + ".part");
        Request request = new Request.Builder().url(mUrl).get().build();
        try (Response response = sClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx status is turned into an IOException so it takes the same cleanup path
                // as a network error.
                throw new IOException("HTTP " + response.code());
            }
            if (mOutputFile.getParentFile() != null) {
                mOutputFile.getParentFile().mkdirs();
            }
            int total = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    total += n;
                    // The running total is copied into a final local because the posted lambda
                    // runs later, after total has moved on; if every 8 KB read fills the buffer, a
                    // 20,000-byte body reports 8192, 16384, then 20000.
                    final int soFar = total;
                    post(() -> mListener.onDownloadProgress(soFar));
                }
            }
            if (!temp.renameTo(mOutputFile)) {
                throw new IOException("rename failed: " + mOutputFile);
            }
            post(() -> mListener.onDownloadComplete(mOutputFile));
        } catch (IOException | IllegalArgumentException e) {
            LogWrapper.e(TAG, "Download of " + mUrl + " failed", e);
            temp.delete();
            post(() -> mListener.onDownloadError());
        }
    }

    private void post(Runnable r) {
        if (mListener != null) {
            mMainHandler.post(r);
        }
    }
}
