/*
 * Shows which logging sections have been switched on or off since the last acknowledgement, and
 * lets the user acknowledge the change to the server. onCreate reads a JSON object of
 * key-to-boolean from the "log_section_changes_since_ack" preference into changesSinceAck. It
 * turns each recognised key into an Entry, in a fixed order gated by flavor, locale and
 * residential checks, then adds custom feeling and question keys, and shows the list through
 * Adapter. The accept button posts an acknowledgement carrying physicianId; on success the
 * preference is reset to an empty object and the activity finishes, and on failure a retry calls
 * accept again.
 */
package com.teldatia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogConfigurationChangedBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Acts as its own HTTP delegate, so the ack request started in accept reports back through
 * requestSuccess or requestFailed on this instance.
 */
public class LogConfigurationChanged extends RRNoDrawActivity implements SAHTTPDelegate<EmptyResponse> {

    /**
     * Tag passed with the acknowledgement request; this is the only request the activity sends.
     */
    private static final int TAG_ACCEPT = 1;

    private LogConfigurationChangedBinding binding;

    /**
     * Filled from the launch extra "physicianId"; it is sent as physician_id in the request and
     * passed again when the notification is marked acknowledged.
     */
    @InjectExtra("physicianId")
    private Integer physicianId;

    /**
     * One row of the list: the text to show and the section's new state, rendered as ON or OFF by
     * Adapter.
     */
    private class Entry {
        public String label;
        public boolean enabled;
    }

    /**
     * Filled once in onCreate, in display order; the same list instance is handed to Adapter,
     * which reads it by position.
     */
    ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Maps a section key to its new enabled state; replaced in onCreate by the parsed preference,
     * or by an empty map when parsing fails.
     */
    private HashMap<String, Boolean> changesSinceAck = new HashMap<>();

    /**
     * Shows the throbber, then sends a body of the form {"physician_id": <id>} to
     * "ack_log_section_config_change"; the throbber is hidden again in requestFailed or
     * requestSuccess.
     */
    private void accept() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("physician_id", physicianId);
        new SAHTTPRequest<>("ack_log_section_config_change", objectNode, this, TAG_ACCEPT, EmptyResponse.class, app);
    }

    /**
     * Adds a row only when the key is present in changesSinceAck, so absent sections produce no
     * row; the order of calls in onCreate decides row order.
     */
    private void conditionalEntry(String key, String label) {
        if (changesSinceAck.containsKey(key)) {
            Entry e = new Entry();
            e.label = label;
            e.enabled = changesSinceAck.get(key);
            entries.add(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogConfigurationChangedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.log_configuration_changed));
        registerThrobber(binding.throbber.throbber);

        // A missing preference defaults to "{}", which parses to an empty map, so no fixed rows
        // are added.
        final String changesSinceAckPref = app.conf().getString("log_section_changes_since_ack", "{}");
        // Any parse error, such as malformed JSON, falls back to an empty map, so the screen shows
        // an empty list instead of failing.
        try {
            changesSinceAck = new SAMapper<HashMap<String, Boolean>>().fromJSON(changesSinceAckPref, new TypeReference<HashMap<String, Boolean>>() {
            });
        } catch (Exception e) {
            changesSinceAck = new HashMap<>();
        }

        conditionalEntry("binged", getString(R.string.binged));
        conditionalEntry("purged", getString(R.string.purged));
        conditionalEntry("restrict", getString(R.string.restricted));
        conditionalEntry("laxatives", getString(R.string.laxatives));
        conditionalEntry("dietPills", getString(R.string.diet_pills));
        conditionalEntry("chewAndSpit", getString(R.string.chew_and_spit));
        conditionalEntry("hungry", getString(R.string.hunger));
        conditionalEntry("copingTacticUsed", getString(R.string.coping_tactic_used));
        conditionalEntry("copingTacticPlan", getString(R.string.coping_tactic_plan));
        // On residential builds the exercise row is left out even when its key has changed;
        // enjoyMeal and mindfulnessOfMeal below are gated the same way.
        if (!app.isERCResidential()) {
            conditionalEntry("exercise", getString(R.string.exercise));
        }
        conditionalEntry("alcohol", getString(R.string.alcohol_));
        conditionalEntry("urgeToBinge", getString(R.string.urge_to_binge));
        conditionalEntry("urgeToPurge", getString(R.string.urge_to_purge));
        conditionalEntry("guilt", getString(R.string.feeling_guilt));
        conditionalEntry("guiltReason", getString(R.string.feeling_guilt_reason));
        conditionalEntry("joy", getString(R.string.feeling_joy));
        conditionalEntry("joyReason", getString(R.string.feeling_joy_reason));
        conditionalEntry("disgust", getString(R.string.feeling_disgust));
        conditionalEntry("disgustReason", getString(R.string.feeling_disgust_reason));
        conditionalEntry("anxious", getString(R.string.feeling_anxious));
        conditionalEntry("anxiousReason", getString(R.string.feeling_anxious_reason));
        conditionalEntry("angry", getString(R.string.feeling_angry));
        conditionalEntry("angryReason", getString(R.string.feeling_angry_reason));
        conditionalEntry("irritable", getString(R.string.feeling_irritable));
        conditionalEntry("irritableReason", getString(R.string.feeling_irritable_reason));
        conditionalEntry("sad", getString(R.string.feeling_sad));
        conditionalEntry("sadReason", getString(R.string.feeling_sad_reason));
        conditionalEntry("shame", getString(R.string.feeling_shame));
        conditionalEntry("shameReason", getString(R.string.feeling_shame_reason));
        conditionalEntry("hopeful", getString(R.string.feeling_hopeful));
        conditionalEntry("hopefulReason", getString(R.string.feeling_hopeful_reason));
        conditionalEntry("bored", getString(R.string.feeling_bored));
        conditionalEntry("boredReason", getString(R.string.feeling_bored_reason));
        conditionalEntry("tired", getString(R.string.feeling_tired));
        conditionalEntry("tiredReason", getString(R.string.feeling_tired_reason));
        conditionalEntry("drink", getString(R.string.hydration));
        conditionalEntry("dizzyHeadache", getString(R.string.dizzy_headache));
        conditionalEntry("intrusiveThoughts", getString(R.string.intrusive_thoughts));
        conditionalEntry("physicalPain", getString(R.string.physical_pain));
        conditionalEntry("physicalPainReason", getString(R.string.physical_pain_reason));
        conditionalEntry("urgeToRestrict", getString(R.string.urge_to_restrict));
        conditionalEntry("feeling", getString(R.string.feeling_overall));
        conditionalEntry("energetic", getString(R.string.feeling_energetic));
        conditionalEntry("loved", getString(R.string.feeling_loved));
        conditionalEntry("lovedReason", getString(R.string.feeling_loved_reason));
        conditionalEntry("impulsive", getString(R.string.feeling_impulsive));
        conditionalEntry("impulsiveReason", getString(R.string.feeling_impulsive_reason));
        conditionalEntry("fearful", getString(R.string.feeling_fearful));
        conditionalEntry("fearfulReason", getString(R.string.feeling_fearful_reason));
        conditionalEntry("satisfied", getString(R.string.feeling_satisfied));
        conditionalEntry("satisfiedReason", getString(R.string.feeling_satisfied_reason));
        conditionalEntry("lonely", getString(R.string.feeling_lonely));
        conditionalEntry("lonelyReason", getString(R.string.feeling_lonely_reason));
        conditionalEntry("happy", getString(R.string.feeling_happy));
        conditionalEntry("happyReason", getString(R.string.feeling_happy_reason));
        conditionalEntry("proud", getString(R.string.feeling_proud));
        conditionalEntry("proudReason", getString(R.string.feeling_proud_reason));
        conditionalEntry("frustrated", getString(R.string.feeling_frustrated));
        conditionalEntry("frustratedReason", getString(R.string.feeling_frustrated_reason));
        conditionalEntry("excited", getString(R.string.feeling_excited));
        conditionalEntry("excitedReason", getString(R.string.feeling_excited_reason));
        conditionalEntry("stressed", getString(R.string.feeling_stressed));
        conditionalEntry("stressedReason", getString(R.string.feeling_stressed_reason));
        conditionalEntry("motivated", getString(R.string.feeling_motivated));
        conditionalEntry("motivatedReason", getString(R.string.feeling_motivated_reason));
        conditionalEntry("numb", getString(R.string.feeling_numb));
        conditionalEntry("numbReason", getString(R.string.feeling_numb_reason));
        conditionalEntry("depressed", getString(R.string.feeling_depressed));
        conditionalEntry("depressedReason", getString(R.string.feeling_depressed_reason));
        conditionalEntry("grateful", getString(R.string.feeling_grateful));
        conditionalEntry("gratefulReason", getString(R.string.feeling_grateful_reason));
        conditionalEntry("foodHiding", getString(R.string.food_hiding));
        conditionalEntry("eatInSecret", getString(R.string.eat_in_secret));
        conditionalEntry("countCalories", getString(R.string.count_calories));
        conditionalEntry("weightYourself", getString(R.string.weight_yourself));
        if (!app.isERCResidential()) {
            conditionalEntry("enjoyMeal", getString(R.string.enjoy_meal));
        }
        conditionalEntry("bodyCheck", getString(R.string.body_check));
        conditionalEntry("bodyAvoid", getString(R.string.body_avoid));
        conditionalEntry("digestiveProblems", getString(R.string.digestive_problems));
        conditionalEntry("swallowAndRegurgitate", getString(R.string.swallow_and_regurgitate));

        if (!app.isERCResidential()) {
            conditionalEntry("mindfulnessOfMeal", getString(R.string.mindfulness_of_meal));
        }
        conditionalEntry("whichMeal", getString(R.string.which_meal));
        conditionalEntry("where", getString(R.string.where_eat));
        conditionalEntry("mealSize", getString(R.string.meal_size));
        conditionalEntry("thoughts", getString(R.string.meal_thoughts));
        conditionalEntry("whoWith", getString(R.string.who_eat_with));
        conditionalEntry("mealHowLongAgo", getString(R.string.how_long_ago_since_meal));
        conditionalEntry("mealSkip", getString(R.string.did_you_skip_meal));

		// These four labels are fixed English strings, not resources, and appear only in this
		// flavor.
		if (FlavorHelper.isTeldaTia()) {
			conditionalEntry("logging_enable_triggered", "Trigger Logging");
			conditionalEntry("logging_enable_stool", "Stool Tracking");
			conditionalEntry("logging_enable_sleep", "Sleep Tracking");
			conditionalEntry("logging_enable_medications", "Medication Tracking");

			// The food exposure rows are added only when the device language is "en" and the
			// flavor check above passed.
			if (Locale.getDefault().getLanguage().equals("en"))  {
				conditionalEntry("logging_enable_arfidFoodExposure", getString(R.string.food_exposure));
				conditionalEntry("mealDuration", getString(R.string.meal_duration));
				conditionalEntry("wasRegularFood", getString(R.string.was_a_regular_food));
				conditionalEntry("arfidWhoWith", getString(R.string.who_with));
				conditionalEntry("arfidPhysicalSensations", getString(R.string.physical_sensations));
				conditionalEntry("chewedBitesDuration", getString(R.string.chewed_bites_duration));
				conditionalEntry("arfidDistressScale", getString(R.string.level_of_distress));
				conditionalEntry("arfidFoodLooksLike", getString(R.string.food_looks_like));
				conditionalEntry("arfidFoodFeelsLike", getString(R.string.food_feels_like));
				conditionalEntry("arfidFoodSmellsLike", getString(R.string.food_smells_like));
				conditionalEntry("arfidFoodTastesLike", getString(R.string.food_tastes_like));
				conditionalEntry("arfidFoodTextureLike", getString(R.string.food_texture));
			}
		}

        // The T1D rows depend only on the device language being "en", not on the flavor, and their
        // labels are fixed English strings.
        if (Locale.getDefault().getLanguage().equals("en"))  {
            conditionalEntry("t1dDidCheckBG", "Checked BG & Value");
            conditionalEntry("t1dUrgeToTakeLessInsulin", "Urge to take less insulin than needed");
            conditionalEntry("t1dUpsetOrOverwhelmed", "Upset or overwhelmed by T1D");
            conditionalEntry("t1dOverEatInResponseToLowBG", "Over ate in response to low BG");
            conditionalEntry("t1dDidTakeAllBasal", "Took Basal");
            conditionalEntry("t1d", "Type 1 Diabetes (T1D)");
        }

        // Matches keys such as "custom_feeling[Calm]"; the greedy group captures up to the last
        // "]", so "custom_feeling[Calm]" gives "Calm" and the label "Feeling Calm".
        Pattern patCustomFeeling = Pattern.compile("^custom_feeling\\[(.*)\\].*$");
        // These rows follow the fixed ones, in HashMap iteration order, which is not defined, so
        // custom rows may appear in any order.
        for(String key : changesSinceAck.keySet()) {
            // Null values are skipped here because assigning one to the boolean field would fail
            // when unboxed.
            if(changesSinceAck.get(key) == null) continue;
            Matcher m = patCustomFeeling.matcher(key);
            if(m.find()) {
                String customFeeling = m.group(1);
                Entry e = new Entry();
                e.label = String.format("Feeling %s", customFeeling);
                e.enabled = changesSinceAck.get(key);
                entries.add(e);
            }
        }

        // Same scheme for custom questions: "custom_question[Sleep]" becomes "Question Sleep",
        // appended after all custom feeling rows.
        Pattern patCustomQuestion = Pattern.compile("^custom_question\\[(.*)\\].*$");
        for(String key : changesSinceAck.keySet()) {
            if(changesSinceAck.get(key) == null) continue;
            Matcher m = patCustomQuestion.matcher(key);
            if(m.find()) {
                String customQuestion = m.group(1);
                Entry e = new Entry();
                e.label = String.format("Question %s", customQuestion);
                e.enabled = changesSinceAck.get(key);
                entries.add(e);
            }
        }

        // Backed by the entries list built above; each row is drawn by Adapter.getView, which
        // inflates its own row layout.
        Adapter adapter = new Adapter(this, R.layout.more_tab, entries);
        binding.listView.setAdapter(adapter);

        // Each tap sends a new acknowledgement request through accept.
        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });

    }

    @Override
    public void requestFailed(FailureType type, String failureMessage, int sc, HashMap<String, Object> userInfo) {
        binding.throbber.throbber.setVisibility(View.GONE);
        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
            @Override
            public void retry() {
                accept();
            }
        });
    }

    @Override
    public void requestSuccess(EmptyResponse parsedResponse, int requestCode) {
        SharedPreferences.Editor e = app.conf().edit();
        // Writing "{}" makes the next launch parse an empty map, so the same changes are not shown
        // again; apply updates the in-memory preferences at once and writes to disk in the
        // background.
        e.putString("log_section_changes_since_ack", "{}");
        e.apply();

        binding.throbber.throbber.setVisibility(View.GONE);
        // Marks the "log_section_config_changed" notification acknowledged for this physician
        // before closing the screen.
        app.notificationAckedPhysicianId("log_section_config_changed", physicianId);
        finish();
    }

    /**
     * Binds each Entry to a row with two text fields; it keeps its own reference to the list it
     * was given, which is the activity's entries list.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, int textViewResourceId, ArrayList<Entry> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.entries = objects;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Fetches the inflater on every call; it is only used when no recycled view is
            // available.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Entry entry = entries.get(position);
            // Reuses the recycled row when the list provides one and inflates log_suggestion_entry
            // otherwise; both paths then overwrite the two texts, so a reused row never keeps old
            // values.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.log_suggestion_entry, parent, false);
            }

            // Children are found by view tag, not id, so the row layout must tag its text views
            // "name" and "onOff".
            TextView text = convertView.findViewWithTag("name");
            text.setText(entry.label);

            text = convertView.findViewWithTag("onOff");
            // The state text is a fixed "ON" or "OFF", not a localised string.
            text.setText(entry.enabled ? "ON" : "OFF");

            return convertView;
        }
    }
}
