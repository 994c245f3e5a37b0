/*
 * Loads the consent text from "get_gdpr_informed_consent_text" on creation, putting the
 * plain-language part in a text view and the HTML in the web view. Either agree button posts
 * has_informed_consent to "set_gdpr_informed_consent". The local flag is written and the screen
 * closed only after the server accepts. A failure in either call hides the throbber and offers to
 * retry that same step.
 */
package com.teldatia;

import android.os.Bundle;
import android.view.View;

import com.teldatia.databinding.ActivityGdprinformedConsentBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Asks a Europe-hosted user for informed consent, showing the server's consent text in full and in
 * plain language. Agreeing is saved on the server and then as "has_gdpr_informed_consent", which
 * stops the screen coming back. The app can't be used without it: disagreeing, or back, closes it.
 */
public class GDPRInformedConsent extends RRNoDrawActivity {

    /** A consent text from the server, in plain language and as the full HTML. */
    static class ConsentText {
        /**
         * Maps the server's snake_case field name, while html already matches its JSON name and
         * needs no annotation.
         */
        @JsonProperty("plain_language_text")
        public String plainLanguageText;
        public String html;
    }

    private ActivityGdprinformedConsentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGdprinformedConsentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.please_confirm));
        registerThrobber(binding.throbber.throbber);

        binding.agreeButton.setOnClickListener(v -> consent());
        binding.agreePlainLanguageButton.setOnClickListener(v -> consent());
        // Closes the whole task rather than just this screen, so no screen behind it can be
        // reached.
        binding.disagreeButton.setOnClickListener(v -> finishAffinity());
        load();
    }

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("get_gdpr_informed_consent_text", null, new SAHTTPDelegate<ConsentText>() {
            @Override
            public void requestSuccess(ConsentText text, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                binding.plainLanguageText.setText(text.plainLanguageText);
                // With a null base URL, the HTML has no page address to resolve relative links
                // against.
                binding.webView.loadDataWithBaseURL(null, text.html, "text/html", "UTF-8", null);
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> load());
            }
        }, 1, ConsentText.class, app);
    }

    private void consent() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("has_informed_consent", true);
        new SAHTTPRequest<>("set_gdpr_informed_consent", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                // Written only after the server confirms, so a failed send leaves the flag unset.
                app.conf().edit().putBoolean("has_gdpr_informed_consent", true).apply();
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> consent());
            }
        }, 1, EmptyResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
