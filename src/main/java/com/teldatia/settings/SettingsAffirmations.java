/*
 * load fetches the three choices and ticks each box from the reply before attaching its listener.
 * So filling the boxes sends nothing back, and no box saves until a load succeeds. Any later tick
 * calls save, which posts all three values, not just the changed one. Both requests show the
 * throbber and offer a retry on failure.
 */
package com.teldatia.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.SettingsAffirmationsBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Which kinds of affirmation the server sends: encouragement, image and text affirmations. The
 * choices live on the server; they are loaded on open and each change is saved right away.
 */
public class SettingsAffirmations extends RRNoDrawActivity {
    /**
     * Server field names, in the same order as the boxes in mChecks.
     */
    private static final String[] KEYS = {"encouragement", "image_affirmations", "text_affirmations"};

    private SettingsAffirmationsBinding binding;
    private CheckBox[] mChecks;

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The request is sent with no body.
        new SAHTTPRequest<>("get_affirmation_preferences", null, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                for (int i = 0; i < KEYS.length; i++) {
                    // A preference the server does not send counts as on.
                    mChecks[i].setChecked(retval.path(KEYS[i]).asBoolean(true));
                    // Attached right after setChecked, so the value just loaded does not trigger
                    // save.
                    mChecks[i].setOnCheckedChangeListener((button, isChecked) -> save());
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> load());
            }
        }, 1, JsonNode.class, app);
    }

    /**
     * Builds the full body from the boxes. For example, unticking image gives {"encouragement":
     * true, "image_affirmations": false, "text_affirmations": true}.
     */
    private void save() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        for (int i = 0; i < KEYS.length; i++) {
            body.put(KEYS[i], mChecks[i].isChecked());
        }
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_affirmation_preferences", body, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry sends the boxes as they are then.
                genericNetworkFailureWithRetry(failureType, () -> save());
            }
        }, 1, JsonNode.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsAffirmationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.affirmation_preferences));
        registerThrobber(binding.throbber.throbber);

        // Must stay in the same order as KEYS, since index i of both arrays is the same
        // preference.
        mChecks = new CheckBox[] {binding.encouragementCheck, binding.imageCheck, binding.textCheck};
        load();
    }
}
