/*
 * Supplies the shared lifecycle behaviour that concrete screens inherit by extending this
 * activity. onCreate binds intent extras and grabs the Application, which holds the shared state
 * (config preferences, sync, lock screen, alarms, foreground flags). onResume and onPause form
 * matched pairs: they register and unregister the clinician-notification receiver, stop and start
 * the app's activity transition timer, and start and end an analytics screen visit. Subclasses
 * call setupBaseActivity after inflating their layout and override small boolean hooks to opt into
 * notifications, lock suppression or analytics. The rest consists of helpers for titles,
 * transitions, nav bar layout, network failure dialogs, comment acknowledgement and a demo-patient
 * handoff read from installed clinician apps' content providers.
 */
package com.teldatia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.bottlerocketstudios.vault.SharedPreferenceVaultRegistry;
import com.teldatia.accountv2.AccountV2FullResync;
import com.teldatia.binding.ExtraInjector;
import com.teldatia.binding.InjectExtra;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.dialog.GenericNetworkFailureCancelHandlerDialog;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.lock.LockScreen;
import com.teldatia.navbar.NavBar;
import com.teldatia.notifications.ClinicianNotificationHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.supporters.SupporterHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DelayShowLinearLayout;
import com.teldatia.util.UpdateStorageAsyncTask;
import com.teldatia.util.analytics.RRAnalytics;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class RRBaseActivity extends AppCompatActivity {
    /**
     * Progress view looked up by R.id.throbber in setupBaseActivity; it stays null until that call
     * and when the layout has no such view.
     */
    protected DelayShowLinearLayout throbber;
    /**
     * Set in onCreate; the null checks elsewhere guard calls made before onCreate has run.
     */
    protected Application app;
    /**
     * Created only by setupClinicianNotifications, and only when showClinicianNotifications() is
     * true and the layout has topContentHolder; otherwise it stays null.
     */
    protected ClinicianNotificationHandler mNotificationHandler;
    protected Toolbar toolbar;

    /**
     * Optional extra filled by ExtraInjector.bind in onCreate; it stays null when the launching
     * intent did not carry it.
     */
    @InjectExtra(optional = true, value = "isFromNotification")
    Boolean isFromNotification;

    /**
     * The filter registered in onResume covers two actions, but this receiver branches on extras
     * instead, so an intent that carries neither extra does nothing.
     */
    private BroadcastReceiver clinicianNotificationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("clinicianNotificationsChanged")) {
                // The list is refreshed only for screens that opted in. refreshList's boolean
                // reaches informNotificationsVisible before notificationsShouldBeHidden can
                // collapse the list again.
                if (showClinicianNotifications()) {
                    informNotificationsVisible(mNotificationHandler.refreshList());
                    if (notificationsShouldBeHidden()) {
                        mNotificationHandler.setListHidden(true);
                    }
                }
                // Runs even when the screen shows no notifications, so subclasses can react to the
                // change regardless.
                notificationsUpdated();
            }
            if (intent.hasExtra("notificationPollComplete")) {
                notificationPollComplete();
            }
        }
    };

    /**
     * Empty hook for subclasses to override.
     */
    protected void refresh() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        app = (Application) getApplication();
        // mHandler must exist before setIgnoreLockScreen or onDestroy run, because both use it
        // without a null check.
        mHandler = new Handler();
        if (app.conf().getBoolean("needs_full_resync", false)) {
            app.conf().edit().remove("needs_full_resync").apply();
            startActivity(new Intent(this, AccountV2FullResync.class));
            new SAHTTPRequest<>("account_v2/account_v2_unflag_needs_full_resync", null, app.devNullDelegate, 0, EmptyResponse.class, app);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromNotification != null && isFromNotification) {
            Intent i = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
            i.putExtra("allowBack", Boolean.FALSE);
            startActivityForResult(i, 333);
            transitionNone();
            return;
        }
        super.onBackPressed();
        transitionNone();
    }

    /**
     * Must be called after the content view is set, because it looks up views by id. The first
     * screen set up after launch also starts the once-per-launch work: alarms reset, a background
     * sync, and a demo check delayed by 200 ms.
     */
    protected void setupBaseActivity(String title) {
        resetTitle(title);
        throbber = findViewById(R.id.throbber);
        if (app.justLaunched()) {
            app.resetAlarms();
            app.syncWithServerBackground();
            app.setNotJustLaunched();
            new Handler().postDelayed(() -> checkForClinicianDemoSetup(), 200);
        }
        setupClinicianNotifications();
    }

    /**
     * Both toggles require mNotificationHandler to exist, which means showClinicianNotifications()
     * returned true and the layout had topContentHolder.
     */
    protected void showNotifications() {
        mNotificationHandler.setListHidden(false);
    }

    protected void hideNotifications() {
        mNotificationHandler.setListHidden(true);
    }

    protected void setupClinicianNotifications() {
        if (showClinicianNotifications()) {
            ViewGroup viewGroup = findViewById(R.id.topContentHolder);
            // Layouts without topContentHolder leave the handler null even when notifications are
            // enabled.
            if (viewGroup != null) {
                mNotificationHandler = new ClinicianNotificationHandler(this, (ViewGroup) findViewById(R.id.topContentHolder));
                mNotificationHandler.createViewIfNeeded();
            }
        }
    }

    // Override to return true to show notifications. Default is false.
    protected boolean showClinicianNotifications() {
        return false;
    }

    // Override if you want to hide notifications until some other action takes place.
    // Default is false.
    protected boolean notificationsShouldBeHidden() {
        return false;
    }

    // Override this to act upon the updated list size
    protected void informNotificationsVisible(boolean visible) {
    }

    // Override to act upon existence of clinician notifications
    protected void notificationsUpdated() {
    }

    // Override to act upon each answered notifications poll (screens that show clinician notifications)
    protected void notificationPollComplete() {
    }

    @Override
    protected void onDestroy() {
        // Drops a pending lock-screen restore so the handler never runs it against a destroyed
        // activity.
        super.onDestroy();
        if (mPendingLockScreenRunnable != null) {
            mHandler.removeCallbacks(mPendingLockScreenRunnable);
        }
    }

    protected void registerThrobber(View v) {
        // Returning true consumes every touch on the view, so touches do not reach views
        // underneath while it covers them.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public boolean isBadStateForFragmentTransaction() {
        // True for INITIALIZED, CREATED and DESTROYED, that is, whenever the lifecycle is below
        // STARTED.
        return !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    protected boolean needsGDPRConsentASAP() {
        // Only the presence of the consent key is checked, so any stored value counts as consent.
        // Non-European hosting never requires it.
        return app != null && app.useEuropeHosting() && !app.conf().contains("has_gdpr_informed_consent");
    }

    @Override
    protected void onResume() {
        // Marks the app as foreground before anything below checks background state.
        if (app != null) {
            app.setIsAppInForeground(true);
        }
        if (showClinicianNotifications()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.teldatia.CLINICIAN_NOTIFICATIONS_CHANGED");
            filter.addAction(Application.NOTIFICATION_POLL_COMPLETE);
            // Registered before super.onResume and paired with the unregister in onPause.
            registerReceiver(clinicianNotificationBroadcastReceiver, filter);
        }
        super.onResume();
        if (showClinicianNotifications()) {
            informNotificationsVisible(mNotificationHandler.refreshList());
        }
        if (app != null) {
            // The sync, meal-log and storage tasks run only when the app returns from the
            // background, not when moving between screens.
            if (app.wasInBackground) {
                app.runSaveToServrerTask();
                app.offlineMealLogOneTimeFix();
                if (FlavorHelper.isTeldaTia() || FlavorHelper.isNourishly()) {
                    new UpdateStorageAsyncTask(app).execute();
                }
            }
            // Either the lock screen opens, or the rater, demo check and consent prompt run; never
            // both on the same resume.
            if (!mIgnoreLockScreen && !disableAutoLockForActivity() && app.showLockScreen()) {
                Intent i = new Intent(this, LockScreen.class);
                startActivity(i);
            } else {
                app.incrementAppRater(this);
                if (app.wasInBackground) {
                    checkForClinicianDemoSetup();
                }
                // The consent screen is excluded so that it does not relaunch itself on every
                // resume.
                if (needsGDPRConsentASAP() && !(this instanceof GDPRInformedConsent)) {
                    startActivity(new Intent(this, GDPRInformedConsent.class));
                    transitionPushVertical();
                }
            }
            // Counterpart of startActivityTransitionTimer in onPause. A resume stops the timer
            // that the previous pause started.
            app.stopActivityTransitionTimer();
        }
        // Subclasses returning false skip both the start here and the end in onPause.
        if (isSingleScreenActivity()) {
            RRAnalytics.startScreenVisit(screenName(), "Lhu1Nah9");
        }
    }

    protected boolean isSingleScreenActivity() {
        return true;
    }

    /**
     * Whether or not to disable the autolock feature for this activity. Default is off; override
     * and return true if you want autolock disabled.
     */
    protected boolean disableAutoLockForActivity() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receiving a new intent refreshes its nav bar, if the layout has one.
        NavBar navBar = findViewById(R.id.navBar);
        if (navBar != null) {
            navBar.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Must match the condition in onResume, since unregistering a receiver that was never
        // registered throws.
        if (showClinicianNotifications()) {
            unregisterReceiver(clinicianNotificationBroadcastReceiver);
        }
        super.onPause();
        if (app != null && !disableAutoLockForActivity()) {
            app.startActivityTransitionTimer();
        }
        if (isSingleScreenActivity()) {
            RRAnalytics.endScreenVisit();
        }
    }

    /**
     * Copies the demo patient's credentials into the local account and signs in as that patient.
     */
    private void setupAsDemoPatient(String device_uuid, String long_lived_secret, String patient_name) {
        // Server choice, hosting region and database key are read before the config is cleared
        // below, then written back. A missing key is replaced by a newly created id.
        final int server_setting = app.conf().getInt("server_setting", 0);
        final boolean use_europe_hosting = app.conf().getBoolean("use_europe_hosting_v2", false);
        final String db_crypto_key = app.conf().getString("db_crypto_key", app.createRRuid());
        SharedPreferenceVaultRegistry registry = SharedPreferenceVaultRegistry.getInstance();
        // Credentials and the database key go into vault 1 as well as into the plain config.
        SharedPreferences vault = registry.getVault(1);
        vault.edit().putString("account_v2_long_lived_secret", long_lived_secret)
                .putString("account_v2_device_uuid", device_uuid)
                .putString("db_crypto_key", db_crypto_key)
                .apply();
        // Local log data is deleted so the previous account's entries do not mix with the demo
        // patient's.
        BaseModel.deleteAllLogData(app.db());
        app.conf().edit().clear().putBoolean("use_europe_hosting_v2", use_europe_hosting).putString("db_crypto_key", db_crypto_key).putInt("server_setting", server_setting).putString("account_v2_device_uuid", device_uuid).putString("account_v2_long_lived_secret", long_lived_secret).putString("name", patient_name).putString("patient_email", "demo@example.com").putBoolean("has_lodged_a_form", true).apply();
        app.loadAccountV2();
        new SupporterHelper(app).setClinicianLinksCount(1);
        app.setAccountV2Status(2);
        if (!FlavorHelper.isBrimeVan() && !FlavorHelper.isNourishly() && !FlavorHelper.isMoodLinks()) {
            FlavorHelper.isTeldaTia();
        }
        app.conf().edit().apply();
        // The dialog cannot be cancelled, so the user waits until the sync callback dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(String.format("Please Wait"));
        builder.setTitle("Shouldn't take too long");
        final AlertDialog dialog = builder.create();
        dialog.show();
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean networkSuccess, int networkErrorCode) {
                // Runs whether or not the sync succeeded. The home screen opens with CLEAR_TOP and
                // SINGLE_TOP, so screens stacked above home are removed.
                dialog.dismiss();
                Intent i = new Intent(RRBaseActivity.this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
                i.putExtra("is_home_intent", true);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                RRBaseActivity.this.startActivity(i);
                transitionNone();
            }
        });
    }

    private void askSetupAsDemoPatient(final String device_uuid, final String long_lived_secret, final String patient_name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(String.format("Would you like to set this app up as %s?", patient_name));
        builder.setTitle("Setup as Demo?");
        // A null listener means "No Thanks" only dismisses the dialog.
        builder.setNeutralButton("No Thanks", null);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setupAsDemoPatient(device_uuid, long_lived_secret, patient_name);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Collects content-provider authorities ending in ".patientexperience" from the installed
     * packages on the fixed list of clinician app ids. GET_PROVIDERS is needed so that
     * pack.providers is filled in.
     */
    private ArrayList<String> clinicianAppAuthorities() {
        ArrayList<String> authorities = new ArrayList<String>();
        ArrayList<String> clinicianAppPackages = new ArrayList<String>();
        clinicianAppPackages.add("com.teldatia.clinician");
        clinicianAppPackages.add("com.nourishly.clinician");
        clinicianAppPackages.add("com.brighttherapeutics.clinician");
        clinicianAppPackages.add("com.brimevan.clinician");
        clinicianAppPackages.add("com.moodlinks.clinician");
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        for (PackageInfo pack : packages) {
            if (clinicianAppPackages.contains(pack.packageName)) {
                ProviderInfo[] providers = pack.providers;
                if (providers != null) {
                    for (ProviderInfo p : providers) {
                        if (p.authority.endsWith(".patientexperience")) {
                            authorities.add(p.authority);
                        }
                    }
                }
            }
        }
        return authorities;
    }

    /**
     * Offers a demo setup only when a listed provider's first row passes each check in turn: it is
     * fresh, it is for this tenant, it has a complete set of credentials, and it names a device
     * other than the current one.
     */
    private void checkForClinicianDemoSetup() {
        for (String authority : clinicianAppAuthorities()) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(Uri.parse("content://" + authority + "/data"), null, null, null, null);
            } catch (Exception e) {
                // pass
            }
            if (cursor != null && cursor.moveToFirst()) {
                int tenant_id_index = cursor.getColumnIndex("explore_demo_patient_tenant_id");
                int device_uuid_index = cursor.getColumnIndex("explore_demo_patient_device_uuid");
                int long_lived_secret_index = cursor.getColumnIndex("explore_demo_patient_device_secret");
                int timestamp_index = cursor.getColumnIndex("explore_demo_patient_timestamp");
                int patient_name_index = cursor.getColumnIndex("explore_demo_patient_name");
                //only accept a timestamp from within the last 30 minutes
                if (timestamp_index >= 0) {
                    String timestamp = cursor.getString(timestamp_index);
                    // Strings of ten characters or fewer are rejected before parsing. A parse
                    // failure is swallowed below.
                    if (timestamp != null && timestamp.length() > 10) {
                        try {
                            Date timestamp_date = DateHelper.dateTimeFromString(timestamp);
                            long millis_diff = (new Date()).getTime() - timestamp_date.getTime();
                            long seconds_diff = millis_diff / 1000;
                            // 30 * 60 = 1800 seconds. A timestamp 20 minutes old gives 1200 and
                            // passes; one 31 minutes old gives 1860 and is ignored.
                            if (seconds_diff < 30 * 60) {
                                String tenant_id = cursor.getString(tenant_id_index);
                                if (tenant_id != null && tenant_id.equals(FlavorHelper.tenantId())) {
                                    String device_uuid = cursor.getString(device_uuid_index);
                                    String long_lived_secret = cursor.getString(long_lived_secret_index);
                                    String patient_name = cursor.getString(patient_name_index);
                                    if (!TextUtils.isEmpty(device_uuid) && !TextUtils.isEmpty(long_lived_secret) && !TextUtils.isEmpty(patient_name)) {
                                        // When no account exists the default "-" never matches a
                                        // non-empty uuid, so the offer still appears.
                                        String current_patient_device_uuid = app.conf().getString("account_v2_device_uuid", "-");
                                        if (!device_uuid.equals(current_patient_device_uuid)) {
                                            askSetupAsDemoPatient(device_uuid, long_lived_secret, patient_name);
                                        }
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            //pass
                        }
                    }
                }
            }
            // Closed for every authority, including those whose row failed the checks.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Milliseconds, so the ignore window lasts 45 seconds.
     */
    private static final int IGNORE_LOCKSCREEN_TIMEOUT = 45000;

    private Handler mHandler;
    /**
     * While true, onResume skips the lock screen and runs the rater, demo and consent steps
     * instead.
     */
    private boolean mIgnoreLockScreen;
    private Runnable mPendingLockScreenRunnable;

    /**
     * Ignores the lock screen until clearIgnoreLockScreen is called or a pending timeout restores
     * normal handling.
     */
    public void setIgnoreLockScreen() {
        mIgnoreLockScreen = true;
        if (mPendingLockScreenRunnable != null) {
            mHandler.removeCallbacks(mPendingLockScreenRunnable);
        }
        mPendingLockScreenRunnable = new Runnable() {
            @Override
            public void run() {
                mIgnoreLockScreen = false;
                // Clearing the field lets clearIgnoreLockScreen and onDestroy see that nothing is
                // pending.
                mPendingLockScreenRunnable = null;
            }
        };
        mHandler.postDelayed(mPendingLockScreenRunnable, IGNORE_LOCKSCREEN_TIMEOUT);
    }

    /**
     * Cancel the ignore lock screen behavior.
     */
    public void clearIgnoreLockScreen() {
        mIgnoreLockScreen = false;
        if (mPendingLockScreenRunnable != null) {
            mHandler.removeCallbacks(mPendingLockScreenRunnable);
            mPendingLockScreenRunnable = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void changeTitle(String title) {
        resetTitle(title);
    }

    /**
     * A null title is ignored. Each of the two branches sets both the activity title and the
     * action bar title, if there is an action bar.
     */
    protected void resetTitle(String title) {
        if (title != null) {
            //smaller title text for German on tiny screens
            if (Locale.getDefault().getLanguage().equals("de") && (app != null && app.isTinyScreen())) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(Html.fromHtml(String.format("<small>%s</small>", title)));
                }
                setTitle(Html.fromHtml(String.format("<small>%s</small>", title)));
            } else {
                setTitle(title);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
            }
        }
    }

    /**
     * Each variant only picks a dialog factory and shows it. The failure type does not affect
     * which dialog appears.
     */
    protected void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, String message, FailureRetryHandler handler) {
        GenericNetworkFailureDialog.createDialog(this, message, handler).show();
    }

    protected void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, FailureRetryHandler handler) {
        GenericNetworkFailureDialog.createDialog(this, handler).show();
    }

    protected void genericNetworkFailureWithRetryCancelHandler(SAHTTPDelegate.FailureType failureType, FailureRetryOrCancelHandler handler) {
        GenericNetworkFailureCancelHandlerDialog.createDialog(this, handler).show();
    }

    public String screenName() {
        // Used as the analytics screen name, so subclasses that share a name share statistics
        // unless they override this.
        return this.getClass().getSimpleName();
    }

    /**
     * These helpers call overridePendingTransition, so they take effect only right after
     * startActivity or finish.
     */
    protected void transitionNone() {
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    public void transitionPushHorizontal() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void transitionPopHorizontal() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void transitionPushVertical() {
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    protected void transitionPopVertical() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    protected void setNavBarHidden(boolean hidden) {
        View navBar = findViewById(R.id.navBar);
        if (navBar != null) {
            navBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /*
     * Hides the navbar, then walks back through its preceding siblings to the nearest ViewGroup
     * that is not the throbber and sets its bottom margin to nothing.
     */
    protected void hideNavBarAndExpandViewToFill() {
        View navBar = findViewById(R.id.navBar);
        if (navBar == null) {
            return;
        }
        navBar.setVisibility(View.GONE);
        ViewGroup v = (ViewGroup) navBar.getParent();
        int end = v.indexOfChild(navBar);
        // Walks backwards from the sibling just before the nav bar. For children [header, content,
        // throbber, navBar], the throbber at 2 is skipped and content at 1 has its bottom margin
        // zeroed.
        for (int i = end - 1; i >= 0; i--) {
            View child = v.getChildAt(i);
            // Plain views and the throbber are skipped. Any other ViewGroup ends the search.
            if (!(child instanceof ViewGroup) || child.getId() == R.id.throbber) {
                continue;
            }
            ViewGroup child_vg = (ViewGroup) child;
            ViewGroup.LayoutParams lp = child_vg.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams child_lp = (LinearLayout.LayoutParams) lp;
                child_lp.setMargins(child_lp.leftMargin, child_lp.topMargin, child_lp.rightMargin, 0);
                child_vg.setLayoutParams(child_lp);
                return;
            } else if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams child_lp = (RelativeLayout.LayoutParams) lp;
                child_lp.setMargins(child_lp.leftMargin, child_lp.topMargin, child_lp.rightMargin, 0);
                child_vg.setLayoutParams(child_lp);
                return;
            } else if (lp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams child_lp = (FrameLayout.LayoutParams) lp;
                child_lp.setMargins(child_lp.leftMargin, child_lp.topMargin, child_lp.rightMargin, 0);
                child_vg.setLayoutParams(child_lp);
                return;
            } else {
                // A sibling with another LayoutParams type stops the walk with its margins
                // unchanged.
                return;
            }
        }
    }

    /**
     * Sends the server a body of the form {"comment_ids": [...]} built from each comment's rrId. A
     * model without comments sends no request.
     */
    public void ackAssociatedComments(BaseModel model) {
        if (model.comments().isEmpty()) {
            return;
        }
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode ack_request = mapper.createObjectNode();
        ArrayNode comment_ids = mapper.createArrayNode();
        if (comment_ids != null) {
            for (Comment comment : model.comments()) {
                comment_ids.add(comment.rrId());
            }
        }
        ack_request.put("comment_ids", comment_ids);
        // The reply goes to app.devNullDelegate, so this activity neither waits for nor reacts to
        // the result.
        new SAHTTPRequest<>("ack_comments_by_id", ack_request, app.devNullDelegate, 0, EmptyResponse.class, app);
    }

    /**
     * Returns without change when the dialog has no standard message view.
     */
    protected void centerDialogMessage(AlertDialog alertDialog) {
        TextView textView = alertDialog.findViewById(android.R.id.message);
        if (textView == null) {
            return;
        }
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Any exception from show is printed and swallowed, so the caller is not told when no dialog
     * appears.
     */
    protected void safeShowDialog(AlertDialog alertDialog) {
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
