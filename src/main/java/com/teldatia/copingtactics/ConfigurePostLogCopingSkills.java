/*
 * Fetches one boolean setting from the server, shows it in a check box, and posts the check box
 * state back on every change. The change listener is attached only after the loaded value has been
 * set, so showing that value does not trigger a save. A failed load or save offers to retry the
 * same request.
 */
package com.teldatia.copingtactics;

import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityConfigurePostLogCopingSkillsBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.HashMap;

/**
 * Whether coping skills are offered after a log. The choice lives on the server: it is loaded on
 * open and each change is saved right away.
 */
public class ConfigurePostLogCopingSkills extends RRNoDrawActivity {
    /**
     * The same name is read from the load reply and written into the save body.
     */
    private static final String KEY = "show_post_log_coping_skills";

    private ActivityConfigurePostLogCopingSkillsBinding binding;

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The request has no body, tag 1, and a reply parsed as a raw JsonNode.
        new SAHTTPRequest<>("get_post_log_coping_skills_setting", null, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // A setting the server does not send counts as on.
                binding.showPostLogCopingSkillsCheckBox.setChecked(retval.path(KEY).asBoolean(true));
                // Attached after setChecked, so setting the loaded value saves nothing; from now
                // on each toggle saves.
                binding.showPostLogCopingSkillsCheckBox.setOnCheckedChangeListener((button, isChecked) -> save());
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry runs the whole load again, including the throbber.
                genericNetworkFailureWithRetry(failureType, () -> load());
            }
        }, 1, JsonNode.class, app);
    }

    private void save() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        // The state is read when the request is built, so a retried save sends whatever the box
        // shows at retry time.
        body.put(KEY, binding.showPostLogCopingSkillsCheckBox.isChecked());
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_post_log_coping_skills_setting", body, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry rebuilds the body from the current check box.
                genericNetworkFailureWithRetry(failureType, () -> save());
            }
        }, 1, JsonNode.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigurePostLogCopingSkillsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.coping_skills));
        registerThrobber(binding.throbber.throbber);
        // The check box stays without a listener until this load succeeds.
        load();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
