/*
 * Lets the user move their account between a European and a non-European hosting region. A tap on
 * either checkbox wrapper runs changeRegion, which asks for confirmation, then for the password,
 * and then sends the move request. When the server accepts, the screen polls the server until it
 * reports completion, flips the app's hosting flag, deletes local log data and starts a sync. The
 * app's sync calls back into syncFinished, which retries a failed sync and, on success, stores the
 * meal count and closes the screen. syncRetryCount and the binding's throbber are shared by all of
 * these steps.
 */
package com.teldatia.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.accountv2.AccountV2;
import com.teldatia.databinding.ActivitySettingsComplianceRegionBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MoveComplianceRegionPollResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SettingsComplianceRegion extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity {
    public static final int REQUEST_CODE = 177;
    /**
     * Result code that pleaseCreateAnAccountFirst sets just before finishing the activity.
     */
    public static final int NEEDS_ACCOUNT_RESPONSE_CODE = 109;

    private ActivitySettingsComplianceRegionBinding binding;
    /**
     * Failed syncs since doSyncWithNewComplianceRegionServer last reset it to zero;
     * syncWithServerFailed stops retrying once it reaches 3.
     */
    private int syncRetryCount = 0;

    private void alertAccountWithEmailExistsButWithDifferentPassword() {
        // The hosting flag has not been flipped yet when this runs, so picking the region opposite
        // to the current flag gives the destination of the move.
        String oldRegionStr = getString(app.useEuropeHosting() ? R.string.non_europe_region : R.string.europe_region);
        // Falls back to "?" when no patient email is stored, so the message still formats.
        String patientEmail = app.conf().getString("patient_email", "?");
        // The region string fills two placeholders in the message, so it is passed twice.
        String msg = getString(R.string.account_with_email_exists_but_with_different_password, patientEmail, oldRegionStr, oldRegionStr);
        new AlertDialog.Builder(this).setTitle(R.string.cannot_move_account).setMessage(msg)
                .setNeutralButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).setPositiveButton(R.string.ok, (dialog, which) -> {
            // OK opens the AccountV2 screen and leaves this activity on the back stack; cancel
            // only dismisses.
            Intent intent = new Intent(SettingsComplianceRegion.this, AccountV2.class);
            startActivity(intent);
            transitionNone();
        }).show();
    }

    /**
     * toEurope is captured by the click listener and handed to beginMoveComplianceRegion together
     * with whatever the user typed.
     */
    private void askForAccountPassword(final boolean toEurope) {
        LayoutInflater i = getLayoutInflater();
        AlertDialog.Builder b = new AlertDialog.Builder(this);

        final View dialogView = i.inflate(R.layout.dialog_get_password, null);

        b.setMessage(R.string.enter_password_to_move_compliance_regions);
        b.setTitle(R.string.password);
        b.setView(dialogView).setPositiveButton(getString(R.string.move_account), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                RRAnalytics.event(screenName(), "Clicked", "MoveAccount", "hj2ohPho");
                // The field is read when the button is clicked, so it holds the final typed text,
                // which may be empty.
                EditText passwordEditText = (EditText) dialogView.findViewById(R.id.password);
                String patientPassword = passwordEditText.getText().toString();

                // Hides the soft keyboard from the password field before the request starts.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.password).getWindowToken(), 0);

                beginMoveComplianceRegion(toEurope, patientPassword);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RRAnalytics.event(screenName(), "Clicked", "PasswordSolicitationCancel", "g1Uesohn");
            }
        });

        b.setCancelable(true);
        safeShowDialog(b.create());
    }

    /**
     * Builds a JSON body with destination_region set to "europe" or "us" and the password in plain
     * form.
     */
    private void beginMoveComplianceRegion(final boolean toEurope, final String patientPassword) {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("destination_region", toEurope ? "europe" : "us");
        params.put("patient_password", patientPassword);

        // A success only means the server accepted the move; its progress is then tracked by
        // polling.
        new SAHTTPRequest<>("move_account_to_different_compliance_region",
                params, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int responseCode, HashMap<String, Object> header) {
                // This exact server message gets its own dialog. It means an account with this
                // email already exists in the destination region under a different password.
                if ("Existing Account Auth Failed".equals(failureMessage)) {
                    alertAccountWithEmailExistsButWithDifferentPassword();
                } else {
                    AlertDialog.Builder b = new AlertDialog.Builder(SettingsComplianceRegion.this);
                    b.setTitle(R.string.cannot_move_account);
                    // For any other failure, the server's message is shown as the dialog text
                    // exactly as received.
                    b.setMessage(failureMessage);
                    b.setPositiveButton(R.string.ok, null);
                    safeShowDialog(b.create());
                }
            }

            @Override
            public void requestSuccess(EmptyResponse result, int responseCode) {
                // The move is not finished here; the hosting flag changes only after polling
                // reports completion.
                RRAnalytics.event(screenName(), "System", "AccountPartMoved", "7ohVuang");
                startPollingForUpdatesOnMove();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Entry point for both checkbox wrappers, with true for Europe and false for the other region.
     */
    private void changeRegion(final boolean toEurope) {
        // Tapping the region already in use only logs an event and shows no dialog.
        if (app.useEuropeHosting() == toEurope) {
            RRAnalytics.event(screenName(), "Clicked", "TheCurrentRegionCheckbox", "aerUy2sh");
            return;
        }

        RRAnalytics.event(screenName(), "Clicked", toEurope ? "EuropeCheckbox" : "NonEuropeCheckbox", "Aeznesh8");

        // 0: no account created yet
        if (app.accountV2Status() == 0) {
            pleaseCreateAnAccountFirst();
            return;
        }

        String newRegionName = getString(toEurope ? R.string.frankfrut_germany : R.string.the_usa);
        // Puts the destination name into the explanation text so the user sees where the data will
        // go.
        String msg = String.format(getString(R.string.moving_compliance_region_effects_explanation), newRegionName);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(msg);
        b.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                RRAnalytics.event(screenName(), "Clicked", "AreYouSureYes", "Thiuo6aa");
                // Yes leads to the password prompt, which sends the request.
                askForAccountPassword(toEurope);
            }
        });
        b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                RRAnalytics.event(screenName(), "Clicked", "AreYouSureCancel", "e6naF9si");
            }
        });
        b.setCancelable(true);
        safeShowDialog(b.create());
    }

    /**
     * Uses the SIM's country if it is exactly two letters, upper-cased (for example "de" becomes
     * "DE"). Otherwise, or if the telephony lookup throws, it uses the default locale's country.
     */
    private String countryCode() {
        String countryLetterCode = null;
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                final String simCountry = telephonyManager.getSimCountryIso();
                if (simCountry != null && Pattern.matches("^[a-zA-Z][a-zA-Z]$", simCountry)) {
                    countryLetterCode = simCountry.toUpperCase();
                }
            }
        } catch (Exception ignored) {
            /* keep going */
        }

        // Reached when there is no SIM value, the value failed the two-letter check, or an
        // exception was swallowed above.
        if (countryLetterCode == null) {
            countryLetterCode = Locale.getDefault().getCountry();
        }
        return countryLetterCode;
    }

    /**
     * Deletes local log data and resets the retry counter before starting the sync, so failures
     * are counted from zero for each move; the result arrives in syncFinished.
     */
    private void doSyncWithNewComplianceRegionServer() {
        RRAnalytics.event(screenName(), "System", "StartingSyncWithNewRegion", "oochms0h");
        BaseModel.deleteAllLogData(app.db());
        syncRetryCount = 0;
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        app.syncWithServer(SettingsComplianceRegion.this);
    }

    /**
     * Matching is exact and case-sensitive against countryCode(), whose SIM value is upper-cased
     * before the lookup.
     */
    private boolean isCountryCodeInEurpoe() {
        List<String> europeanCodes = Arrays.asList(
                "AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CY", "CZ", "DK", "EE", "FO", "FI", "FR", "DE",
                "GI", "GR", "HU", "IS", "IE", "IM", "IT", "RS", "LV", "LI", "LT", "LU", "MK", "MT", "MD", "MC",
                "ME", "NL", "NO", "PL", "PT", "RO", "RU", "SM", "RS", "SK", "SI", "ES", "SE", "CH", "UA", "GB",
                "VA", "RS",
                "GG", "JE", // Guernsey, Jersey
                "150", "151", "154", "039", "155"
        );

        return europeanCodes.contains(countryCode());
    }

    /**
     * OK sets NEEDS_ACCOUNT_RESPONSE_CODE and finishes so the caller can react; cancelling just
     * dismisses the dialog.
     */
    private void pleaseCreateAnAccountFirst() {
        RRAnalytics.event(screenName(), "System", "NoAccount", "ophIeCh6");
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage(R.string.please_create_an_account_first);
        b.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                setResult(NEEDS_ACCOUNT_RESPONSE_CODE);
                finish();
            }
        });
        b.setCancelable(true);
        safeShowDialog(b.create());
    }

    /**
     * A request failure asks the user before polling again. A success with stillGoing polls again.
     */
    private void pollForUpdateOnMove() {
        // Each poll is a parameterless request; on a stillGoing answer the next one is sent right
        // away, with no delay in this code.
        RRAnalytics.event(screenName(), "System", "PollLogMigration", "haiZae7c");
        new SAHTTPRequest<>("moving_account_to_different_compliance_region",
                null, new SAHTTPDelegate<MoveComplianceRegionPollResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int responseCode, HashMap<String, Object> header) {
                // On any failure the throbber is hidden. OK restarts polling through
                // startPollingForUpdatesOnMove, which shows the throbber again; cancel ends
                // polling and leaves the hosting flag unchanged.
                RRAnalytics.event(screenName(), "System", "PollingFailedRetrying", "naiNae9e");
                binding.throbber.throbber.setVisibility(View.GONE);
                AlertDialog.Builder b = new AlertDialog.Builder(SettingsComplianceRegion.this);
                b.setTitle(R.string.syncing_issue);
                b.setMessage(R.string.we_had_some_trouble_syncing);
                b.setPositiveButton(R.string.ok, (dialog, which) -> startPollingForUpdatesOnMove());
                b.setNegativeButton(R.string.cancel, null);
                b.setCancelable(true);
                safeShowDialog(b.create());
            }

            @Override
            public void requestSuccess(MoveComplianceRegionPollResponse result, int responseCode) {
                // Boolean.TRUE.equals treats a missing field as false. If neither flag is true, no
                // branch runs and polling stops without changing anything.
                if (Boolean.TRUE.equals(result.stillGoing)) {
                    RRAnalytics.event(screenName(), "System", "PollingStillGoing", "ighaeH0e");
                    pollForUpdateOnMove();
                } else if (Boolean.TRUE.equals(result.completed)) {
                    RRAnalytics.event(screenName(), "System", "PollingCompleted", "chEs0hoo");
                    // The flag still names the old region, so its opposite is the destination; it
                    // is saved before the sync so the sync talks to the new region.
                    boolean wasToEurope = !app.useEuropeHosting();
                    app.setUseEuropeHosting(wasToEurope);
                    // sync
                    binding.throbber.throbber.setVisibility(View.GONE);
                    // This shows the throbber again right after it was hidden, and it stays
                    // visible until the sync outcome is handled.
                    doSyncWithNewComplianceRegionServer();
                }
            }
        }, 1, MoveComplianceRegionPollResponse.class, app);
    }

    private void startPollingForUpdatesOnMove() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        RRAnalytics.event(screenName(), "System", "StartPollingForLogMigration", "ieHur4qu");
        pollForUpdateOnMove();
    }

    /**
     * Example: the first failure makes the count 1 and the second makes it 2, and each of these
     * retries. The third failure makes it 3, so the error dialog is shown after three attempts in
     * total.
     */
    private void syncWithServerFailed() {
        RRAnalytics.event(screenName(), "System", "SyncFailed", "Ch0aieho");
        syncRetryCount++;
        if (syncRetryCount < 3) {
            app.syncWithServer(this);
        } else {
            binding.throbber.throbber.setVisibility(View.GONE);
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setCancelable(true);
            b.setTitle(R.string.syncing_issue);
            b.setMessage(R.string.we_had_some_trouble_syncing);
            b.setPositiveButton(getString(R.string.ok), null);
            safeShowDialog(b.create());

            // Resets the checkboxes to the hosting flag, which has already been flipped by the
            // time a sync runs.
            updateCheckBoxes();
        }
    }

    /**
     * Keeps exactly one box checked, matching useEuropeHosting, whatever the user tapped.
     */
    private void updateCheckBoxes() {
        if (app.useEuropeHosting()) {
            binding.europeCheckBox.setChecked(true);
            binding.nonEuropeCheckBox.setChecked(false);
        } else {
            binding.nonEuropeCheckBox.setChecked(true);
            binding.europeCheckBox.setChecked(false);
        }
    }

    /**
     * Puts the detected country code into the warning paragraph's format string.
     */
    private String warningParaText() {
        String format = getString(R.string.compliance_region_warning_paragraph);
        return String.format(format, countryCode());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsComplianceRegionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.compliance_region));
        binding.warningParagraph.setText(warningParaText());

        // Shows the current region before any listener is attached.
        updateCheckBoxes();

        binding.europeCheckBoxWrapper.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                changeRegion(true);
            }
        });

        binding.nonEuropeCheckBoxWrapper.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                changeRegion(false);
            }
        });
    }

    @Override
    public void syncFinished(boolean success, int responseCode) {
        if (!success) {
            syncWithServerFailed();
        } else {
            RRAnalytics.event(screenName(), "System", "SyncCompleted", "Iewnohm2");

            // Stores the meal count after the sync. has_lodged_a_form is set to "yes" only when
            // the count is above zero and is never cleared here.
            int count = Meal.totalCount(app.db());
            SharedPreferences.Editor editor = app.conf().edit();
            editor.putInt("lodged_form_count", count);
            if (count > 0) {
                editor.putString("has_lodged_a_form", "yes");
            }
            editor.apply();

            Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show();

            // The checkboxes are refreshed after finish() is requested, while the views still
            // exist.
            finish();
            updateCheckBoxes();
        }
    }

    @Override
    public String screenName() {
        // Used as the category of every analytics event sent from this screen.
        return "ComplianceRegionSwitcher";
    }
}
