/*
 * Validates the typed email and password and posts them to the account-creation endpoint, adding
 * the device id when one is usable. It then branches on the response. If the server created the
 * account, the email is stored in the app's preferences and the security-question picker starts
 * for a result. If it did not, a dialog offers to return LOGIN_INSTEAD. onActivityResult closes
 * this screen only when ACCOUNT_CREATED comes back, and it forwards that intent. Failed requests
 * offer a retry that runs create again.
 */
package com.teldatia.accountv2;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountV2CreateBinding;
import com.teldatia.jsonmapped.CreateAccountResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Creates the account from the typed email and password, then has the user pick and answer two
 * security questions. Returns ACCOUNT_CREATED with the email once they are saved, or
 * LOGIN_INSTEAD with the email when an account with it already exists.
 */
public class AccountV2Create extends RRNoDrawActivity {
    /**
     * These are the result codes returned to this screen's caller. ACCOUNT_CREATED is the same
     * value the answers screen sets, and onActivityResult matches it.
     */
    public static final int ACCOUNT_CREATED = 2643;
    public static final int LOGIN_INSTEAD = 3424;

    /**
     * Optional. When given, it fills in the email field, and the user can still change it before
     * creating.
     */
    @InjectExtra(optional = true, value = "unverified_email") protected String unverifiedEmail;
    /**
     * Forwarded to the picker as a true extra only when it is Boolean.TRUE; null or false leaves
     * the extra off.
     */
    @InjectExtra(optional = true, value = "behaveAsModalFlow") protected Boolean behaveAsModalFlow;
    private ActivityAccountV2CreateBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountV2CreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.account));
        registerThrobber(binding.throbber.throbber);

        if (unverifiedEmail != null) {
            binding.emailAddressEdit.setText(unverifiedEmail);
        }
        binding.registerPasswordHelpButton.setOnClickListener(v -> safeShowDialog(new AlertDialog.Builder(this)
                .setMessage(R.string.password_must_be_8_chars).setPositiveButton(R.string.ok, null).create()));
        // Toggles by checking the current transformation. A PasswordTransformationMethod means the
        // text is hidden, so it switches to the shown form; any other method switches back to
        // hidden.
        binding.registerPasswordToggleVisibility.setOnClickListener(v -> {
            boolean hidden = binding.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod;
            binding.passwordEdit.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        binding.createButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                create();
            }
        });
    }

    private void create() {
        // The email is trimmed but the password is not, so leading or trailing spaces count toward
        // the password and its 8-character minimum.
        final String email = binding.emailAddressEdit.getText().toString().trim();
        String password = binding.passwordEdit.getText().toString();
        if (!EmailValidator.getInstance().isValid(email)) {
            binding.emailAddressEdit.setError(getString(R.string.please_enter_a_valid_email));
            return;
        }
        // Example: a 7-character password is refused here with an error on the field, while an
        // 8-character one passes.
        if (password.length() < 8) {
            binding.passwordEdit.setError(getString(R.string.password_must_be_8_chars));
            return;
        }

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("account_email", email);
        node.put("account_password", password);
        // android_device_id is added only when ANDROID_ID is non-null and is not the one value
        // excluded here. Otherwise the body holds just the email and password.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.equals("9774d56d682e549c")) {
            node.put("android_device_id", androidId);
        }

        new SAHTTPRequest<>("account_v2/account_v2_create", node, new SAHTTPDelegate<CreateAccountResponse>() {
            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> create());
            }

            @Override
            public void requestSuccess(CreateAccountResponse response, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Boolean.TRUE.equals treats a null accountCreated like false, so a missing flag
                // leads to the already-exists dialog.
                if (Boolean.TRUE.equals(response.accountCreated)) {
                    // The email is saved and the account status is set before the picker opens.
                    // They stay set even if the user leaves the picker without finishing.
                    app.conf().edit().putString("patient_email", email).apply();
                    app.setAccountV2Status(1);
                    Intent intent = new Intent(AccountV2Create.this, AccountV2PickSecurityQuestions.class);
                    // The server's list of question options goes on to the picker as the
                    // security_questions extra.
                    intent.putExtra("security_questions", response.securityQuestionOptions);
                    intent.putExtra("email", email);
                    if (Boolean.TRUE.equals(behaveAsModalFlow)) {
                        intent.putExtra("behaveAsModalFlow", true);
                    }
                    startActivityForResult(intent, 1);
                    transitionPushHorizontal();
                } else {
                    // The account exists: offer the login screen with this email filled in.
                    safeShowDialog(new AlertDialog.Builder(AccountV2Create.this)
                            .setTitle(R.string.already_exists)
                            .setMessage(R.string.account_with_email_already_exists)
                            .setPositiveButton(R.string.title_login, (dialog, which) -> {
                                // Returns LOGIN_INSTEAD with the email, so the caller can open
                                // login with it filled in. Cancel only dismisses the dialog and
                                // keeps this screen.
                                setResult(LOGIN_INSTEAD, new Intent().putExtra("email", email));
                                finish();
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create());
                }
            }
        }, 1, CreateAccountResponse.class, app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as backing out of the picker, keeps this screen open so the
        // user can try again. The data intent, with its email, is passed on unchanged.
        if (resultCode == ACCOUNT_CREATED) {
            setResult(resultCode, data);
            finish();
            transitionNone();
        }
    }
}
