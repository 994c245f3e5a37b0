package com.teldatia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResizePhotoUtil {
    private static final String TAG = "ResizePhotoUtil";

    /**
     * A copy of the photo scaled down by powers of two until neither side is more than twice the
     * screen's longer side, as a JPEG in the cache directory. If the photo cannot be read or
     * written, the given uri comes back.
     */
    public static Uri resizePhotoForScreen(Context context, Uri uri) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int maxSide = 2 * Math.max(dm.widthPixels, dm.heightPixels);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return uri;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > maxSide) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                return uri;
            }
            File out = File.createTempFile("resized", ".jpg", context.getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            bitmap.recycle();
            return Uri.fromFile(out);
        } catch (IOException | SecurityException e) {
            LogWrapper.e(TAG, "Could not resize " + uri, e);
            return uri;
        }
    }
}
