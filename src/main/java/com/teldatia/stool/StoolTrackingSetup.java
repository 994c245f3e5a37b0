/*
 * Builds one radio button per entry of StoolTrackingHelper.TERMINOLOGIES and a single GIF
 * checkbox, preselecting the stored word and the stored GIF setting. Done sends both choices to
 * "set_stool_tracking_preferences". Only after the server accepts them are they written to the
 * app's preferences and the screen closed, so a failed save leaves the local choice unchanged and
 * offers a retry. The title uses the word stored when the screen opened, not the one being chosen.
 */
package com.teldatia.stool;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityStoolTrackingSetupBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Lets the user pick the word used for stool tracking and whether a GIF is shown after logging.
 * The choice is sent to the server, which picks the GIFs, and kept locally for the titles.
 */
public class StoolTrackingSetup extends RRNoDrawActivity {

    /**
     * Shared preferences key for whether a GIF follows a log; it is read here with true as the
     * default.
     */
    static final String SHOW_GIFS_KEY = "stool_tracking_show_post_log_gifs";

    /** True when opened from another screen, so it has a back arrow and slides back out. */
    @InjectExtra(value = "behave_as_pushed", optional = true)
    protected Boolean behaveAsPushed;

    private ActivityStoolTrackingSetupBinding binding;
    /**
     * Created in code, so it is held here rather than reached through the binding.
     */
    private CheckBox mShowGifsCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoolTrackingSetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // R.string.stool_tracking takes the stored word as its format argument.
        setupActivity(getString(R.string.stool_tracking, new StoolTrackingHelper(this).getPreferredStoolTerminology()));
        binding.autotext.setVisibility(View.GONE);

        String terminology = new StoolTrackingHelper(this).getPreferredStoolTerminology();
        for (String option : StoolTrackingHelper.TERMINOLOGIES) {
            RadioButton button = new RadioButton(this);
            button.setText(option);
            binding.terminologyRadioGroup.addView(button);
            if (option.equals(terminology)) {
                // Checked after addView because the RadioGroup gives a button with no id a
                // generated one when it is added. A stored word that isn't in the list leaves no
                // button checked.
                binding.terminologyRadioGroup.check(button.getId());
            }
        }

        binding.afterLoggingPara.setText("After logging:");
        mShowGifsCheckBox = new CheckBox(this);
        mShowGifsCheckBox.setText("Show me a GIF");
        mShowGifsCheckBox.setChecked(app.conf().getBoolean(SHOW_GIFS_KEY, true));
        binding.checkboxContainer.addView(mShowGifsCheckBox);

        binding.doneButton.setText(R.string.done);
        binding.doneButton.setOnClickListener(v -> save());
    }

    private String checkedTerminology() {
        RadioButton checked = findViewById(binding.terminologyRadioGroup.getCheckedRadioButtonId());
        // With nothing checked, the group reports -1, no view is found, and the first word,
        // "Stool", is used.
        return checked != null ? checked.getText().toString() : StoolTrackingHelper.TERMINOLOGIES[0];
    }

    private void save() {
        final String terminology = checkedTerminology();
        final boolean showGifs = mShowGifsCheckBox.isChecked();
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("stool_terminology", terminology);
        // Both values are held in finals before sending, so the success callback stores exactly
        // what was sent even if the user changes the controls meanwhile.
        params.put("show_post_log_gifs", showGifs);
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("set_stool_tracking_preferences", params, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                app.conf().edit()
                        .putString(StoolTrackingHelper.TERMINOLOGY_KEY, terminology)
                        .putBoolean(SHOW_GIFS_KEY, showGifs)
                        .apply();
                // The horizontal pop animation is used only when this screen was pushed; otherwise
                // finish uses the default transition.
                finish();
                if (Boolean.TRUE.equals(behaveAsPushed)) {
                    transitionPopHorizontal();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry reads the controls again, so any changes made since the failure are sent.
                genericNetworkFailureWithRetry(failureType, () -> save());
            }
        }, 0, EmptyResponse.class, app);
    }
}
