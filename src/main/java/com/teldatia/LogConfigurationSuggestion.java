/*
 * Shows the user which log-form sections a suggested configuration would switch on or off, and
 * lets them accept or decline it. onCreate parses the injected JSON into logConfig, turning
 * Boolean or string values into Booleans. conditionalEntry then compares each known section key
 * with its stored "full_form_enable_<key>Section" preference and lists only the sections that
 * differ. Accept and decline post the same acknowledgement request with the physician id, told
 * apart only by the request tag, and theTag remembers which was last sent so a failure can be
 * retried the same way. Only a successful accept writes logConfig into preferences; either success
 * acknowledges the notification and closes the screen.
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
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogConfigurationSuggestionBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;

public class LogConfigurationSuggestion
    extends RRNoDrawActivity
    implements SAHTTPDelegate<EmptyResponse> {

  /**
   * Request tags passed to SAHTTPRequest and handed back to requestSuccess; also stored in theTag
   * to pick the retry action in requestFailed.
   */
  private final static int TAG_ACCEPT = 1;
  private final static int TAG_DECLINE = 2;

  private LogConfigurationSuggestionBinding binding;

  /**
   * One list row: the section's display label and the value the suggestion would give it.
   */
  private class Entry {
    public String label;
    public boolean enabled;
  }

  private class Adapter extends ArrayAdapter<Entry> {
    private final Context context;
    private final ArrayList<Entry> entries;

    public Adapter(Context context, int resource, ArrayList<Entry> entries) {
      super(context, resource, entries);
      this.context = context;
      this.entries = entries;

    }

    /**
     * Reuses convertView when the list offers one, otherwise inflates log_suggestion_entry; the
     * label and state views are found by the tag strings "name" and "onOff", so the row layout
     * must carry those tags.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      final Entry entry = entries.get(position);

      View rowView;
      if (convertView != null) {
        rowView = convertView;
      } else {
        rowView = inflater.inflate(R.layout.log_suggestion_entry, parent, false);
      }


      TextView nameView = (TextView)rowView.findViewWithTag("name");
      nameView.setText(entry.label);

      TextView onOffView = (TextView)rowView.findViewWithTag("onOff");
      // Shows the suggested value, not the current one, since a row only exists when the two
      // differ.
      onOffView.setText(getString((entry.enabled) ? R.string.on_ : R.string.off_));

      return rowView;
    }
  }

  /**
   * Filled only by conditionalEntry during onCreate, before the adapter is built, so rows appear
   * in the order of the conditionalEntry calls.
   */
  ArrayList<Entry> entries = new ArrayList<>();

  /**
   * Sent in both requests and passed to notificationAckedPhysicianId after success.
   */
  @InjectExtra("physicianId")
  private Integer physicianId;

  /**
   * JSON object mapping section keys to booleans or to "true"/"false" strings; parsed once in
   * onCreate.
   */
  @InjectExtra("logConfigJSON")
  private String logConfigJSON;

  /**
   * Normalised suggestion: keys absent here count as false when building rows, but only keys
   * present here are written to preferences on accept.
   */
  private HashMap<String, Boolean> logConfig = new HashMap<>();

  /**
   * Kind of request last sent, read by the retry handler in requestFailed.
   */
  private int theTag;

  /**
   * The request is created with this activity as its delegate, so its outcome arrives in
   * requestSuccess or requestFailed with tag TAG_ACCEPT.
   */
  private void accept() {
    theTag = TAG_ACCEPT;
    binding.throbber.throbber.setVisibility(View.VISIBLE);

    ObjectNode requestObject = SAMapper.objectMapperInstance().createObjectNode();
    requestObject.put("physician_id", physicianId);

    new SAHTTPRequest<>(
        "ack_log_section_config_suggestion", requestObject, this, TAG_ACCEPT, EmptyResponse.class, app);

  }

  /**
   * Same endpoint and body as accept; only the tag differs, so the server receives the same
   * acknowledgement and the difference is whether preferences are updated locally on success.
   */
  private void reject() {
    theTag = TAG_DECLINE;
    binding.throbber.throbber.setVisibility(View.VISIBLE);

    ObjectNode requestObject = SAMapper.objectMapperInstance().createObjectNode();
    requestObject.put("physician_id", physicianId);

    new SAHTTPRequest<>(
        "ack_log_section_config_suggestion", requestObject, this, TAG_DECLINE, EmptyResponse.class, app);
  }

  /**
   * Adds a row only when the suggestion would change the stored setting. Example: key "binged"
   * gives preference "full_form_enable_bingedSection"; if that is unset (read as false) and the
   * suggestion has "binged": true, a row shows "on"; if the suggestion lacks "binged" while the
   * preference is true, the row shows "off".
   */
  private void conditionalEntry(String key, String label) {

    String fullFormKey = "full_form_enable_" + key + "Section";

    boolean currentValue = app.conf().getBoolean(fullFormKey, false);
    // containsKey is checked first because get on a missing key returns null, and unboxing it
    // would throw.
    boolean newValue = logConfig.containsKey(key) && logConfig.get(key);

    // don't add if there are no changes
    if (currentValue == newValue) {
      return;
    }

    Entry entry = new Entry();
    entry.label = label;
    entry.enabled = newValue;
    entries.add(entry);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = LogConfigurationSuggestionBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupActivity(getString(R.string.log_configuration_suggestion));

    registerThrobber(binding.throbber.throbber);

    // Starts empty so that a parse failure leaves logConfig empty: then every section stored as
    // true is listed as off, and accepting writes nothing.
    HashMap<String, Object> logConfigTmp = new HashMap<>();

    try {
      // Parsing into a raw HashMap gives untyped values, so each one is checked by class below.
      logConfigTmp = SAMapper.objectMapperInstance().readValue(logConfigJSON, HashMap.class);
    } catch (IOException e) {
      e.printStackTrace();
    }

    // we would like to assume it's a hashmap of Boolean, but sometimes it's a hashmap of String.
    for (Map.Entry<String, Object> entry : logConfigTmp.entrySet()) {

      String entryKey = entry.getKey();
      Object entryValue = entry.getValue();

      // Null values and values of any other type, such as numbers, are dropped. A string counts as
      // true only when it is exactly "true", so "TRUE" or "1" become false.
      if (entryValue != null) {
        if (entryValue.getClass().equals(Boolean.class)) {
          logConfig.put(entryKey, (Boolean) entryValue);
        } else if (entryValue.getClass().equals(String.class)) {
          logConfig.put(entryKey, entryValue.equals("true"));
        }
      }
    }

    // Each key must match both the server's key and the preference name suffix.
    conditionalEntry("binged", getString(R.string.binged));
    conditionalEntry("purged", getString(R.string.purged));
    conditionalEntry("restrict", getString(R.string.restricted));
    conditionalEntry("laxatives", getString(R.string.laxatives));
    conditionalEntry("dietPills", getString(R.string.diet_pills));
    conditionalEntry("chewAndSpit", getString(R.string.chew_and_spit));
    conditionalEntry("hungry", getString(R.string.hunger));
    conditionalEntry("copingTacticUsed", getString(R.string.coping_tactic_used));
    conditionalEntry("copingTacticPlan", getString(R.string.coping_tactic_plan));
    conditionalEntry("exercise", getString(R.string.exercise));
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
    conditionalEntry("enjoyMeal", getString(R.string.enjoy_meal));
    conditionalEntry("bodyCheck", getString(R.string.body_check));
    conditionalEntry("bodyAvoid", getString(R.string.body_avoid));
    conditionalEntry("digestiveProblems", getString(R.string.digestive_problems));
    conditionalEntry("swallowAndRegurgitate", getString(R.string.swallow_and_regurgitate));
    conditionalEntry("mindfulnessOfMeal", getString(R.string.mindfulness_of_meal));
    conditionalEntry("whichMeal", getString(R.string.which_meal));
    conditionalEntry("where", getString(R.string.where_eat));
    conditionalEntry("mealSize", getString(R.string.meal_size));
    conditionalEntry("thoughts", getString(R.string.meal_thoughts));
    conditionalEntry("whoWith", getString(R.string.who_eat_with));
    conditionalEntry("mealHowLongAgo", getString(R.string.how_long_ago_since_meal));
    conditionalEntry("mealSkip", getString(R.string.did_you_skip_meal));

    // Built once; entries is not changed after this point, so the adapter is never told of data
    // changes.
    binding.listView.setAdapter(new Adapter(LogConfigurationSuggestion.this, R.layout.more_tab, entries));

    binding.acceptButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        accept();
      }
    });

    binding.rejectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        reject();
      }
    });
  }

  /**
   * Hides the throbber and offers a retry that repeats the last action; any theTag other than
   * TAG_DECLINE, including the initial 0, retries accept.
   */
  @Override
  public void requestFailed(SAHTTPDelegate.FailureType failureType, String url, int statusCode,
                            HashMap<String, Object> failureObject) {
    binding.throbber.throbber.setVisibility(View.GONE);

    FailureRetryHandler retryHandler = () -> {
      if (theTag == TAG_DECLINE) {
        reject();
      } else {
        accept();
      }
    };

    GenericNetworkFailureDialog.createDialog(this, retryHandler).show();
  }

  /**
   * On accept, every key in logConfig is written, including unchanged ones that had no row;
   * preferences for keys missing from logConfig keep their stored values. apply() saves
   * asynchronously. A decline changes no preferences, but both paths show the toast, mark the
   * notification acknowledged for this physician and close the screen.
   */
  @Override
  public void requestSuccess(EmptyResponse obj, int tag) {
    binding.throbber.throbber.setVisibility(View.GONE);

    if (tag == TAG_ACCEPT) {
      SharedPreferences.Editor prefs = app.conf().edit();

      for (Map.Entry<String, Boolean> entry : logConfig.entrySet()) {
        String prefsKey = "full_form_enable_" + entry.getKey() + "Section";
        boolean prefsValue = entry.getValue();

        prefs.putBoolean(prefsKey, prefsValue);
      }
      prefs.apply();
    }

    Toast.makeText(this, "   " + getString(R.string.done) + "   ", Toast.LENGTH_LONG).show();

    app.notificationAckedPhysicianId("log_section_config_suggestion", physicianId);

    finish();
  }
}
