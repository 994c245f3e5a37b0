package com.teldatia.helpers;

import android.content.Context;

import com.teldatia.util.LogWrapper;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.File;
import java.io.IOException;

/**
 * Keeps one object as JSON in a file in the app's cache directory, so a screen can show the last
 * server answer before a new one arrives.
 */
public class JSONFileCacheHelper<T> {
    private static final String TAG = "JSONFileCacheHelper";

    private final File mFile;
    private final ObjectMapper mMapper = new ObjectMapper();

    public JSONFileCacheHelper(Context context, String fileName) {
        mFile = new File(context.getCacheDir(), fileName);
        mMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * The cached object, or null when nothing is cached or the file cannot be read as a T.
     */
    public T fetchFromCache(Class<T> clazz) {
        if (!mFile.exists()) {
            return null;
        }
        try {
            return mMapper.readValue(mFile, clazz);
        } catch (IOException e) {
            LogWrapper.e(TAG, "Unreadable cache " + mFile, e);
            return null;
        }
    }

    /**
     * Writes the object; it replaces the cached one only once fully written.
     */
    public void cacheObject(T object) {
        File temp = new File(mFile.getPath() + ".tmp");
        try {
            mMapper.writeValue(temp, object);
            if (!temp.renameTo(mFile)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            LogWrapper.e(TAG, "Could not cache to " + mFile, e);
            temp.delete();
        }
    }
}
