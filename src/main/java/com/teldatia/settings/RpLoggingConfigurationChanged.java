/*
 * Reads the pending map of key to new on/off state. Each logging_enable_ entry becomes a row of
 * the form "label: on" or "label: off", with both parts taken from string resources. Accept posts
 * the physician id to ack_rp_logging_config_change. Only on success is the pending map reset and
 * the notification marked acknowledged for that physician. On failure the screen stays open and
 * offers a retry.
 */
package com.teldatia.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogConfigurationChangedBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Lists the logs a clinician turned on or off since the last acknowledgement, from the
 * "rp_logging_changes_since_ack" preference that RPLoggingConfigChangedHandler keeps. Accepting
 * acks the change on the server, then clears that preference and closes.
 */
public class RpLoggingConfigurationChanged extends RRNoDrawActivity {
    // Keys without their "logging_enable_" prefix, and the label of each.
    private static final String[] KEYS = {
            "anger", "anxiety_episode", "daily_schedule_checklist", "exercise", "feelingsEmotions",
            "journal", "medications", "sleep", "thoughts", "triggered", "meditations",
            "take_a_breath", "coping_skills", "self_care_checklist", "goals", "used", "refusal",
            "water", "quickLog", "bloodGlucose", "cravings_and_urges"
    };
    /**
     * Parallel to KEYS: LABELS[i] names KEYS[i]. Both arrays hold 21 entries and must be edited
     * together. For example, "water" is index 17 and shows R.string.drink.
     */
    private static final int[] LABELS = {
            R.string.anger, R.string.anxiety_episode, R.string.daily_schedule, R.string.exercise,
            R.string.feelings, R.string.five_minute_journal_short_title, R.string.medication,
            R.string.sleep, R.string.thoughts, R.string.trigger, R.string.meditations,
            R.string.take_a_breath, R.string.coping_skills, R.string.self_care_checklist,
            R.string.goals, R.string.used, R.string.refusal, R.string.drink, R.string.quick_log,
            R.string.blood_glucose, R.string.cravings
    };

    private LogConfigurationChangedBinding binding;

    /**
     * The physician whose change is acknowledged. It is sent in the request body and then passed
     * to notificationAckedPhysicianId.
     */
    @InjectExtra("physicianId")
    protected Integer physicianId;

    /**
     * Strips the prefix, then finds the rest in KEYS by a linear search. Callers pass only keys
     * starting with logging_enable_, so substring always has a prefix to remove.
     */
    private String label(String key) {
        String name = key.substring("logging_enable_".length());
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(name)) {
                return getString(LABELS[i]);
            }
        }
        // A key without a label of its own shows its name.
        return name;
    }

    private void accept() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("physician_id", physicianId);
        new SAHTTPRequest<>("ack_rp_logging_config_change", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Writes "{}" rather than removing the key, so the next read parses to an empty
                // map and lists no rows.
                app.conf().edit().putString(RPLoggingConfigChangedHandler.CHANGES_PREF, "{}").apply();
                app.notificationAckedPhysicianId("rp_logging_config_changed", physicianId);
                finish();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> accept());
            }
        }, 1, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogConfigurationChangedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.new_logging_and_tracking_configuration));
        registerThrobber(binding.throbber.throbber);

        // Stays null if parsing throws, and null leads to an empty list below.
        HashMap<String, Boolean> changes = null;
        try {
            changes = new SAMapper<HashMap<String, Boolean>>().fromJSON(app.conf().getString(RPLoggingConfigChangedHandler.CHANGES_PREF, "{}"), new TypeReference<HashMap<String, Boolean>>() {});
        } catch (Exception e) {
            // Unreadable changes show as none.
        }
        ArrayList<String> rows = new ArrayList<>();
        if (changes != null) {
            // Rows follow HashMap iteration order, which need not match the order of KEYS.
            for (Map.Entry<String, Boolean> change : changes.entrySet()) {
                // Entries without the prefix, or with a null value, are skipped. This keeps label
                // from getting a key it cannot strip.
                if (change.getKey().startsWith("logging_enable_") && change.getValue() != null) {
                    rows.add(label(change.getKey()) + ": " + getString(change.getValue() ? R.string.on_ : R.string.off_));
                }
            }
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));

        binding.acceptButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                accept();
            }
        });
    }
}
