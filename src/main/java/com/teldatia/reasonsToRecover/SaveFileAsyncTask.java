package com.teldatia.reasonsToRecover;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the given bytes to the file in the background. Null bytes leave the file as it is.
 */
public class SaveFileAsyncTask extends AsyncTask<Void, Void, Void> {
    private final File mFile;
    private final byte[] mBytes;

    public SaveFileAsyncTask(File file, byte[] bytes) {
        mFile = file;
        mBytes = bytes;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (mBytes == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            out.write(mBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
