/*
 * Picks the wallpaper shown for the current day and builds its Drawable, keeping every choice in
 * the app's SharedPreferences under date-based and day-of-week keys. getWallpaperDrawable caches
 * the chosen number and the date it was chosen; when the date changes it tries, in order, today's
 * saved choice, the wallpaper assigned to this weekday, the first unused entry of the flavor's
 * ordered list, and finally a random entry from that list. Ids of two characters name bundled or
 * downloaded images, while longer ids name user-supplied PNGs kept in the app's external files
 * directory. For flavors that download wallpapers, downloadWallpapers fetches missing JPEGs one at
 * a time, each success starting the next.
 */
package com.teldatia.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.util.FileDownloadAsyncTask;
import com.teldatia.util.analytics.RRAnalytics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.joda.time.DateTime;

public class Wallpaper {
    /**
     * Used for resources, the preferences store and the external files directory, so it must stay
     * valid for this object's lifetime.
     */
    private Context mContext;
    /**
     * Date (yyyy-MM-dd) on which mCurrentWallpaperNum was chosen; getWallpaperDrawable compares it
     * with today to decide whether to choose again.
     */
    private String mDrawableDateString = null;
    /**
     * Id of the wallpaper currently shown, or null until one has been chosen.
     */
    private String mCurrentWallpaperNum = null;
    private Random mRand = new Random();

    /**
     * Preferences key holding the set of custom wallpaper ids.
     */
    private static final String CUSTOM_WALLPAPER_PREF = "custom_wallpapers";

    /**
     * Bundled wallpaper id used when nothing else can be loaded, one per downloading flavor.
     */
    private static final String preDownloadedWallpaperBrimeVan = "01";
    private static final String preDownloadedWallpaperTeldaTia = "01";
    private static final String preDownloadedWallpaperMoodLinks = "06";

    /**
     * Order in which fresh wallpapers are handed out, one per day, by loadNextWallpaper;
     * orderedWallpapersForFlavor picks which of these arrays applies.
     */
    private static final String[] orderedWallpapersGeneric = {
            "19",
            "11",
            "01",
            "32",
            "29",
            "34",
            "25",
            "26",
            "38",
            "22",
            "02",
            "04",
            "05",
            "06",
            "07",
            "09",
            "10",
            "14",
            "15",
            "16",
            "18",
            "20",
            "23",
            "24",
            "27",
            "31",
            "33",
            "35",
            "36",
            "37",
            "39",
            "40",
            "41",
            "42",
            "43",
            "44",
            "45",
            "46",
            "47",
            "48",
            "49",
    };

    private static final String[] orderedWallpapersDiabetes  = {
            "15",
            "34",
            "38",
            "19",
            "11",
            "01",
            "32",
            "29",
            "25",
            "26",
            "22",
            "02",
            "04",
            "05",
            "06",
            "07",
            "09",
            "10",
            "14",
            "16",
            "18",
            "20",
            "23",
            "24",
            "27",
            "31",
            "33",
            "35",
            "36",
            "37",
            "39",
            "40",
            "41",
            "42",
            "43",
            "44",
            "45",
            "46",
            "47",
            "48",
            "49",
    };

    private static final String[] orderedWallpapersTeldaTia = {
            "01",
            "02",
            "03",
            "04",
            "05",
            "06",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",
            "25",
            "26",
            "27",
            "28",
            "29", 
    };

    private static final String[] orderedWallpapersBrimeVan = {
            "01",
            "02",
            "03",
            "04",
            "05",
            "06",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",
            "25",
            "26",
            "27",
            "28",
            "29",
    };

    private static final String[] orderedWallpapersMoodLinks = {
            "06",
            "01",
            "02",
            "03",
            "04",
            "05",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",
            "25",
            "26",
            "27",
            "28",
            "29",
    };

    // wallpapers outside the ordered set, for flavors that download wallpapers
    private static final String[] boringWallpapersRPandML = {
            "30",
            "31",
            "32",
    };

    // wallpapers outside the ordered set, for the other flavors
    private static final String[] boringWallpapers = {
            "50",
            "51",
            "52",
    };

    /**
     * Keeps the context; no preferences or files are read until a method needs them.
     */
    public Wallpaper(Context context) {
        mContext = context;
    }

    /**
     * Today's date in the device time zone; the US locale keeps the digits ASCII so preference
     * keys stay the same across locales.
     */
    private String currentDateString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(new Date());
    }

    /**
     * Builds the Drawable for a wallpaper id; any Resources.NotFoundException thrown inside,
     * including from getDrawable with a zero id, is caught below and turned into a plain navy-blue
     * fill.
     */
    private Drawable drawable(String wallpaperNum) {
        try {
            // custom wallpapers have ids longer than two characters
            if (wallpaperNum.length() > 2) {
                RRAnalytics.crashBreadCrumb("Wallpaper", "CustomWallpaper");

                // Can be the empty path when external storage is unavailable; createFromPath then
                // gives null, and null is returned as is.
                String path = getCustomWallpaperFileName(wallpaperNum);
                return Drawable.createFromPath(path);
            }

            // Downloading flavors prefer the downloaded JPEG; createFromPath returns null when the
            // file is absent or cannot be decoded, which triggers the bundled fallback below.
            if (isFlavorThatDownloadsWallpapers()) {
                Drawable drawable = null;
                try {
                    String drawableFileName = getDownloadedWallpaperFileName(wallpaperNum);
                    drawable = Drawable.createFromPath(drawableFileName);
                    RRAnalytics.crashBreadCrumb("WallpaperDrawableFromFile", drawableFileName);
                } catch (Resources.NotFoundException e) {
                    RRAnalytics.event("Wallpaper", "Exception", "Resources.NotFoundException", "Fe8phaib");
                    e.printStackTrace();
                    RRAnalytics.crashBreadCrumb("WallpaperNotFound", "");
                }

                // Fallback to pre-downloaded if all else fails
                if (drawable == null) {
                    // For example an id of "06" gives "drawable/wallpaper_06", looked up by name
                    // in this package.
                    String uri = String.format(Locale.US, "drawable/wallpaper_%s", getPreDownloadedWallpaper());
                    drawable = getResources().getDrawable(getResources().getIdentifier(uri, null, getPackageName()));
                    RRAnalytics.crashBreadCrumb("WallpaperDrawableResources", uri);
                }
                return drawable;
            } else {
                // Other flavors only use images bundled as drawables named wallpaper_NN.
                return getResources().getDrawable(getDrawableRes(wallpaperNum));
            }
        } catch (Resources.NotFoundException e){
            RRAnalytics.event("Wallpaper", "Exception", "Resources.NotFoundException", "MM8phaib");
            e.printStackTrace();
            return new ColorDrawable(ContextCompat.getColor(mContext, R.color.navy_blue));
        }
    }

    /**
     * getIdentifier returns 0 when no resource has that name, which verifyDrawable relies on.
     */
    @DrawableRes private int drawableResForUri(String uri) {
        return getResources().getIdentifier(uri, null, getPackageName());
    }
    private SharedPreferences getConf() {
        return Application.getConf(getContext());
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Resource id of the full-size bundled image, or 0 if none exists.
     */
    @DrawableRes private int getDrawableRes(String wallpaperNum) {
        String uri = wallpaperUri(wallpaperNum);
        return drawableResForUri(uri);
    }

    @DrawableRes private int getDrawableThumbnailRes(String wallpaperNum) {
        String uri = getThumbnailWallpaperUri(wallpaperNum);
        return drawableResForUri(uri);
    }


    /**
     * Returns the empty string when external storage is unavailable; callers treat that as "no
     * file".
     */
    public String getCustomWallpaperFileName(String wallpaperNum) {
        File fileDir = getContext().getExternalFilesDir(null);
        if (fileDir == null) {
            return "";
        }
        return fileDir.getAbsolutePath() + "/custom_wallpaper_" + wallpaperNum + ".png";
    }

    /**
     * Same rule as getCustomWallpaperFileName, with "_t_" marking the thumbnail.
     */
    public String getCustomWallpaperThumbnailFileName(String wallpaperNum) {
        File fileDir = getContext().getExternalFilesDir(null);
        if (fileDir == null) {
            return "";
        }
        return fileDir.getAbsolutePath() + "/custom_wallpaper_t_" + wallpaperNum + ".png";
    }

    public String getDownloadedWallpaperFileName(String wallpaperNum) {
        File fileDir = getContext().getExternalFilesDir(null);
        if (fileDir == null) {
            return "";
        }
        // For example id "07" on a listed low-res device gives ".../rp_wallpaper_low_res_07.jpeg",
        // otherwise ".../rp_wallpaper_07.jpeg"; downloadWallpapers saves to the same name, so both
        // must agree.
        return fileDir.getAbsolutePath() + "/rp_wallpaper_" + downloadWallpaperPrefix() + wallpaperNum + ".jpeg";
    }

    /**
     * Exact match on Build.MODEL against mDevicesModelForLowRes; the prefix is used both in the
     * local file name and in the download URL.
     */
    private String downloadWallpaperPrefix() {
        String currentModel = android.os.Build.MODEL;

        // devices that get the low res wallpapers
        String[] devices = mDevicesModelForLowRes;
        for (String device: devices) {
            if (device.equals(currentModel)) {
                return "low_res_";
            }
        }

        return "";
    }

    /**
     * Models matched by downloadWallpaperPrefix; an entry must equal Build.MODEL character for
     * character.
     */
    String[] mDevicesModelForLowRes = {
            "SC-02H",
            "SCV33",
            "SM-G935X",
            "SM-G935W8",
            "SM-G935K",
            "SM-G935S",
            "SAMSUNG-SM-G935A",
            "SM-G935VC",
            "SM-G935P",
            "SM-G935T",
            "SM-G935R4",
            "SM-G935V",
            "SM-G935F",
            "SM-G935L",
            "SM-G9350",
            "SM-G935U",
            "SM-G930F",
            "SM-G930X",
            "SM-G930W8",
            "SM-G930K",
            "SM-G930L",
            "SM-G930S",
            "SM-G930R7",
            "SAMSUNG-SM-G930AZ",
            "SAMSUNG-SM-G930A",
            "SM-G930VC",
            "SM-G9300",
            "SM-G9308",
            "SM-G930R6",
            "SM-G930T1",
            "SM-G930P",
            "SM-G930VL",
            "SM-G930T",
            "SM-G930U",
            "SM-G930R4",
            "SM-G930V",
            "XT1650",
    };

    private String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Only the downloading flavors have a fallback id; for any other flavor this is null, and
     * getWallpaperDrawable then returns null.
     */
    private String getPreDownloadedWallpaper() {
        if (FlavorHelper.isBrimeVan()) {
            return preDownloadedWallpaperBrimeVan;
        } else if (FlavorHelper.isMoodLinks()) {
            return preDownloadedWallpaperMoodLinks;
        } else if (FlavorHelper.isTeldaTia()) {
            return preDownloadedWallpaperTeldaTia;
        } else {
            return null;
        }
    }

    /**
     * Id that stands for "random" in day-of-week settings and thumbnails.
     */
    public String getRandomWallpaperNum() {
        return "00";
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    /**
     * Example: "07" gives "drawable/wallpaper_07_t_2x", or "drawable/rp_wallpaper_thumb_07" for
     * downloading flavors; "00" is checked first, so its thumbnail keeps the wallpaper_00 name and
     * switches to the da or de variant for Danish or German locales.
     */
    private String getThumbnailWallpaperUri(String wallpaperNum) {
        String uri = "drawable/wallpaper_" + wallpaperNum + "_t_2x";
        if (wallpaperNum.equals(getRandomWallpaperNum())) {
            if (Locale.getDefault().getLanguage().equals("da")) {
                uri = "drawable/wallpaper_00_t_da_2x";
            }
            if (Locale.getDefault().getLanguage().equals("de")) {
                uri = "drawable/wallpaper_00_t_de_2x";
            }
        } else if (isFlavorThatDownloadsWallpapers()) {
            uri = "drawable/rp_wallpaper_thumb_" + wallpaperNum;
        }

        return uri;
    }

    /**
     * Key under which today's choice is stored, e.g. "wallpaper-num-" followed by today's
     * yyyy-MM-dd date.
     */
    private String getWallpaperDateKey() {
        return "wallpaper-num-" + currentDateString();
    }

    private boolean isFlavorThatDownloadsWallpapers() {
        return FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks() || FlavorHelper.isTeldaTia();
    }

    /**
     * Hands out the first entry of the flavor's list that is not yet marked used and whose image
     * can be found; nothing in this class clears the used markers, so once every entry is marked
     * it returns false and selection moves on to the random pick.
     */
    private boolean loadNextWallpaper() {
        for (String wallpaperNum : orderedWallpapersForFlavor()) {
            boolean used = getConf().contains(wallpaperKey(wallpaperNum));
            if (used) {
                continue;
            }

            // An unused id whose image is missing is skipped without being marked, so it can still
            // be picked once its file arrives.
            if (verifyDrawable(wallpaperNum)) {
                recordNewWallpaperForToday(wallpaperNum);
                return true;
            }
        }

        return false;
    }

    /**
     * Picks uniformly from the flavor's list regardless of used markers; fails only when the
     * picked image cannot be found.
     */
    private boolean loadRandomWallpaper() {
        String wallpaperNum = orderedWallpapersForFlavor()[mRand.nextInt(orderedWallpapersForFlavor().length)];
        if (verifyDrawable(wallpaperNum)) {
            recordNewWallpaperForToday(wallpaperNum);
            return true;
        }

        return false;
    }

    /**
     * Reuses a choice already stored for today, for example after the object was recreated,
     * without writing anything or marking it used again.
     */
    private boolean loadSelectedWallpaper() {
        String key = getWallpaperDateKey();
        String wallpaperNum = getConf().getString(key, "");
        if (verifyDrawable(wallpaperNum)) {
            mCurrentWallpaperNum = wallpaperNum;
            mDrawableDateString = currentDateString();
            return true;
        }
        return false;
    }

    /**
     * Joda numbers Monday 1 through Sunday 7, so after subtracting 1 the keys run from 0 (Monday)
     * to 6 (Sunday), matching setWallpaperForDayOfWeek and deleteCustomWallpaper.
     */
    private boolean loadWeekdayWallpaper() {
        int dayofweek = new DateTime().getDayOfWeek() - 1;
        String wallpaperNum = getConf().getString(("wallpaper_for_day_of_week_" + dayofweek), "");
        if (verifyDrawable(wallpaperNum)) {
            recordNewWallpaperForToday(wallpaperNum);
            return true;
        }
        return false;
    }

    /**
     * Flavor checks run in this order, so the first matching flavor decides which list is used.
     */
    private String[] orderedWallpapersForFlavor() {
        if (FlavorHelper.isBrimeVan()) {
            return orderedWallpapersBrimeVan;
        } else if (FlavorHelper.isTeldaTia()) {
            return orderedWallpapersTeldaTia;
        } else if (FlavorHelper.isNourishlyVariantDiabetes()) {
                return orderedWallpapersDiabetes;
        } else if (FlavorHelper.isMoodLinks()) {
            return orderedWallpapersMoodLinks;
        } else {
            return orderedWallpapersGeneric;
        }
    }

    /**
     * Stores the id as today's choice and marks it used in one editor; apply writes
     * asynchronously, while the fields are set right away.
     */
    private void recordNewWallpaperForToday(String wallpaperNum) {
        mCurrentWallpaperNum = wallpaperNum;
        SharedPreferences.Editor editor = getConf().edit();
        String wallpaperDate = getWallpaperDateKey();
        editor.putString(wallpaperDate, mCurrentWallpaperNum);
        editor.putString(wallpaperKey(mCurrentWallpaperNum), "used");
        editor.apply();
        mDrawableDateString = currentDateString();
    }

    /**
     * Short-circuits, so the first loader that finds an existing image wins and the later ones are
     * not tried.
     */
    private boolean refreshWallpaper() {
        return loadSelectedWallpaper() || loadWeekdayWallpaper() || loadNextWallpaper() || loadRandomWallpaper();
    }

    /**
     * Checks only that an image can be found (a custom file, a downloaded file, or a bundled
     * resource), without decoding it.
     */
    private boolean verifyDrawable(String wallpaperNum) {
        if (wallpaperNum.length() > 2) {
            File file = new File(getCustomWallpaperFileName(wallpaperNum));
            return file.exists();
        } else {
            if (isFlavorThatDownloadsWallpapers()) {
                File file = new File(getDownloadedWallpaperFileName(wallpaperNum));
                if (file.exists()) {
                    return true;
                }

                // If not, check wallpapers bundled in the apk
                return getDrawableRes(wallpaperNum) != 0;
            } else {
                return getDrawableRes(wallpaperNum) != 0;
            }
        }
    }

    /**
     * Presence of this key, not its value, marks the id as already shown.
     */
    private String wallpaperKey(String wallpaperNum) {
        return "used-wallpaper-" + wallpaperNum;
    }

    private String wallpaperUri(String wallpaperNum) {
        return  "drawable/wallpaper_" + wallpaperNum;
    }

    /**
     * The set is copied first because the set returned by getStringSet must not be modified in
     * place.
     */
    public void addCustomWallpaper(String num) {
        SharedPreferences conf = Application.getConf(getContext());
        Set<String> set = new HashSet<String>(conf.getStringSet(CUSTOM_WALLPAPER_PREF, new HashSet<String>()));
        set.add(num);
        conf.edit().putStringSet(CUSTOM_WALLPAPER_PREF, set).apply();
    }

    /**
     * Chooses again on the first call and whenever the date has changed since the last choice.
     */
    public Drawable getWallpaperDrawable() {
        if (mCurrentWallpaperNum == null || !currentDateString().equals(mDrawableDateString)) {
            if (!refreshWallpaper()) {
                // mDrawableDateString is left untouched here, so each later call tries
                // refreshWallpaper again until it succeeds.
                mCurrentWallpaperNum = getPreDownloadedWallpaper();
            }
        }
        if (mCurrentWallpaperNum == null) {
            return null;
        }
        return drawable(mCurrentWallpaperNum);
    }

    /**
     * Custom ids load their PNG thumbnail from disk; all others use a drawable resource named by
     * getThumbnailWallpaperUri.
     */
    public Drawable drawableThumbnail(String wallpaperNum) {
        if ( wallpaperNum.length() > 2) {
            return Drawable.createFromPath(getCustomWallpaperThumbnailFileName(wallpaperNum));
        }

        Log.d("FOO", wallpaperNum);
        return getResources().getDrawable(getDrawableThumbnailRes(wallpaperNum));
    }

    public Drawable drawableThumbnailForDayOfWeek(int dayOfWeek) {
        // Days never set fall back to the random id, so their thumbnail is the random one.
        String wallpaperNum = getConf().getString("wallpaper_for_day_of_week_" + dayOfWeek, getRandomWallpaperNum());
        return drawableThumbnail(wallpaperNum);
    }

    /**
     * Resets any weekday that uses this wallpaper, removes the id from the custom set, then
     * deletes its two PNG files.
     */
    public void deleteCustomWallpaper(String num) {
        // reset days of the week that use this wallpaper to the random wallpaper
        for (int i = 0; i < 7; i++) {
            String key = String.format(Locale.US, "wallpaper_for_day_of_week_%d", i);
            String wallpaperNum = getConf().getString(key, "");
            if (wallpaperNum.equals(num)) {
                SharedPreferences.Editor editor = getConf().edit();
                editor.putString(key, getRandomWallpaperNum());
                editor.apply();
            }
        }

        // Copied before removing, for the same reason as in addCustomWallpaper.
        SharedPreferences conf = Application.getConf(getContext());
        Set<String> set = new HashSet<String>(conf.getStringSet(CUSTOM_WALLPAPER_PREF, new HashSet<String>()));
        set.remove(num);
        conf.edit().putStringSet(CUSTOM_WALLPAPER_PREF, set).apply();

        // Without external storage there are no files to delete, though the preference changes
        // above still apply.
        File fileDir = getContext().getExternalFilesDir(null);
        if (fileDir == null) {
            return;
        }

        // now delete files
        String thumbFile = getCustomWallpaperThumbnailFileName(num);
        String backgroundFile = getCustomWallpaperFileName(num);

        if (!thumbFile.isEmpty() && !new File(thumbFile).delete()) {
            Log.w("FILE", "Failed to delete wallpaper thumb from internal storage");
        }
        if (!backgroundFile.isEmpty() && !new File(backgroundFile).delete()) {
            Log.w("FILE", "Failed to delete wallpaper from internal storage");
        }
    }

    /**
     * Returns a fresh mutable list, so callers may change it without touching the arrays.
     */
    public List<String> getBoringWallpaperNums() {
        if (isFlavorThatDownloadsWallpapers()) {
            return new ArrayList<String>(Arrays.asList(boringWallpapersRPandML));
        } else {
            return new ArrayList<String>(Arrays.asList(boringWallpapers));
        }
    }

    /**
     * Sorted as strings, so the order is lexicographic rather than numeric.
     */
    public List<String> getCustomWallpaperNums() {
        Set<String> set = Application.getConf(getContext()).getStringSet(CUSTOM_WALLPAPER_PREF, new HashSet<String>());
        List<String> keys = new ArrayList<>(set);
        Collections.sort(keys);
        return keys;
    }

    /**
     * A fresh copy of the flavor's order, safe for callers to modify.
     */
    public List<String> getOrderedWallpaperNums() {
        return new ArrayList<>(Arrays.asList(orderedWallpapersForFlavor()));
    }

    /**
     * dayOfWeek uses the 0 (Monday) to 6 (Sunday) numbering of loadWeekdayWallpaper.
     */
    public void setWallpaperForDayOfWeek(String num, Integer dayOfWeek) {
        String key = "wallpaper_for_day_of_week_" + dayOfWeek.toString();

        SharedPreferences.Editor editor = getConf().edit();
        editor.putString(key, num);
        // When the day being set is today, today's stored choice is removed so
        // loadSelectedWallpaper misses it; the key is built the same way as getWallpaperDateKey.
        if (new DateTime().getDayOfWeek() - 1 == dayOfWeek) {
            editor.remove("wallpaper-num-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        }
        editor.apply();
    }

    /**
     * Downloads at most one missing file per call; each successful download calls this method
     * again, so files arrive one by one in list order until none are missing.
     */
    public void downloadWallpapers(final Application app) {
        // only for the flavors that download wallpapers
        if (!isFlavorThatDownloadsWallpapers()) {
            return;
        }

        // do we have all wallpapers downloaded?
        SharedPreferences conf = app.conf();
        // Set once every file was seen on disk, so later calls skip the file checks entirely.
        if (conf.getBoolean("kconf_has_all_wallpapers_v2", false)) {
            return;
        }

        // see if external storage failed completely, no point in trying downlooad
        File fileDir = getContext().getExternalFilesDir(null);
        if (fileDir == null) {
            return;
        }

        // check if we have all the files, downloading the first missing one
        boolean downloadStarted = false;
        // Files are checked in the flavor's order, so the wallpapers handed out first are
        // downloaded first.
        for (String wallpaperNum : orderedWallpapersForFlavor()) {
            File file = new File(getDownloadedWallpaperFileName(wallpaperNum));
            if (!file.exists()) {

                // The URL uses the same low-res prefix and id as the local file name.
                String wallpaperUrl = String.format("https://wallpapers.example/brimevan_app_wallpapers/%s%s.jpeg", downloadWallpaperPrefix(), wallpaperNum);
                // The callback runs only on a successful download; after a failure the chain stops
                // until downloadWallpapers is called again.
                new WallpaperFileDownloader(wallpaperUrl, file,
                        new Runnable() {
                            @Override
                            public void run() {
                                downloadWallpapers(app);
                            }
                        }).execute();
                downloadStarted = true;
                break;
            }
        }

        // Reached only when no file was missing, which marks the set complete.
        if (!downloadStarted) {
            app.conf().edit().putBoolean("kconf_has_all_wallpapers_v2", true).apply();
        }
    }

    /**
     * Download task that runs a callback after a successful download.
     */
    private class WallpaperFileDownloader extends FileDownloadAsyncTask {
        private Runnable mOnSuccessRunnable;

        public WallpaperFileDownloader(String wallpaperUrl, File file, Runnable onSuccessRunnable) {
            super(wallpaperUrl, file);
            Log.d("WallpaperFileDownloader", "Downloaded: " + file);

            mOnSuccessRunnable = onSuccessRunnable;
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);

            // A result code of 0 counts as success; any other code leaves the callback unrun.
            if (code == 0 && mOnSuccessRunnable != null) {
                mOnSuccessRunnable.run();
            }
        }
    }
}
