/*
 * Builds a settings screen that turns one log-form section on or off, with a second switch for the
 * section's reason text where the section has one. onCreate reads the injected section key and
 * derives the preference key "full_form_enable_<key>Section". It seeds the radio buttons from
 * SharedPreferences and only then attaches listeners, so only user changes write back. Each change
 * is stored locally, marks "has_unsaved_log_config_changes", and is sent as a
 * save_log_question_configuration request whose success handler clears that flag. Below the
 * switches, up to two layouts chosen by the key are inflated into view stubs as a disabled,
 * half-faded preview.
 */
package com.teldatia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.CustomizeLogSectionBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Expects the "sectionKey" and "labelText" extras to be injected before onCreate runs, since
 * onCreate calls methods on sectionKey straight away; "hide_home_button" may be absent.
 */
public class SettingsCustomizeLogSection extends RRNoDrawActivityWithHomeAction
{
    @SuppressWarnings({"UnusedDeclaration"})
    public static final String TAG = "SettingsCustomizeLogSection";

    @InjectExtra("sectionKey") protected String sectionKey;
    /**
     * Boxed so that a missing optional extra stays null; onCreateOptionsMenu compares it with
     * Boolean.TRUE, so null behaves like false.
     */
    @InjectExtra(value = "hide_home_button", optional = true) protected Boolean hideHomeButton;

    @InjectExtra("labelText") protected String labelText;
    /**
     * Set once in onCreate, for example "joy" gives "full_form_enable_joySection". Both listeners
     * and enableT1D read it, so it must be set before any listener can fire.
     */
    protected String fullSectionKey;
    /**
     * Decided once in onCreate from a fixed list of keys plus any key starting with
     * "custom_feeling". It gates whether the reason switch is wired up and shown at all.
     */
    protected boolean hasReasonText;

    private CustomizeLogSectionBinding binding;
    /**
     * Shared by every request this screen builds, including the one from enableT1D, so any
     * successful save clears the unsaved flag, even if another change is still waiting on its own
     * request.
     */
    private SAHTTPDelegate<EmptyResponse> saveHandler = new SAHTTPDelegate<EmptyResponse>()
    {
        @Override
        public void requestSuccess(EmptyResponse r, int statusCode)
        {
            // Only this success path clears the flag. requestFailed does nothing, so after a
            // failure the flag stays true as the listener left it.
            SharedPreferences.Editor editor = app.conf().edit();
            {
                editor.putBoolean("has_unsaved_log_config_changes", false);
            }
            editor.apply();
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String errorResponse, int statusCode, HashMap<String, Object> errorObject)
        {
        }
    };

    // Disabled preview of the section, with every "yes" option checked.
    protected void massageView(View v) {
        // Forcing VISIBLE on every descendant also shows children the layout hides by default, so
        // the preview shows the whole section.
        v.setEnabled(false);
        v.setVisibility(View.VISIBLE);

        // Recurses depth-first, so each nested view is disabled too, not just the stub's root.
        if (v instanceof ViewGroup) {
            ViewGroup c = (ViewGroup)v;
            for (int i = 0; i < c.getChildCount(); i++) {
                massageView(c.getChildAt(i));
            }
        }

        if (v instanceof RadioButton) {
            RadioButton r = (RadioButton)v;
            // Exact text match against the localized yes string. A button with any other text is
            // unchecked, which also clears a "No" that the layout checked by default.
            r.setChecked(r.getText().toString().equals(getString(R.string.yes)));
        }
    }

    /**
     * Called instead of the normal save path when the t1d section is switched on. It sets t1d and
     * hungry to on and turns off five other sections, both locally and on the server.
     */
    private void enableT1D()
    {
        // Writes fullSectionKey and the unsaved flag itself, because the listener's own editor is
        // left unapplied on this branch.
        final SharedPreferences.Editor editor = app.conf().edit();
        {
            editor.putBoolean(fullSectionKey, true);
            editor.putBoolean("has_unsaved_log_config_changes", true);

            // The local keys follow the "full_form_enable_<key>Section" pattern, while the server
            // config below uses bare keys. For example "restrictSection" here matches "restrict"
            // there, so the two blocks must be kept in step.
            editor.putBoolean("full_form_enable_restrictSection", false);
            editor.putBoolean("full_form_enable_urgeToRestrictSection", false);
            editor.putBoolean("full_form_enable_bingedSection", false);
            editor.putBoolean("full_form_enable_urgeToBingeSection", false);
            editor.putBoolean("full_form_enable_mindfulnessOfMealSection", false);
            editor.putBoolean("full_form_enable_hungrySection", true);
        }
        editor.apply();

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode root = objectMapper.createObjectNode();
        ObjectNode config = objectMapper.createObjectNode();
        // Gives the body {"config": {...}} with all seven flags in one request, rather than one
        // saveToServer call per section.
        root.put("config", config);
        {
            config.put("t1d", true);
            config.put("restrict", false);
            config.put("urgeToRestrict", false);
            config.put("binged", false);
            config.put("urgeToBinge", false);
            config.put("mindfulnessOfMeal", false);
            config.put("hungry", true);
        }

        // Uses the same endpoint and saveHandler as saveToServer, so success clears the unsaved
        // flag in the same way.
        SAHTTPRequest<EmptyResponse> saveRequest = new SAHTTPRequest<EmptyResponse>("save_log_question_configuration", root, saveHandler, 1, EmptyResponse.class, app);
    }

    /**
     * Maps sectionKey to a string resource for the explanatory text. Any key not listed, such as
     * "copingTacticUsed" or a custom key, returns -1, which onCreate shows as empty text.
     */
    private int infoText()
    {
        if (sectionKey.equals("restrict")) return R.string.section_info_restrict;
        if (sectionKey.equals("urgeToPurge")) return R.string.section_info_urgeToPurge;
        if (sectionKey.equals("urgeToBinge")) return R.string.section_info_urgeToBinge;
        if (sectionKey.equals("exercise")) return R.string.section_info_exercise;
        if (sectionKey.equals("chewAndSpit")) return R.string.section_info_chewAndSpit;
        if (sectionKey.equals("purged")) return R.string.section_info_purged;
        if (sectionKey.equals("binged")) return R.string.section_info_binged;

        if (sectionKey.equals("disgust")) return R.string.section_info_disgust;
        if (sectionKey.equals("joy")) return R.string.section_info_joy;
        if (sectionKey.equals("sad")) return R.string.section_info_sad;
        if (sectionKey.equals("hopeful")) return R.string.section_info_hopeful;
        if (sectionKey.equals("guilt")) return R.string.section_info_guilt;
        if (sectionKey.equals("anxious")) return R.string.section_info_anxious;
        if (sectionKey.equals("shame")) return R.string.section_info_shame;
        if (sectionKey.equals("bored")) return R.string.section_info_bored;
        if (sectionKey.equals("tired")) return R.string.section_info_tiredness;
        if (sectionKey.equals("hungry")) return R.string.section_info_hungry;
        if (sectionKey.equals("drink")) return R.string.section_info_drink;
        if (sectionKey.equals("angry")) return R.string.section_info_angry;
        if (sectionKey.equals("irritable")) return R.string.section_info_irritable;
        if (sectionKey.equals("dizzyHeadache")) return R.string.section_info_dizzyHeadache;
        if (sectionKey.equals("intrusiveThoughts")) return R.string.section_info_intrusiveThoughts;
        if (sectionKey.equals("laxatives")) return R.string.section_info_laxatives;
        if (sectionKey.equals("dietPills")) return R.string.section_info_dietPills;
        if (sectionKey.equals("alcohol")) return R.string.alcohol;
        if (sectionKey.equals("physicalPain")) return R.string.section_info_physicalPain;

        return -1;
    }

    /**
     * Returns the preview layouts for the key in display order, with at most two entries. Unknown
     * keys, including custom ones, get an empty array, so no preview is inflated.
     */
    private int[] layoutResources() {
        if (sectionKey.equals("restrict")) return new int[] { R.layout.section_restrict };
        if (sectionKey.equals("urgeToPurge")) return new int[] { R.layout.section_urge_to_purge };
        if (sectionKey.equals("urgeToBinge")) return new int[] { R.layout.section_urge_to_binge };

        // Two entries here fill viewStub1 and then viewStub2 in onCreate's loop.
        if (sectionKey.equals("exercise")) return new int[] { R.layout.section_exercise, R.layout.section_exercise_duration };
        if (sectionKey.equals("chewAndSpit")) return new int[] { R.layout.section_chew_and_spit };

        if (sectionKey.equals("purged")) return new int[] { R.layout.section_purge };
        if (sectionKey.equals("binged")) return new int[] { R.layout.section_binge };

        if (sectionKey.equals("disgust")) return new int[] { R.layout.section_disgust };
        if (sectionKey.equals("joy")) return new int[] { R.layout.section_joy };
        if (sectionKey.equals("sad")) return new int[] { R.layout.section_sad };
        if (sectionKey.equals("hopeful")) return new int[] { R.layout.section_hopeful };
        if (sectionKey.equals("guilt")) return new int[] { R.layout.section_guilt };
        if (sectionKey.equals("anxious")) return new int[] { R.layout.section_anxious };
        if (sectionKey.equals("shame")) return new int[] { R.layout.section_shame };
        if (sectionKey.equals("bored")) return new int[] { R.layout.section_bored };
        if (sectionKey.equals("tired")) return new int[] { R.layout.section_tired };
        if (sectionKey.equals("hungry")) return new int[] { R.layout.section_hungry_before_after };
        if (sectionKey.equals("drink")) return new int[] { R.layout.section_drink };
        if (sectionKey.equals("angry")) return new int[] { R.layout.section_angry };
        if (sectionKey.equals("irritable")) return new int[] { R.layout.section_irritable };
        if (sectionKey.equals("dizzyHeadache")) return new int[] { R.layout.section_dizzy_headache };
        if (sectionKey.equals("intrusiveThoughts")) return new int[] { R.layout.section_intrusive_thoughts };
        if (sectionKey.equals("laxatives")) return new int[] { R.layout.section_laxatives };
        if (sectionKey.equals("dietPills")) return new int[] { R.layout.section_diet_pills };
        if (sectionKey.equals("alcohol")) return new int[] { R.layout.section_alcohol };
        if (sectionKey.equals("physicalPain")) return new int[] { R.layout.section_physical_pain };

        if (sectionKey.equals("copingTacticUsed")) return new int[] { R.layout.section_coping_tactics_used };
        if (sectionKey.equals("copingTacticPlan")) return new int[] { R.layout.section_coping_tactics_planned };

        if (sectionKey.equals("urgeToRestrict")) return new int[] { R.layout.section_urge_to_restrict };

        if (sectionKey.equals("lonely")) return new int[] { R.layout.section_lonely };
        if (sectionKey.equals("feeling")) return new int[] { R.layout.section_feeling };
        if (sectionKey.equals("happy")) return new int[] { R.layout.section_happy };

        if (sectionKey.equals("cravings")) return new int[] { R.layout.section_cravings };
        if (sectionKey.equals("urges")) return new int[] { R.layout.section_urges };
        if (sectionKey.equals("self_confidence")) return new int[] { R.layout.section_selfconfidence };
        if (sectionKey.equals("self_hate")) return new int[] { R.layout.section_selfhate };
        if (sectionKey.equals("resentment")) return new int[] { R.layout.section_resentment };
        if (sectionKey.equals("paranoia")) return new int[] { R.layout.section_paranoia };
        if (sectionKey.equals("despair")) return new int[] { R.layout.section_despair };
        if (sectionKey.equals("proud")) return new int[] { R.layout.section_proud };
        if (sectionKey.equals("frustrated")) return new int[] { R.layout.section_frustrated };
        if (sectionKey.equals("excited")) return new int[] { R.layout.section_excited };
        if (sectionKey.equals("stressed")) return new int[] { R.layout.section_stressed };
        if (sectionKey.equals("motivated")) return new int[] { R.layout.section_motivated };
        if (sectionKey.equals("numb")) return new int[] { R.layout.section_numb };
        if (sectionKey.equals("depressed")) return new int[] { R.layout.section_depressed };
        if (sectionKey.equals("grateful")) return new int[] { R.layout.section_grateful };
        if (sectionKey.equals("loved")) return new int[] { R.layout.section_loved };

        if (sectionKey.equals("foodHiding")) return new int[] { R.layout.section_food_hiding };
        if (sectionKey.equals("eatInSecret")) return new int[] { R.layout.section_eat_in_secret };
        if (sectionKey.equals("countCalories")) return new int[] { R.layout.section_count_calories };
        if (sectionKey.equals("weightYourself")) return new int[] { R.layout.section_weight_yourself };
        if (sectionKey.equals("enjoyMeal")) return new int[] { R.layout.section_enjoy_meal };
        if (sectionKey.equals("bodyCheck")) return new int[] { R.layout.section_body_check, R.layout.section_body_check_detail};
        if (sectionKey.equals("bodyAvoid")) return new int[] { R.layout.section_body_avoid, R.layout.section_body_avoid_detail};
        if (sectionKey.equals("digestiveProblems")) return new int[] { R.layout.section_digestive_problems, R.layout.section_digestive_problems_detail};
        if (sectionKey.equals("swallowAndRegurgitate")) return new int[] { R.layout.section_swallow_and_regurgitate };
        if (sectionKey.equals("urgeToRestrict")) return new int[] { R.layout.section_urge_to_restrict };
        if (sectionKey.equals("mindfulnessOfMeal")) return new int[] { R.layout.section_mindfulness_of_meal };

        if (sectionKey.equals("whichMeal")) return new int[] { R.layout.section_which_meal };
        if (sectionKey.equals("where")) return new int[] { R.layout.section_where };
        if (sectionKey.equals("mealSize")) return new int[] { R.layout.section_meal_size };
        if (sectionKey.equals("thoughts")) return new int[] { R.layout.section_thoughts };
        if (sectionKey.equals("whoWith")) return new int[] { R.layout.section_who_with };
        if (sectionKey.equals("mealHowLongAgo")) return new int[] { R.layout.section_when };
        if (sectionKey.equals("mealSkip")) return new int[] { R.layout.section_meal_skip };

        if (sectionKey.equals("info")) return new int[] { R.layout.section_info };

        if (sectionKey.equals("mealDuration")) return new int[] { R.layout.section_arfid_meal_duration };
        if (sectionKey.equals("wasRegularFood")) return new int[] { R.layout.section_arfid_regular_food };
        if (sectionKey.equals("arfidWhoWith")) return new int[] { R.layout.section_arfid_who_with };
        if (sectionKey.equals("arfidPhysicalSensations")) return new int[] { R.layout.section_arfid_physical_sensations };
        if (sectionKey.equals("chewedBitesDuration")) return new int[] { R.layout.section_arfid_chewed_duration };
        if (sectionKey.equals("arfidDistressScale")) return new int[] { R.layout.section_arfid_distress_scale };
        if (sectionKey.equals("arfidFoodLooksLike")) return new int[] { R.layout.section_arfid_food_looks_like };
        if (sectionKey.equals("arfidFoodFeelsLike")) return new int[] { R.layout.section_arfid_food_feels_like };
        if (sectionKey.equals("arfidFoodSmellsLike")) return new int[] { R.layout.section_arfid_food_smells_like };
        if (sectionKey.equals("arfidFoodTastesLike")) return new int[] { R.layout.section_arfid_food_tastes_like };
        if (sectionKey.equals("arfidFoodTextureLike")) return new int[] { R.layout.section_arfid_food_texture };

        // An empty array makes the loop in onCreate run zero times, leaving all three stubs
        // uninflated.
        return new int[] { };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // View binding gives typed access to onOff, reasonOnOff, the stubs and the labels used
        // below.
        binding = CustomizeLogSectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_enable_disable));

        fullSectionKey = "full_form_enable_" + sectionKey + "Section";
        // Custom feeling and custom question sections default to on when nothing is stored; every
        // built-in section defaults to off.
        boolean defaultValue = sectionKey.startsWith("custom_feeling") || sectionKey.startsWith("custom_question");
        boolean newSectionValue = app.conf().getBoolean(fullSectionKey, defaultValue);
        // Both buttons are set before the listener is attached at the setOnCheckedChangeListener
        // call below, so seeding the state does not trigger a save or send a request.
        binding.onOffOn.setChecked(newSectionValue);
        binding.onOffOff.setChecked(!newSectionValue);

        // The same key list decides both whether the reason switch is wired up and whether
        // reasonTextSection can be shown. A key added here needs a matching reason key on the
        // server side of saveToServer.
        hasReasonText = sectionKey.equals("disgust") ||
                        sectionKey.equals("joy") ||
                        sectionKey.equals("sad") ||
                        sectionKey.equals("hopeful") ||
                        sectionKey.equals("guilt") ||
                        sectionKey.equals("anxious") ||
                        sectionKey.equals("shame") ||
                        sectionKey.equals("bored") ||
                        sectionKey.equals("tired") ||
                        sectionKey.equals("angry") ||
                        sectionKey.equals("irritable") ||
                        sectionKey.equals("physicalPain") ||
                        sectionKey.equals("loved") ||
                        sectionKey.equals("impulsive") ||
                        sectionKey.equals("satisfied") ||
                        sectionKey.equals("fearful") ||
                        sectionKey.equals("lonely") ||
                        sectionKey.equals("happy") ||
                        sectionKey.equals("proud") ||
                        sectionKey.equals("frustrated") ||
                        sectionKey.equals("excited") ||
                        sectionKey.equals("stressed") ||
                        sectionKey.equals("motivated") ||
                        sectionKey.equals("numb") ||
                        sectionKey.equals("depressed") ||
                        sectionKey.equals("grateful") ||
                        sectionKey.equals("cravings") ||
                        sectionKey.equals("urges") ||
                        sectionKey.equals("self_confidence") ||
                        sectionKey.equals("self_hate") ||
                        sectionKey.equals("resentment") ||
                        sectionKey.equals("paranoia") ||
                        sectionKey.equals("despair") ||
                        sectionKey.startsWith("custom_feeling");

        binding.onOff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // i is the id of the newly checked button, so any id other than onOff_On counts as
                // off.
                boolean newValue = i == R.id.onOff_On;
                SharedPreferences.Editor editor = app.conf().edit();
                {
                    editor.putBoolean(fullSectionKey, newValue);
                    // Stays true until a request succeeds; saveHandler clears it.
                    editor.putBoolean("has_unsaved_log_config_changes", true);

                    // Set whenever this section is toggled, in either direction, and only for the
                    // coping-tactic-used key.
                    if (fullSectionKey.equals("full_form_enable_copingTacticUsedSection")) {
                        editor.putBoolean("explicitly_turned_off_copingTacticUsedSection", true);
                    }

                    if (hasReasonText) {
                        // Keeps the reason switch hidden while its section is off, matching the
                        // initial visibility set further down in onCreate.
                        binding.reasonTextSection.setVisibility(newValue ? View.VISIBLE : View.GONE);
                    }
                }

                // Only switching t1d on takes the combined path. Switching it off falls to the
                // else branch, which stores and sends just t1d=false and leaves the other sections
                // as they are.
                if (fullSectionKey.equals("full_form_enable_t1dSection") && newValue) {
                    enableT1D();
                } else {
                    editor.apply();
                    // Sends the bare sectionKey, for example "joy", not fullSectionKey.
                    saveToServer(sectionKey, newValue);
                }
            }
        });

        if (hasReasonText) {
            // String.replace changes every "Section", e.g. "full_form_enable_joySection" becomes
            // "full_form_enable_joyReasonSection"; a custom feeling's key gets "Reason" appended,
            // as CustomFeelingManager reads it. The listener writes the same key, so a saved
            // value shows here next time.
            String fullSectionReasonKey = sectionKey.startsWith("custom_feeling") ? fullSectionKey + "Reason" : fullSectionKey.replace("Section", "ReasonSection");
            // Reason text defaults to off for every key, including custom feelings, unlike the
            // section default above.
            boolean newSectionReasonValue = app.conf().getBoolean(fullSectionReasonKey, false);
            // Seeded before the listener below is attached, for the same reason as the main
            // switch.
            binding.reasonOnOffOn.setChecked(newSectionReasonValue);
            binding.reasonOnOffOff.setChecked(!newSectionReasonValue);

            binding.reasonOnOff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i)
                {
                    boolean newValue = i == R.id.reasonOnOff_On;

                    // Rebuilds the same key as fullSectionReasonKey above. The two rules must stay
                    // identical, or a saved choice would not show up when the screen is opened
                    // again.
                    String key = fullSectionKey.replace("Section", "ReasonSection");
                    if (sectionKey.startsWith("custom_feeling")) {
                        key = fullSectionKey + "Reason";
                    }

                    SharedPreferences.Editor editor = app.conf().edit();
                    {
                        editor.putBoolean(key, newValue);
                        editor.putBoolean("has_unsaved_log_config_changes", true);
                    }
                    editor.apply();

                    // The server key is the section key plus "Reason", for example "joyReason" or
                    // "custom_feeling3Reason", independent of the local preference key format.
                    saveToServer(sectionKey + "Reason", newValue);
                }
            });

            // Uses the stored section state, so the reason switch starts hidden when its section
            // is off.
            binding.reasonTextSection.setVisibility(newSectionValue ? View.VISIBLE : View.GONE);
        }//end if (hasReasonText)
        else {
            binding.reasonTextSection.setVisibility(View.GONE);
        }

        binding.label.setText(labelText);

        int info = infoText();
        // -1 is infoText's no-match value; an empty string is shown instead of passing it to
        // getString.
        binding.text.setText(info == -1 ? "" : getString(info));

        int i = 0;
        for (final int layoutResource : layoutResources()) {
            // Skips any negative id, so such an entry neither fills a stub nor advances i.
            if (layoutResource < 0) { continue; }

            ViewStub viewStub;

            // The first layout goes to viewStub1, the second to viewStub2, and any later one to
            // viewStub3. With at most two entries per key, viewStub3 is not reached by the lists
            // in layoutResources.
            if (i == 0) {
                viewStub = binding.viewStub1;
            } else if (i == 1) {
                viewStub = binding.viewStub2;
            } else {
                viewStub = binding.viewStub3;
            }

            viewStub.setLayoutResource(layoutResource);
            // inflate replaces the stub with the layout's root and returns it; the cast assumes
            // every section layout has a ViewGroup root.
            ViewGroup viewGroup = (ViewGroup) viewStub.inflate();
            massageView(viewGroup);

            // A 10 ms fade from full to half opacity with fill-after leaves the preview held at
            // 50% alpha, marking it as a read-only sample.
            Animation animation = new AlphaAnimation(1.0f, 0.5f);
            {
                animation.setDuration(10);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
            }
            viewGroup.startAnimation(animation);

            i++;
        }
    }
    // end onCreate()

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without calling super, so a menu is still shown but nothing the parent
        // class adds appears, which hides its home action.
        if (Boolean.TRUE.equals(hideHomeButton)) { return true; }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds {"config": {viewSectionKey: enabledValue}}, for example {"config": {"joy": false}},
     * and hands it to an SAHTTPRequest with saveHandler. Only the key given changes; other
     * sections are not included.
     */
    public void saveToServer(String viewSectionKey, boolean enabledValue)
    {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode rootNode = objectMapper.createObjectNode();
        ObjectNode configNode = objectMapper.createObjectNode();
        rootNode.put("config", configNode);
        configNode.put(viewSectionKey, enabledValue);
        SAHTTPRequest<EmptyResponse> saveRequest = new SAHTTPRequest<EmptyResponse>("save_log_question_configuration", rootNode, saveHandler, 1, EmptyResponse.class, app);
    }
}
