/*
 * Shows and manages the user's server account. On creation it fetches account details and switches
 * the layout between a sign-up/login state and a signed-in state; the signed-in state drives email
 * change, password change, two-factor setup, verification and legacy profile migration. Each
 * server action builds an SAHTTPRequest with an inline or field delegate that hides the shared
 * throbber and then updates views or shows dialogs. Login, creation, password reset, 2FA and
 * migration run as child activities whose results come back through onActivityResult and re-enter
 * setupHasAccount. Two handlers drive timers: delayHandler polls for email verification every 3 s,
 * while handler redraws the deletion countdown until onDestroy.
 */
package com.teldatia.accountv2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountV2Binding;
import com.teldatia.db.Meal;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.AccountV2Details;
import com.teldatia.jsonmapped.ChangeEmailResponse;
import com.teldatia.jsonmapped.ChangePasswordResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.ForgotPasswordResponse;
import com.teldatia.jsonmapped.RequestAccountDeletionResponse;
import com.teldatia.jsonmapped.ResendVerificationEmailResponse;
import com.teldatia.jsonmapped.RestoreProfile;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.restore.RestoreProfileStep3;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.twofa.AuthSettingState;
import com.teldatia.twofa.SetupTwoFactorAuthActivity;
import com.teldatia.twofa.TwoFactorAuthViewModel;
import com.teldatia.util.ButtonFactory;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AccountV2 extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity {
    /**
     * Result code sent back to the caller in modal flow when a child screen reports the account
     * created, logged in or password reset. The activity then finishes at once.
     */
    public static final int CONTINUE_FLOW = 42596;
    /**
     * Injected from the launching intent and may stay null. Every check uses Boolean.TRUE.equals,
     * so null counts as false. When true, the nav bar is hidden and padding removed, child screens
     * get the same flag, and success results finish this screen.
     */
    @InjectExtra(value = "behaveAsModalFlow", optional = true)
    protected Boolean behaveAsModalFlow;
    /**
     * Optional HTML shown instead of the default sign-up reasons text in the not-logged-in state.
     */
    @InjectExtra(value = "overrideIntroHTML", optional = true)
    protected String overrideIntroHTML;
    private ActivityAccountV2Binding binding;
    /**
     * Email prefilled into the login and create screens. It comes from the account details,
     * falling back to the locally saved "patient_email" (or "" if absent). A LOGIN_INSTEAD result
     * from the create screen replaces it with the email returned there.
     */
    private String unverifiedEmail;
    /**
     * Email of the signed-in account, set in setupHasAccount and sent by forgotPassword and
     * migrateOldProfile. It stays null until setupHasAccount has run.
     */
    private String accountEmail;
    /**
     * Request code for the 2FA screen. onActivityResult reloads the 2FA state for this code
     * whatever the result code.
     */
    private static final int SETUP_2FA_REQUEST = 292;
    private TwoFactorAuthViewModel mTwoAuthViewModel;

    /**
     * Confirmation before deletion: only "proceed" sends the request, while cancel or tapping
     * outside just closes the dialog.
     */
    private void askAreYouSureDeleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(R.string.request_account_deletion_explanation);
        builder.setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestAccountDeletion();
            }
        });
        builder.setNeutralButton(getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks the server to cancel a pending deletion. On success the countdown is zeroed, so
     * showHideAccountDeletionViews restores the normal content and the delete menu can reappear. A
     * failure offers a retry that repeats the whole call.
     */
    private void cancelAccountDeletion() {
        final int requestId = 1;

        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("account_v2/cancel_account_deletion", null, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> requestParams) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        cancelAccountDeletion();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int requestId) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Zero means no deletion is pending to showHideAccountDeletionViews,
                // updateDeleteTimeLeft and onCreateOptionsMenu.
                numberOfSecondsUntilAccountDeleted = 0;
                showHideAccountDeletionViews();
            }
        }, requestId, EmptyResponse.class, app);
    }

    /**
     * Confirms the typed address before sending it. "Change" reopens the input dialog so the user
     * can edit the address and try again.
     */
    private void changeEmail(final String email) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(email);
        builder.setTitle(R.string.does_this_email_look_right);
        builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doChangeEmail(email);
            }
        });
        builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showChangeEmail();
            }
        });
        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
        centerDialogMessage(dialog);
    }

    /**
     * Sends the new address. If the server reports the address already has an account, only a
     * toast is shown. Otherwise the response, which must be assignable to AccountV2Details,
     * redraws the signed-in views, and the address is saved locally only when the server says a
     * verification email was sent.
     */
    private void doChangeEmail(final String email) {
        final int requestId = 1;
        this.binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("new_email", email);

        SAHTTPRequest<ChangeEmailResponse> request = new SAHTTPRequest<>("account_v2/account_v2_change_email", params, new SAHTTPDelegate<ChangeEmailResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> requestParams) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ChangeEmailResponse response, int requestId) {
                binding.throbber.throbber.setVisibility(View.GONE);
                if (response.accountAlreadyExists != null) {
                    Toast.makeText(AccountV2.this, R.string.account_already_exists, Toast.LENGTH_LONG).show();
                } else {
                    setupHasAccount(response);
                    if (response.verificationEmailSent != null) {
                        Toast.makeText(AccountV2.this, R.string.changed, Toast.LENGTH_LONG).show();
                        // "patient_email" is the fallback that setupCreateAccountOrLogin reads
                        // when the details carry no email.
                        SharedPreferences.Editor editor = app.conf().edit();
                        editor.putString("patient_email", email);
                        editor.apply();
                    }
                }
            }
        }, requestId, ChangeEmailResponse.class, app);

    }

    /**
     * Starts a reset for accountEmail, so it only has a value once setupHasAccount has run. The
     * poll screen gets the email and token from the response rather than the local field, and is
     * started with request code 1.
     */
    private void forgotPassword() {
        final int requestId = 1;
        this.binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("account_email", accountEmail);

        SAHTTPRequest<ForgotPasswordResponse> request = new SAHTTPRequest<>("account_v2/account_v2_forgot_password", params, new SAHTTPDelegate<ForgotPasswordResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> requestParams) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ForgotPasswordResponse response, int requestId) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Intent intent = new Intent(AccountV2.this, AccountV2ForgotPasswordPollEmail.class);
                intent.putExtra("email", response.accountEmail);
                intent.putExtra("forgot_password_token", response.forgotPasswordToken);
                startActivityForResult(intent, 1);
            }
        }, requestId, ForgotPasswordResponse.class, app);
    }
    /**
     * Uses the shared accountDetailsHandler, so its result decides between the signed-in and
     * signed-out layouts and sets the deletion state. It is called from onCreate, from its own
     * retry and from onResume after a migration.
     */
    private void getAccountDetails() {
        final int requestId = 1;
        SAHTTPRequest<AccountV2Details> request = new SAHTTPRequest<>("account_v2/account_v2_details", null, accountDetailsHandler, requestId, AccountV2Details.class, app);
    }

    /**
     * For users who don't know their current password: the server starts an emailed change, and a
     * notice dialog follows. The response body is not read.
     */
    private void initiatePasswordChangeViaEmail() {
        final int requestId = 1;

        this.binding.throbber.throbber.setVisibility(View.VISIBLE);
        SAHTTPRequest<AccountV2Details> request = new SAHTTPRequest<>("account_v2/account_v2_start_change_password_forgot", null, new SAHTTPDelegate<AccountV2Details>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> requestParams) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(AccountV2Details response, int requestId) {
                binding.throbber.throbber.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(AccountV2.this);
                builder.setMessage(R.string.please_check_your_email_for_instructions);
                builder.setPositiveButton(getString(R.string.ok), null);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                safeShowDialog(dialog);
            }
        }, requestId, AccountV2Details.class, app);
    }

    /**
     * Called again after each verified setup and on return from the 2FA screen, and each call
     * replaces the earlier observers. The button becomes visible only once an auth state arrives.
     */
    private void loadTwoFASetup() {
        mTwoAuthViewModel.clearAuthSettingState();
        mTwoAuthViewModel.setupRequestState().removeObservers(this);
        mTwoAuthViewModel.getAuthSettingState().removeObservers(this);
        // A failed setup-data request shows the generic network dialog, whose retry calls
        // fetchSetupData again. Success needs no action here.
        mTwoAuthViewModel.setupRequestState().observe(this, state -> {
            if (!state.isSuccess) {
                GenericNetworkFailureDialog.createDialog(this, () -> mTwoAuthViewModel.fetchSetupData()).show();;
            }
        });

        // NOT_ENABLED offers setup. Any other state offers management instead.
        mTwoAuthViewModel.getAuthSettingState().observe(this, authSetting -> {
            if (authSetting == AuthSettingState.NOT_ENABLED) {
                binding.setup2FAButton.setText(R.string.setup_two_factor_auth);
            } else {
                binding.setup2FAButton.setText(R.string.manage_two_factor_auth);
            }
            binding.setup2FAButton.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Validates locally before any request, in this order: empty, shorter than 8 characters,
     * repeat mismatch. Only the first failure is toasted; for example "abc" with repeat "abd"
     * reports too short, not mismatch. If all checks pass, the server is asked to change the
     * password and to run its breach and strength check.
     */
    private void newPassword(final String oldPassword, final String newPasswordAttempt, final String newPasswordRepeat) {
        String validationError = null;
        if (newPasswordAttempt.isEmpty()) {
            validationError = getString(R.string.no_password_supplied);
        }
        else if (newPasswordAttempt.length() < 8) {
            validationError = getString(R.string.new_password_is_too_short);
        } else if (!newPasswordAttempt.equals(newPasswordRepeat)) {
            validationError = getString(R.string.new_and_repeated_passwords_dont_match);
        }

        if (validationError != null) {
            Toast.makeText(this, validationError, Toast.LENGTH_LONG).show();
            return;
        }

        this.binding.throbber.throbber.setVisibility(View.VISIBLE);
        final int requestId = 1;
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("current_password", oldPassword);
        params.put("new_password", newPasswordAttempt);
        params.put("check_password_pwned_and_strength_check", true);

        SAHTTPRequest<ChangePasswordResponse> request = new SAHTTPRequest<>("account_v2/account_v2_change_password", params, new SAHTTPDelegate<ChangePasswordResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> requestParams) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ChangePasswordResponse changePasswordResponse, int requestId) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Outcomes are checked in priority order: lockout first, then an explicit changed
                // flag, then a wrong current password. A changed flag of true is success; false
                // means the new password failed the server's check. A response with none of these
                // set only hides the throbber.
                if (Boolean.TRUE.equals(changePasswordResponse.tooManyIncorrect)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AccountV2.this);
                    builder.setCancelable(true);
                    builder.setTitle(getString(R.string.too_many_attempts));
                    builder.setMessage(getString(R.string.you_can_try_again_in_24_hours_or_forgot_password));
                    // The lockout dialog offers the emailed reset as the way forward.
                    builder.setPositiveButton(getString(R.string.forgot_password), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            forgotPassword();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.ok), null);
                    AlertDialog dialog = builder.create();
                    safeShowDialog(dialog);
                } else if (changePasswordResponse.changed != null) {
                    if (Boolean.TRUE.equals(changePasswordResponse.changed)) {
                        Toast.makeText(AccountV2.this, R.string.changed, Toast.LENGTH_SHORT).show();
                    } else {
                        showFailedPasswordCheckForChangePassword(changePasswordResponse);
                    }
                } else if (Boolean.TRUE.equals(changePasswordResponse.incorrectCurrentPassword)) {
                    Toast.makeText(AccountV2.this, R.string.incorrect_password_try_again, Toast.LENGTH_LONG).show();
                }
            }
        }, requestId, ChangePasswordResponse.class, app);
    }

    /**
     * Strips only strong and em tags so the server's strength message reads as plain text in an
     * AlertDialog. For example "<strong>Weak</strong> password" becomes "Weak password"; any other
     * tags stay as they are.
     */
    private String passwordStrengthMessageWithHtmlTagsRemoved(String params) {
        return params.replace("<strong>", "").replace("</strong>", "").replace("<em>", "").replace("</em>", "");
    }

    /**
     * Same endpoint as getAccountDetails but with pollEmailVerifiedHandler, which keeps
     * rescheduling this call every 3 s until the email is verified.
     */
    private void pollEmailVerified() {
        final int requestId = 1;
        SAHTTPRequest<AccountV2Details> request = new SAHTTPRequest<>("account_v2/account_v2_details", null, pollEmailVerifiedHandler, requestId, AccountV2Details.class, app);
    }

    /**
     * Success stores the server's countdown in seconds. A positive value hides the content and
     * shows the deletion view, and the time left is drawn at once rather than waiting for the next
     * 20-second tick.
     */
    private void requestAccountDeletion() {
        this.binding.throbber.throbber.setVisibility(View.VISIBLE);
        final int requestId = 1;
        SAHTTPRequest<RequestAccountDeletionResponse> request = new SAHTTPRequest<>("account_v2/request_account_deletion", null, new SAHTTPDelegate<RequestAccountDeletionResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> requestParams) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        requestAccountDeletion();
                    }
                });
            }

            @Override
            public void requestSuccess(RequestAccountDeletionResponse response, int requestId) {
                numberOfSecondsUntilAccountDeleted = response.numberOfSecondsUntilAccountDeleted;
                binding.throbber.throbber.setVisibility(View.GONE);
                showHideAccountDeletionViews();
                updateDeleteTimeLeft();
            }
        }, requestId, RequestAccountDeletionResponse.class, app);
    }

    /**
     * Only a true verificationEmailSent gives feedback. Any other success, or a failure, ends
     * silently with the throbber hidden.
     */
    private void resendVerifyEmail() {
        this.binding.throbber.throbber.setVisibility(View.VISIBLE);
        final int requestId = 1;
        SAHTTPRequest<ResendVerificationEmailResponse> request = new SAHTTPRequest<>("account_v2/account_v2_resend_verification_email", null, new SAHTTPDelegate<ResendVerificationEmailResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> requestParams) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(ResendVerificationEmailResponse response, int requestId) {
                binding.throbber.throbber.setVisibility(View.GONE);
                if (Boolean.TRUE.equals(response.verificationEmailSent)) {
                    Toast.makeText(AccountV2.this, R.string.sent, Toast.LENGTH_SHORT).show();
                }
            }
        }, requestId, ResendVerificationEmailResponse.class, app);
    }

    /**
     * Called after create, login or reset. The app reports back through syncFinished on this
     * activity.
     */
    private void resyncModel() {
        app.resyncModelWithDelegate(this);
    }

    /**
     * Signed-out layout: status 0 for the nav bar, login and create buttons shown, and account
     * controls hidden. The email to prefill comes from the details, or from the saved
     * "patient_email" when that is null or empty.
     */
    private void setupCreateAccountOrLogin(final AccountV2Details accountDetails) {
        app.setAccountV2Status(0);
        reloadNavBar();
        this.binding.notLoggedInContainer.setVisibility(View.VISIBLE);
        this.binding.showLoginButton.setVisibility(View.VISIBLE);
        this.binding.showCreateAccountButton.setVisibility(View.VISIBLE);
        this.binding.accountIsSetupContainer.setVisibility(View.GONE);
        this.binding.changePasswordButton.setVisibility(View.GONE);
        this.binding.changeEmailButton.setVisibility(View.GONE);
        this.binding.notLoggedInInfoLabel.setVisibility(View.VISIBLE);
        if (overrideIntroHTML != null) {
            this.binding.notLoggedInInfoLabel.setText(Html.fromHtml(overrideIntroHTML));
        } else {
            this.binding.notLoggedInInfoLabel.setText(Html.fromHtml(getString(R.string.account_needed_reasons_html)));
        }
        this.unverifiedEmail = accountDetails.email;
        if (this.unverifiedEmail == null || this.unverifiedEmail.isEmpty()) {
            this.unverifiedEmail = app.conf().getString("patient_email", "");
        }

    }

    /**
     * Signed-in layout, also used to refresh after an email change, login, creation or a
     * verification poll. It stores the account email and legacy restore data and sets status 1 or
     * 2. When the email is unverified it schedules a poll 3 s later on delayHandler.
     */
    private void setupHasAccount(final AccountV2Details accountDetails) {

        this.binding.notLoggedInContainer.setVisibility(View.GONE);
        this.binding.showLoginButton.setVisibility(View.GONE);
        this.binding.showCreateAccountButton.setVisibility(View.GONE);
        this.binding.accountIsSetupContainer.setVisibility(View.VISIBLE);
        this.binding.changePasswordButton.setVisibility(View.VISIBLE);
        this.binding.changeEmailButton.setVisibility(View.VISIBLE);

        // 2FA options load only for verified emails; otherwise the setup2FA button is left as it
        // was.
        if (accountDetails.emailVerified()) {
            loadTwoFASetup();
        }

        String statusStr = this.getString(R.string.account_not_yet_verified);
        if (accountDetails.emailVerified()) {
            statusStr = this.getString(R.string.account_verified);
        }
        // The format string takes the email first, then the status text.
        this.binding.accountIsSetupLabel.setText(String.format(this.getString(R.string.account_is_setup_with_details), accountDetails.email, statusStr));
        // 2 = verified, 1 = not yet verified
        app.setAccountV2Status(accountDetails.emailVerified() ? 2 : 1);
        reloadNavBar();

        // Kept for migrateOldProfile, which passes these values to the restore screen.
        mLegacyProfiles = accountDetails.profiles;
        mLegacyPublicUuid = accountDetails.restorePublicUuid;
        mLegacySecretUuid = accountDetails.restoreSecretUuid;
        accountEmail = accountDetails.email;

        this.binding.resendVerifyEmailButton.setVisibility((accountDetails.emailVerified() ? View.GONE : View.VISIBLE));
        // The migrate button is only touched when FlavorHelper.isNourishly() is false. It is then
        // shown only if there is at least one legacy profile.
        if (!FlavorHelper.isNourishly()) {
            this.binding.migrateOldProfileButton.setVisibility(accountDetails.profiles != null && !accountDetails.profiles.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (!accountDetails.emailVerified()) {
            // Starts the verification poll. pollEmailVerifiedHandler reschedules it until the
            // email is verified, and onStop or a back press clears the queue.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollEmailVerified();
                }
            }, 3000);
        }

    }

    /**
     * The result comes back under SETUP_2FA_REQUEST, which reloads the 2FA state.
     */
    private void setupTwoFA() {
        Intent intent = new Intent(this, SetupTwoFactorAuthActivity.class);
        startActivityForResult(intent, SETUP_2FA_REQUEST);
        transitionPushVertical();
    }

    private void showChangeEmail() {
        final LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.prompt_for_email, null);
        TextView dialogMessageView = dialogView.findViewById(R.id.message);
        dialogMessageView.setText("");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.change_email));
        builder.setPositiveButton(R.string.change, null);
        builder.setNegativeButton(getString(R.string.cancel), null);

        AlertDialog dialog = builder.create();
        // The positive button gets its real listener in onShow, once the dialog exists. This way
        // an invalid address shows an error on the field and keeps the dialog open, whereas a
        // builder listener would close it on any click.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText emailEdit = dialogView.findViewById(R.id.emailEdit);
                        // Validity is tested on the raw text, but the trimmed text is what goes on
                        // to the confirmation.
                        boolean isValidEmail = EmailValidator.getInstance().isValid(emailEdit.getText().toString());
                        if (!isValidEmail) {
                            emailEdit.setError(getString(R.string.invalid_email_address));
                        } else {
                            String email = emailEdit.getText().toString().trim();
                            changeEmail(email);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * "Yes" leads to the three-field dialog; "no" starts the emailed change.
     */
    private void showChangePassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.do_you_know_your_current_password);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showChangePasswordCurrentKnown();
            }
        });
        builder.setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initiatePasswordChangeViaEmail();
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
    }

    /**
     * Reads all three fields and hides the keyboard for each before newPassword validates them.
     * Validation messages appear as toasts because the dialog closes on click. An exception from
     * show is caught and printed so the activity continues.
     */
    private void showChangePasswordCurrentKnown() {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = inflater.inflate(R.layout.dialog_change_password, null);
        builder.setView(dialogView).setPositiveButton(R.string.change, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String oldPassword = ((EditText) dialogView.findViewById(R.id.currentPassword)).getText().toString();
                        String newPassword = ((EditText) dialogView.findViewById(R.id.newPassword)).getText().toString();
                        String renewPassword = ((EditText) dialogView.findViewById(R.id.repeatNewPassword)).getText().toString();

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.currentPassword).getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.newPassword).getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.repeatNewPassword).getWindowToken(), 0);

                        newPassword(oldPassword, newPassword, renewPassword);
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses request code 123; the create screen's result codes are handled in onActivityResult. In
     * modal flow the flag is forwarded and the screen slides horizontally instead of vertically.
     */
    private void showCreateAccount() {
        Intent intent = new Intent(this, AccountV2Create.class);
        if (unverifiedEmail != null) {
            intent.putExtra("unverified_email", unverifiedEmail);
        }
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            intent.putExtra("behaveAsModalFlow", true);
        }
        startActivityForResult(intent, 123);
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPushHorizontal();
        } else {
            transitionPushVertical();
        }
    }

    /**
     * Shown when the server rejects the new password; both buttons reopen the change dialog so the
     * user can try again. "Learn more" appears only when a URL came back, and it opens that URL in
     * a browser first.
     */
    private void showFailedPasswordCheckForChangePassword(ChangePasswordResponse changePasswordResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(passwordStrengthMessageWithHtmlTagsRemoved(changePasswordResponse.newPasswordErrorMessage));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.i_understand, (dialog, which) -> {
            dialog.dismiss();
            showChangePasswordCurrentKnown();
        });

        if (!TextUtils.isEmpty(changePasswordResponse.passwordStrengthLearnMoreUrl)) {
            builder.setNeutralButton(getString(R.string.learn_more), (dialog, which) -> {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(changePasswordResponse.passwordStrengthLearnMoreUrl));
                startActivity(browserIntent);
                dialog.dismiss();
                showChangePasswordCurrentKnown();
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showHideAccountDeletionViews() {
        // Makes onCreateOptionsMenu run again, so the delete item hides while a deletion is
        // pending and returns after cancellation.
        invalidateOptionsMenu();
        if (numberOfSecondsUntilAccountDeleted > 0) {
            this.binding.scrollView.setVisibility(View.GONE);
            this.binding.buttonsContainer.setVisibility(View.GONE);
            this.binding.accountDeletionView.setVisibility(View.VISIBLE);
        } else {
            binding.scrollView.setVisibility(View.VISIBLE);
            this.binding.buttonsContainer.setVisibility(View.VISIBLE);
            this.binding.accountDeletionView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses request code 1. In modal flow the flag is forwarded and the screen slides horizontally.
     */
    private void showLogin() {
        Intent intent = new Intent(this, AccountV2Login.class);
        // The email is prefilled from the details or from the create screen's LOGIN_INSTEAD result.
        if (unverifiedEmail != null) {
            intent.putExtra("unverified_email", unverifiedEmail);
        }
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            intent.putExtra("behaveAsModalFlow", true);
        }
        startActivityForResult(intent, 1);
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPushHorizontal();
        } else {
            transitionPushVertical();
        }
    }

    /**
     * Shows whole minutes only, rounded down. For example 7500 s gives 125 minutes, shown as "2
     * hours 5 minutes"; 3000 s shows "50 minutes"; 59 s shows "0 minutes". Zero or a negative
     * value clears the text.
     */
    private void updateDeleteTimeLeft() {
        if (numberOfSecondsUntilAccountDeleted <= 0) {
            binding.accountDeletionTimeLeftTextView.setText("");
        } else {
            int totalMinutesLeft = numberOfSecondsUntilAccountDeleted / 60;
            int hours = totalMinutesLeft / 60;
            int minutes = totalMinutesLeft % 60;
            if (hours > 0) {
                binding.accountDeletionTimeLeftTextView.setText(String.format("%d hours %d minutes", hours, minutes));
            } else {
                binding.accountDeletionTimeLeftTextView.setText(String.format("%d minutes", minutes));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Modal-flow success is checked first, so the created, logged-in and reset branches below
        // only run outside modal flow.
        if (Boolean.TRUE.equals(behaveAsModalFlow) && (resultCode == AccountV2Create.ACCOUNT_CREATED || resultCode == AccountV2ForgotPassword.PASSWORD_RESET_AND_LOGGED_IN || resultCode == AccountV2Login.ACCOUNT_LOGGED_IN)) {
            setResult(CONTINUE_FLOW);
            finish();
            transitionNone();
        } else if (resultCode == AccountV2Create.LOGIN_INSTEAD) {
            // LOGIN_INSTEAD carries the email typed on the create screen into the login screen.
            if (data != null) {
                unverifiedEmail = data.getStringExtra("email");
            }
            showLogin();
        } else if (resultCode == AccountV2Create.ACCOUNT_CREATED) {
            // Creation returns only an email, so a bare details object is built around it before
            // redrawing.
            AccountV2Details details = new AccountV2Details();
            details.email = data.getStringExtra("email");
            setupHasAccount(details);
            resyncModel();
        } else if (resultCode == AccountV2Login.ACCOUNT_LOGGED_IN) {
            // Login and reset return the full details as JSON, parsed with SAMapper.
            AccountV2Details details = new SAMapper<AccountV2Details>().fromJSON(data.getStringExtra("accountDetailsJSON"), AccountV2Details.class);
            setupHasAccount(details);
            resyncModel();
        } else if (resultCode == AccountV2ForgotPassword.PASSWORD_RESET_AND_LOGGED_IN) {
            String accountDetailsJSON = data.getStringExtra("accountDetailsJSON");
            AccountV2Details details = new SAMapper<AccountV2Details>().fromJSON(accountDetailsJSON, AccountV2Details.class);
            setupHasAccount(details);
            resyncModel();
        }
        // Checked separately from the result branches, so 2FA reloads whatever result the setup
        // screen sent.
        if (requestCode == SETUP_2FA_REQUEST) {
            loadTwoFASetup();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Stops any pending verification poll after leaving the screen.
        this.delayHandler.removeCallbacksAndMessages(null);
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPopVertical();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setupActivity(getString(R.string.account));
        this.registerThrobber(this.binding.throbber.throbber);
        AllFlavorsViewModelFactory factory = new AllFlavorsViewModelFactory(this);
        // The ViewModel is scoped to this activity, so the observers added in loadTwoFASetup
        // follow its lifecycle.
        mTwoAuthViewModel = new ViewModelProvider(this, factory).get(TwoFactorAuthViewModel.class);

        this.binding.accountDeletionView.setVisibility(View.GONE);

        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            this.setNavBarHidden(true);
            this.binding.mainContainer.setPadding(0, 0, 0, 0);
        }
        this.binding.throbber.throbber.setVisibleWithDelay();

        if (FlavorHelper.isNourishly()) {
            ButtonFactory.flatButton2(binding.changeEmailButton);
            ButtonFactory.flatButton1(binding.changePasswordButton);
        }

        // Unlike the other buttons, this one uses a plain listener without OnSingleClickListener.
        binding.setup2FAButton.setOnClickListener(v -> setupTwoFA());

        this.binding.showLoginButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showLogin();
            }
        });
        this.binding.showCreateAccountButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                showCreateAccount();
            }
        });
        this.binding.changeEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showChangeEmail();
            }
        });
        this.binding.changePasswordButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showChangePassword();
            }
        });
        this.binding.resendVerifyEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                resendVerifyEmail();
            }
        });
        this.binding.migrateOldProfileButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                migrateOldProfile();
            }
        });
        // This button sits in the deletion view, which is shown only while a deletion is pending.
        this.binding.cancelDeleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                cancelAccountDeletion();
            }
        });

        if (FlavorHelper.isNourishly() || FlavorHelper.isBrimeVan()) {
            binding.oldProfileInfo.setVisibility(View.GONE);
        }

        // First load. The throbber stays visible until accountDetailsHandler hides it.
        getAccountDetails();
        // The countdown refresher starts almost at once and keeps running until onDestroy.
        handler.postDelayed(runnable, 1);
    }

    /**
     * The delete item is offered only on Europe hosting and when no deletion is pending. Returning
     * true still shows any other menu items.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!app.useEuropeHosting()) return true;
        if (numberOfSecondsUntilAccountDeleted > 0) return true;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.delete_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                askAreYouSureDeleteAccount();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onResume() {
        super.onResume();
        // migrateOldProfile sets the flag before leaving, so coming back refetches details to pick
        // up the migrated state.
        if (mIsMigratingProfile) {
            mIsMigratingProfile = false;
            getAccountDetails();
        }
    }

    protected void onStop() {
        // Clears only the pending verification poll; the countdown posted on handler keeps
        // running.
        this.delayHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * On success the number of stored meals is written to preferences, and "has_lodged_a_form" is
     * set to "yes" when at least one exists. On failure the count is incremented before the check,
     * so the 1st and 2nd failures retry and the 3rd stops: at most two retries over the activity's
     * life.
     */
    @Override
    public void syncFinished(boolean success, int error) {
        if (success) {
            int mealCount = Meal.totalCount(app.db());
            SharedPreferences.Editor editor = app.conf().edit();
            editor.putInt("lodged_form_count", mealCount);
            if (mealCount > 0) {
                editor.putString("has_lodged_a_form", "yes");
            }
            editor.apply();
        } else {
            if (++syncRetryCount < 3) {
                app.syncWithServer(this);
            }
        }
    }

    /**
     * Shared handler for getAccountDetails. Failure offers a retry of the same fetch. Success
     * picks the layout from hasAccountV2, where null counts as no account, and then applies the
     * deletion countdown.
     */
    private SAHTTPDelegate<AccountV2Details> accountDetailsHandler = new SAHTTPDelegate<AccountV2Details>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
            binding.throbber.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    getAccountDetails();
                }
            });

        }

        @Override
        public void requestSuccess(AccountV2Details accountDetails, int i) {
            binding.throbber.throbber.setVisibility(View.GONE);
            if (Boolean.TRUE.equals(accountDetails.hasAccountV2)) {
                setupHasAccount(accountDetails);
            } else {

                setupCreateAccountOrLogin(accountDetails);
            }
            numberOfSecondsUntilAccountDeleted = accountDetails.numberOfSecondsUntilAccountDeleted;
            showHideAccountDeletionViews();
            updateDeleteTimeLeft();
        }
    };
    /**
     * Holds only the verification poll callbacks, which onStop and onBackPressed remove in bulk.
     */
    private Handler delayHandler = new Handler();
    /**
     * Polling loop: a failure and an unverified success both schedule another try in 3 s. A
     * verified result sets status 2 and redraws via setupHasAccount, which then posts no further
     * poll.
     */
    private SAHTTPDelegate<AccountV2Details> pollEmailVerifiedHandler = new SAHTTPDelegate<AccountV2Details>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
            binding.throbber.throbber.setVisibility(View.GONE);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollEmailVerified();
                }
            }, 3000);
        }

        @Override
        public void requestSuccess(AccountV2Details accountDetails, int i) {
            if (accountDetails.emailVerified()) {
                app.setAccountV2Status(2);
                reloadNavBar();
                setupHasAccount(accountDetails);
            } else {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollEmailVerified();
                    }
                }, 3000);
            }
        }
    };
    /**
     * Drives only the countdown runnable, which onDestroy removes.
     */
    private Handler handler = new Handler();
    /**
     * Redraws the countdown every 20 s and re-posts itself until onDestroy. It runs on `handler`,
     * which is separate from `delayHandler`, the one cleared in onStop and onBackPressed.
     * numberOfSecondsUntilAccountDeleted is only assigned from server responses or reset to 0, so
     * the text changes only when a response updates it.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            updateDeleteTimeLeft();
            handler.postDelayed(this, 20 * 1000);
        }
    };
    /**
     * Counts failed syncs for syncFinished; nothing in this class resets it.
     */
    private int syncRetryCount = 0;
    /**
     * Seconds until deletion as reported by the server; a positive value means a deletion is
     * pending.
     */
    private int numberOfSecondsUntilAccountDeleted = 0;

    // Migrate old profile
    private ArrayList<RestoreProfile> mLegacyProfiles;
    private String mLegacySecretUuid;
    private String mLegacyPublicUuid;
    /**
     * Set by migrateOldProfile and cleared by onResume, which then refetches details.
     */
    private boolean mIsMigratingProfile = false;

    /**
     * Opens the restore screen with the legacy profiles as JSON, the restore UUIDs and the account
     * email. It also sets the flag so that onResume refetches details on return.
     */
    public void migrateOldProfile() {
        mIsMigratingProfile = true;

        Intent intent = new Intent(this, RestoreProfileStep3.class);

        intent.putExtra("profilesJSON", new SAMapper().toJSON(mLegacyProfiles));
        intent.putExtra("publicUuid", mLegacyPublicUuid);
        intent.putExtra("secretUuid", mLegacySecretUuid);
        intent.putExtra("email", accountEmail);
        intent.putExtra("threeDigitCode", "000");

        startActivityForResult(intent, 1);
        transitionPushHorizontal();
    }

}
