package com.teldatia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.teldatia.Application;
import com.teldatia.home.Wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lock screen shows the day's wallpaper. Drawing it takes a while, so fetch() renders it once
 * a day, off the main thread, into a file that the lock screen then reads at once.
 */
public class LockScreenBackgroundFetcher {
    private static final String TAG = "LockScreenBackground";
    private static final String FILE_NAME = "lock_screen_background.jpeg";
    private static final String DATE_KEY = "lock_screen_background_date";

    private final Context mContext;
    private final Application mApp;

    public LockScreenBackgroundFetcher(Context context, Application app) {
        mContext = context.getApplicationContext();
        mApp = app;
    }

    private File file() {
        return new File(mContext.getFilesDir(), FILE_NAME);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public void fetch() {
        fetch(false);
    }

    /** Renders today's background, unless done today already (or force) or no passcode is set. */
    public void fetch(boolean force) {
        if (!mApp.hasPasscodeLock()) {
            return;
        }
        if (!force && today().equals(Application.getConf(mContext).getString(DATE_KEY, null)) && file().exists()) {
            return;
        }
        new Thread(this::render, TAG).start();
    }

    private void render() {
        Drawable wallpaper = new Wallpaper(mContext).getWallpaperDrawable();
        if (wallpaper == null) {
            return;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        wallpaper.setBounds(0, 0, dm.widthPixels, dm.heightPixels);
        wallpaper.draw(new Canvas(bitmap));
        File temp = new File(file().getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogWrapper.e(TAG, "Could not write the background", e);
            return;
        }
        if (temp.renameTo(file())) {
            Application.getConf(mContext).edit().putString(DATE_KEY, today()).apply();
        }
    }

    /** The background rendered today, or null when there is none yet. */
    public Uri getBackgroundForToday() {
        if (!today().equals(Application.getConf(mContext).getString(DATE_KEY, null)) || !file().exists()) {
            return null;
        }
        return Uri.fromFile(file());
    }
}
