/*
 * Runs the sign-in screen. It checks the email and password fields, posts them to the
 * account_v2_login endpoint, and routes the reply. A reply with hasAccountV2 saves profile fields
 * to app.conf(), records the account status, may show a password-strength dialog, and then either
 * opens the first link invite or returns the account JSON as ACCOUNT_LOGGED_IN and finishes. A
 * failure whose data carries needs_two_factor_auth opens the 2FA screen, and a RESULT_OK from it
 * runs login() again. The forgot-password path prompts for an email, posts it and opens the
 * poll-email screen. Any child that returns PASSWORD_RESET_AND_LOGGED_IN closes this screen as
 * well.
 */
package com.teldatia.accountv2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountLoginV2Binding;
import com.teldatia.db.MapHelper;
import com.teldatia.jsonmapped.ForgotPasswordResponse;
import com.teldatia.jsonmapped.LoginResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.linking.LinkInviteAcceptOrReject;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.supporters.SupporterHelper;
import com.teldatia.twofa.Authenticate2FAActivity;
import com.teldatia.util.ClientData;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The protected view accessors and class hooks below let a subclass supply its own layout, final
 * step and invite screen without touching the request and response logic.
 */
public class AccountV2Login extends RRNoDrawActivity {

    /**
     * Optional extra; it pre-fills the email field only when it is non-null and non-empty.
     */
    @InjectExtra(optional = true, value = "unverified_email") protected String unverifiedEmail;
    /**
     * Optional, so it may be null; every check uses Boolean.TRUE.equals, which treats null as
     * false.
     */
    @InjectExtra(optional = true, value = "behaveAsModalFlow") protected Boolean behaveAsModalFlow;
    protected ActivityAccountLoginV2Binding binding;

    /**
     * Each accessor reads through binding, so none is usable until createBinding() has run in
     * onCreate.
     */
    protected View throbber() {
        return binding.throbber.throbber;
    }

    protected Button forgotPasswordButton() {
        return binding.forgotPasswordButton;
    }

    protected Button loginButton() {
        return binding.loginButton;
    }

    protected MaterialEditText passwordEdit() {
        return binding.passwordEdit;
    }

    protected MaterialEditText emailAddressEdit() {
        return binding.emailAddressEdit;
    }

    /**
     * Result code that noLinkInvitesAllDone passes to setResult, with the serialized LoginResponse
     * under accountDetailsJSON; the caller matches resultCode against this constant.
     */
    public static final int ACCOUNT_LOGGED_IN = 62513;

    /**
     * Empty hook called right after the invite screen is started, so a subclass can apply its own
     * transition there.
     */
    protected void customOverrideTransition() {}

    protected Class linkInviteAcceptOrRejectClass() {
        return LinkInviteAcceptOrReject.class;
    }

    /**
     * Must run before any accessor or registerThrobber is used, which is why onCreate calls it
     * first after super.
     */
    protected void createBinding() {
        binding = ActivityAccountLoginV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public String screenName() {
        return "Login";
    }

    /**
     * The pop animation follows the flow's direction: horizontal when opened as a modal flow,
     * vertical otherwise.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Boolean.TRUE.equals(behaveAsModalFlow)) {
            transitionPopHorizontal();
        } else {
            transitionPopVertical();
        }
    }

    /**
     * Plain literal replacement of the four tag strings only, so any other markup stays in the
     * text. For example, "<strong>Weak</strong> password" becomes "Weak password". The only caller
     * reaches this after TextUtils.isEmpty has ruled out a null or empty message.
     */
    private String passwordStrengthMessageWithHtmlTagsRemoved(String passwordStrengthWarningMessage) {

        // Remove the <strong> and <em> tags from the message.
        String toReturn = passwordStrengthWarningMessage;
        toReturn = toReturn.replace("<strong>", "");
        toReturn = toReturn.replace("</strong>", "");
        toReturn = toReturn.replace("<em>", "");
        toReturn = toReturn.replace("</em>", "");
        return toReturn;
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button, and every button goes on to
     * doLoginSucceeded. The warning therefore informs the user but never stops the sign-in.
     */
    private void showPasswordStrengthWarning(final LoginResponse response) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setMessage(passwordStrengthMessageWithHtmlTagsRemoved(
                response.passwordStrengthWarningMessage));

        builder.setPositiveButton(R.string.i_understand,(dialog, which) -> {
            dialog.dismiss();
            doLoginSucceeded(response);
        });

        if (!TextUtils.isEmpty(response.passwordStrengthLearnMoreUrl)) {
            builder.setNeutralButton(getString(R.string.learn_more),(dialog, which) -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.passwordStrengthLearnMoreUrl)));
                dialog.dismiss();
                doLoginSucceeded(response);
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The binding is created before setupActivity and registerThrobber because both reach views
     * through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        createBinding();

        setupActivity(getString(R.string.title_login));

        registerThrobber(throbber());

        if (unverifiedEmail != null && unverifiedEmail.length() > 0) {
            emailAddressEdit().setText(unverifiedEmail);
        }

        forgotPasswordButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                forgotPassword();
            }
        });

        loginButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                login();
            }
        });
    }

    /**
     * With at least one pending invite, only the first invite is serialized and passed to the
     * invite screen. This activity is not finished on that path. Without invites,
     * noLinkInvitesAllDone returns the result and closes. Both paths then reset the failed-decrypt
     * count and clear the resync flag.
     */
    private void doLoginSucceeded(LoginResponse loginResponse) {
        if (loginResponse.linkInvites != null
                && loginResponse.linkInvites.invitesToAcceptOrReject != null
                && loginResponse.linkInvites.invitesToAcceptOrReject.size() > 0) {

            RRAnalytics.event(screenName(), "Info", "HasInvite", "EiXige4y");

            // A resync is requested before the invite screen opens. The else branch below requests
            // one only when the flag is set.
            app.resyncModelWithDelegate(null);
            Intent intent = new Intent(this, linkInviteAcceptOrRejectClass());
            intent.putExtra("inviteJSON", new SAMapper().toJSON(loginResponse.linkInvites.invitesToAcceptOrReject.get(0)));

            // If there is a link invite, show it here
            startActivity(intent);

            customOverrideTransition();

        } else {

            // The flag defaults to false when absent, so a resync happens here only if it was set
            // earlier.
            if (app.conf().getBoolean("doing_signin_and_resync", false)) {
                // If we are trying to sign in after a failed sync, ensure a sync now
                app.resyncModelWithDelegate(null);
            }

            // If we don't have any incoming invites, we can end this now
            noLinkInvitesAllDone(loginResponse);
        }

        // This runs after both branches, so the flag is cleared even when the invite screen was
        // opened instead of finishing.
        Application.resetFailedDecryptCount();
        app.conf().edit().putBoolean("doing_signin_and_resync", false).apply();
    }

    /**
     * Protected so a subclass can replace the final step. The whole LoginResponse is serialized
     * into the result for the caller to read.
     */
    protected void noLinkInvitesAllDone(LoginResponse loginResponse) {

        Toast.makeText(this, R.string.logged_in, Toast.LENGTH_SHORT).show();

        Intent returnIntent = new Intent();
        returnIntent.putExtra("accountDetailsJSON", new SAMapper().toJSON(loginResponse));
        setResult(ACCOUNT_LOGGED_IN, returnIntent);

        // No link invites, we can close this activity now
        finish();
        transitionPopVertical();
    }

    /**
     * Reached only when the server reports hasAccountV2. Profile data is saved before the
     * password-strength check, so it is stored whether or not a warning dialog appears.
     */
    private void handleLogin(LoginResponse loginResponse) {

        RRAnalytics.event(screenName(), "Success", "Authenticated", "cae5Eish");

        // Save name, gender, age, avatar here
        saveConfigAfterLogin(loginResponse, app.conf());

        // saveConfigAfterLogin may already have written patient_email from the response. This
        // later edit replaces it with the address as typed, trimmed.
        SharedPreferences.Editor editor = app.conf().edit();
        editor.putString("patient_email", emailAddressEdit().getText().toString().trim());
        editor.apply();

        SupporterHelper helper = new SupporterHelper(app);
        // Stores the length of the returned links array as the clinician link count.
        helper.setClinicianLinksCount(loginResponse.links.length);

        // Status 2 means the email is verified and 1 means it is not.
        app.setAccountV2Status(loginResponse.emailVerified() ? 2 : 1);

        // A non-empty warning message delays doLoginSucceeded until the user dismisses the dialog.
        if (!TextUtils.isEmpty(loginResponse.passwordStrengthWarningMessage)) {
            showPasswordStrengthWarning(loginResponse);
        } else {
            doLoginSucceeded(loginResponse);
        }
    }

    /**
     * Static, and takes the SharedPreferences as a parameter, so it can run without this activity.
     * Only non-null fields are written, so a field missing from the response keeps its stored
     * value. All writes share one editor and one apply().
     */
    public static void saveConfigAfterLogin(LoginResponse loginResponse, SharedPreferences conf) {
        SharedPreferences.Editor ed = conf.edit();

        if (loginResponse.email != null) {
            ed.putString("patient_email", loginResponse.email);
        }

        if (loginResponse.name != null) {
            ed.putString("patient_name", loginResponse.name);
        }

        if (loginResponse.age != null) {
            ed.putString("patient_age", loginResponse.age);
        }

        if (loginResponse.avatarId != null) {
            ed.putInt("patient_avatar_id", loginResponse.avatarId);
        }

        // Matching ignores case, so "F", "M" and "NB" work too. Any other value, such as "x",
        // leaves patient_gender_tag unchanged.
        if (loginResponse.gender != null) {
            String patientGenderTag = null;
            if (loginResponse.gender.toLowerCase().equals("f")) {
                patientGenderTag = "aboutPatientGenderOpts_female";
            } else if (loginResponse.gender.toLowerCase().equals("m")) {
                patientGenderTag = "aboutPatientGenderOpts_male";
            } else if (loginResponse.gender.toLowerCase().equals("nb")) {
                patientGenderTag = "aboutPatientGenderOpts_nonBinary";
            }
            if (patientGenderTag != null) {
                ed.putString("patient_gender_tag", patientGenderTag);
            }
        }

        ed.apply();
    }

    /**
     * Local checks run first, and only the length and email-format checks return early. On success
     * the credentials are posted, and the delegate callbacks drive everything that follows.
     */
    protected void login() {

        RRAnalytics.event(screenName(), "Clicked", "Login", "uG5eipha");

        // Check if account_email field is blank
        if (emailAddressEdit().getText().toString().trim().isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "EmailRequired", "kuav7Aek");
            emailAddressEdit().requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(emailAddressEdit(), InputMethodManager.SHOW_IMPLICIT);
        }

        // Check if password field is blank
        if (passwordEdit().getText().toString().isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PasswordRequired", "ik0aiYoh");
            passwordEdit().requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordEdit(), InputMethodManager.SHOW_IMPLICIT);
        }

        hideKeyboard();

        // The length check reads the raw text, so spaces count. For example, "secret1" has 7
        // characters: the field is cleared and an error is shown with no request sent.
        if (passwordEdit().getText().toString().length() < 8) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PasswordTooShort", "uthae4EP");
            passwordEdit().setText("");
            passwordEdit().setError(getString(R.string.password_must_be_8_chars));
            return;
        }

        // The untrimmed field text is checked here and is also what goes into account_email below.
        if (!EmailValidator.getInstance().isValid(emailAddressEdit().getText().toString())) {
            RRAnalytics.event(screenName(), "ValidationFailed", "MalformedEmail", "jaiV5yoo");
            emailAddressEdit().setError(getString(R.string.please_enter_a_valid_email));
            emailAddressEdit().requestFocus();
            return;
        }

        // If we get to here, we want to submit the login request to the server
        throbber().setVisibility(View.VISIBLE);

        // Both flags are always true, so the server is told this client handles 2FA and wants the
        // password strength and breach check that can produce passwordStrengthWarningMessage.
        ObjectMapper objectMapper = new ObjectMapper();
        final ObjectNode jsonNode = objectMapper.createObjectNode();
        jsonNode.put("account_email", emailAddressEdit().getText().toString());
        jsonNode.put("password", passwordEdit().getText().toString());
        jsonNode.put("supports_two_factor_auth", true);
        jsonNode.put("check_password_pwned_and_strength_check", true);

        // Only add the approved 2FA secret token to the node if we have one
        if (app.getLogin2FApprovedSecretToken() != null) {
            jsonNode.put("login_two_factor_approved_secret_token", app.getLogin2FApprovedSecretToken());
        }

        // Add the Android ID if available and not the known shared value
        final String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.equals("9774d56d682e549c")) {
            jsonNode.put("android_device_id", id);
        }

        // Both callbacks hide the throbber first, so it is never left showing after a reply.
        new SAHTTPRequest<>(
                "account_v2/account_v2_login",
                jsonNode,
                new SAHTTPDelegate<LoginResponse>() {
                    @Override
                    public void requestSuccess(LoginResponse loginResponse, int code) {

                        throbber().setVisibility(View.GONE);

                        // The flags are checked in order and the first match wins. A reply with
                        // none of the three set only hides the throbber.
                        if (Boolean.TRUE.equals(loginResponse.hasAccountV2)) {
                            handleLogin(loginResponse);
                            return;
                        }

                        // The password is cleared on this path. On the 2FA path it is kept, so
                        // login() can resend it later.
                        if (Boolean.TRUE.equals(loginResponse.incorrectEmailOrPassword)) {

                            RRAnalytics.event(screenName(), "Failed", "IncorrectEmailOrPassword", "hi2Shaiv");

                            passwordEdit().setText("");
                            Toast.makeText(AccountV2Login.this, R.string.incorrect_email_or_password, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // This dialog can be cancelled and has no buttons; it only tells the user
                        // to wait or reset the password.
                        if (Boolean.TRUE.equals(loginResponse.tooManyIncorrect)) {

                            RRAnalytics.event(screenName(), "Failed", "TooManyIncorrectPasswords", "Baey2Eew");

                            passwordEdit().setText("");
                            AlertDialog.Builder builder = new AlertDialog.Builder(AccountV2Login.this);
                            builder.setCancelable(true);
                            builder.setTitle(R.string.too_many_attempts);
                            builder.setMessage(R.string.you_can_try_again_in_24_hours_or_forgot_password);
                            AlertDialog dialog = builder.create();
                            safeShowDialog(dialog);
                        }
                    }

                    // A need for 2FA comes through failure data, not through requestSuccess. A
                    // missing key means no 2FA, and a missing info text or token defaults to "".
                    // Any other failure only logs and hides the throbber.
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType,
                                              String errorFromServer,
                                              int code,
                                              HashMap<String, Object> data) {

                        RRAnalytics.event(screenName(),
                                "Failed",
                                "LoginNetworkResponse",
                                RRAnalytics.valueTwoStrings(errorFromServer, failureType.name()),
                                "ohCh7zoa");

                        throbber().setVisibility(View.GONE);

                        if (data != null) {
                            MapHelper helper = new MapHelper(data);
                            boolean needsTwoFactorAuthentication = helper.booleanValueForKey("needs_two_factor_auth", false);
                            if (needsTwoFactorAuthentication) {
                                String twoFAnfo = helper.stringValueForKey("two_factor_info_text", "");
                                String twoFASecretToken = helper.stringValueForKey("two_factor_secret_token", "");
                                do2FA(twoFAnfo, twoFASecretToken);
                            }
                        }
                    }
                },
                1,
                LoginResponse.class,
                app);
    }

    /**
     * Keeps the 2FA result apart from the forgot-password flow, which is started with request code
     * 1.
     */
    private final static Integer TWO_FA_REQUEST_CODE = 28932;

    /**
     * The typed email goes with the server's info text and secret token so the 2FA screen knows
     * which account it is verifying.
     */
    private void do2FA(String twoFAnfo, String twoFASecretToken) {

        Intent i = new Intent(this, Authenticate2FAActivity.class);
        i.putExtra("two_factor_auth_info_extra", twoFAnfo);
        i.putExtra("two_factor_auth_secret_token_extra", twoFASecretToken);
        i.putExtra("email_extra", emailAddressEdit().getText().toString());

        // Called before the child starts, and transitionPushVertical follows the launch.
        setIgnoreLockScreen();

        startActivityForResult(i, TWO_FA_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // This is checked before requestCode, so any child started from here that returns
        // PASSWORD_RESET_AND_LOGGED_IN, including the 2FA and forgot-password screens, closes this
        // screen too and passes the same result and data up unchanged.
        if(resultCode == AccountV2ForgotPassword.PASSWORD_RESET_AND_LOGGED_IN) {
            setResult(resultCode, data);
            finish();
            transitionNone();
            return;
        }

        // RESULT_OK re-runs the whole of login(), validation included, using whatever the fields
        // hold now. Any other result from the 2FA screen leaves the user on this form.
        if(requestCode == TWO_FA_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                // 2FA is complete, we can reattempt to login w the new secret token now
                login();
            }
        }
    }

    /**
     * Utils
     */

    private void hideKeyboard() {
        // Both fields lose the keyboard and their focus, whichever one had it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideTheKeyboard(imm, passwordEdit());
        hideTheKeyboard(imm, emailAddressEdit());
    }

    private void hideTheKeyboard(InputMethodManager imm, EditText editText) {
        // Returns early on a null field so hideSoftInputFromWindow and clearFocus are never called
        // on it.
        if (editText == null) {
            return;
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * Clears the password field, then asks for an account email in a dialog. An invalid entry
     * leaves the dialog open with an error, and a valid one sends the request and closes it.
     */
    private void forgotPassword() {

        passwordEdit().setText("");

        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_email, null);
        TextView messageEdit = (TextView) dialogView.findViewById(R.id.message);
        messageEdit.setText("");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.email_address_needed));
        // A null listener here only creates the button. The onShow listener below swaps in the
        // real click handler so the dialog is not dismissed automatically.
        builder.setPositiveButton(getString(R.string.continue_), null);
        builder.setNegativeButton(getString(R.string.cancel), null);

        EditText et = (EditText) dialogView.findViewById(R.id.emailEdit);
        et.setHint(R.string.account_email);

        // We have two sections of code here designed to override the default
        // behaviour of Android dialogs, which causes them to auto-dismiss when
        // a positive button listener is called. We want to do input validation
        // prior to dismissing.
        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // The positive button exists only once the dialog is shown, which is why its
                // listener is attached inside onShow.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        EditText et = (EditText) dialogView.findViewById(R.id.emailEdit);
                        String emailAddress = et.getText().toString();
                        if (!EmailValidator.getInstance().isValid(emailAddress)) {
                            et.setError(getString(R.string.invalid_email_address));
                            return;
                        }

                        // The address is validated as typed but sent trimmed.
                        forgotPasswordForEmail(et.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
            }
        });

        safeShowDialog(dialog);
    }

    /**
     * The request carries the email plus device data filled in by ClientData.data. On success the
     * poll-email screen opens with the email and token the server returned. Its
     * PASSWORD_RESET_AND_LOGGED_IN result is handled in onActivityResult, whatever the request
     * code.
     */
    private void forgotPasswordForEmail(String enteredEmail) {

        throbber().setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        final ObjectNode jsonNode = objectMapper.createObjectNode();
        jsonNode.put("account_email", enteredEmail);

        ObjectNode deviceDataNode = objectMapper.createObjectNode();
        ClientData.data(deviceDataNode, app);
        jsonNode.put("device_data", deviceDataNode);

        new SAHTTPRequest<>(
                "account_v2/account_v2_forgot_password",
                jsonNode,
                new SAHTTPDelegate<ForgotPasswordResponse>() {
                    @Override
                    public void requestSuccess(ForgotPasswordResponse forgotPasswordResponse, int code) {
                        throbber().setVisibility(View.GONE);
                        Intent intent = new Intent(AccountV2Login.this, AccountV2ForgotPasswordPollEmail.class);
                        intent.putExtra("email", forgotPasswordResponse.accountEmail);
                        intent.putExtra("forgot_password_token", forgotPasswordResponse.forgotPasswordToken);
                        startActivityForResult(intent, 1);
                        transitionPushHorizontal();
                    }

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType,
                                              String errorFromServer,
                                              int code,
                                              HashMap<String, Object> data) {
                        // On failure the throbber is hidden and nothing else happens, so the user
                        // stays on the form with no message from this code.
                        throbber().setVisibility(View.GONE);
                    }
                },
                1,
                ForgotPasswordResponse.class,
                app);
    }
}
