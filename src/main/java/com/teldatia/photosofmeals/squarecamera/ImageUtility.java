package com.teldatia.photosofmeals.squarecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Where photos are kept on the device, and decoding them at a size fit to show or send.
 */
public class ImageUtility {
    private static final String PHOTO_DIR = "meal_photos";
    private static final String CAMERA_DIR = "camera";

    /** The folder of the encrypted meal photos. */
    public static File getPhotoDir(Context context) {
        File dir = new File(context.getFilesDir(), PHOTO_DIR);
        dir.mkdirs();
        return dir;
    }

    /** The folder of the camera's shots, until they are sent. */
    static File getCameraDir(Context context) {
        File dir = new File(context.getCacheDir(), CAMERA_DIR);
        dir.mkdirs();
        return dir;
    }

    /** Deletes every photo this app kept on the device. */
    public static void deleteAllPhotos(Context context) {
        for (File dir : new File[]{getPhotoDir(context), getCameraDir(context)}) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * The image at path, subsampled by a power of two while both sides stay at least reqWidth by
     * reqHeight; null when it can't be read.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
