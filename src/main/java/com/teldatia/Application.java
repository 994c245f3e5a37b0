/*
 * Acts as the process-wide Application object. It sets up libraries, seeds many first-run defaults
 * in one shared preferences file, and holds in-memory state such as clinician notifications,
 * lock-screen timing and the account v2 credentials. Credentials come from an encrypted vault
 * registered by initAutomaticallyKeyedVault, with a plain preferences copy as a fallback, and the
 * credential accessors and dbCryptoKey lazily call loadAccountV2. onCreate starts a Handler loop
 * whose job posts doCheckNotification; setNotificationData then turns each server reply into
 * preference writes, a capped notification list and broadcasts for screens. Many members read
 * conf, so onCreate must assign it before any of them run.
 */
package com.teldatia;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;

import com.bottlerocketstudios.vault.SharedPreferenceVault;
import com.bottlerocketstudios.vault.SharedPreferenceVaultFactory;
import com.bottlerocketstudios.vault.SharedPreferenceVaultRegistry;
import com.downloader.PRDownloader;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.teldatia.accountv2.AccountV2Reauth;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.db.DB;
import com.teldatia.gcm.GcmIntentService;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.home.Wallpaper;
import com.teldatia.hygiene.DailyHygieneData;
import com.teldatia.jsonmapped.AccountV2UpgradeResponse;
import com.teldatia.jsonmapped.CopingTacticData;
import com.teldatia.jsonmapped.CustomQuestionDefinitionsResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.LinkedPhysician;
import com.teldatia.jsonmapped.MealIdsToDeleteResponse;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.NotificationsResponse;
import com.teldatia.jsonmapped.RefreshProfile;
import com.teldatia.logs.SaveToServerTask;
import com.teldatia.logs.config.LogSectionConfigChangedHandler;
import com.teldatia.mealplanning.MealPlanDataHolder;
import com.teldatia.network.NetworkStateReceiver;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.selfcare.DailySelfCareHelper;
import com.teldatia.settings.RPLoggingConfigChangedHandler;
import com.teldatia.settings.RpCheckinReminderTimes;
import com.teldatia.supporters.SupporterHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.LockScreenBackgroundFetcher;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.PRNGFixes;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.videocall.VideoCallViewModel;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Pattern;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Subclasses RRApplication. The notification list, flags and timers below are plain instance state
 * shared by every caller of this object. Apart from the synchronized loadAccountV2, they are read
 * and written without locking.
 */
public class Application extends RRApplication {
    /**
     * Preference keys under which storeRegistrationId keeps the push token and the versionCode it
     * was stored under; gcmGetRegistrationId reads both back.
     */
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static String SENDER_ID = "SENDER_ID_PLACEHOLDER";
    /**
     * Log tag for push registration messages; it is package-visible, and onCreate also uses it for
     * the React setup log line.
     */
    static final String TAG = "GCMStuff";

    private static final String AUTOMATICALLY_KEYED_KEY_ALIAS = "rrVaultKeyed";      // Id of key in Android Keystore
    private static final String AUTOMATICALLY_KEYED_PRESHARED_SECRET = "VAULT_PRESHARED_SECRET_PLACEHOLDER";
    private static final String AUTOMATICALLY_KEYED_PREF_FILE_NAME = "rrVaultPref";  // Name of SharedPreference file for storing secure settings
    private static final String AUTOMATICALLY_KEYED_KEY_FILE_NAME = "rrVaultKey";    // SharedPreference to store hashed key
    public static final int AUTOMATICALLY_KEYED_KEY_INDEX = 1;                       // Number that identifies this vault in the registry
    public static final long LOCKSCREEN_DISABLE_TIME_MS = 240000L;  /* 4 minutes */
    /**
     * Delay after startActivityTransitionTimer before the app counts as backgrounded. A
     * stopActivityTransitionTimer call inside this window cancels the task, so a quick switch
     * between activities never sets wasInBackground.
     */
    private static final long MAX_ACTIVITY_TRANSITION_TIME_MS = 3000L;

    /**
     * Handle to the single private preferences file from getConf. It is null until onCreate
     * assigns it, and both conf and conf() return it.
     */
    private SharedPreferences conf;
    /**
     * Latest push token. setupGCM fills it from preferences and the token task fills it with a new
     * value; gcmSendRegistrationIdToBackend sends whatever it holds.
     */
    private String gcmRegistrationId;
    private ArrayList<LinkedPhysician> currentMessages;
    private CopingTacticData currentCopingTacticData;
    /**
     * Set to true by the transition timer task once the app has been away for
     * MAX_ACTIVITY_TRANSITION_TIME_MS, and cleared by stopActivityTransitionTimer; showLockScreen
     * needs it true.
     */
    public boolean wasInBackground;

    /**
     * Broadcast actions sent by this class. Receivers match on the action string, and each helper
     * below adds one extra whose value is "y".
     */
    public static final String IS_TIME_FOR_RP_CHECKIN = "com.teldatia.IS_TIME_FOR_RP_CHECKIN";
    public static final String CLINICIAN_NOTIFICATIONS_CHANGED = "com.teldatia.CLINICIAN_NOTIFICATIONS_CHANGED";
    public static final String LOGS_SYNCED_BACKGROUND = "com.teldatia.LOGS_SYNCED_BACKGROUND";
    public static final String NOTIFICATION_POLL_COMPLETE = "com.teldatia.NOTIFICATION_POLL_COMPLETE";

    /**
     * Tells listeners the clinician notification list changed. It is sent after the list is
     * replaced, cleared, or loses an entry.
     */
    private void broadcastClinicianNotificationsChanged() {
        Intent i = new Intent();
        i.putExtra("clinicianNotificationsChanged", "y");
        i.setAction(CLINICIAN_NOTIFICATIONS_CHANGED);
        sendBroadcast(i);
    }

    private void broadcastIsTimeForRPCheckin() {
        Intent i = new Intent();
        i.putExtra("isTimeForRPCheckin", "y");
        i.setAction(IS_TIME_FOR_RP_CHECKIN);
        sendBroadcast(i);
    }

    private void broadcastNotificationPollComplete() {
        Intent i = new Intent();
        i.putExtra("notificationPollComplete", "y");
        i.setAction(NOTIFICATION_POLL_COMPLETE);
        sendBroadcast(i);
    }

    /**
     * True once more than 10 decrypt failures have been counted, so from the 11th on, while
     * doing_signin_and_resync is not set. The counter is static and only resetFailedDecryptCount
     * puts it back to zero.
     */
    public boolean forceSignInAndResync() {
        return mFailedDecryptCount > 10 && !conf.getBoolean("doing_signin_and_resync", false);
    }

    /**
     * Set by initAutomaticallyKeyedVault after the vault is registered, so later calls skip the
     * factory.
     */
    boolean mVaultInitialized = false;      // Have we initialized the vault yet?
    /**
     * Database wrapper created together with this object, before onCreate runs; db() always
     * returns this same instance.
     */
    DB mDB = new DB(this);
    /**
     * Raw key read from the vault or the preferences copy; dbCryptoKey wraps it before handing it
     * out.
     */
    private String mDBCryptoKey;
    /**
     * -1 means not yet loaded, in which case accountV2Status() reads the stored value and falls
     * back to 0.
     */
    private int accountV2Status = -1;

    public SharedPreferences conf() {
        return conf;
    }

    public DB db() {
        return mDB;
    }

    /**
     * Reloads from storage when the id is missing or shorter than 20 characters, the same validity
     * rule loadAccountV2 applies. It returns null if the vault cannot be initialized, because
     * loadAccountV2 then returns early without setting anything.
     */
    public String accountV2DeviceUuid() {
        if (mAccountV2DeviceUuid == null || mAccountV2DeviceUuid.length() < 20) {
            loadAccountV2();
        }
        return mAccountV2DeviceUuid;
    }

    /**
     * Same lazy reload rule as accountV2DeviceUuid, applied to the long-lived secret.
     */
    public String accountV2LongLivedSecret() {
        if (mAccountV2LongLivedSecret == null || mAccountV2LongLivedSecret.length() < 20) {
            loadAccountV2();
        }
        return mAccountV2LongLivedSecret;
    }

    private String mAccountV2DeviceUuid;
    private String mAccountV2LongLivedSecret;

    // Load the authentication data used for account v2 auth
    public synchronized void loadAccountV2() {
        // Without a usable vault nothing is read or created and the fields keep their previous
        // values; the next accessor call retries.
        if (!initAutomaticallyKeyedVault()) {
            return;
        }

        // The registry hands back the vault that initAutomaticallyKeyedVault registered under
        // index 1, which has just succeeded.
        SharedPreferenceVault vault = SharedPreferenceVaultRegistry.getInstance().getVault(AUTOMATICALLY_KEYED_KEY_INDEX);
        mAccountV2DeviceUuid = vault.getString("account_v2_device_uuid", null);
        mAccountV2LongLivedSecret = vault.getString("account_v2_long_lived_secret", null);
        mDBCryptoKey = vault.getString("db_crypto_key", null);

        // Both credentials must be non-null and at least 20 characters long. createRRuid always
        // yields 36 characters, so anything shorter is treated as missing.
        if (mAccountV2DeviceUuid == null || mAccountV2DeviceUuid.length() < 20 ||
                mAccountV2LongLivedSecret == null || mAccountV2LongLivedSecret.length() < 20) {

            // Handle the Android Keystore corruption issue
            mAccountV2DeviceUuid = conf().getString("account_v2_device_uuid", mAccountV2DeviceUuid);
            // Each preferences read uses the vault value as its default, so a key absent from
            // preferences keeps whatever the vault returned.
            mAccountV2LongLivedSecret = conf().getString("account_v2_long_lived_secret", mAccountV2LongLivedSecret);
            mDBCryptoKey = conf().getString("db_crypto_key", mDBCryptoKey);

            // Both sources failed; the block below decides whether new credentials may be
            // generated.
            if (mAccountV2DeviceUuid == null || mAccountV2DeviceUuid.length() < 20 ||
                    mAccountV2LongLivedSecret == null || mAccountV2LongLivedSecret.length() < 20) {

                try {
                    // firstInstallTime is in epoch milliseconds. daysBetween counts whole days
                    // from install to now, and abs keeps a clock set before the install date from
                    // giving a negative count.
                    long unixInstallTimestamp = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
                    Date installDate = new Date(unixInstallTimestamp);
                    Days daysSinceInstall = Days.daysBetween(new DateTime(installDate), new DateTime());
                    // More than 2 days after install, with a form or RP daily check-in already
                    // lodged, the method returns here, so no new credentials are generated or
                    // stored. For example, an install 5 days old with has_lodged_a_form set ends
                    // at this return.
                    if (Math.abs(daysSinceInstall.getDays()) > 2) {
                        if (conf().contains("has_lodged_a_form") || conf().contains("has_lodged_a_rp_daily_checkin")) {
                            Log.e("Corrupted Keystore?", "Something seems to be corrupted in the keystore");
                            return;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // When the package lookup fails, the usage check is skipped and new
                    // credentials are created below.
                    e.printStackTrace();
                }
            }

        }

        // Reached on a first install, or when stored values are invalid and the usage check above
        // did not return.
        if (mAccountV2DeviceUuid == null || mAccountV2DeviceUuid.length() < 20 ||
                mAccountV2LongLivedSecret == null || mAccountV2LongLivedSecret.length() < 20) {

            // Generates fresh 36-character values. The database key reuses patient_uuid when that
            // is longer than 20 characters; otherwise it also gets a fresh random value.
            mAccountV2DeviceUuid = createRRuid();
            mAccountV2LongLivedSecret = createRRuid();
            if (conf.getString("patient_uuid", "").length() > 20) {
                mDBCryptoKey = conf.getString("patient_uuid", "");
            } else {
                mDBCryptoKey = createRRuid();
            }

            // These writes go to the encrypted vault; the plain copy in preferences is handled
            // after the install-date check further down.
            SharedPreferences.Editor editor = vault.edit();
            editor.putString("account_v2_long_lived_secret", mAccountV2LongLivedSecret);
            editor.putString("account_v2_device_uuid", mAccountV2DeviceUuid);
            editor.putString("db_crypto_key", mDBCryptoKey);
            editor.apply();

            // Marks a freshly created credential set; justInstalled() reports it only while
            // accountV2Status() is 0.
            mJustInstalled = true;

            // Existing patient: check whether to prompt for account creation
            if (conf.getString("patient_uuid", "").length() > 20) {
                // Sent only when patient_uuid is longer than 20 characters. On success, if the
                // server reports no account v2, a valid email and clinician links, the email is
                // stored under ask_account_create_email. Failures are ignored, and nothing here
                // retries them.
                SAHTTPRequest<AccountV2UpgradeResponse> accountV2CreateRequest =
                        new SAHTTPRequest<>("account_v2/account_v2_upgrade", null, new SAHTTPDelegate<AccountV2UpgradeResponse>() {

                            @Override
                            public void requestSuccess(AccountV2UpgradeResponse retval, int httpStatusCode) {
                                if (!retval.hasAccountV2 && retval.patientEmail != null && EmailValidator.getInstance().isValid(retval.patientEmail)) {

                                    if (retval.hasClinicianLinks) {
                                        conf().edit().putString("ask_account_create_email", retval.patientEmail).apply();
                                    }

                                }

                            }

                            @Override
                            public void requestFailed(SAHTTPDelegate.FailureType failureReason, String errorMessage, int httpStatusCode, HashMap<String, Object> userDataSentWithRequest) {

                            }
                        }, 1, AccountV2UpgradeResponse.class, this);

            }

        }

        // getInstallDate yields zero-padded yyyy-MM-dd text, so string order matches date order.
        // The compareTo pair is true only for installs strictly between the two bounds; a failed
        // lookup returns a fixed earlier date outside them.
        String installDate = getInstallDate();
        boolean isDateKeystoreBuggedRelease = (installDate.compareTo("2019-02-13") > 0 && installDate.compareTo("2019-03-15") < 0);
        // For installs inside that window, the plain-text copies are removed on every call, and
        // the next block never writes them back.
        if (isDateKeystoreBuggedRelease) {

            // remove creds stored in shared prefs
            SharedPreferences.Editor editor = conf.edit();
            editor.remove("account_v2_long_lived_secret");
            editor.remove("account_v2_device_uuid");
            editor.remove("db_crypto_key");
            editor.apply();

        }

        // Not a "date keystore bugged" release: keep a copy in shared prefs
        if (!isDateKeystoreBuggedRelease && !conf().contains("account_v2_long_lived_secret")) {

            // Outside the window, all three values are copied to preferences once, when the secret
            // key is absent, so the fallback near the top can use them later.
            SharedPreferences.Editor editor = conf.edit();
            editor.putString("account_v2_long_lived_secret", mAccountV2LongLivedSecret);
            editor.putString("account_v2_device_uuid", mAccountV2DeviceUuid);
            editor.putString("db_crypto_key", mDBCryptoKey);
            editor.apply();

        }
    }

    /**
     * Set when loadAccountV2 generates credentials. It lives in process memory only, so it is
     * false again after a restart.
     */
    private boolean mJustInstalled = false;

    /**
     * True only for a credential set created in this process while the account status is 0.
     */
    public boolean justInstalled() {
        return mJustInstalled && accountV2Status() == 0;
    }

    /**
     * Depends only on the device language, so any English locale, such as en_GB or en_US, enables
     * it.
     */
    static public boolean isAutoAnnotatePhotosEnabled() {
        String language = Locale.getDefault().getLanguage();
        return language.equals("en");
    }

    public void clearJustInstalled() {
        mJustInstalled = false;
    }

    /**
     * Builds a 36-character id laid out 8-4-4-4-12 like a UUID, but drawn from 62 letters and
     * digits. Each random byte is cast to char, and a negative byte becomes a char at or above
     * 0xFF80. As a result only bytes that are ASCII letters or digits pass, 62 of 256 values, and
     * the loop keeps drawing until 32 have passed. A dash is appended whenever the length hits 8,
     * 13, 18 or 23: the eighth accepted char gives length 8, the dash makes it 9, and four more
     * chars reach 13.
     */
    public String createRRuid() {
        SecureRandom s = new SecureRandom();
        StringBuilder rs = new StringBuilder();
        while (rs.length() < 36) {
            byte[] a = new byte[1];
            s.nextBytes(a);
            char c = (char) a[0];

            if ((c >= '0' && c <= '9') ||
                    (c >= 'A' && c <= 'Z') ||
                    (c >= 'a' && c <= 'z')) {
                rs.append(c);
                if (rs.length() == 8 || rs.length() == 13 || rs.length() == 18 || rs.length() == 23) {
                    rs.append('-');
                }
            }
        }
        return rs.toString();
    }

    /**
     * Reloads when the key is null and returns it wrapped in fixed prefix and suffix text. Both
     * sync methods pass this wrapped form to SyncWithServer.
     */
    public String dbCryptoKey() {
        if (mDBCryptoKey == null) {
            loadAccountV2();
        }

        return "ADF" + mDBCryptoKey + "ADFEB";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Decided only from the default time-zone id, compared case-insensitively; for example,
     * Australia/Sydney gives true. Locale and SIM are not consulted.
     */
    public boolean australianUser() {
        String tz = TimeZone.getDefault().getID().toLowerCase();

        if (tz.startsWith("australia/")) {
            return true;
        }

        return false;
    }

    /**
     * Builds a new array on each call: the fixed section keys, then t1d for two flavors, then five
     * t1d question keys when the device language is English, in that order. logSectionConfigFlags
     * turns each key into its full-form preference name.
     */
    public static String[] logSectionKeys() {
        String[] ret = {
                "binged",
                "urgeToBinge",
                "restrict",
                "urgeToRestrict",
                "purged",
                "urgeToPurge",
                "exercise",
                "laxatives",
                "dietPills",
                "chewAndSpit",
                "swallowAndRegurgitate",
                "bodyAvoid",
                "bodyCheck",
                "countCalories",
                "weightYourself",
                "eatInSecret",
                "foodHiding",
                "whichMeal",
                "where",
                "mealSize",
                "mealHowLongAgo",
                "mealSkip",
                "thoughts",
                "whoWith",
                "mindfulnessOfMeal",
                "enjoyMeal",
                "hungry",
                "drink",
                "alcohol",
                "copingTacticUsed",
                "copingTacticPlan",
                "intrusiveThoughts",
                "digestiveProblems",
                "dizzyHeadache",
                "physicalPain",
                "feeling",
                "energetic",
                "happy",
                "tired",
                "anxious",
                "sad",
                "lonely",
                "proud",
                "hopeful",
                "frustrated",
                "guilt",
                "shame",
                "disgust",
                "numb",
                "bored",
                "stressed",
                "irritable",
                "angry",
                "depressed",
                "motivated",
                "excited",
                "grateful",
                "joy",
                "loved",
                "impulsive",
                "satisfied",
                "fearful",
                "disgustReason",
                "joyReason",
                "sadReason",
                "hopefulReason",
                "guiltReason",
                "anxiousReason",
                "shameReason",
                "boredReason",
                "tiredReason",
                "angryReason",
                "irritableReason",
                "physicalPainReason",
                "lovedReason",
                "impulsiveReason",
                "satisfiedReason",
                "fearfulReason",
                "lonelyReason",
                "happyReason",
                "proudReason",
                "frustratedReason",
                "excitedReason",
                "stressedReason",
                "motivatedReason",
                "numbReason",
                "depressedReason",
                "gratefulReason",
                "happyWithFoodChoices"};


        // concatWithArrayCopy returns a new array, so ret has to be reassigned for the next step
        // to see the added key.
        if (FlavorHelper.isTeldaTia() || FlavorHelper.isNourishly()) {
            ret = concatWithArrayCopy(ret, new String[] {"t1d"});
        }

        // This check does not depend on flavor, so any flavor running in English gets these five
        // keys, even one that never received the t1d key.
        if (Locale.getDefault().getLanguage().equals("en")) {
            return concatWithArrayCopy(ret, new String[]{
                    "t1dDidCheckBG",
                    "t1dUrgeToTakeLessInsulin",
                    "t1dUpsetOrOverwhelmed",
                    "t1dOverEatInResponseToLowBG",
                    "t1dDidTakeAllBasal"
            });
        } else {
            return ret;
        }
    }

    static private String join(List<String> r, String delim) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String s : r) {
            if (first) {
                first = false;
            } else {
                sb.append(delim);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Arrays.copyOf keeps array1's runtime component type and pads the copy with nulls, which
     * arraycopy then overwrites. For example, lengths 3 and 1 give a length-4 array with array2[0]
     * at index 3.
     */
    static <T> T[] concatWithArrayCopy(T[] array1, T[] array2) {
        T[] result = Arrays.copyOf(array1, array1.length + array2.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }

    /**
     * Adds one boolean per log section, keyed by the bare section name. Each value is read from
     * full_form_enable_<section>Section, so binged reads full_form_enable_bingedSection, and a
     * missing preference counts as false.
     */
    private ObjectNode logSectionConfigFlags(ObjectNode ret) {
        for (String section : logSectionKeys()) {
            // This local conf is the preference key text and hides the field, which is why the
            // next line reads preferences through conf().
            String conf = "full_form_enable_" + section + "Section";
            boolean isSelected = conf().getBoolean(conf, false);
            ret.put(section, isSelected);
        }
        return ret;
    }

    /**
     * If the field has been set to null, a new empty list is created, so callers always get a
     * non-null list. The list they get is the stored one itself, so their changes affect it.
     */
    public ArrayList<Notification> getClinicianNotifications() {
        if (clinicianNotifications == null) {
            clinicianNotifications = new ArrayList<>();
        }
        return clinicianNotifications;
    }

    protected ArrayList<Notification> clinicianNotifications = new ArrayList<>();

    /**
     * Community groups are allowed only in the isNourishly flavor. Even there they are refused for
     * the bariatric or diabetes variants and for a user whose selected conditions include an
     * eating disorder.
     */
    public boolean allowCommunityGroups() {
        if (FlavorHelper.isNourishlyVariantBariatric()) {
            return false;
        }
        if (!FlavorHelper.isNourishly()) {
            return false;
        }
        if (FlavorHelper.isNourishlyVariantDiabetes()) {
            return false;
        }
        if (getConditionsHelper().hasEatingDisorder()) {
            return false;
        }

        return true;
    }

    /**
     * Empties the list in place and broadcasts the change. A later poll reply can refill it
     * through setNotificationData, which replaces the list whenever the contents differ.
     */
    public void forceRefreshClinicianNotifications() {
        if (clinicianNotifications != null) {
            clinicianNotifications.clear();
            broadcastClinicianNotificationsChanged();
        }
    }

    /**
     * Relies on ArrayList.equals, so the result depends on Notification.equals and on element
     * order. A null on either side counts as no difference.
     */
    boolean differs(ArrayList<Notification> a, ArrayList<Notification> b) {
        if (a == null || b == null) {
            return false;
        }
        return !a.equals(b);
    }

    /**
     * Handler created in onCreate, which runs on the main thread; it is null before onCreate.
     */
    public Handler getHandler() {
        return mHandler;
    }

    private Handler mHandler;

    /**
     * Linked-physician messages held in memory for screens to share. Other code sets and reads
     * them; this class never loads them.
     */
    public ArrayList<LinkedPhysician> getCurrentMessages() {
        return currentMessages;
    }

    public void setCurrentMessages(ArrayList<LinkedPhysician> currentMessages) {
        this.currentMessages = currentMessages;
    }

    /**
     * In-memory coping tactic data; saveCurrentCopingTacticsToServer sends its
     * selfHelpCopingTactics list.
     */
    public void setCurrentCopingTacticData(CopingTacticData ctd) {
        this.currentCopingTacticData = ctd;
    }

    public CopingTacticData getCurrentCopingTacticData() {
        return currentCopingTacticData;
    }

    /**
     * Removes every notification whose type equals the given type, skipping null types, and
     * broadcasts once if at least one was removed.
     */
    public void notificationAckedType(String type) {
        boolean wasSomethingAcked = false;
        // Index loop with in-place removal. For [a,x,x,b] with x acked, index 1 is removed and the
        // second x shifts into it; the decrement makes the loop test index 1 again, leaving [a,b].
        for (int i = 0; i < clinicianNotifications.size(); ++i) {
            Notification n = clinicianNotifications.get(i);
            if (n.type != null && n.type.equals(type)) {
                clinicianNotifications.remove(i);
                // stay on this index, the next element has shifted into it
                --i;

                wasSomethingAcked = true;
            }
        }
        if (wasSomethingAcked) {
            broadcastClinicianNotificationsChanged();
        }
    }

    /**
     * Same type matching as notificationAckedType, but entries are removed through the iterator
     * and no broadcast is sent.
     */
    public void notificationAckedByType(String type) {
        Iterator<Notification> it = clinicianNotifications.iterator();
        while (it.hasNext()) {
            Notification n = it.next();
            if (n.type != null && n.type.equals(type)) {
                it.remove();
            }
        }
    }

    /**
     * Removes only the first notification matching both type and physician id, then broadcasts; if
     * nothing matches, nothing is sent. The boxed ids are compared with equals, so they match by
     * value.
     */
    public void notificationAckedPhysicianId(String type, Integer physicianId) {
        for (int i = 0; i < clinicianNotifications.size(); ++i) {
            Notification n = clinicianNotifications.get(i);
            if (n.type != null && n.physicianId != null && n.type.equals(type) && n.physicianId.equals(physicianId)) {
                clinicianNotifications.remove(i);
                broadcastClinicianNotificationsChanged();
                return;
            }
        }
    }

    /**
     * Same first-match pattern as notificationAckedPhysicianId, matched on type and ref.
     */
    public void notificationAckedRef(String type, Integer ref) {
        for (int i = 0; i < clinicianNotifications.size(); ++i) {
            Notification n = clinicianNotifications.get(i);
            if (n.type != null && n.ref != null && n.type.equals(type) && n.ref.equals(ref)) {
                clinicianNotifications.remove(i);
                broadcastClinicianNotificationsChanged();
                return;
            }
        }
    }

    /**
     * First match on type and physician name, with both compared case-sensitively; the broadcast
     * is sent only when an entry is removed.
     */
    public void notificationAckByPhysicianName(String type, String physicianName) {
        for (int i = 0; i < clinicianNotifications.size(); ++i) {
            Notification n = clinicianNotifications.get(i);
            if (n.type != null && n.physicianName != null && n.type.equals(type) && n.physicianName.equals(physicianName)) {
                clinicianNotifications.remove(i);
                broadcastClinicianNotificationsChanged();
                return;
            }
        }
    }

    /**
     * List.remove(Object) drops the first element equal to notif. The broadcast is sent whether or
     * not anything was removed.
     */
    public void notificationAckedByNotification(Notification notif) {
        clinicianNotifications.remove(notif);

        broadcastClinicianNotificationsChanged();
    }

    /**
     * One-shot cleanup guarded by offline_meal_log_fix_1_done. It collects unsaved meals, asks the
     * server which local meal ids to delete, and deletes them. The flag is set when there is
     * nothing to send or after a successful reply, so a failed request leaves it unset and the
     * next onCreate tries again.
     */
    public void offlineMealLogOneTimeFix() {
        if (conf.contains("offline_meal_log_fix_1_done")) {
            return;
        }

        List<BaseModel> unsavedMeals = BaseModel.getUnsavedItems(this, new BaseModel.ModelType[]{BaseModel.ModelType.MEALS});

        if (unsavedMeals.isEmpty()) {
            conf.edit().putBoolean("offline_meal_log_fix_1_done", true).apply();
            return;
        }


        ObjectMapper mapper = new ObjectMapper();
        ArrayNode offlineEntries = mapper.createArrayNode();
        for (BaseModel model : unsavedMeals) {
            // Only meals with a negative rrId and a date are sent, the id as offline_id. For
            // example, a meal with rrId -3 sends its local date string and -3.
            if (model.rrId() < 0 && model.date() != null) {
                ObjectNode node = mapper.createObjectNode();
                node.put("local_date", DateHelper.dateString(model.date()));
                node.put("offline_id", model.rrId());
                offlineEntries.add(node);
            }
        }

        // Every unsaved meal lacked a negative id or a date, so the fix is recorded as done
        // without sending a request.
        if (offlineEntries.size() == 0) {
            conf.edit().putBoolean("offline_meal_log_fix_1_done", true).apply();
            return;
        }

        RRAnalytics.event("Application", "Process", "OfflineMealLogOneTimeFix", RRAnalytics.valueInt1(offlineEntries.size()), "MooX5Ohj");
        ObjectNode request = mapper.createObjectNode();
        request.put("offline_entries", offlineEntries);
        new SAHTTPRequest<>("cleanup_offline_meal_id_mappings", request, new SAHTTPDelegate<MealIdsToDeleteResponse>() {
            @Override
            public void requestSuccess(MealIdsToDeleteResponse retval, int httpStatusCode) {
                // The flag is written first. Then each id in the server's list is deleted from the
                // local meals; a null list deletes nothing.
                conf.edit().putBoolean("offline_meal_log_fix_1_done", true).apply();

                if (retval.mealIdsToDelete != null) {
                    for (Integer mealId : retval.mealIdsToDelete) {
                        RRAnalytics.event("Application", "Deleting", "OfflineMealLogOneTimeFix", RRAnalytics.valueInt1(mealId), "EeYoh5ee");
                        BaseModel.deleteWithId(mealId, BaseModel.ModelType.MEALS, db());
                    }
                }
            }

            @Override
            public void requestFailed(FailureType failureReason, String errorMessage, int httpStatusCode, HashMap<String, Object> userDataSentWithRequest) {

            }
        }, 1, MealIdsToDeleteResponse.class, this);
    }

    /**
     * Writes the default only when the key is absent, so a value stored earlier by the user or the
     * server is kept, even if that value is false.
     */
    private void setConfBoolIfNotSet(String key, boolean value) {
        if (!conf.contains(key)) {
            conf.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Chooses the hosting region on first launch. The SIM country is used if it has two letters,
     * otherwise the locale country, and it is looked up in the fixed list. If the time zone's
     * Europe/ prefix disagrees with that answer, nothing is chosen and pending_use_europe_hosting
     * is set instead. For example, country DE with zone Europe/Berlin stores true, while country
     * US with zone Europe/London only sets the pending flag.
     */
    private void setUseEuropeHostingFromLocale() {
        String[] europeCountryList = {"AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CY", "CZ", "DK", "EE", "FO", "FI", "FR", "DE", "GI", "GR", "HU", "IS", "IE", "IM", "IT", "RS", "LV", "LI", "LT", "LU", "MK", "MT", "MD", "MC", "ME", "NL", "NO", "PL", "PT", "RO", "RU", "SM", "RS", "SK", "SI", "ES", "SE", "CH", "UA", "GB", "VA", "RS", "GG", "JE","150", "151", "154", "039", "155"};

        String country = null;
        try {
            // prefer the SIM country ISO if present
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                String networkCountry = manager.getSimCountryIso();
                // Only a two-letter SIM code is accepted, upper-cased to match the list (de
                // becomes DE). Anything else, or an exception from the telephony service, falls
                // through to the locale country.
                if (networkCountry != null && Pattern.matches("^[a-zA-Z][a-zA-Z]$", networkCountry)) {
                    country = networkCountry.toUpperCase();
                }

            }
        } catch (Exception ignored) {}

        if (country == null) {
            country = Locale.getDefault().getCountry();

        }

        boolean shouldUseEuropeHosting = Arrays.asList(europeCountryList).contains(country);

        // GregorianCalendar is built with the default time zone, so this compares that zone id's
        // prefix with the country decision.
        if (new GregorianCalendar().getTimeZone().getID().startsWith("Europe/") != shouldUseEuropeHosting) {
            conf().edit().putBoolean("pending_use_europe_hosting", true).apply();
        } else {
            setUseEuropeHosting(shouldUseEuropeHosting);
        }
    }

    /**
     * Runs once per process before any activity. Library setup comes first, then conf is assigned.
     * Only after that come the steps that read preferences: hosting choice, dark mode,
     * credentials, the meal fix and the first-run defaults. It ends by starting the notification
     * poll, the image loader, network handling, React setup for one flavor, and the notification
     * channels.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Applied before any SecureRandom use in this method, including createRRuid as called
        // through loadAccountV2.
        PRNGFixes.apply();
        RRAnalytics.setup(this);
        PRDownloader.initialize(getApplicationContext());

        // EmojiCompat fetches its font from the Google Play services font provider, checked
        // against the certificate array resource.
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(this, fontRequest);
        EmojiCompat.init(config);

        UploadService.NAMESPACE = "com.moodlinks";
        UploadService.HTTP_STACK = new OkHttpStack();

        mHandler = new Handler();

        // Must come before every conf or conf() use below; before this line both return null.
        conf = getConf(this);

        // Once use_europe_hosting_v2 is stored, it wins. Otherwise the region is derived from SIM,
        // locale and time zone, which may leave the choice pending.
        if (!conf.contains("use_europe_hosting_v2")) {
            setUseEuropeHostingFromLocale();
        } else {
            useEuropeHosting = conf.getBoolean("use_europe_hosting_v2", false);
        }

        updateDarkModeFromConf();

        // Loads or creates the credentials before offlineMealLogOneTimeFix and the other requests
        // started later in onCreate.
        loadAccountV2();

        offlineMealLogOneTimeFix();

        // One-time wallpaper reset for this flavor. It clears the per-weekday keys 0 through 7 and
        // today's wallpaper-num key, then records upgraded_to_wallpapers_v2 so later launches skip
        // the block.
        if (FlavorHelper.isTeldaTia() && !conf.contains("upgraded_to_wallpapers_v2")) {
            SharedPreferences.Editor edit = conf.edit();

            for (int i = 0; i < 8; ++i) {
                edit.remove(String.format(Locale.US, "wallpaper_for_day_of_week_%d", i));
            }
            edit.remove(String.format("wallpaper-num-%s", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));

            edit.putBoolean("upgraded_to_wallpapers_v2", true);
            edit.apply();
        }

        // Flavors other than isBrimeVan() get the version 1 defaults once. That flavor instead
        // sets reminder defaults and configurator overrides while daily_checkin_reminders_enabled
        // is absent.
        if (!FlavorHelper.isBrimeVan()) {
            if (!conf.getBoolean("defaultVersion1Set", false)) {
                setDefaultsVersion1();
            }
        } else if (!conf().contains("daily_checkin_reminders_enabled")) {
            RpCheckinReminderTimes reminders = new RpCheckinReminderTimes(this);
            reminders.setDefaults();

            SharedPreferences.Editor edit = conf.edit();
            // The configurator's overrides are collected in this editor and applied in one step;
            // with no configurator, an empty editor is applied.
            LogQuestionsConfigurator configurator = FlavorConfig.getInstance().getLogQuestionConfigurator();
            if (configurator != null) {
                configurator.overrideDefaults(edit);
            }
            edit.apply();
        }

        if (FlavorHelper.isTeldaTia()) {
            // Seeded once: if the meal-duration key exists, all eleven section flags below are
            // taken as already written, and none are touched.
            if (!conf().contains("full_form_enable_mealDurationSection")) {
                SharedPreferences.Editor edit = conf().edit();

                edit.putBoolean("full_form_enable_mealDurationSection", false);
                edit.putBoolean("full_form_enable_wasRegularFoodSection", false);
                edit.putBoolean("full_form_enable_arfidWhoWithSection", false);
                edit.putBoolean("full_form_enable_arfidPhysicalSensationsSection", false);
                edit.putBoolean("full_form_enable_chewedBitesDurationSection", false);
                edit.putBoolean("full_form_enable_arfidDistressScaleSection", false);
                edit.putBoolean("full_form_enable_arfidFoodLooksLikeSection", false);
                edit.putBoolean("full_form_enable_arfidFoodFeelsLikeSection", false);
                edit.putBoolean("full_form_enable_arfidFoodSmellsLikeSection", false);
                edit.putBoolean("full_form_enable_arfidFoodTastesLikeSection", false);
                edit.putBoolean("full_form_enable_arfidFoodTextureLikeSection", false);

                edit.apply();
            }
        }

        // device_uuid is created once and then reused, including as the Crashlytics user id below;
        // createRRuid gives it the 36-character form.
        if (conf.getString("device_uuid", null) == null) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putString("device_uuid", createRRuid());
            edit.apply();
        }

        FirebaseCrashlytics.getInstance().setUserId(conf.getString("device_uuid", "-"));

        // Set once when absent, so the next poll sends the section flags; setNotificationData
        // clears it after a reply.
        if (!conf().contains("has_unsaved_log_config_changes")) {
            SharedPreferences.Editor edit = conf.edit();
            // forces sending the log section config with the next notification poll
            edit.putBoolean("has_unsaved_log_config_changes", true);
            edit.apply();
        }

        setDefaultsVersion2();

        // The Wallpaper object is kept for the life of the process, and it is created, with its
        // download started, only for these three flavors.
        if (FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks() || FlavorHelper.isTeldaTia()) {
            mWallpaper = new Wallpaper(this);

            mWallpaper.downloadWallpapers(this);
        }

        // For the FODMAP variant, the six meal-time toggles are switched off once, guarded by
        // defaultsFodmap.
        if (FlavorHelper.isNourishlyVariantFodmap() && !conf.getBoolean("defaultsFodmap", false)) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("MorningTimeToggle", false);
            edit.putBoolean("MidMorningTimeToggle", false);
            edit.putBoolean("LunchTimeToggle", false);
            edit.putBoolean("AfternoonTeaTimeToggle", false);
            edit.putBoolean("DinnerTimeToggle", false);
            edit.putBoolean("SupperTimeToggle", false);

            edit.putBoolean("defaultsFodmap", true);
            edit.apply();
        }

        setDefaultMealNames();

        // -2 serves as the not-set marker because getInt returns the default only when the key is
        // missing; the first launch stores sound id 5.
        if (conf.getInt("notification_sound_id", -2) == -2) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putInt("notification_sound_id", 5);
            edit.apply();
        }

        // Pair-up starts disabled. Writing the key means later launches keep whatever is stored.
        if (!conf.contains("pair_up_enabled")) {
            setPairUpEnabled(false);
        }

        // Each block below is keyed on its first preference, and the whole group is written only
        // when that key is absent. For example, if full_form_enable_happySection exists, the
        // tired, joy and restrict flags are left alone even when they are missing.
        if (!conf.contains("full_form_enable_feelingSection")) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("full_form_enable_feelingSection", true);
            edit.putBoolean("quick_form_enable_feelingSection", true);
            edit.apply();
        }

        if (!conf.contains("full_form_enable_mindfulnessOfMealSection")) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("full_form_enable_mindfulnessOfMealSection", true);
            edit.apply();
        }

        if (!conf.contains("full_form_enable_energeticSection")) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("full_form_enable_energeticSection", false);
            edit.putBoolean("quick_form_enable_energeticSection", false);
            edit.apply();
        }

        if (!conf.contains("full_form_enable_copingTacticUsedSection")) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("full_form_enable_copingTacticUsedSection", false);
            edit.putBoolean("full_form_enable_copingTacticPlanSection", false);
            edit.apply();
        }

        if (!conf.contains("full_form_enable_happySection")) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("full_form_enable_happySection", true);
            edit.putBoolean("full_form_enable_tiredSection", true);
            edit.putBoolean("full_form_enable_joySection", false);
            edit.putBoolean("full_form_enable_restrictSection", true);
            edit.putBoolean("full_form_enable_urgeToRestrictSection", true);
            edit.apply();
        }

        // Stored as hour:minute text, for example 9:30.
        if (!conf.contains("MealPlanReminderTime")) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putString("MealPlanReminderTime", "9:30");
            edit.apply();
        }

        // When the counter is missing, a user with has_lodged_a_form starts at 5 and anyone else
        // at 0. After that, increaseLogCount adds one per form.
        if (!conf.contains("lodged_form_count")) {
            SharedPreferences.Editor edit = conf.edit();
            if (conf.contains("has_lodged_a_form")) {
                edit.putInt("lodged_form_count", 5);
            } else {
                edit.putInt("lodged_form_count", 0);
            }
            edit.apply();
        }

        // For this flavor the flag defaults to on for English only; any other language forces it
        // off on every launch, replacing any earlier value.
        if (FlavorHelper.isTeldaTia()) {
            if (Locale.getDefault().getLanguage().equals("en")) {
                setConfBoolIfNotSet("logging_enable_triggered", true);
            } else {
                conf().edit().putBoolean("logging_enable_triggered", false).apply();
            }
        }

        if (FlavorHelper.isBrimeVan()) {
            // logging_enable_abstinent_days is read with default true because on a first launch
            // the block below has not seeded it yet.
            if (!conf().contains("sobriety_clocks_wants_on_home_screen") && conf().getBoolean("logging_enable_abstinent_days", true)) {
                conf().edit().putBoolean("sobriety_clocks_wants_on_home_screen", true).apply();
            }

            setConfBoolIfNotSet("logging_enable_anxiety_episode", false);
            setConfBoolIfNotSet("logging_enable_mood_and_activity_check_in", false);
        }

        // Per-flavor logging defaults, each written only if absent. The flavors are tested in
        // order, so a build matching several takes the first branch. The final branch covers all
        // others and derives three values: missions from the bariatric check, foot care from its
        // setup keys, and quick log from the selected conditions.
        if (FlavorHelper.isBrimeVan()) {
            setConfBoolIfNotSet("logging_enable_thoughts", true);
            setConfBoolIfNotSet("logging_enable_cravings_and_urges", true);
            setConfBoolIfNotSet("logging_enable_triggered", true);
            setConfBoolIfNotSet("logging_enable_feelingsEmotions", true);
            setConfBoolIfNotSet("logging_enable_refusal", true);
            setConfBoolIfNotSet("logging_enable_used", true);
            setConfBoolIfNotSet("logging_enable_exercise", false);
            setConfBoolIfNotSet("logging_enable_journal", true);
            setConfBoolIfNotSet("logging_enable_daily_schedule_checklist", true);
            setConfBoolIfNotSet("logging_enable_self_care_checklist", true);
            setConfBoolIfNotSet("logging_enable_hygiene_checklist", false);
            setConfBoolIfNotSet("logging_enable_anger", true);
            setConfBoolIfNotSet("logging_enable_abstinent_days", true);
            setConfBoolIfNotSet("logging_enable_morning_checkin", true);
            setConfBoolIfNotSet("logging_enable_evening_checkin", true);
            setConfBoolIfNotSet("logging_enable_stool", false);
            setConfBoolIfNotSet("logging_enable_water", false);
            setConfBoolIfNotSet("logging_enable_sleep", false);
            setConfBoolIfNotSet("logging_enable_beacon", true);
        } else if (FlavorHelper.isMoodLinks()) {
            setConfBoolIfNotSet("logging_enable_daily_schedule_checklist", false);
            setConfBoolIfNotSet("logging_enable_journal", true);
            setConfBoolIfNotSet("logging_enable_thoughts", true);
            setConfBoolIfNotSet("logging_enable_feelingsEmotions", true);
            setConfBoolIfNotSet("logging_enable_anger", true);
            setConfBoolIfNotSet("logging_enable_triggered", false);
            setConfBoolIfNotSet("logging_enable_exercise", true);
            setConfBoolIfNotSet("logging_enable_take_a_breath", true);
            setConfBoolIfNotSet("logging_enable_meditations", true);
            setConfBoolIfNotSet("logging_enable_sleep", false);
            setConfBoolIfNotSet("logging_enable_stool", false);
            setConfBoolIfNotSet("logging_enable_coping_skills", true);
            setConfBoolIfNotSet("logging_enable_self_care_checklist", true);
        } else if (FlavorHelper.isTeldaTia()) {
            setConfBoolIfNotSet("logging_enable_exercise", true);
            setConfBoolIfNotSet("logging_enable_feelingsEmotions", true);
            setConfBoolIfNotSet("logging_enable_missions", true);
            setConfBoolIfNotSet("logging_enable_medications", false);
            setConfBoolIfNotSet("logging_enable_triggered", true);
            setConfBoolIfNotSet("logging_enable_water", false);
            setConfBoolIfNotSet("logging_enable_stool", false);
            setConfBoolIfNotSet("logging_enable_sleep", false);
            setConfBoolIfNotSet("logging_enable_journal", false);
        } else {
            setConfBoolIfNotSet("logging_enable_exercise", true);
            setConfBoolIfNotSet("logging_enable_feelingsEmotions", true);
            setConfBoolIfNotSet("logging_enable_missions", !FlavorHelper.isNourishlyVariantBariatricOrCondBariatric(this));
            setConfBoolIfNotSet("logging_enable_medications", true);
            setConfBoolIfNotSet("logging_enable_water", false);
            setConfBoolIfNotSet("logging_enable_stool", false);
            setConfBoolIfNotSet("logging_enable_bloodGlucose", false);
            setConfBoolIfNotSet("logging_enable_sleep", false);
            // Foot care logging starts enabled only if both of its setup keys already exist.
            setConfBoolIfNotSet("logging_enable_diabetesFootCare", conf.contains("has_setup_diabetes_foot_care") && conf.contains("diabetes_foot_care_reminder_time"));
            setConfBoolIfNotSet("logging_enable_quickLog", new SelectedConditionsHelper(this).hasBariatricCondition());
        }

        // Starts the poll loop one second after launch. From then on, checkNotificationsJob or the
        // poll reply handler reposts it every 30 seconds.
        checkNotificationTimerHandler.postDelayed(checkNotificationsJob, 1000);

        // Called for its side effect: the platform creates the app's external files directory if
        // it does not exist.
        getExternalFilesDir(null);
        syncWithServer = new SyncWithServer(this);

        // Read through justLaunched() until setNotJustLaunched clears it.
        justLaunched = true;

        // Universal Image Loader
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.static_loading)
                .build();
        // The default options cache images in memory and on disk, scale them exactly, and show a
        // loading drawable. ImageLoader has to be initialized like this before any display call.
        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(imageLoaderConfig);

        // Unlike the seeded defaults above, these two sections are forced on at every launch for
        // flavors other than isNourishly.
        if (!FlavorHelper.isNourishly()) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("full_form_enable_mealHowLongAgoSection", true);
            edit.putBoolean("full_form_enable_mealSkipSection", true);
            edit.apply();
        }

        // With a network, pending items are pushed now; without one, updateNetworkListenState
        // enables the network receiver so a later connection can trigger the push.
        if (isNetworkAvailable()) {
            onNetworkConnected();
        } else {
            updateNetworkListenState();
        }

        // SoLoader loads native libraries before the React setup that follows.
        if (FlavorHelper.isNourishly()) {
            SoLoader.init(this, false);
            LogWrapper.i(Application.TAG, "React: Initializing");
            FlavorConfig.getInstance().reactSetup().initReactApplication(this);
        }

        VideoCallViewModel.checkSetCanMakeVideoCall(this);

        createNotificationChannels();
    }

    /**
     * Maps the stored dark_mode_setting to an AppCompat night mode. System is the default; any
     * value other than System, Dark or Light leaves the current mode unchanged.
     */
    public void updateDarkModeFromConf() {
        String mode = conf().getString("dark_mode_setting", "System");

        if ("System".equals(mode)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if ("Dark".equals(mode)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if ("Light".equals(mode)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void createNotificationChannels() {
        GcmIntentService.createNotificationChannels(this);
        AlarmReceiver.createNotificationChannels(this);
    }

    /**
     * Measures the display width on the first call, caching it in screenWidth (-1 means not yet
     * measured), and treats a width of 480 pixels or less as tiny.
     */
    public boolean isTinyScreen() {
        if (screenWidth < 0) {
            Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = display.getWidth();
        }

        return screenWidth <= 480;
    }

    private void setDefaultsVersion2() {
        SharedPreferences.Editor edit = conf.edit();
        edit.apply();
    }

    private void setDefaultMealNames() {
        MealNames mealNames = new MealNames(this);
        mealNames.setDefaultMealNames();
    }

    /**
     * Sets the reminder times first through ReminderTimes. It then writes the full-form and
     * quick-form defaults into one editor and marks defaultVersion1Set, all applied in one step at
     * the end.
     */
    private void setDefaultsVersion1() {
        ReminderTimes reminderTimes = new ReminderTimes(this);
        reminderTimes.setDefaults();

        SharedPreferences.Editor edit = conf.edit();

        edit.putBoolean("full_form_enable_infoSection", true);
        edit.putBoolean("full_form_enable_feelingSection", true);
        edit.putBoolean("full_form_enable_whichMealSection", true);
        edit.putBoolean("full_form_enable_whoWithSection", true);
        edit.putBoolean("full_form_enable_whereSection", true);
        edit.putBoolean("full_form_enable_foodAndDrinkSection", true);
        edit.putBoolean("full_form_enable_mealSizeSection", true);
        edit.putBoolean("full_form_enable_mealHowLongAgoSection", true);
        edit.putBoolean("full_form_enable_mealSkipSection", true);
        edit.putBoolean("full_form_enable_bingedSection", true);
        edit.putBoolean("full_form_enable_purgedSection", false);
        edit.putBoolean("full_form_enable_restrictSection", true);
        edit.putBoolean("full_form_enable_urgeToRestrictSection", true);
        edit.putBoolean("full_form_enable_thoughtsSection", true);
        edit.putBoolean("full_form_enable_heightAndWeightSection", false);
        edit.putBoolean("full_form_enable_rewardsSection", false);
        edit.putBoolean("full_form_enable_guiltSection", false);
        edit.putBoolean("full_form_enable_joySection", false);
        edit.putBoolean("full_form_enable_disgustSection", false);
        edit.putBoolean("full_form_enable_shameSection", false);
        edit.putBoolean("full_form_enable_hopefulSection", false);
        edit.putBoolean("full_form_enable_boredSection", false);
        edit.putBoolean("full_form_enable_anxiousSection", true);
        edit.putBoolean("full_form_enable_sadSection", true);
        edit.putBoolean("full_form_enable_tiredSection", true);
        edit.putBoolean("full_form_enable_happySection", true);
        edit.putBoolean("full_form_enable_laxativesSection", false);
        edit.putBoolean("full_form_enable_exerciseSection", false);
        edit.putBoolean("full_form_enable_selfHarmSection", false);
        edit.putBoolean("full_form_enable_alcoholSection", false);
        edit.putBoolean("full_form_enable_urgeToBingeSection", true);
        edit.putBoolean("full_form_enable_urgeToPurgeSection", false);
        edit.putBoolean("full_form_enable_hungrySection", false);
        edit.putBoolean("full_form_enable_aboutPatientAgeAndGenderSection", true);
        edit.putBoolean("full_form_enable_aboutPatientCondHowLongSection", true);
        edit.putBoolean("full_form_enable_aboutPatientFreqPhysVisitsSection", true);

        // quick form


        edit.putBoolean("quick_form_enable", true);
        edit.putBoolean("quick_form_enable_infoSection", false);
        edit.putBoolean("quick_form_enable_feelingSection", true);
        edit.putBoolean("quick_form_enable_whichMealSection", false);
        edit.putBoolean("quick_form_enable_whoWithSection", false);
        edit.putBoolean("quick_form_enable_whereSection", false);
        edit.putBoolean("quick_form_enable_foodAndDrinkSection", true);
        edit.putBoolean("quick_form_enable_mealSizeSection", true);
        edit.putBoolean("quick_form_enable_bingedSection", true);
        edit.putBoolean("quick_form_enable_purgedSection", true);
        edit.putBoolean("quick_form_enable_restrictSection", false);
        edit.putBoolean("quick_form_enable_thoughtsSection", true);
        edit.putBoolean("quick_form_enable_heightAndWeightSection", false);
        edit.putBoolean("quick_form_enable_rewardsSection", false);
        edit.putBoolean("quick_form_enable_guiltSection", false);
        edit.putBoolean("quick_form_enable_joySection", true);
        edit.putBoolean("quick_form_enable_disgustSection", false);
        edit.putBoolean("quick_form_enable_anxiousSection", false);
        edit.putBoolean("quick_form_enable_sadSection", true);
        edit.putBoolean("quick_form_enable_shameSection", false);
        edit.putBoolean("quick_form_enable_hopefulSection", false);
        edit.putBoolean("quick_form_enable_boredSection", false);
        edit.putBoolean("quick_form_enable_tiredSection", false);
        edit.putBoolean("quick_form_enable_laxativesSection", false);
        edit.putBoolean("quick_form_enable_exerciseSection", false);
        edit.putBoolean("quick_form_enable_selfHarmSection", false);
        edit.putBoolean("quick_form_enable_alcoholSection", false);
        edit.putBoolean("quick_form_enable_urgeToBingeSection", false);
        edit.putBoolean("quick_form_enable_urgeToPurgeSection", false);
        edit.putBoolean("quick_form_enable_hungrySection", false);
        edit.putBoolean("quick_form_enable_aboutPatientAgeAndGenderSection", false);
        edit.putBoolean("quick_form_enable_aboutPatientCondHowLongSection", false);
        edit.putBoolean("quick_form_enable_aboutPatientFreqPhysVisitsSection", false);


        edit.putBoolean("defaultVersion1Set", true);

        // The configurator writes into the same editor after the defaults above, so any key it
        // sets replaces the value written here.
        LogQuestionsConfigurator configurator = FlavorConfig.getInstance().getLogQuestionConfigurator();
        if (configurator != null) {
            configurator.overrideDefaults(edit);
        }


        edit.apply();

    }

    /**
     * Looks only at the active network: no active network, or one that is not connected, gives
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo aNet = cm.getActiveNetworkInfo();

        return aNet != null && aNet.isConnected();
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    /**
     * Starts a sync using the current server URL and the wrapped database key, and reports to
     * delegate.
     */
    public void syncWithServer(SyncWithServer.SyncDelegateActivity delegate) {
        syncWithServer.beginSync(serverBaseUrl(), dbCryptoKey(), db(), delegate);
    }

    /**
     * Deletes all local log data first, so the sync that follows rebuilds it from the server.
     */
    public void resyncModelWithDelegate(SyncWithServer.SyncDelegateActivity delegate) {
        BaseModel.deleteAllLogData(db());
        syncWithServer(delegate);
    }

    /**
     * Background sync with its own delegate. LOGS_SYNCED_BACKGROUND is broadcast only when the
     * sync succeeds and newdata is above 0.
     */
    public void syncWithServerBackground() {
        syncWithServer.beginSync(serverBaseUrl(), dbCryptoKey(), db(), new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int newdata) {
                if (success && newdata > 0) {
                    Intent i = new Intent();
                    i.setAction(LOGS_SYNCED_BACKGROUND);
                    sendBroadcast(i);
                }
            }
        });
    }

    public void onNetworkConnected() {
        runSaveToServrerTask();
    }

    /**
     * Runs one save task over these 14 model types in the listed order; the list is turned into an
     * array for execute.
     */
    public void runSaveToServrerTask() {
        SaveToServerTask saveToServerTask = new SaveToServerTask(this);

        List<BaseModel.ModelType> modelsToSync0 = new ArrayList<>();
        modelsToSync0.add(BaseModel.ModelType.MEALS);
        modelsToSync0.add(BaseModel.ModelType.ISOLATED_THOUGHTS);
        modelsToSync0.add(BaseModel.ModelType.MEAL_PHOTOS);
        modelsToSync0.add(BaseModel.ModelType.BLOOD_GLUCOSE_LOG);
        modelsToSync0.add(BaseModel.ModelType.TRIGGERED_LOG);
        modelsToSync0.add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
        modelsToSync0.add(BaseModel.ModelType.WATER_LOG);
        modelsToSync0.add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
        modelsToSync0.add(BaseModel.ModelType.REFUSAL_LOG);
        modelsToSync0.add(BaseModel.ModelType.ABSTINENT_OR_NOT_DAY_LOG);
        modelsToSync0.add(BaseModel.ModelType.FIVE_MINUTE_LOG);
        modelsToSync0.add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        modelsToSync0.add(BaseModel.ModelType.ANGER_LOG);
        modelsToSync0.add(BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT);

        saveToServerTask.execute(modelsToSync0.toArray(new BaseModel.ModelType[modelsToSync0.size()]));
    }

    public void registerSyncListener(SyncWithServer.SyncListener listener) {
        syncWithServer.registerListener(listener);
    }

    public void unregisterSyncListener(SyncWithServer.SyncListener listener) {
        syncWithServer.unregisterListener(listener);
    }

    /**
     * A server-set epsi_collection_schedule takes priority: weekly gives 7 days and monthly gives
     * 28. Any other value, or none, falls back to use_epcot_7, which gives 7 when set and 28
     * otherwise.
     */
    public int daysBetweenEPCOTs() {
        if (conf.contains("epsi_collection_schedule")) {
            String epsiCollectionSchedule = conf.getString("epsi_collection_schedule", "");
            if ("weekly".equals(epsiCollectionSchedule)) {
                return 7;
            } else if ("monthly".equals(epsiCollectionSchedule)) {
                return 28;
            }
        }

        if (!useEpcot7()) {
            return 28;
        }

        return 7;
    }

    public boolean useEpcot7() {
        return conf().getBoolean("use_epcot_7", false);
    }

    /**
     * Writes only when the value actually changes.
     */
    public void setUseEpcot7(boolean checked) {
        if (conf().getBoolean("use_epcot_7", false) != checked) {
            SharedPreferences.Editor edit = conf().edit();
            edit.putBoolean("use_epcot_7", checked);
            edit.apply();
        }
    }

    public boolean isPhotosOfFoodDisabled() {
        return conf().getBoolean("disable_photos_of_food", false);
    }

    public void setPhotosOfFoodDisabled(boolean toDisable) {
        SharedPreferences.Editor edit = conf().edit();
        edit.putBoolean("disable_photos_of_food", toDisable);
        edit.apply();
    }

    public boolean isPairUpEnabled() {
        return conf.getBoolean("pair_up_enabled", false);
    }

    public void setPairUpEnabled(boolean enabled) {
        SharedPreferences.Editor edit = conf.edit();
        edit.putBoolean("pair_up_enabled", enabled);
        edit.apply();
    }

    /**
     * The token lives in memory only and is gone once the process ends.
     */
    public String getLogin2FApprovedSecretToken() {
        return mLogin2FApprovedSecretToken;
    }

    public void setLogin2FApprovedSecretToken(String secretToken) {
        mLogin2FApprovedSecretToken = secretToken;
    }

    private String mLogin2FApprovedSecretToken;

    public MealPlanDataHolder mealPlanDataHolder() {
        return mealPlanDataHolder;
    }

    /**
     * Created together with this object, before onCreate runs, like mDB.
     */
    private MealPlanDataHolder mealPlanDataHolder = new MealPlanDataHolder(this);

    private NotificationsResponse mNotificationsResponse;

    public NotificationsResponse getNotificationsResponse() {
        return mNotificationsResponse;
    }

    /**
     * One private preferences file shared by every caller. Being static, it can be reached from
     * any Context.
     */
    public static SharedPreferences getConf(Context context) {
        return context.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
    }

    /**
     * Static, so it is shared across the process. It is incremented on each decrypt failure and
     * compared against 10 in forceSignInAndResync.
     */
    private static int mFailedDecryptCount;

    public static void incrementFailedDecryptCount() {
        ++mFailedDecryptCount;
    }

    public static void resetFailedDecryptCount() {
        mFailedDecryptCount = 0;
    }

    // Initialize the vault that uses automatic key generation.  Returns true if initialized
    // successfully, false otherwise.
    private boolean initAutomaticallyKeyedVault() {
        if (mVaultInitialized) {
            return true;
        }

        try {
            // Builds an AES-256 vault keyed through the Android Keystore alias and stored in its
            // own preference files. It is then registered under index 1 so loadAccountV2 can fetch
            // it from the registry.
            SharedPreferenceVault vault = SharedPreferenceVaultFactory.getAppKeyedCompatAes256Vault(this,
                    AUTOMATICALLY_KEYED_PREF_FILE_NAME,
                    AUTOMATICALLY_KEYED_KEY_FILE_NAME,
                    AUTOMATICALLY_KEYED_KEY_ALIAS,
                    AUTOMATICALLY_KEYED_KEY_INDEX,
                    AUTOMATICALLY_KEYED_PRESHARED_SECRET);

            SharedPreferenceVaultRegistry.getInstance().addVault(AUTOMATICALLY_KEYED_KEY_INDEX,
                    AUTOMATICALLY_KEYED_PREF_FILE_NAME, AUTOMATICALLY_KEYED_KEY_ALIAS, vault);
            mVaultInitialized = true;
            return true;
        } catch (IllegalArgumentException iae) {
            // On either failure the flag stays false, so the next call tries again; the failure is
            // recorded as an analytics event.
            RRAnalytics.event("AppDelegate", "Exception", "AddingValutIllegalArgument", "Re8phaib");
            return false;
        } catch (GeneralSecurityException gse) {
            RRAnalytics.event("AppDelegate", "Exception", "AddingValutGeneralSecurity", "ahng1uSu");
            return false;
        }
    }

    /**
     * Does nothing without Play services. With no usable stored token it requests a new one;
     * otherwise it sends the token to the backend once per app version, tracked by a
     * gcm_saved_<versionCode> flag such as gcm_saved_57 for versionCode 57.
     */
    public void setupGCM() {

        if (!checkPlayServices()) {
            return;
        }

        gcmRegistrationId = gcmGetRegistrationId();

        if (gcmRegistrationId.isEmpty()) {
            gcmRegisterInBackground();
        } else {
            if (!conf.contains(String.format(Locale.US, "gcm_saved_%d", getAppVersion()))) {
                gcmSendRegistrationIdToBackend();
            }

        }
    }

    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Returns empty when no token is stored, or when the token was stored under a different
     * versionCode. The Integer.MIN_VALUE default makes a missing version count as changed, so an
     * upgrade forces a new token.
     */
    private String gcmGetRegistrationId() {
        final SharedPreferences prefs = conf();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            LogWrapper.i(TAG, "Registration not found.");
            return "";
        }
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            LogWrapper.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * versionCode is the integer build number used in both the stored token version and the
     * gcm_saved key.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Asks Firebase Messaging for the token asynchronously. On failure it only logs, nothing is
     * stored, and the next setupGCM call asks again.
     */
    private void gcmRegisterInBackground() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        gcmRegistrationId = task.getResult();

                        String msg = gcmRegistrationId;


                        // Send the token to the server and persist it
                        gcmSendRegistrationIdToBackend();
                        // Stored with the current versionCode, so gcmGetRegistrationId keeps
                        // accepting it until the version changes.
                        storeRegistrationId(gcmRegistrationId);
                    }
                });
    }

    /**
     * Sends the token together with device_uuid; the reply goes to gcmSaveHandler, which records
     * the per-version sent flag.
     */
    private void gcmSendRegistrationIdToBackend() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("device_token", gcmRegistrationId);
        node.put("device_uuid", conf.getString("device_uuid", ""));

        SAHTTPRequest<EmptyResponse> theRequest = new SAHTTPRequest<>("register_gcm_device_token", node, gcmSaveHandler, 1, EmptyResponse.class, Application.this);
    }

    private void storeRegistrationId(String regId) {
        final SharedPreferences prefs = conf();
        int appVersion = getAppVersion();
        LogWrapper.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * On success, marks this versionCode as sent, which stops setupGCM from sending again. On
     * failure the flag stays unset, so the token is sent on the next setupGCM call.
     */
    public SAHTTPDelegate<EmptyResponse> gcmSaveHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestSuccess(EmptyResponse retval, int httpStatusCode) {
            int currentVersion = getAppVersion();

            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean(String.format(Locale.US, "gcm_saved_%d", currentVersion), true);
            editor.apply();
        }

        @Override
        public void requestFailed(FailureType failureReason, String errorMessage, int httpStatusCode, HashMap<String, Object> userDataSentWithRequest) {

        }
    };

    /**
     * Shared delegate for requests whose reply is ignored.
     */
    public SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestSuccess(EmptyResponse retval, int httpStatusCode) {

        }

        @Override
        public void requestFailed(FailureType failureReason, String errorMessage, int httpStatusCode, HashMap<String, Object> userDataSentWithRequest) {

        }
    };

    /**
     * Created on first use and reused afterwards.
     */
    public SupporterHelper getSupporterHelper() {
        if (mSupporterHelper == null) {
            mSupporterHelper = new SupporterHelper(this);
        }
        return mSupporterHelper;
    }

    private SupporterHelper mSupporterHelper;

    private SelectedConditionsHelper mConditionsHelper;

    /**
     * Cached helper created on first use; showFodmap calls reload() on it before reading.
     */
    private SelectedConditionsHelper getConditionsHelper() {
        if (mConditionsHelper == null) {
            mConditionsHelper = new SelectedConditionsHelper(this);
        }

        return mConditionsHelper;
    }

    /**
     * last_pause is written by startActivityTransitionTimer. If the app was never paused, alarms
     * are reset. Otherwise, more than 2 minutes away counts a launch for the rater, and more than
     * 5 minutes also resets alarms. For example, 3 minutes away triggers only the rater, and 6
     * minutes triggers both.
     */
    public void incrementAppRater(Context context) {
        long lastPause = conf.getLong("last_pause", 0L);

        if (lastPause == 0L) {
            resetAlarms();
            return;
        }

        long arePausedSince = new Date().getTime() - lastPause;

        // 2 minutes
        if (arePausedSince > 2L * 60L * 1000L) {
            AppRater.appLaunched(context);
        }

        // 5 minutes
        if (arePausedSince > 5L * 60L * 1000L) {
            resetAlarms();
        }
    }

    private int screenWidth = -1;

    public void resetAlarms() {
        AlarmResetter.resetAlarms(this, conf);
    }

    public boolean justLaunched() {
        return justLaunched;
    }

    public void setNotJustLaunched() {
        justLaunched = false;
    }
    private boolean justLaunched = false;

    public boolean useEuropeHosting() {
        return useEuropeHosting;
    }

    /**
     * Updates memory and the stored choice, then clears the pending flag, ending the undecided
     * state that setUseEuropeHostingFromLocale can leave.
     */
    public void setUseEuropeHosting(boolean val) {
        useEuropeHosting = val;
        conf.edit().putBoolean("use_europe_hosting_v2", val).apply();
        conf.edit().remove("pending_use_europe_hosting").apply();
    }

    private boolean useEuropeHosting = false;


    /**
     * Not cancelable, so the dialog can close only through one of the two buttons, and each button
     * stores its choice.
     */
    @SuppressWarnings("WeakerAccess")
    public void askIsEuropeResident(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(R.string.set_residency_status);
        alertDialogBuilder
                .setMessage(R.string.residency_status_message);

        alertDialogBuilder.setPositiveButton(R.string.europe_resident,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        setUseEuropeHosting(true);
                    }
                });

        alertDialogBuilder.setNeutralButton(R.string.non_europe_resident,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        setUseEuropeHosting(false);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Returns versionName, or -1 when it is null or the lookup throws.
     */
    public String version() {
        String mVersion;
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            mVersion = info.versionName;
            if (mVersion == null) {
                mVersion = "-1";
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            mVersion = "-1";
            e.printStackTrace();
        }
        return mVersion;
    }

    /**
     * One-shot reply handler: it applies the data but does not repost the poll.
     */
    private SAHTTPDelegate<NotificationsResponse> notificationsResponseHandler = new SAHTTPDelegate<NotificationsResponse>() {
        @Override
        public void requestSuccess(NotificationsResponse retval, int httpStatusCode) {
            setNotificationData(retval);
        }

        @Override
        public void requestFailed(FailureType failureReason, String errorMessage, int httpStatusCode, HashMap<String, Object> userDataSentWithRequest) {

        }
    };

    /**
     * Poll reply handler: it reposts checkNotificationsJob 30 seconds later on both success and
     * failure, so the loop continues after a failed request.
     */
    private SAHTTPDelegate<NotificationsResponse> notificationsResponsePollerHandler = new SAHTTPDelegate<NotificationsResponse>() {
        @Override
        public void requestSuccess(NotificationsResponse retval, int httpStatusCode) {
            setNotificationData(retval);

            checkNotificationTimerHandler.postDelayed(checkNotificationsJob, 30000);
        }

        @Override
        public void requestFailed(FailureType failureReason, String errorMessage, int httpStatusCode, HashMap<String, Object> userDataSentWithRequest) {
            checkNotificationTimerHandler.postDelayed(checkNotificationsJob, 30000);
        }
    };

    /**
     * Keeps the status in memory and writes it to preferences only when it differs from the stored
     * value.
     */
    public void setAccountV2Status(int accountV2Status) {
        this.accountV2Status = accountV2Status;

        if (conf().getInt("account_v2_status", -1) != accountV2Status) {
            conf().edit().putInt("account_v2_status", accountV2Status).apply();
        }
    }

    /**
     * Lazy load from preferences with 0 as the default; -1 marks not yet loaded.
     */
    public int accountV2Status() {
        if (accountV2Status < 0) {
            accountV2Status = conf().getInt("account_v2_status", 0);
        }
        return accountV2Status;
    }

    /**
     * isReauthing lets only one reauth screen start until setReauthingComplete is called.
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application context.
     */
    public void needsReauth() {
        if (isReauthing) {
            return;
        }

        isReauthing = true;

        Intent reauthIntent = new Intent(this, AccountV2Reauth.class);
        reauthIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(reauthIntent);
    }

    public void setReauthingComplete() {
        isReauthing = false;
    }

    private boolean isReauthing = false;

    /**
     * Applies a notification poll reply. It copies server flags and counts into preferences,
     * refreshes profile and custom question data when asked, and rebuilds the clinician
     * notification list capped at four entries. It always ends with the RP check-in and
     * poll-complete broadcasts, whatever the reply held.
     */
    private void setNotificationData(NotificationsResponse retval) {
        if (retval.accountV2Status != null) {
            setAccountV2Status(retval.accountV2Status);
        }

        if (Boolean.TRUE.equals(retval.needsFullResync)) {
            conf().edit().putBoolean("needs_full_resync", true).apply();
        }

        // Home badge counts are the sums of upcoming and reviewable items; for example, 2 upcoming
        // and 1 reviewable enjoyable activities store 3.
        conf.edit().putInt("home_enjoyable_activities_count", retval.enjoyableActivitiesUpcomingCount + retval.enjoyableActivitiesReviewableCount).apply();
        conf.edit().putInt("home_event_preparation_count", retval.eventPreparationUpcomingCount + retval.eventPreparationReviewableCount).apply();
        conf().edit().putBoolean("show_custom_log_questions_first", Boolean.TRUE.equals(retval.showCustomLogQuestionsFirst)).apply();
        conf.edit().putBoolean("linked_with_alsana", Boolean.TRUE.equals(retval.linkedWithAlsana)).apply();
        boolean forceResort = false;

        if (FlavorHelper.isTeldaTia()) {
            // A change in the uncompleted homework count forces the list to be replaced and
            // broadcast even when the notifications themselves are equal.
            forceResort = conf.getInt("uncompleted_homework_assignments_count", 0) != retval.uncompletedHomeworkAssignmentsCount;

            conf.edit().putInt("uncompleted_homework_assignments_count", retval.uncompletedHomeworkAssignmentsCount).apply();

            // Completed types only switch menu entries on; nothing here switches them off, and
            // unknown slugs are ignored.
            if (retval.completedHomeworkAssignmentTypes != null) {
                for (String completedTypeSlug : retval.completedHomeworkAssignmentTypes) {
                    if ("resolve_ambivalence".equals(completedTypeSlug)) {
                        conf.edit().putBoolean("homework_enable_menu_entry_resolve_ambivalence", true).apply();
                    } else if ("relapse_warnings".equals(completedTypeSlug)) {
                        conf.edit().putBoolean("homework_enable_menu_entry_relapse_warnings", true).apply();
                    } else if ("words_that_describe_you".equals(completedTypeSlug)) {
                        conf.edit().putBoolean("homework_enable_menu_entry_words_describe_you", true).apply();
                    } else if ("safety_plan".equals(completedTypeSlug)) {
                        conf.edit().putBoolean("homework_enable_menu_entry_safety_plan", true).apply();
                    }
                }
            }
        }

        // After the profile fields are stored, an acknowledgement request is sent whose reply goes
        // to devNullDelegate and is ignored.
        RefreshProfile refreshProfile = retval.refreshProfile;
        if (refreshProfile != null) {
            refreshProfile(refreshProfile);
            SAHTTPRequest<EmptyResponse> ackRequest = new SAHTTPRequest<>("ack_refresh_profile", null, devNullDelegate, 0, EmptyResponse.class, this);
        }

        // Starts a separate request that replaces the custom question definitions.
        if (retval.needsCustomQuestionDefinitionsRefresh) {

            refreshPhysicianCustomQuestionDefinitions();
        }

        if (FlavorHelper.isTeldaTia() && retval.limitRRBacklogMeals != null) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putBoolean("limit_rr_backlog_meals", retval.limitRRBacklogMeals);
            edit.apply();
        }

        // An empty or null schedule leaves the stored one in place, so daysBetweenEPCOTs keeps its
        // last answer.
        if (!TextUtils.isEmpty(retval.epsiCollectionSchedule)) {
            SharedPreferences.Editor edit = conf.edit();
            edit.putString("epsi_collection_schedule", retval.epsiCollectionSchedule);
            edit.apply();
        }

        if (FlavorHelper.isMoodLinks() || FlavorHelper.isTeldaTia()) {
            SharedPreferences.Editor edit = conf.edit();

            // dbt_diary_card_enabled is written on every reply for these flavors; the two allow
            // flags are written only when the server sent them.
            edit.putBoolean("dbt_diary_card_enabled", retval.dbtDiaryCardEnabled);
            if (retval.dbtAllowThoughtLogs != null) {
                edit.putBoolean("dbt_allow_thought_logs", retval.dbtAllowThoughtLogs);
            }

            if (retval.dbtAllowCopingSkills != null) {
                edit.putBoolean("dbt_allow_coping_skills", retval.dbtAllowCopingSkills);
            }

            edit.apply();
        }

        SharedPreferences.Editor edit = conf().edit();
        edit.putBoolean("is_or_was_unc_nourishly_patient", retval.isOrWasUNCNourishlyPatient);
        // The NPS tag is kept in memory only, and a reply without a tag leaves the previous one in
        // place.
        if (retval.npsTriggerTag != null) {
            mNPSTriggerTag = retval.npsTriggerTag;
        }
        edit.apply();

        // The motivation value is cached only if it is newer. With no cached time it is stored;
        // with a cached time, the new time string must sort after the stored one. A time equal to
        // the cached one is not stored, and an empty cached time blocks every update.
        if (retval.latestMotivationValue != null && retval.latestMotivationLocalTime != null) {
            boolean shouldApply = true;
            if (conf().contains("cache_of_motivation_local_time")) {
                String compareNewVal = retval.latestMotivationLocalTime;
                String compareStoredVal = conf().getString("cache_of_motivation_local_time", "");

                if (compareStoredVal.isEmpty()) {
                    shouldApply = false;
                } else {
                    shouldApply = compareNewVal.compareTo(compareStoredVal)>0;
                }
            }

            if (shouldApply) {
                edit = conf().edit();
                edit.putInt("cache_of_motivation_1_10", retval.latestMotivationValue);
                edit.putString("cache_of_motivation_local_time", retval.latestMotivationLocalTime);
                edit.apply();
            }
        }

        // A reply means the poll that carried log_section_config was answered, so the pending flag
        // is cleared.
        if (conf.getBoolean("has_unsaved_log_config_changes", false)) {
            SharedPreferences.Editor e = conf.edit();
            e.putBoolean("has_unsaved_log_config_changes", false);
            e.apply();
        }

        if (retval.configureForERCResidential != null) {
            SharedPreferences.Editor e = conf().edit();
            e.putBoolean("configure_for_erc_residential", retval.configureForERCResidential);
            e.apply();
        }

        if (retval.dailyHygieneData != null) {
            setDailyHygieneData(retval.dailyHygieneData);
        }

        // Group membership and unread count are overwritten on every reply; the popup flag is
        // false unless the server sent true.
        edit = conf().edit();
        edit.putBoolean("gp_is_in_group", retval.gpIsInGroup);
        edit.putInt("gp_group_unread_count", retval.gpGroupUnreadCount);
        edit.putBoolean("enable_medication_log_in_popup_menu", retval.enableMedicationLogInPopupMenu != null && retval.enableMedicationLogInPopupMenu);
        edit.apply();

        // Kept for getNotificationsResponse; the flavor checks below also read from it.
        mNotificationsResponse = retval;

        // Built fresh and then compared with the current list. Locally created entries are added
        // first, so they count toward the cap of four.
        ArrayList<Notification> newClinicianNotifications = new ArrayList<>();

        // The foot care prompt is added only when the server says foot care is not configured.
        // Boolean.FALSE.equals treats a null value as not false, so no prompt is added.
        if (FlavorHelper.isNourishly() && Boolean.FALSE.equals(retval.isDiabetesFootCareConfigured)) {
            Notification n = getSetupFootCareNotificationIfNeeded();
            if (n != null) {
                newClinicianNotifications.add(n);
            }
        }

        // For this flavor the supporter link flag is stored on every reply, and the review prompt
        // is added only while linked.
        if (FlavorHelper.isBrimeVan()) {
            boolean isLinkedWithSupporters = Boolean.TRUE.equals(mNotificationsResponse.isLinkedWithSupporters);
            if (isLinkedWithSupporters) {
                Notification n = getReviewSharedLogsNotificationIfNeeded();
                if (n != null) {
                    newClinicianNotifications.add(n);
                }
            }

            conf().edit().putBoolean("is_linked_with_supporter", isLinkedWithSupporters).apply();
        }

        if ((FlavorHelper.isMoodLinks() || FlavorHelper.isBrimeVan()) && retval.dailySelfCareData != null) {
            new DailySelfCareHelper(this).save(retval.dailySelfCareData);
        }

        boolean somethingIsNewToUs = false;

        conf().edit().putBoolean("has_signed_patient_notifications", retval.hasSignedPatientNotifications).apply();

        // Server notifications are handled in order. Config-change types are applied here and
        // listed only when their handler asks for it, and those without logConfig are skipped.
        // Every other type is listed.
        if (retval.notifications != null && retval.notifications.size() > 0) {
            for(Notification notif : retval.notifications) {
                // The analytics event fires only once, because the preference flag is set before
                // the event is logged.
                if (notif.isSchoenKlinikPostDischargeAdvert() && !conf().getBoolean("recorded_schoen_post_discharge_notification", false)) {
                    // this makes sure that we don't call it every time
                    conf().edit().putBoolean("recorded_schoen_post_discharge_notification", true).apply();

                    RRAnalytics.event("SchoenKlinikPostDischarge", "Viewed", "Notification", RRAnalytics.valueStr1("notification"), "Iehobo3t");
                }

                if (notif.isSharedDocument()) {
                    somethingIsNewToUs = true;
                }

                if (notif.isLogSectionConfigChanged()) {
                    if (notif.logConfig == null) {
                        continue;
                    }

                    LogSectionConfigChangedHandler handler = new LogSectionConfigChangedHandler(notif, conf());
                    handler.calculateChangesSinceAck();
                    handler.handleChanges(this);

                    if (handler.shouldAddToLocalNotifications()) {
                        newClinicianNotifications.add(notif);
                    }
                } else if (notif.isRPLoggingConfigChanged()) {
                    if (notif.logConfig == null) {
                        continue;
                    }

                    RPLoggingConfigChangedHandler handler = new RPLoggingConfigChangedHandler(notif, this);
                    handler.calculateChangesSinceAck();
                    handler.handleChanges(this);

                    if (handler.shouldAddToLocalNotifications()) {
                        newClinicianNotifications.add(notif);
                    }
                } else {
                    // A comment or team chat message counts as new when its id is above the newest
                    // comment already stored locally; a shared document always counts.
                    if ((notif.isComment() || notif.isTeamChatMessage()) && notif.commentId != null && Comment.latestCommentId(db()) < notif.commentId) {
                        somethingIsNewToUs = true;
                    }

                    newClinicianNotifications.add(notif);
                }

                // The cap is checked after each processed entry, so at most four are kept; entries
                // skipped for a missing logConfig never reach this check.
                if (newClinicianNotifications.size() == 4) {
                    // limit to 4

                    break;
                }
            }
        }

        // The list is replaced and broadcast only when its contents differ or the homework count
        // changed. Only in that case, and only if something new was seen, a background sync
        // follows 1 second later.
        if (differs(newClinicianNotifications, clinicianNotifications) || forceResort) {

            clinicianNotifications = newClinicianNotifications;

            broadcastClinicianNotificationsChanged();

            if (somethingIsNewToUs) {
                // background sync after 1 second
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncWithServerBackground();
                    }
                }, 1000);
            }
        }

        broadcastIsTimeForRPCheckin();
        broadcastNotificationPollComplete();
    }

    /**
     * Fetches physician-defined feelings and questions and replaces the read-only definitions in
     * both managers. It then stores the refresh time in Unix seconds, which doCheckNotification
     * sends back. A failure keeps the old definitions and the old time.
     */
    private void refreshPhysicianCustomQuestionDefinitions() {
        SAHTTPDelegate<CustomQuestionDefinitionsResponse> handler = new SAHTTPDelegate<CustomQuestionDefinitionsResponse>() {
            @Override
            public void requestSuccess(CustomQuestionDefinitionsResponse retval, int httpStatusCode) {
                CustomFeelingManager feelingManager = new CustomFeelingManager(conf());
                CustomQuestionManager questionManager = new CustomQuestionManager(conf());

                feelingManager.updateReadOnlyDefs(retval.customFeelings);
                questionManager.updateReadOnlyDefs(retval.customQuestions);
                long timeNow = System.currentTimeMillis() / 1000L;
                conf().edit().putLong("custom_question_defs_refreshed_at_unix_timestamp", timeNow).apply();
            }

            @Override
            public void requestFailed(FailureType failureReason, String errorMessage, int httpStatusCode, HashMap<String, Object> userDataSentWithRequest) {

            }
        };

        SAHTTPRequest<CustomQuestionDefinitionsResponse> request = new SAHTTPRequest<>("all_physician_custom_question_definitions", null, handler, 1, CustomQuestionDefinitionsResponse.class, this);
    }

    /**
     * Writes only the fields the server sent. Gender is matched case-insensitively against f, m or
     * nb, and any other value leaves the stored tag unchanged.
     */
    private void refreshProfile(RefreshProfile refreshProfile) {
        SharedPreferences.Editor edit = conf.edit();

        if (refreshProfile.name != null) {
            edit.putString("patient_name", refreshProfile.name);
        }

        if (refreshProfile.lastName != null) {
            edit.putString("patient_last_name", refreshProfile.lastName);
        }

        if (refreshProfile.age != null) {
            edit.putString("patient_age", refreshProfile.age);
        }

        if (refreshProfile.avatarId != null) {
            edit.putInt("patient_avatar_id", refreshProfile.avatarId);
        }

        if (refreshProfile.gender != null) {
            String genderTag = null;
            if (refreshProfile.gender.toLowerCase().equals("f")) {
                genderTag = "aboutPatientGenderOpts_female";
            } else if (refreshProfile.gender.toLowerCase().equals("m")) {
                genderTag = "aboutPatientGenderOpts_male";
            } else if (refreshProfile.gender.toLowerCase().equals("nb")) {
                genderTag =  "aboutPatientGenderOpts_nonBinary";
            }

            if (genderTag != null) {
                edit.putString("patient_gender_tag", genderTag);
            }
        }

        edit.apply();
    }

    public void listenForNetworkConnect() {
        toggleNetworkListenState(true);
    }

    /**
     * Enables or disables the network receiver component declared in the manifest; DONT_KILL_APP
     * keeps the process running while the state changes.
     */
    private void toggleNetworkListenState(boolean desired) {
        ComponentName receiver = new ComponentName(this, NetworkStateReceiver.class);
        PackageManager pm = getPackageManager();
        final int desiredState = desired ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        pm.setComponentEnabledSetting(receiver, desiredState, PackageManager.DONT_KILL_APP);
    }

    /**
     * Only ever enables the receiver, and only when unsaved items exist or no network is
     * available.
     */
    public void updateNetworkListenState() {
        if (BaseModel.haveUnsavedItems(this) || !isNetworkAvailable()) {
            // we have unsaved items or no network - need to start listening for network connect.
            toggleNetworkListenState(true);
        }
    }

    /**
     * A standard random UUID in upper case. Unlike createRRuid, it uses only hex digits and
     * dashes.
     */
    public static String createUuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    private SyncWithServer syncWithServer;
    /**
     * Public flag that other code reads and writes; nothing in this class sets it.
     */
    public boolean unlocked = false;

    public boolean isEmulator() {
        return false;
    }

    /**
     * Imperial units only for the US, LR and MM locale countries; every other country gets metric.
     */
    public static boolean useMetricUnits() {
        String country = Locale.getDefault().getCountry();
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country));
    }

    public boolean hasAnyLinks() {
        return (hasClinicianOrSponsorLink() || hasSupporterLink());
    }

    /**
     * Reads is_linked2, which this class never writes.
     */
    public boolean hasClinicianOrSponsorLink() {
        return conf.getBoolean("is_linked2", false);
    }

    public boolean hasSupporterLink() {
        return conf().getBoolean("is_linked_with_supporter", false);
    }

    /**
     * null when the key is absent; otherwise the date parsed from the stored string.
     */
    public Date hideActivityBeforeDate() {
        if (!conf().contains("hide_activity_before_date")) {
            return null;
        }

        return DateHelper.dateFromStringNoThrow(conf().getString("hide_activity_before_date", null));
    }

    public boolean hideActivityBeforeDateEnabled() {
        return hideActivityBeforeDate() != null;
    }

    /**
     * Sets has_lodged_a_form, which both loadAccountV2 and the counter seeding in onCreate check,
     * and adds one to lodged_form_count.
     */
    public void increaseLogCount() {
        int count = conf().getInt("lodged_form_count", 0);

        SharedPreferences.Editor edit = conf().edit();
        edit.putString("has_lodged_a_form", "yes");
        edit.putInt("lodged_form_count", count + 1);
        edit.apply();
    }

    /**
     * commit writes synchronously, so lockscreenEnabled sees the change immediately.
     */
    public void clearDisableLockScreenSetting() {
        SharedPreferences.Editor edit = conf().edit();
        edit.remove("disable_lock_screen_until");
        edit.commit();
    }

    /**
     * Suppresses the lock screen until now plus LOCKSCREEN_DISABLE_TIME_MS. Called at time T,
     * lockscreenEnabled stays false until T plus 240000 ms.
     */
    public void disableLockScreen() {
        long futureTime = System.currentTimeMillis() + Application.LOCKSCREEN_DISABLE_TIME_MS;

        SharedPreferences.Editor edit = conf().edit();
        edit.putLong("disable_lock_screen_until", futureTime);
        edit.commit();
    }

    /**
     * -1 means no suppression is stored. Otherwise the lock screen is enabled again once the clock
     * reaches the stored time.
     */
    public boolean lockscreenEnabled() {
        long disableLockScreenUntil = conf().getLong("disable_lock_screen_until", -1L);
        return disableLockScreenUntil == -1L || System.currentTimeMillis() >= disableLockScreenUntil;
    }

    public int getApproxWindowHeight() {
        return approxWindowHeight;
    }

    public void setApproxWindowHeight(int approxWindowHeight) {
        this.approxWindowHeight = approxWindowHeight;
    }

    /**
     * Holds 500 until setApproxWindowHeight is called.
     */
    private int approxWindowHeight = 500;

    /**
     * Looks up drawable/module_week_<week>_exercise_<exercise>, so week 2 exercise 3 gives
     * module_week_2_exercise_3. getIdentifier returns 0 when there is no such resource.
     */
    public int moduleImage(int week, int exercise) {
        String who = "drawable/module_week_" + week + "_exercise_" + exercise;
        return getResources().getIdentifier(who, null, getPackageName());
    }

    /**
     * Returns a fallback wallpaper drawable when the module image cannot be decoded. Otherwise it
     * copies the image into an ARGB_8888 bitmap and repaints every non-transparent pixel black
     * while keeping its alpha, so a half-transparent red pixel becomes half-transparent black.
     * Fully transparent pixels keep their copied value.
     */
    public Bitmap moduleImageSilhouette(int week, int exercise) {
        int resourceId = moduleImage(week, exercise);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        if (originalBitmap == null) {

            return BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("drawable/wallpaper_00_t_2x", null, getPackageName()));
        }

        Bitmap silhouetteBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(silhouetteBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        for (int x = 0; x < silhouetteBitmap.getHeight(); x++) {
            for (int y = 0; y < silhouetteBitmap.getWidth(); y++) {
                int alpha = Color.alpha(originalBitmap.getPixel(y, x));
                if (alpha!=0)
                    silhouetteBitmap.setPixel(y, x, Color.argb(alpha,0,0,0));
            }
        }

        return silhouetteBitmap;
    }

    /**
     * Key built from week and exercise: week 2 exercise 3 gives exercise_completed_week2_day3, and
     * hasCompletedModule reads the same key.
     */
    public void setModuleCompleted(int week, int exercise) {
        SharedPreferences.Editor edit = conf().edit();
        edit.putBoolean(String.format(Locale.US, "exercise_completed_week%d_day%d", week, exercise), true);
        edit.apply();
    }

    public boolean hasCompletedModule(int week, int exercise) {
        return conf().getBoolean(String.format(Locale.US, "exercise_completed_week%d_day%d", week, exercise), false);
    }

    /**
     * The lock screen shows only after the app has been in the background and a four-character
     * passcode is stored.
     */
    public boolean showLockScreen() {
        return wasInBackground && conf.getString("lockscreen_passcode", "").length() == 4;
    }

    /**
     * Storing a passcode also forces a fetch of the lock-screen background.
     */
    public void setLockPasscode(String passcode) {
        SharedPreferences.Editor edit = conf.edit();
        edit.putString("lockscreen_passcode", passcode);
        edit.apply();

        boolean useForce = true;
        new LockScreenBackgroundFetcher(getApplicationContext(), this).fetch(useForce);
    }

    public String lockPasscode() {
        return conf.getString("lockscreen_passcode", "");
    }

    public boolean hasPasscodeLock() {
        return lockPasscode().length() == 4;
    }

    private TimerTask mActivityTransitionTimerTask;
    private Timer mActivityTransitionTimer;

    /**
     * Records last_pause on every call, which incrementAppRater reads. While the lock screen is
     * suppressed no timer starts. Otherwise, after MAX_ACTIVITY_TRANSITION_TIME_MS the task marks
     * the app as backgrounded, unless stopActivityTransitionTimer cancels it first.
     */
    public void startActivityTransitionTimer() {
        SharedPreferences.Editor edit = conf.edit();
        edit.putLong("last_pause", new Date().getTime());
        edit.apply();

        if (!lockscreenEnabled()) {
            return;
        }

        this.mActivityTransitionTimer = new Timer();
        this.mActivityTransitionTimerTask = new TimerTask() {
            // Runs on the Timer's own thread, so these fields are written off the main thread.
            public void run() {
                Application.this.wasInBackground = true;
                Application.this.isAppInForeground = false;
                FirebaseCrashlytics.getInstance().log("Application::State::Background");
            }
        };

        this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
                MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    /**
     * Cancels any pending task and timer and clears wasInBackground; the null checks allow a call
     * before any start.
     */
    public void stopActivityTransitionTimer() {
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask.cancel();
        }
        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer.cancel();
        }
        wasInBackground = false;
    }

    /**
     * Does nothing when there is no data or no list. Otherwise it sends the list as a JSON tree
     * under self_help_coping_tactics and ignores the reply.
     */
    public void saveCurrentCopingTacticsToServer() {
        if (currentCopingTacticData == null || currentCopingTacticData.selfHelpCopingTactics == null) {
            return;
        }
        ObjectMapper mapper = new ObjectMapper();
        JsonNode jsonRepresentation = mapper.<JsonNode>valueToTree(currentCopingTacticData.selfHelpCopingTactics);

        ObjectNode theObj = mapper.createObjectNode();
        theObj.put("self_help_coping_tactics", jsonRepresentation);

        SAHTTPRequest<EmptyResponse> theRequest = new SAHTTPRequest<>("save_coping_tactics", theObj, devNullDelegate, 1, EmptyResponse.class, Application.this);
    }

    /**
     * True only for isNourishly builds that are the bariatric variant or have a bariatric
     * condition selected.
     */
    public boolean shouldDisableMealPlanEntryPoints() {
        SelectedConditionsHelper conditionsHelper = new SelectedConditionsHelper(this);
        return FlavorHelper.isNourishly() && (FlavorHelper.isNourishlyVariantBariatric() || conditionsHelper.hasBariatricCondition());
    }

    /**
     * Only for isNourishly builds that are not already the FODMAP variant. The conditions are
     * reloaded so a recently selected FODMAP condition is seen.
     */
    public boolean showFodmap() {
        if (!FlavorHelper.isNourishly()) {
            return false;
        }

        if (FlavorHelper.isNourishlyVariantFodmap()) {
            return false;
        }

        getConditionsHelper().reload();
        return getConditionsHelper().hasFODMapCondition();
    }

    /**
     * Stored as on or off text. useSecureConnection treats anything other than off, including a
     * missing key, as on.
     */
    public void setUseSecureConnection(boolean useSecureConnection) {
        SharedPreferences.Editor edit = conf.edit();
        edit.putString("secure_connection", useSecureConnection ? "on" : "off");
        edit.apply();
    }

    public boolean useSecureConnection() {
        return !conf.getString("secure_connection", "on").equals("off");
    }

    public String serverBaseUrl() {
        return new ServerSetting(this).serverBaseUrl(useEuropeHosting());
    }

    /**
     * Limits checks to one per 10 seconds. The first call returns true; later calls return false
     * until 10 seconds have passed since the last true, which restarts the clock. Calls at 0, 4
     * and 12 seconds give true, false, true.
     */
    public boolean shouldCheckShowReview7() {
        if (mShouldCheckShowReview7Date == null) {
            mShouldCheckShowReview7Date = new Date();
            return true;
        }

        long secondsDiff = (new Date().getTime() - mShouldCheckShowReview7Date.getTime()) / 1000;
        if (secondsDiff < 10) {
            return false;
        }

        mShouldCheckShowReview7Date = new Date();
        return true;
    }

    private Date mShouldCheckShowReview7Date;

    public boolean excludedFromReview7() {

        return true;
    }

    public boolean canMakeVideoCalls() {
        return conf.getBoolean("has_set_can_make_video_calls_pref", false);
    }

    public String npsTriggerTag() {
        return mNPSTriggerTag;
    }

    private String mNPSTriggerTag = null;

    /**
     * Formats firstInstallTime as yyyy-MM-dd in the default time zone. Any exception returns a
     * fixed fallback string instead.
     */
    public String getInstallDate() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);

            long firstInstallTime = packageInfo.firstInstallTime;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return dateFormat.format(new Date(firstInstallTime));
        } catch (Exception ignored) {
            return "2010-01-01";
        }
    }

    private DailyHygieneData mDailyHygieneData;

    public DailyHygieneData getDailyHygieneData() {
        return mDailyHygieneData;
    }

    public void setDailyHygieneData(DailyHygieneData data) {
        mDailyHygieneData = data;
    }

    private Wallpaper mWallpaper;

    /**
     * Returns a prompt only when it has not been acknowledged, the user has type 1 or 2 diabetes,
     * and the first logged date is at least three days old (259,200,000 ms). Otherwise it returns
     * null.
     */
    private Notification getSetupFootCareNotificationIfNeeded() {
        if (conf().getBoolean("has_acked_diabetes_foot_care_setup_notification", false)) {
            return null;
        }

        if (!getConditionsHelper().hasDiabetesType1Or2()) {
            return null;
        }

        Date firstDate = BaseModel.firstDateLogged(db());
        if (firstDate == null) {
            return null;
        }

        Long minimumDaysOfUseMs = 1000L * 60L * 60L * 24L * 3L;

        if (new Date().getTime() - firstDate.getTime() < minimumDaysOfUseMs) {
            return null;
        }

        Notification n = new Notification();
        n.type = "diabetes_footcare_prompt_setup";
        return n;
    }

    /**
     * Prompts only when the last review of shared logs was more than 48 hours ago, and carries the
     * seconds since that review.
     */
    private Notification getReviewSharedLogsNotificationIfNeeded() {
        if (!getSupporterHelper().lastReviewMoreThan48Hours()) {
            return null;
        }

        Notification n = new Notification();
        n.type = "review_shared_logs";
        n.message = getString(R.string.review_logs_shared_with_supporters);
        n.secondsAgo = getSupporterHelper().lastReviewSecondsAgo();
        return n;
    }

    // Runnable that polls to see if there are new notifications.  This timer is always active, but the
    // runnable itself only checks for new notifications if the Application is in the foreground
    // (per isAppInForeground).
    private Handler checkNotificationTimerHandler = new Handler();
    /**
     * Outside the foreground it reposts itself after 30 seconds. In the foreground the poll reply
     * handler does the reposting instead, so each run leaves exactly one path keeping the loop
     * alive.
     */
    private Runnable checkNotificationsJob = new Runnable() {
        @Override
        public void run() {
            if (isAppInForeground) {
                doCheckNotification(true);
            } else {
                // postpone checking notifications
                checkNotificationTimerHandler.postDelayed(checkNotificationsJob, 30000);
            }
        }
    };

    /**
     * Builds the poll request. It holds capability flags telling the server which features this
     * build handles, varying by flavor, language and telephony, plus the local time, the supported
     * comment association types and, when pending, the log section config. Passing true picks the
     * reposting poll handler; false picks the one-shot handler.
     */
    public void doCheckNotification(boolean onlyIfForeground) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode theObj = mapper.createObjectNode();
        theObj.put("parameterized_meal_names", "1");
        theObj.put("convert_structured_exchanges", "1");
        theObj.put("supports_dynamic_surveys", "1");
        theObj.put("supports_auto_assign_goals", "1");
        theObj.put("supports_auto_assign_log_questions", "1");
        theObj.put("supports_team_chat_messages", "1");
        theObj.put("supports_meditations", "1");
        theObj.put("supports_program_goals", "1");
        theObj.put("supports_schoen_klinik_post_discharge_advert", 1);
        theObj.put("supports_expectation_management", "1");
        theObj.put("supports_diabetes_foot_care", "1");
        theObj.put("supports_document_sharing", "1");
        theObj.put("supports_medication_tracking", "1");

        if (FlavorHelper.isTeldaTia()) {
            theObj.put("supports_patient_entered_united_healthcare_member_id", "1");
            theObj.put("supports_dbt_diary_cards", "1");

            if (Locale.getDefault().getLanguage().equals("en")) {
                theObj.put("supports_homework_assignments", "1");
            }
        }

        if (FlavorHelper.isTeldaTia() || FlavorHelper.isNourishly()) {
            theObj.put("supports_auto_assign_meal_plan", "1");
            theObj.put("supports_appreciation_letters", "1");
            theObj.put("supports_meal_plan_v2_changes", "1");
        }

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            theObj.put("supports_text_messages", "1");
        }

        theObj.put("hack_remove_empty_submit_type", "1");

        if (FlavorHelper.isBrimeVan()) {
            theObj.put("supports_private_groups", "1");
            theObj.put("supports_rp_daily_hygiene", "1");
            theObj.put("supports_rp_daily_checkins", "1");
            theObj.put("rp_first_checkin_version", 2);
            theObj.put("rp_morning_checkin_version", 2);
            theObj.put("rp_evening_checkin_version", 2);

            if (!conf().getBoolean("has_lodged_a_rp_daily_checkin", false)) {
                theObj.put("needs_first_rp_daily_checkin", "1");
            }

            theObj.put("needs_event_preparation_counts", "1");
            theObj.put("needs_enjoyable_activity_counts", "1");
            theObj.put("supports_auto_assign_rp_logging_config", "1");
            theObj.put("supports_rp_audio_lessons", "1");
        }

        if (FlavorHelper.isNourishly()) {
            if (allowCommunityGroups()) {
                theObj.put("supports_gp_group_invites", "1");
            }
        }

        if (FlavorHelper.isNourishly()) {
            theObj.put("supports_auto_assign_rp_logging_config", "1");
        }

        if (FlavorHelper.isMoodLinks()) {
            theObj.put("supports_auto_assign_rp_logging_config", "1");
            theObj.put("supports_rp_daily_hygiene", "1");
            theObj.put("needs_event_preparation_counts", "1");
            theObj.put("needs_enjoyable_activity_counts", "1");
            theObj.put("supports_dbt_diary_cards", "1");
        }

        // Local wall-clock time with no zone, formatted as yyyy-MM-dd'T'HH:mm:ss with US-locale
        // digits.
        String localTimestampString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        theObj.put("local_time_stamp", localTimestampString);
        theObj.put("local_date", DateHelper.dateString());

        if (FlavorHelper.isTeldaTia() || FlavorHelper.isNourishly()) {
            // The refresh timestamp is sent only when custom definitions exist, and as 0 if they
            // were never refreshed.
            if (conf().contains("custom_feelings_list") || conf().contains("custom_questions_list")) {
                theObj.put("custom_question_defs_refreshed_at_unix_timestamp", conf().getLong("custom_question_defs_refreshed_at_unix_timestamp", 0L));
            }
        }

        // comment association types this app version supports

        ArrayNode supportedCommentAssociationTypes = theObj.arrayNode();

        supportedCommentAssociationTypes.add("meal");
        supportedCommentAssociationTypes.add("thought");
        supportedCommentAssociationTypes.add("sd_exercise");
        supportedCommentAssociationTypes.add("goal_set_review");
        supportedCommentAssociationTypes.add("medication_dose");
        supportedCommentAssociationTypes.add("sleep_tracking_log");
        supportedCommentAssociationTypes.add("triggered_log");
        supportedCommentAssociationTypes.add("cravings_and_urges_log");
        supportedCommentAssociationTypes.add("anger_log");
        supportedCommentAssociationTypes.add("day_schedule_checklist");
        supportedCommentAssociationTypes.add("dysfunctional_thought_log");
        supportedCommentAssociationTypes.add("five_minute_log");
        supportedCommentAssociationTypes.add("daily_hygiene_checklist");
        supportedCommentAssociationTypes.add("daily_self_help_checklist");
        supportedCommentAssociationTypes.add("shared_document");

        if (FlavorHelper.isMoodLinks()) {
            supportedCommentAssociationTypes.add("mood_and_activity_checkin");
            supportedCommentAssociationTypes.add("exposure_plan");
            supportedCommentAssociationTypes.add("exposure_learnings");
            supportedCommentAssociationTypes.add("dbt_diary_card");
            supportedCommentAssociationTypes.add("completed_homework_assignment");
        }

        if (FlavorHelper.isTeldaTia()) {
            supportedCommentAssociationTypes.add("epcot");
            supportedCommentAssociationTypes.add("arfid_food_exposure_log");
            supportedCommentAssociationTypes.add("photo");
            supportedCommentAssociationTypes.add("stool_tracking_log");
            supportedCommentAssociationTypes.add("exchange_grid");
            supportedCommentAssociationTypes.add("blood_glucose_log");
            supportedCommentAssociationTypes.add("dbt_diary_card");
            supportedCommentAssociationTypes.add("completed_homework_assignment");
        }

        if (FlavorHelper.isNourishly()) {
            supportedCommentAssociationTypes.add("diabetes_foot_care_check_in");
            supportedCommentAssociationTypes.add("photo");
            supportedCommentAssociationTypes.add("stool_tracking_log");
            supportedCommentAssociationTypes.add("exchange_grid");
            supportedCommentAssociationTypes.add("blood_glucose_log");
        }

        if (FlavorHelper.isBrimeVan()) {
            supportedCommentAssociationTypes.add("support_meeting_checkin");
            supportedCommentAssociationTypes.add("refusal_log");
            supportedCommentAssociationTypes.add("used_substance_log");
            supportedCommentAssociationTypes.add("places_to_avoid_region_event");
            supportedCommentAssociationTypes.add("rp_daily_checkin");
            supportedCommentAssociationTypes.add("why_near_or_at_place_to_avoid");
            supportedCommentAssociationTypes.add("beacon_message");
        }

        theObj.put("supported_comment_association_types", supportedCommentAssociationTypes);

        theObj.put("supports_image_affirmation_messages", true);

        if (FlavorHelper.isMoodLinks() || FlavorHelper.isBrimeVan()) {
            theObj.put("supports_daily_self_care", true);
            theObj.put("supports_medical_questionnaire_tasks", 1);
        }

        if (FlavorHelper.isTeldaTia()) {
            theObj.put("supports_medical_questionnaire_tasks", 1);
            theObj.put("supports_medical_questionnaire_task_epsis", 1);
            theObj.put("supports_epsi_collection_schedule", 1);
            theObj.put("supports_limit_rr_backlog_meals", 1);
            theObj.put("wants_nps", 1);
        }

        // Sent while has_unsaved_log_config_changes is set; setNotificationData clears the flag
        // once a reply arrives.
        if (conf().getBoolean("has_unsaved_log_config_changes", false)) {
            theObj.put("log_section_config", logSectionConfigFlags(mapper.createObjectNode()));
        }

        theObj.put("enable_medication_log_in_popup_menu", true);

        theObj.put("supports_patient_agreements", true);

        SAHTTPRequest<NotificationsResponse> request;

        // Only builds the request with the chosen handler; the reply arrives through that handler.
        if (onlyIfForeground) {
            request = new SAHTTPRequest<>("notifications_from_physician", theObj, notificationsResponsePollerHandler, 1, NotificationsResponse.class, this);
        } else {
            request = new SAHTTPRequest<>("notifications_from_physician", theObj, notificationsResponseHandler, 1, NotificationsResponse.class, this);
        }

    }

    private boolean isAppInForeground = false;

    /**
     * Logs a foreground event to Crashlytics whenever the stored value was false before this call,
     * then stores toSet.
     */
    public void setIsAppInForeground(boolean toSet) {
        if (!isAppInForeground) {
            FirebaseCrashlytics.getInstance().log("Application::State::Foreground");
        }

        isAppInForeground = toSet;
    }

    public boolean isERCResidential() {
        return conf().getBoolean("configure_for_erc_residential", false);
    }

    /**
     * Per-flavor hook obtained from FlavorConfig that writes overriding defaults into an editor
     * the caller then applies. onCreate and setDefaultsVersion1 call it after writing their own
     * defaults.
     */
    public interface LogQuestionsConfigurator {
        void overrideDefaults(SharedPreferences.Editor editor);
    }

}
