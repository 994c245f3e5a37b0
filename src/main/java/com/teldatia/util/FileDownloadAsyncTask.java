package com.teldatia.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL into a file. The result is 0 when the file is written or already present, and -1
 * on any failure.
 */
public class FileDownloadAsyncTask extends AsyncTask<Void, Void, Integer> {

  private static final int BUFFER_SIZE = 8096;

  private String mDownloadUrl;
  private File mDownloadFile;
  private boolean mForce;

  public FileDownloadAsyncTask(String downloadUrl, File downloadFile, boolean force) {
    mDownloadUrl = downloadUrl;
    mDownloadFile = downloadFile;
    mForce = force;
  }

  public FileDownloadAsyncTask(String downloadUrl, File downloadFile) {
    this(downloadUrl, downloadFile, false);
  }

  public File getDownloadFile() {
    return mDownloadFile;
  }

  @Override
  protected Integer doInBackground(Void... voids) {
    // An existing file is kept as it is unless force is set, so it is never refreshed without
    // force.
    boolean needToDownloadFile = !mDownloadFile.exists() || mForce;
    if (!needToDownloadFile) {
      return 0;
    }

    HttpURLConnection conn = null;
    try {
      URL url = new URL(mDownloadUrl);
      conn = (HttpURLConnection) url.openConnection();
      // A non-200 status returns before the output file is opened, so an existing file stays
      // untouched.
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return -1;
      }
      InputStream is = conn.getInputStream();
      FileOutputStream os = new FileOutputStream(mDownloadFile);
      byte[] buffer = new byte[BUFFER_SIZE];
      int length;
      while ((length = is.read(buffer)) != -1) {
        os.write(buffer, 0, length);
      }
      os.close();
      is.close();
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return -1;
    } catch (IOException e) {
      e.printStackTrace();
      return -1;
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

    return 0;
  }
}
