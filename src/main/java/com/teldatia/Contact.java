/*
 * Fills the form with the stored patient email, checks the email and message on the device, then
 * posts them with device and OS details to "contact_support". A success hides the form and shows
 * the thank-you panel. A failure offers a retry that runs submit again from whatever the fields
 * hold by then. The FAQ button opens the knowledge base search instead.
 */
package com.teldatia;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ContactBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * App support and feedback: sends the user's message, with the email to answer to, to the support
 * team. Opened with "isNegativeFeedback" from the rating card, it asks how the app could improve.
 */
public class Contact extends RRNoDrawActivity {
    private ContactBinding binding;

    /**
     * An absent extra leaves this null, and both checks below read it through Boolean.TRUE.equals,
     * so null counts as false.
     */
    @InjectExtra(optional = true, value = "isNegativeFeedback")
    Boolean isNegativeFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.menu_item_app_support_and_feedback));

        // The done panel appears only after a successful send, and nothing in this screen shows
        // autotext again.
        binding.autotext.setVisibility(View.GONE);
        binding.contactDone.setVisibility(View.GONE);
        if (Boolean.TRUE.equals(isNegativeFeedback)) {
            binding.contactHeader.setText(R.string.would_you_like_to_tell_us_how_improve);
        }
        // Empty when no email is stored, so the user must type one before submit gets past
        // validation.
        binding.contactEmail.setText(app.conf().getString("patient_email", ""));

        binding.contactSubmitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
        binding.readFaqButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(Contact.this, SearchKnowledgeBase.class));
                transitionPushHorizontal();
            }
        });
    }

    /**
     * Validation stops at the first bad field and marks it with an inline error, and no request
     * goes out until both checks pass. Trimming means a message of only spaces counts as empty.
     */
    private void submit() {
        String email = binding.contactEmail.getText().toString().trim();
        String message = binding.contactMessage.getText().toString().trim();
        if (!EmailValidator.getInstance().isValid(email)) {
            binding.contactEmail.setError(getString(R.string.please_enter_a_valid_email));
            return;
        }
        if (TextUtils.isEmpty(message)) {
            binding.contactMessage.setError(getString(R.string.no_details_provided));
            return;
        }

        ObjectNode body = new ObjectMapper().createObjectNode();
        body.put("email", email);
        body.put("message", message);
        body.put("negative_feedback", Boolean.TRUE.equals(isNegativeFeedback));
        // Manufacturer and model are joined with one space into a single string.
        body.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        body.put("os_version", Build.VERSION.RELEASE);

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("contact_support", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                binding.contactScroll.setVisibility(View.GONE);
                binding.contactDone.setVisibility(View.VISIBLE);
                binding.contactThankyou.setText(R.string.thank_you_);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry calls submit afresh, so the fields are read and validated again rather
                // than this body being resent.
                genericNetworkFailureWithRetry(failureType, () -> submit());
            }
        }, 0, EmptyResponse.class, app);
    }
}
