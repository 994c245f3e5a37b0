package com.teldatia.util;

import com.teldatia.Application;
import com.teldatia.db.MealPhoto;
import com.teldatia.photosofmeals.MealPhotoData;
import com.teldatia.util.download.FileDownloader;

import java.io.File;
import java.util.List;

/**
 * Brings meal photos that are not on the device yet (synced from another device) down from the
 * server. The encrypted image is stored where MealPhoto.imageBitmap reads it, at
 * MealPhotoData.getFileName; its address is the photo's "encrypted_image_url".
 */
public class MealPhotoStorageHandler {

    public interface DownloadListener {
        void photoDownloaded(MealPhoto photo);
    }

    private final Application mApp;

    public MealPhotoStorageHandler(android.app.Application app) {
        mApp = (Application) app;
    }

    /**
     * Starts a download for each photo that lacks its image; the listener (may be null) hears of
     * each one stored, on the main thread.
     */
    public void loadMealPhotosInBackground(List<MealPhoto> photos, final DownloadListener listener) {
        for (final MealPhoto photo : photos) {
            String url = photo.stringValueForKey("encrypted_image_url", null);
            if (photo.hasImageLocally() || url == null) {
                continue;
            }
            MealPhotoData data = new MealPhotoData();
            data.loadValuesFromMap(photo.dict(), false);
            new FileDownloader(mApp, url, new File(data.getFileName(mApp)), new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadComplete(File downloadedFile) {
                    photo.setHasImageLocally(true);
                    photo.saveToDBLocal();
                    if (listener != null) {
                        listener.photoDownloaded(photo);
                    }
                }

                @Override
                public void onDownloadError() {
                }

                @Override
                public void onDownloadProgress(int bytesRead) {
                }
            }).downloadGet();
        }
    }
}
