/*
 * load fetches the four choices and ticks each box from the reply before attaching its listener.
 * So filling the boxes sends nothing, and no box saves until a load succeeds. Each later tick
 * calls save, which posts all four values. A separate button opens the system settings page for
 * the message notification channel; it is hidden before Android O. Both requests show the throbber
 * and offer a retry on failure.
 */
package com.teldatia.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivitySettingsNotificationPreferencesBinding;
import com.teldatia.gcm.GcmIntentService;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Whether the server emails or pushes on a clinician message and on logs reviewed. The choices
 * live on the server; they are loaded on open and each change is saved right away. The message
 * channel's own sound and style are left to the system settings.
 */
public class SettingsNotificationPreferences extends RRNoDrawActivity {
    /**
     * Server field names, in the same order as the boxes in mChecks: the two email choices, then
     * the two push choices.
     */
    private static final String[] KEYS = {"email_on_clinician_message", "email_on_logs_reviewed", "push_on_clinician_message", "push_on_logs_reviewed"};

    private ActivitySettingsNotificationPreferencesBinding binding;
    private CheckBox[] mChecks;

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The request is sent with no body.
        new SAHTTPRequest<>("get_notification_preferences", null, new SAHTTPDelegate<JsonNode>() {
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

    private void save() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        // Sends every box. For example, unticking email on logs reviewed sends all four keys, with
        // only email_on_logs_reviewed false.
        for (int i = 0; i < KEYS.length; i++) {
            body.put(KEYS[i], mChecks[i].isChecked());
        }
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_notification_preferences", body, new SAHTTPDelegate<JsonNode>() {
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
        binding = ActivitySettingsNotificationPreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.notification_preferences));
        registerThrobber(binding.throbber.throbber);

        // Must stay in the same order as KEYS, since index i of both arrays is the same
        // preference.
        mChecks = new CheckBox[] {binding.emailOnClinicianMessage, binding.emailOnLogsReviewed, binding.pushOnClinicianMessage, binding.pushOnLogsReviewed};

        // Channels exist from Android O on; before that there is nothing to manage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.manageMessageChannelButton.setVisibility(View.GONE);
        }
        binding.manageMessageChannelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the system page for a single channel, named by this app's package and
                // MESSAGE_CHANNEL_ID.
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, GcmIntentService.MESSAGE_CHANNEL_ID);
                startActivity(intent);
            }
        });

        // Called last, after mChecks is set, because the reply fills the boxes through it.
        load();
    }
}
