/*
 * Walks a user who forgot their password through two security questions and then a new password,
 * ending logged in. The activity starts with the two questions, a forgot-password token and the
 * email as extras. The user confirms the answers in a dialog, and they are posted to the
 * check-answers endpoint; a successful check returns a second token, which is kept in a field.
 * That token, the email and a locally validated new password are then posted to the set-password
 * endpoint. On success the login config is saved, the account status is updated and the activity
 * finishes with a result code and the response as JSON. A spinner overlay is shown during each
 * request and hidden in each of its callbacks.
 */
package com.teldatia.accountv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountV2ForgotPasswordBinding;
import com.teldatia.jsonmapped.ForgotPasswordSecurityResponse;
import com.teldatia.jsonmapped.PasswordResetAndLoginResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class AccountV2ForgotPassword extends RRNoDrawActivity {

    /**
     * Result code handed to setResult only when the reset also logged the user in; the caller
     * compares the returned code against it.
     */
    public static final int PASSWORD_RESET_AND_LOGGED_IN = 9483;
    private ActivityAccountV2ForgotPasswordBinding binding;

    /**
     * Set only by a successful answer check and sent with the new password, so it stays null until
     * the answers pass; newPassword relies on promptNewPassword having been reached through that
     * path.
     */
    private String setPasswordAndLoginToken;

    /**
     * Only indexes 0 and 1 are read, so the extra must hold at least two entries or onCreate
     * throws.
     */
    @InjectExtra("security_questions")
    protected String[] securityQuestions;

    @InjectExtra("forgot_password_token")
    protected String forgotPasswordToken;

    @InjectExtra("email")
    protected String email;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        binding = ActivityAccountV2ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_security_questions));
        binding.question1Label.setText(securityQuestions[0]);
        binding.question2Label.setText(securityQuestions[1]);

        // Pressing Done only validates locally and asks for confirmation; no network call happens
        // until the confirmation dialog is accepted.
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkAnswers();
            }
        });
    }

    /**
     * Trims both answers and hides the keyboard, then rejects the submission with a toast if
     * either answer is empty. Otherwise it shows a cancellable dialog listing both answers on
     * separate lines. "Change" simply closes it, leaving the typed text in place for editing.
     */
    private void checkAnswers() {
        String answer1 = binding.question1Answer.getText().toString().trim();
        String answer2 = binding.question2Answer.getText().toString().trim();
        hideKeyboard();

        if (answer1.isEmpty() || answer2.isEmpty()) {
            Toast.makeText(this, R.string.please_answer_both_questions, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.do_these_answers_look_correct);
        builder.setMessage(String.format("%s\n\n%s", answer1, answer2));
        builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doCheckAnswers();
            }
        });
        builder.setNegativeButton(R.string.change, null);
        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
    }

    /**
     * Hides the soft keyboard and drops focus from both answer fields before the toast or
     * confirmation dialog appears.
     */
    private void hideKeyboard() {
        android.view.inputmethod.InputMethodManager inputManager = (android.view.inputmethod.InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        hideTheKeyboard(inputManager, binding.question1Answer);
        hideTheKeyboard(inputManager, binding.question2Answer);
    }

    private void hideTheKeyboard(InputMethodManager inputManager, EditText editText) {
        // A missing field is skipped, so the other one is still handled.
        if (editText == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * Reads and trims the fields again instead of taking values from checkAnswers, so the text
     * sent is whatever the fields hold when the user confirms.
     */
    void doCheckAnswers() {
        String answer1 = binding.question1Answer.getText().toString().trim();
        String answer2 = binding.question2Answer.getText().toString().trim();

        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode arguments = objectMapper.createObjectNode();
        arguments.put("account_email", email);
        arguments.put("forgot_password_token", forgotPasswordToken);

        // Answers are sent as an array whose order matches the question order, e.g. ["blue",
        // "rex"] for question1 then question2.
        ArrayNode answers = arguments.arrayNode();
        answers.add(answer1);
        answers.add(answer2);
        arguments.put("answers", answers);

        // Success is handled as one of three cases: a token is present, incorrectAnswers is true,
        // or tooManyIncorrect is true. If none is set, or the request fails, only the spinner is
        // hidden and no message is shown.
        new SAHTTPRequest<ForgotPasswordSecurityResponse>(
                "account_v2/account_v2_check_forgot_password_security_answers", arguments,
                new SAHTTPDelegate<ForgotPasswordSecurityResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String s, int i, HashMap<String, Object> map) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                    }

                    @Override
                    public void requestSuccess(ForgotPasswordSecurityResponse passwordResetResponse, int i) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        if (passwordResetResponse.setPasswordAndLoginToken != null) {
                            setPasswordAndLoginToken = passwordResetResponse.setPasswordAndLoginToken;
                            Toast.makeText(AccountV2ForgotPassword.this,
                                    R.string.correct, Toast.LENGTH_SHORT).show();

                            // The 500 ms delay lets the "correct" toast appear before the password
                            // dialog opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    promptNewPassword();
                                }
                            }, 500);
                        } else if(Boolean.TRUE.equals(passwordResetResponse.incorrectAnswers)){
                            binding.throbber.throbber.setVisibility(View.GONE);
                            Toast.makeText(AccountV2ForgotPassword.this,
                                    R.string.incorrect_answers_try_again, Toast.LENGTH_SHORT).show();
                        }else if(Boolean.TRUE.equals(passwordResetResponse.tooManyIncorrect)){
                            binding.throbber.throbber.setVisibility(View.GONE);

                            // The lockout dialog has no buttons; because it is cancellable, back
                            // or an outside tap closes it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(AccountV2ForgotPassword.this);
                            builder.setCancelable(true);
                            builder.setTitle(R.string.too_many_attempts);
                            builder.setMessage(getString(R.string.you_can_try_again_in_24_hours));
                            AlertDialog dialog = builder.create();
                            safeShowDialog(dialog);
                        }
                    }
                }, 1, ForgotPasswordSecurityResponse.class, app);
    }

    /**
     * Inflates the set-password layout into a non-cancellable dialog, so Done is its only exit.
     * Done reads both fields untrimmed, hides the keyboard for each, and passes them to
     * newPassword. An exception thrown while showing the dialog is printed rather than propagated.
     */
    void promptNewPassword() {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountV2ForgotPassword.this);
        final View dialogView = inflater.inflate(R.layout.dialog_set_password, null);
        builder.setView(dialogView)
                .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String password = ((EditText) dialogView.findViewById(R.id.password))
                                .getText().toString();
                        String repeatPassword = ((EditText) dialogView.findViewById(R.id.repeatPassword))
                                .getText().toString();
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(
                                dialogView.findViewById(R.id.password).getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(
                                dialogView.findViewById(R.id.repeatPassword).getWindowToken(), 0);
                        newPassword(password, repeatPassword);
                    }
                });
        builder.setCancelable(false);
        builder.create();
        final Dialog alertDialog = builder.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and the first failure wins: empty, then shorter than 8 characters, then
     * mismatch. For example, "abc" reports too short even if the repeat differs, while "abcdefgh"
     * against "abcdefgi" reports a mismatch. On any error a long toast is shown and no request is
     * made.
     */
    void newPassword(String proposedNewPassword, String repeatNewPassword) {
        String newPasswordError = null;

        if (proposedNewPassword.isEmpty()) {
            newPasswordError = getString(R.string.no_password_supplied);
        } else if (proposedNewPassword.length() < 8) {
            newPasswordError = getString(R.string.new_password_is_too_short);
        } else if (!proposedNewPassword.equals(repeatNewPassword)) {
            newPasswordError = getString(R.string.passwords_didnt_match);
        }

        if (newPasswordError != null) {
            Toast.makeText(this, newPasswordError, Toast.LENGTH_LONG).show();
            return;
        }
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode arguments = objectMapper.createObjectNode();
        arguments.put("account_email", email);
        arguments.put("set_password_and_login_token", setPasswordAndLoginToken);
        arguments.put("new_password", proposedNewPassword);
        // Asks the server to also run its strength and breached-password check; a rejection comes
        // back as passwordResetFailed rather than as a request failure.
        arguments.put("check_password_pwned_and_strength_check", true);
        // The device ID is added only when it is present and differs from one fixed value;
        // otherwise the field is left out of the request.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if(null != androidId && !androidId.equals("9774d56d682e549c")){
            arguments.put("android_device_id", androidId);
        }

        new SAHTTPRequest<>("account_v2/" +
                        "account_v2_set_new_password_and_login", arguments,
                new SAHTTPDelegate<PasswordResetAndLoginResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String s, int i, HashMap<String, Object> map) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                    }

                    @Override
                    public void requestSuccess(PasswordResetAndLoginResponse passwordResetAndLoginResponse, int i) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // A failed strength check is tested first and opens the explanation
                        // dialog. Login completes only when hasAccountV2 is true; in any other
                        // case only the spinner is hidden.
                        if(passwordResetAndLoginResponse.passwordResetFailed){
                            showFailedPasswordCheck(passwordResetAndLoginResponse);
                        }else if(Boolean.TRUE.equals(passwordResetAndLoginResponse.hasAccountV2)){
                            // Config is saved before the result is set and the activity finishes,
                            // so the caller sees the stored login state when it handles
                            // PASSWORD_RESET_AND_LOGGED_IN.
                            AccountV2Login.saveConfigAfterLogin(passwordResetAndLoginResponse, app.conf());
                            Toast.makeText(AccountV2ForgotPassword.this, "Done", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("accountDetailsJSON", new SAMapper().toJSON(passwordResetAndLoginResponse));
                            // Status 2 is recorded when the response reports a verified email,
                            // otherwise 1.
                            app.setAccountV2Status(passwordResetAndLoginResponse.emailVerified() ? 2 : 1);
                            setResult(PASSWORD_RESET_AND_LOGGED_IN,intent);
                            finish();
                            transitionPopVertical();
                        }
                    }
                }, 1, PasswordResetAndLoginResponse.class, app);
    }

    /**
     * Shows the server's strength message with tags stripped. Both buttons reopen the new-password
     * dialog, so the user can retry with the same setPasswordAndLoginToken. "Learn more" exists
     * only when a URL is supplied; it first opens that URL with an ACTION_VIEW intent and then
     * shows the password dialog again.
     */
    private void showFailedPasswordCheck(PasswordResetAndLoginResponse passwordResetAndLoginResponse) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(passwordStrengthMessageWithHtmlTagsRemoved(
                passwordResetAndLoginResponse.passwordStrengthErrorMessage));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(R.string.i_understand, (dialog, which) -> {
            dialog.dismiss();
            promptNewPassword();
        });
        if (!TextUtils.isEmpty(passwordResetAndLoginResponse.passwordStrengthLearnMoreUrl)) {
            alertDialogBuilder.setNeutralButton(getString(R.string.learn_more),
                    (dialog, which) -> {
                        Intent browse = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(passwordResetAndLoginResponse.passwordStrengthLearnMoreUrl));
                        startActivity(browse);
                        dialog.dismiss();
                        promptNewPassword();
                    });
        }
        alertDialogBuilder.create().show();

    }

    /**
     * Removes only the four literal tags <strong>, </strong>, <em> and </em>, leaving any other
     * markup in place. For example, "Use <strong>longer</strong> words" becomes "Use longer
     * words". A null message throws here.
     */
    private String passwordStrengthMessageWithHtmlTagsRemoved(String html) {
        html = html.replace("<strong>", "");
        html = html.replace("</strong>", "");
        html = html.replace("<em>", "");
        html = html.replace("</em>", "");
        return html;
    }
}
