/*
 * Polls the server with the email and forgot-password token until it answers with security
 * questions. It retries three seconds after any reply without them and after any failure. Once
 * questions arrive, polling stops and AccountV2ForgotPassword starts for a result with the
 * questions, token and email. The Handler holds the pending poll, so onDestroy clears it and
 * pollLater checks isFinishing before posting.
 */
package com.teldatia.accountv2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountV2ForgotPasswordPollEmailBinding;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Waits, polling every 3 s, until the link in the forgot-password email has been opened. The
 * server then gives the account's security questions and the security question screen opens; its
 * PASSWORD_RESET_AND_LOGGED_IN result is passed on to this screen's caller.
 */
public class AccountV2ForgotPasswordPollEmail extends RRNoDrawActivity {

    /**
     * Jackson maps the response's security_questions array here. A null array is treated as not
     * ready yet and leads to another poll.
     */
    static class PollResponse {
        @JsonProperty("security_questions")
        public String[] securityQuestions;
    }

    @InjectExtra("email") protected String email;
    @InjectExtra("forgot_password_token") protected String forgotPasswordToken;
    /**
     * Uses the looper of the thread that constructs the activity, so delayed polls run there. It
     * is the only place a pending poll is kept.
     */
    private final Handler delayHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAccountV2ForgotPasswordPollEmailBinding binding = ActivityAccountV2ForgotPasswordPollEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.email_verification));
        binding.infoLabel.setText(R.string.please_check_your_email_for_instructions);
        poll();
    }

    private void poll() {
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("account_email", email);
        node.put("forgot_password_token", forgotPasswordToken);
        new SAHTTPRequest<>("account_v2/account_v2_forgot_password_poll_email_verified", node, new SAHTTPDelegate<PollResponse>() {
            @Override
            public void requestSuccess(PollResponse response, int tag) {
                // A reply that arrives after the screen has started finishing is dropped, so no
                // new poll or screen starts.
                if (isFinishing()) {
                    return;
                }
                if (response.securityQuestions == null) {
                    pollLater();
                    return;
                }
                Intent intent = new Intent(AccountV2ForgotPasswordPollEmail.this, AccountV2ForgotPassword.class);
                intent.putExtra("security_questions", response.securityQuestions);
                intent.putExtra("forgot_password_token", forgotPasswordToken);
                intent.putExtra("email", email);
                // No further poll is scheduled from here, so polling ends once the questions
                // screen opens.
                startActivityForResult(intent, 1);
                transitionPushHorizontal();
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                // Failures of any type are retried silently after the same 3-second delay, with no
                // message to the user.
                pollLater();
            }
        }, 1, PollResponse.class, app);
    }

    private void pollLater() {
        if (!isFinishing()) {
            delayHandler.postDelayed(this::poll, 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result is passed on and closes the screen; any other result leaves it open.
        if (resultCode == AccountV2ForgotPassword.PASSWORD_RESET_AND_LOGGED_IN) {
            setResult(resultCode, data);
            finish();
            transitionNone();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending poll so none runs after destruction. A request already in flight
        // is still checked against isFinishing in its callback.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
