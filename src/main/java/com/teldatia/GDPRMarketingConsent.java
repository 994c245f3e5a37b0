/*
 * Fetches the marketing consent text on creation and shows only its plain-language part, reusing
 * GDPRInformedConsent's ConsentText mapping. Agree and disagree both go through save, which posts
 * the choice to "set_gdpr_marketing_consent". The result code is set and the screen closed only
 * once the server accepts. A failed load or save hides the throbber and offers to retry that same
 * call, and a retried save sends the same answer.
 */
package com.teldatia;

import android.os.Bundle;
import android.view.View;

import com.teldatia.databinding.ActivityGdprmarketingConsentBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Shows the server's marketing consent text and saves the user's answer on the server. Returns
 * CONSENTED or NOT_CONSENTED once saved.
 */
public class GDPRMarketingConsent extends RRNoDrawActivity {
    /**
     * Result codes for the caller. They differ from RESULT_OK (-1) and RESULT_CANCELED (0), so the
     * answer can't be confused with either.
     */
    public static final int CONSENTED = 20;
    public static final int NOT_CONSENTED = 21;

    private ActivityGdprmarketingConsentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGdprmarketingConsentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.please_confirm));
        registerThrobber(binding.throbber.throbber);

        binding.agreePlainLanguageButton.setOnClickListener(v -> save(true));
        binding.disagreeButton.setOnClickListener(v -> save(false));
        load();
    }

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("get_gdpr_marketing_consent_text", null, new SAHTTPDelegate<GDPRInformedConsent.ConsentText>() {
            @Override
            public void requestSuccess(GDPRInformedConsent.ConsentText text, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The response's html field is not used here; only the plain-language text is
                // shown.
                binding.plainLanguageText.setText(text.plainLanguageText);
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> load());
            }
        }, 1, GDPRInformedConsent.ConsentText.class, app);
    }

    /**
     * The answer is captured by the delegate and by the retry lambda, so a retry resends the same
     * choice.
     */
    private void save(final boolean hasMarketingConsent) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("has_marketing_consent", hasMarketingConsent);
        new SAHTTPRequest<>("set_gdpr_marketing_consent", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                // The caller learns the answer only from this code, because no intent data is
                // returned.
                setResult(hasMarketingConsent ? CONSENTED : NOT_CONSENTED);
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> save(hasMarketingConsent));
            }
        }, 1, EmptyResponse.class, app);
    }
}
