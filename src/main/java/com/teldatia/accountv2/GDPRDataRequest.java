/*
 * Validates the email, account password and zip password, then posts all three to the data-request
 * endpoint. The email field starts with the stored account email but can be changed. On success, a
 * dialog confirms that the email was sent, and its OK closes the screen. On failure, the throbber
 * hides and the user sees either the server's message or a generic prompt with a retry.
 */
package com.teldatia.accountv2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityGdprdataRequestBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Asks the server for all of the account's data. The account password confirms the request; the
 * data is sent to the given email as a zip file locked with the chosen zip password.
 */
public class GDPRDataRequest extends RRNoDrawActivity {
    private ActivityGdprdataRequestBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGdprdataRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.account));
        registerThrobber(binding.throbber.throbber);

        // With no stored email, the field starts empty, which fails the validity check until an
        // email is typed.
        binding.emailAddressEdit.setText(app.conf().getString("patient_email", ""));
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestData();
            }
        });
    }

    private void requestData() {
        // Only the email is trimmed; both passwords are sent exactly as typed.
        String email = binding.emailAddressEdit.getText().toString().trim();
        String accountPassword = binding.accountPasswordEdit.getText().toString();
        String zipPassword = binding.zipPasswordEdit.getText().toString();
        // Checks run in order and stop at the first failure, so only one field shows an error at a
        // time. Example: a valid email, a non-empty account password and a 7-character zip
        // password fail only at the zip check.
        if (!EmailValidator.getInstance().isValid(email)) {
            binding.emailAddressEdit.setError(getString(R.string.please_enter_a_valid_email));
            return;
        }
        if (accountPassword.isEmpty()) {
            binding.accountPasswordEdit.setError(getString(R.string.required));
            return;
        }
        if (zipPassword.length() < 8) {
            binding.zipPasswordEdit.setError(getString(R.string.password_must_be_8_chars));
            return;
        }

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("email", email);
        node.put("account_password", accountPassword);
        node.put("zip_password", zipPassword);
        new SAHTTPRequest<>("gdpr_request_all_data", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The server's message, such as a wrong password, is shown when there is one.
                if (message != null) {
                    // With a message there is no retry action (null), so the user must press done
                    // again to resend.
                    genericNetworkFailureWithRetry(type, message, null);
                } else {
                    // Without a message, the retry lambda runs requestData again, which reads and
                    // validates the fields anew.
                    genericNetworkFailureWithRetry(type, () -> requestData());
                }
            }

            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // setCancelable(false) means back or a tap outside cannot dismiss it. OK is the
                // only way out, and it always finishes the screen.
                AlertDialog dialog = new AlertDialog.Builder(GDPRDataRequest.this)
                        .setTitle(R.string.email_sent)
                        .setMessage(R.string.please_check_your_email_for_instructions)
                        .setPositiveButton(R.string.ok, (d, which) -> finish())
                        .setCancelable(false)
                        .create();
                safeShowDialog(dialog);
            }
        }, 1, EmptyResponse.class, app);
    }
}
