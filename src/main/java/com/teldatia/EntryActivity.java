/*
 * Decides which screen the app opens on at launch and, when a passcode lock is set, keeps routing
 * after the lock screen returns. startLaunchActivity reads the build flavor and the onboarding
 * flags in app.conf() to pick an onboarding step, the lock screen, the FODMAP lookup or home. With
 * a lock set, the chosen screen is started with request code 333. onActivityResult then finishes
 * on ENTRY_BACK_RESULT_CODE, shows the lock screen again while still locked, forwards a
 * notification to its message screen, or opens home and finishes.
 */
package com.teldatia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldatia.binding.ExtraInjector;
import com.teldatia.binding.InjectExtra;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.lock.LockScreen;
import com.teldatia.messages.DirectMessages;
import com.teldatia.messages.TeamMessages;
import com.teldatia.review7.ReviewNeededChecker;
import com.teldatia.util.LockScreenBackgroundFetcher;
import com.teldatia.util.LogWrapper;

import java.util.ArrayList;

public class EntryActivity extends Activity {
    private static final String TAG = "EntryActivity";
    /**
     * The result code that a child started with request 333 returns to make this activity finish
     * instead of going on to home.
     */
    public static final int ENTRY_BACK_RESULT_CODE = 7245;
    /**
     * Filled from the launch intent by ExtraInjector.bind in onCreate. The extra is optional, so
     * this is null when it is absent.
     */
    @InjectExtra(optional = true, value = "isFromNotification")
    Boolean isFromNotification;

    protected Application app;

    /**
     * Saves the given condition keys and marks Nourishly onboarding complete only when the helper
     * runs the callback, so launches before that repeat this step.
     */
    private void nourishlyAutoOnboarding(ArrayList<String> condKeys) {
        new SelectedConditionsHelper(this).saveConditionKeys(condKeys, screenName(), app, new Runnable() {
            @Override
            public void run() {
                app.conf().edit().putBoolean("NOURISHLY_ONBOARD_COMPLETE", true).apply();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every other request and result combination falls through to the lock check and routing
        // below.
        if(requestCode == 333 && resultCode == ENTRY_BACK_RESULT_CODE) {
            finish();
            return;
        }

        boolean canShowHome = true;
        if(app.hasPasscodeLock()) {
            // Still locked, so the lock screen is shown again under request 333 and this method
            // runs once more when it returns.
            if(!app.unlocked) {
                LogWrapper.d("LOCK DEBUG", "EntryActivity onActivityResult Will launch LockScreen");
                canShowHome = false;
                Intent lockIntent = new Intent();
                lockIntent.setClass(this, LockScreen.class);
                lockIntent.putExtra("cameFromEntryActivity", true);
                startActivityForResult(lockIntent, 333);
            }
            else {
                canShowHome = true;
            }
        }
        if(!canShowHome) {
            return;
        }

        Class cls = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME);


        if(isFromNotification != null && isFromNotification) {
            // Cleared before routing so that later results do not send the user to the same
            // message screen again.
            isFromNotification = false;
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (!extras.isEmpty()) {
                String action = extras.getString("action", "");
                Intent gotoActivityIntent = null;
                // Team chat, sponsor and supporter messages open team messages, and a physician
                // message opens direct messages. Both invite actions open clinician links, and any
                // other action falls through to home.
                switch (action) {
                    case "new_team_chat_message":
                    case "new_message_from_sponsor":
                    case "new_message_from_supporter":
                        gotoActivityIntent = new Intent(this, TeamMessages.class);
                        break;
                    case "new_message_from_physician":
                        gotoActivityIntent = new Intent(this, DirectMessages.class);
                        break;
                    case "link_invite":
                        gotoActivityIntent = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS));
                        break;
                    case "invite_accepted":
                        gotoActivityIntent = new Intent(this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS));
                        break;
                    default:
                        break;
                }
                if (gotoActivityIntent != null) {
                    // All notification extras, including the action, are passed on to the target
                    // screen.
                    gotoActivityIntent.putExtras(extras);
                    // Started for result with 333 and without finishing this activity, so when the
                    // user leaves that screen this method runs again and, with the flag now false,
                    // goes on to home.
                    startActivityForResult(gotoActivityIntent, 333);
                    overridePendingTransition(R.anim.nothing, R.anim.nothing);
                    return;
                }
            }
        }

        if(FlavorHelper.isNourishlyVariantFodmap()) {
            cls = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.FODMAP_LOOKUP);
        }
        Intent intent = new Intent(this, cls);
        // Home opens without back navigation and is marked as reached through this activity. This
        // activity then finishes so that back does not return here.
        intent.putExtra("allowBack", Boolean.FALSE);
        intent.putExtra("cameFromEntryActivity", Boolean.TRUE);
        startActivity(intent);
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything reads isFromNotification.
        ExtraInjector.bind(EntryActivity.this);

        app = (Application)getApplication();
        FlavorHelper.isNourishly();
        startLaunchActivity();
    }

    public void startLaunchActivity() {
        Intent intent = new Intent();
        Class<?> homeCls = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME);
        // Activity to launch; when it stays null the lock screen, FODMAP lookup or home is chosen below
        Class<?> cls = null;

        // A missing flag counts as not onboarded.
        boolean isNourishlyOnboardingComplete = app.conf().getBoolean("NOURISHLY_ONBOARD_COMPLETE", false);
        // If the user has not finished the personalization, it comes before the rest of the app
        if (!isNourishlyOnboardingComplete){
            if (FlavorHelper.isNourishlyVariantDiabetes()) {
                cls = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.ONBOARDING_DIABETES);
            } else if(FlavorHelper.isNourishlyVariantISB()) {
                ArrayList<String> conditionKeysInISB = new ArrayList<>();
                conditionKeysInISB.add("cond_ibs");
                nourishlyAutoOnboarding(conditionKeysInISB);
                app.conf().edit().putBoolean("logging_enable_stool", true).apply();
            } else if(FlavorHelper.isNourishlyVariantFodmap()) {
                ArrayList<String> conditionKeysInIBS = new ArrayList<>();
                conditionKeysInIBS.add("cond_ibs");
                nourishlyAutoOnboarding(conditionKeysInIBS);
                app.conf().edit().putBoolean("logging_enable_stool", true).apply();
            }
            else if (FlavorHelper.isNourishlyVariantBariatric()) {
                // Quick logging is switched on for bariatric users before their onboarding screen
                // opens.
                app.conf().edit().putBoolean("logging_enable_quickLog", true).apply();
                cls = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.ONBOARDING_BARIATRIC);
            } else {
                cls = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.ONBOARDING);
            }
        }
        // Runs after the Nourishly check and can replace its choice. The recovery path steps go in
        // order: the used-the-app-before question, then name unless the user has used the app
        // before, then desires, then desires coverage. Once all are done, cls keeps its earlier
        // value.
        if (FlavorHelper.isBrimeVan()) {
            FlavorConfigInterface flavorConfig = FlavorConfig.getInstance();
            boolean rpOnboardingComplete = app.conf().getBoolean("RP_ONBOARD_COMPLETE", false);
            if(! rpOnboardingComplete) {
                if(! app.conf().getBoolean("kconf_recovery_path_onboarding_ask_used_app_before_done", false)) {
                    cls = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_ASK_USED_APP_BEFORE);
                }
                else {
                    if(app.conf().getBoolean("kconf_recovery_path_onboarding_name_done", false) || app.conf().getBoolean(":kconf_used_app_before", false)) {
                        // Either the user has used the app before or has gone through onboarding name. Now check desires
                        if(! app.conf().getBoolean("onboarding_desires_done", false)) {
                            cls = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_DESIRES);
                        }
                        else if(! app.conf().getBoolean("onboarding_desires_coverage_done", false)) {
                            cls = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_DESIRES_COVERAGE);
                        }
                    }
                    else {
                        // New to the app. Go through name.
                        cls = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_NAME);
                    }
                }
            }
        }

        // With nothing left to onboard, the lock screen takes priority, then the FODMAP lookup
        // variant, then home.
        if(cls == null) {
            if (app.hasPasscodeLock()) {
                LogWrapper.d("LOCK DEBUG", "EntryActivity on launch will lock screen");
                cls = LockScreen.class;
            }
            else if(FlavorHelper.isNourishlyVariantFodmap()) {
                cls = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.FODMAP_LOOKUP);
            } else {
                cls = homeCls;
            }
        }

        intent.setClass(this, cls);
        intent.putExtra("allowBack", Boolean.FALSE);
        intent.putExtra("cameFromEntryActivity", Boolean.TRUE);
        // With a lock, whatever screen was chosen, onboarding included, is started for result so
        // onActivityResult can continue routing when it returns.
        if (app.hasPasscodeLock()) {
            startActivityForResult(intent, 333);
        }
        else {
            startActivity(intent);
        }

        // Compared by reference, which works because each loaded class has a single Class object.
        // When no onboarding step was chosen, home is only reached without a passcode lock, since
        // a lock makes cls the lock screen.
        if(cls == homeCls) {
            // The review check runs only for users who are enrolled and not in the control group.
            // A missing control flag counts as control, so no check runs.
            if (app.conf().getBoolean("review7_enrolled", false) && ! app.conf().getBoolean("review7_is_control", true)) {
                new ReviewNeededChecker(app, this).fetchShouldShowReview();
            }
            finish();
        }
        else if(cls == FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.FODMAP_LOOKUP)) {
            finish();
        }
        else {
            // Update the lock screen background image
            (new LockScreenBackgroundFetcher(this, app)).fetch();
        }
    }

    /**
     * Constant screen name passed to the condition helper when condition keys are saved.
     */
    private String screenName() {
        return "EntryActivity";
    }

}
