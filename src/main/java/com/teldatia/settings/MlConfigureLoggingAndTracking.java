/*
 * Shows one check box per log type, filled from local preferences. Each change is kept in two
 * places: the preference is written at once, then save posts that one key to the server behind the
 * throbber. The diary-card box also sets whether the feelings row shows, both on open and on every
 * change. The feelings, medications and stool buttons push their setup screens straight away. The
 * diary-card button first fetches the card's data, so its configuration screen opens with that
 * data.
 */
package com.teldatia.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityMlConfigureLoggingAndTrackingBinding;
import com.teldatia.dbtdiarycard.ConfigureDBTDiaryCardBehaviors;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.medication.MedicationReminderActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.stool.StoolTrackingSetup;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Logging and tracking settings: which logs the log menu offers. Each box is one preference, the
 * "logging_enable_" keys that LogMenuItemType reads (missing reads as on) and
 * "dbt_diary_card_enabled" (missing reads as off). A change is stored at once and sent to the
 * server as a log configuration of that one key. With the diary card on, the feelings row is
 * hidden, as the log menu then hides the feelings log.
 */
public class MlConfigureLoggingAndTracking extends RRNoDrawActivity {
    /**
     * The one key whose missing value reads as off, and the only box that shows or hides the
     * feelings row.
     */
    private static final String DBT_KEY = "dbt_diary_card_enabled";

    private ActivityMlConfigureLoggingAndTrackingBinding binding;

    /**
     * Posts {"config": {key: enabled}} to save_log_question_configuration. For example, unticking
     * anger sends {"config": {"logging_enable_anger": false}}, so each request carries a single
     * key.
     */
    private void save(final String key, final boolean enabled) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode root = SAMapper.objectMapperInstance().createObjectNode();
        ObjectNode config = root.putObject("config");
        config.put(key, enabled);
        new SAHTTPRequest<>("save_log_question_configuration", root, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry resends the key and value captured when save was called, not the box's
                // state at retry time.
                genericNetworkFailureWithRetry(failureType, () -> save(key, enabled));
            }
        }, 1, EmptyResponse.class, app);
    }

    private void setup(CheckBox checkBox, final String key) {
        // The default comes from !DBT_KEY.equals(key): true for every logging_enable_ key and
        // false for the diary card.
        checkBox.setChecked(app.conf().getBoolean(key, !DBT_KEY.equals(key)));
        // Attached after the stored value is shown, so opening the screen saves nothing.
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            // Stored before the request is sent, so the local setting follows the box even if the
            // server save then fails.
            app.conf().edit().putBoolean(key, isChecked).apply();
            if (DBT_KEY.equals(key)) {
                binding.feelingsCheckBoxContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
            save(key, isChecked);
        });
    }

    /**
     * The screen opens only after a successful fetch. Config and definitions are handed over as
     * JSON strings.
     */
    private void configureDiaryCard() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        new SAHTTPRequest<>("get_dbt_diary_card_data", body, new SAHTTPDelegate<DBTDiaryCardData>() {
            @Override
            public void requestSuccess(DBTDiaryCardData data, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Intent intent = new Intent(MlConfigureLoggingAndTracking.this,
                        ConfigureDBTDiaryCardBehaviors.class);
                intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(data.config));
                intent.putExtra("dbt_diary_card_definitions_json",
                        new SAMapper().toJSON(data.definitions));
                startActivity(intent);
                transitionPushVertical();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retrying repeats the whole fetch, and the screen opens only if that fetch
                // succeeds.
                genericNetworkFailureWithRetry(failureType, () -> configureDiaryCard());
            }
        }, 1, DBTDiaryCardData.class, app);
    }

    /**
     * The intent is built once in onCreate, and the same instance is started on every click.
     */
    private void open(View button, final Intent intent) {
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(intent);
                transitionPushHorizontal();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMlConfigureLoggingAndTrackingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.logging_and_tracking));
        registerThrobber(binding.throbber.throbber);

        setup(binding.angerCheckBox, "logging_enable_anger");
        setup(binding.anxietyEpisodeCheckBox, "logging_enable_anxiety_episode");
        setup(binding.dailyScheduleCheckBox, "logging_enable_daily_schedule_checklist");
        setup(binding.dbtDiarCardCheckBox, DBT_KEY);
        setup(binding.exerciseCheckBox, "logging_enable_exercise");
        setup(binding.feelingsCheckBox, "logging_enable_feelingsEmotions");
        setup(binding.fiveMinuteCheckBox, "logging_enable_journal");
        setup(binding.medicationsCheckBox, "logging_enable_medications");
        setup(binding.sleepTrackingCheckBox, "logging_enable_sleep");
        setup(binding.stoolTrackingCheckBox, "logging_enable_stool");
        setup(binding.thoughtsCheckBox, "logging_enable_thoughts");
        setup(binding.triggeredCheckBox, "logging_enable_triggered");
        // The listener runs only on later changes, so the starting visibility is set here from the
        // box as setup left it.
        binding.feelingsCheckBoxContainer.setVisibility(
                binding.dbtDiarCardCheckBox.isChecked() ? View.GONE : View.VISIBLE);

        // The feelings screen class depends on the build flavor and is looked up through
        // FlavorConfig.
        open(binding.feelingsConfigureButton, new Intent(this, FlavorConfig.getInstance()
                .getVariantClass(FlavorConfigInterface.VariantType.SETTINGS_LOG_CONFIGURATION)));
        open(binding.medicationsConfigureButton, new Intent(this, MedicationReminderActivity.class));
        // Only the stool setup screen gets the behave_as_pushed extra.
        open(binding.stoolTrackingConfigureButton,
                new Intent(this, StoolTrackingSetup.class).putExtra("behave_as_pushed", true));
        // This button needs server data before it can open anything, so it goes through
        // configureDiaryCard instead of open.
        binding.dbtDiaryCardConfigureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                configureDiaryCard();
            }
        });
    }
}
