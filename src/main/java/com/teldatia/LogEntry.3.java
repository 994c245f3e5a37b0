package com.teldatia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.IdRes;
import com.teldatia.db.MealPhoto;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.HungerScaleSectionView;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This activity gathers log entry form values into request data. Each addParam variant writes a
 * fixed marker ("-", "off" or "-1") when its view or section is absent, so the key is still
 * present.
 */
public class LogEntry extends RRNoDrawActivity implements
        SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
        SyncWithServer.SyncDelegateActivity,
        HasLogEntryEventBus {

    private static final String TAG = "LogEntry";

    /**
     * Each array lists a scale's label string resources from lowest to highest, and the array
     * index is the tick position. Inserting, removing or reordering an entry shifts the label
     * shown at every later position. Most scales have 5 ticks; energy and feeling have 7.
     */
    private static Integer[] tickValuesEnergetic =
            new Integer[]{R.string.energetic_tick_value_very_lethargic,
                    R.string.energetic_tick_value_a_bit_sluggish,
                    R.string.energetic_tick_value_less_energized_than_average,
                    R.string.energetic_tick_value_average,
                    R.string.energetic_tick_value_alert, R.string.energetic_tick_value_very_energized,
                    R.string.energetic_tick_value_hyperactive};
    private static Integer[] tickValuesFeeling =
            new Integer[]{R.string.feeling_tick_value_depressed,
                    R.string.feeling_tick_value_down_in_the_dumps, R.string.feeling_tick_value_flat,
                    R.string.feeling_tick_value_average, R.string.feeling_tick_value_good,
                    R.string.feeling_tick_value_great, R.string.feeling_tick_value_rocking_the_world};
    private static Integer[] tickValuesUrgeToBinge =
            new Integer[]{R.string.urge_to_binge_tick_value_not_at_all,
                    R.string.urge_to_binge_tick_value_slight, R.string.urge_to_binge_tick_value_moderate,
                    R.string.urge_to_binge_tick_value_strong,
                    R.string.urge_to_binge_tick_value_overbearing};
    private static Integer[] tickValuesUrgeToPurge =
            new Integer[]{R.string.urge_to_purge_tick_value_not_at_all,
                    R.string.urge_to_purge_tick_value_slight, R.string.urge_to_purge_tick_value_moderate,
                    R.string.urge_to_purge_tick_value_strong,
                    R.string.urge_to_purge_tick_value_overbearing};
    private static Integer[] tickValuesUrgeToRestrict =
            new Integer[]{R.string.urge_to_restrict_tick_value_not_at_all,
                    R.string.urge_to_restrict_tick_value_slight,
                    R.string.urge_to_restrict_tick_value_moderate,
                    R.string.urge_to_restrict_tick_value_strong,
                    R.string.urge_to_restrict_tick_value_overbearing};
    private static Integer[] tickValuesExcited =
            new Integer[]{R.string.tick_value_excited_1,
                    R.string.tick_value_excited_2, R.string.tick_value_excited_3,
                    R.string.tick_value_excited_4, R.string.tick_value_excited_5};
    private static Integer[] tickValuesGuilt =
            new Integer[]{R.string.guilt_tick_value_barely,
                    R.string.guilt_tick_value_somewhat, R.string.guilt_tick_value_moderate,
                    R.string.guilt_tick_value_very, R.string.guilt_tick_value_unbearable};
    private static Integer[] tickValuesJoy =
            new Integer[]{R.string.joy_tick_value_a_little,
                    R.string.joy_tick_value_somewhat, R.string.joy_tick_value_moderate,
                    R.string.joy_tick_value_very, R.string.joy_tick_value_over_the_moon};
    private static Integer[] tickValuesDisgust =
            new Integer[]{R.string.disgust_tick_value_very_mild,
                    R.string.disgust_tick_value_slight, R.string.disgust_tick_value_moderate,
                    R.string.disgust_tick_value_very, R.string.disgust_tick_value_extreme};
    private static Integer[] tickValuesAnxious =
            new Integer[]{R.string.anxious_tick_value_very_mild,
                    R.string.anxious_tick_value_slight, R.string.anxious_tick_value_moderate,
                    R.string.anxious_tick_value_very, R.string.anxious_tick_value_extreme};
    private static Integer[] tickValuesSad =
            new Integer[]{R.string.sad_tick_value_a_little,
                    R.string.sad_tick_value_somewhat, R.string.sad_tick_value_moderate,
                    R.string.sad_tick_value_blue, R.string.sad_tick_value_depressed};
    private static Integer[] tickValuesShame =
            new Integer[]{R.string.shame_tick_value_a_little,
                    R.string.shame_tick_value_slight, R.string.shame_tick_value_moderate,
                    R.string.shame_tick_value_very, R.string.shame_tick_value_extreme};
    private static Integer[] tickValuesHopeful =
            new Integer[]{R.string.hopeful_tick_value_quietly,
                    R.string.hopeful_tick_value_slight, R.string.hopeful_tick_value_moderate,
                    R.string.hopeful_tick_value_very, R.string.hopeful_tick_value_the_future_is_bright};
    private static Integer[] tickValuesBored =
            new Integer[]{R.string.bored_tick_value_a_little,
                    R.string.bored_tick_value_slight, R.string.bored_tick_value_moderate,
                    R.string.bored_tick_value_very, R.string.bored_tick_value_unbearable};
    private static Integer[] tickValuesTired =
            new Integer[]{R.string.tired_tick_value_a_little,
                    R.string.tired_tick_value_slight,
                    R.string.tired_tick_value_weary, R.string.tired_tick_value_very_worn_down,
                    R.string.tired_tick_value_unbearably_exhausted};
    private static Integer[] tickValuesPhysicalPain =
            new Integer[]{R.string.physicalpain_tick_value_subtle,
                    R.string.physicalpain_tick_value_mild, R.string.physicalpain_tick_value_moderate,
                    R.string.physicalpain_tick_value_severe, R.string.physicalpain_tick_value_worst_possible};
    private static Integer[] tickValuesAngry =
            new Integer[]{R.string.angry_tick_value_mild_tension,
                    R.string.angry_tick_value_simmering, R.string.angry_tick_value_moderate,
                    R.string.angry_tick_value_very, R.string.angry_tick_value_explosive};
    private static Integer[] tickValuesIrritable =
            new Integer[]{R.string.irritable_tick_value_slightly_ruffled,
                    R.string.irritable_tick_value_bothered, R.string.irritable_tick_value_annoyed,
                    R.string.irritable_tick_value_hyper_irritated,
                    R.string.irritable_tick_value_snapping_at_everything};
    private static Integer[] tickValuesIntrusiveThoughts =
            new Integer[]{R.string.intrusivethoughts_tick_value_very_rarely,
                    R.string.intrusivethoughts_tick_value_distracting,
                    R.string.intrusivethoughts_tick_value_regularly,
                    R.string.intrusivethoughts_tick_value_high_frequency,
                    R.string.intrusivethoughts_tick_value_paralyzing};
    private static Integer[] tickValuesLonely =
            new Integer[]{R.string.tick_value_lonely_1, R.string.tick_value_lonely_2,
                    R.string.tick_value_lonely_3, R.string.tick_value_lonely_4, R.string.tick_value_lonely_5};
    private static Integer[] tickValuesHappy =
            new Integer[]{R.string.tick_value_happy_1, R.string.tick_value_happy_2,
                    R.string.tick_value_happy_3, R.string.tick_value_happy_4, R.string.tick_value_happy_5};
    private static Integer[] tickValuesProud =
            new Integer[]{R.string.tick_value_proud_1, R.string.tick_value_proud_2,
                    R.string.tick_value_proud_3, R.string.tick_value_proud_4, R.string.tick_value_proud_5};
    private static Integer[] tickValuesFrustrated =
            new Integer[]{R.string.tick_value_frustrated_1, R.string.tick_value_frustrated_2,
                    R.string.tick_value_frustrated_3, R.string.tick_value_frustrated_4,
                    R.string.tick_value_frustrated_5};
    private static Integer[] tickValuesStressed =
            new Integer[]{R.string.tick_value_stressed_1, R.string.tick_value_stressed_2,
                    R.string.tick_value_stressed_3, R.string.tick_value_stressed_4,
                    R.string.tick_value_stressed_5};
    private static Integer[] tickValuesMotivated =
            new Integer[]{R.string.tick_value_motivated_1, R.string.tick_value_motivated_2,
                    R.string.tick_value_motivated_3, R.string.tick_value_motivated_4,
                    R.string.tick_value_motivated_5};
    private static Integer[] tickValuesNumb =
            new Integer[]{R.string.tick_value_numb_1,
                    R.string.tick_value_numb_2, R.string.tick_value_numb_3,
                    R.string.tick_value_numb_4, R.string.tick_value_numb_5};
    private static Integer[] tickValuesDepressed =
            new Integer[]{R.string.tick_value_depressed_1, R.string.tick_value_depressed_2,
                    R.string.tick_value_depressed_3, R.string.tick_value_depressed_4,
                    R.string.tick_value_depressed_5};
    private static Integer[] tickValuesGrateful =
            new Integer[]{R.string.tick_value_grateful_1,
                    R.string.tick_value_grateful_2, R.string.tick_value_grateful_3,
                    R.string.tick_value_grateful_4, R.string.tick_value_grateful_5};
    private static Integer[] tickValuesLoved =
            new Integer[]{R.string.tick_value_loved_1, R.string.tick_value_loved_2,
                    R.string.tick_value_loved_3, R.string.tick_value_loved_4, R.string.tick_value_loved_5};
    private static Integer[] tickValuesImpulsive =
            new Integer[]{R.string.tick_value_impulsive_1,
                    R.string.tick_value_impulsive_2, R.string.tick_value_impulsive_3,
                    R.string.tick_value_impulsive_4, R.string.tick_value_impulsive_5};
    private static Integer[] tickValuesSatisfied =
            new Integer[]{R.string.tick_value_satisfied_1,
                    R.string.tick_value_satisfied_2, R.string.tick_value_satisfied_3,
                    R.string.tick_value_satisfied_4, R.string.tick_value_satisfied_5};
    private static Integer[] tickValuesFearful =
            new Integer[]{R.string.tick_value_fearful_1,
                    R.string.tick_value_fearful_2, R.string.tick_value_fearful_3,
                    R.string.tick_value_fearful_4, R.string.tick_value_fearful_5};
    private static Integer[] tickValuesCravings =
            new Integer[]{R.string.tick_values_cravings_1,
                    R.string.tick_values_cravings_2, R.string.tick_values_cravings_3,
                    R.string.tick_values_cravings_4, R.string.tick_values_cravings_5};
    private static Integer[] tickValuesUrges =
            new Integer[]{R.string.tick_values_urges_1,
                    R.string.tick_values_urges_2, R.string.tick_values_urges_3,
                    R.string.tick_values_urges_4, R.string.tick_values_urges_5};
    private static Integer[] tickValuesSelfConfidence =
            new Integer[]{R.string.tick_values_selfconfidence_1,
                    R.string.tick_values_selfconfidence_2, R.string.tick_values_selfconfidence_3,
                    R.string.tick_values_selfconfidence_4, R.string.tick_values_selfconfidence_5};
    private static Integer[] tickValuesSelfHate =
            new Integer[]{R.string.tick_values_selfhate_1,
                    R.string.tick_values_selfhate_2, R.string.tick_values_selfhate_3,
                    R.string.tick_values_selfhate_4, R.string.tick_values_selfhate_5};
    private static Integer[] tickValuesResentment =
            new Integer[]{R.string.tick_values_resentment_1,
                    R.string.tick_values_resentment_2, R.string.tick_values_resentment_3,
                    R.string.tick_values_resentment_4, R.string.tick_values_resentment_5};
    private static Integer[] tickValuesParanoia =
            new Integer[]{R.string.tick_values_paranoia_1,
                    R.string.tick_values_paranoia_2, R.string.tick_values_paranoia_3,
                    R.string.tick_values_paranoia_4, R.string.tick_values_paranoia_5};
    private static Integer[] tickValuesDespair =
            new Integer[]{R.string.tick_values_despair_1,
                    R.string.tick_values_despair_2, R.string.tick_values_despair_3,
                    R.string.tick_values_despair_4, R.string.tick_values_despair_5};
    private static Integer[] tickValuesT1dUrgeToAvoidT1D =
            new Integer[]{R.string.tick_t1d_urge_to_avoid_1, R.string.tick_t1d_urge_to_avoid_2,
                    R.string.tick_t1d_urge_to_avoid_3, R.string.tick_t1d_urge_to_avoid_4,
                    R.string.tick_t1d_urge_to_avoid_5};
    private static Integer[] tickValuesT1dUpsetOrOverwhelmed =
            new Integer[]{R.string.tick_t1d_upset_or_overwhelmed_1,
                    R.string.tick_t1d_upset_or_overwhelmed_2,
                    R.string.tick_t1d_upset_or_overwhelmed_3,
                    R.string.tick_t1d_upset_or_overwhelmed_4,
                    R.string.tick_t1d_upset_or_overwhelmed_5};
    private static Integer[] tickValuesT1dUrgeToTakeLessInsulin =
            new Integer[]{R.string.tick_t1d_urge_to_take_less_insulin_1,
                    R.string.tick_t1d_urge_to_take_less_insulin_2,
                    R.string.tick_t1d_urge_to_take_less_insulin_3,
                    R.string.tick_t1d_urge_to_take_less_insulin_4,
                    R.string.tick_t1d_urge_to_take_less_insulin_5};

    /**
     * These request codes must stay distinct from any other request code this activity handles.
     * Otherwise results would be routed to the wrong handler.
     */
    private static int REQUEST_CODE_MEAL_HISTORY = 901;
    private static int ATTACH_SLEEP_TRACKING_LOG_REQUEST = 2921;

    protected ViewGroup mealPhotoSection;
    protected MealPhotosView mealPhotosView;
    private List<MealPhoto> mCheckedMealPhotos = new ArrayList<>();
    private List<MealPhoto> mUnCheckedMealPhotos = new ArrayList<>();

    /**
     * A null duration or chew time means nothing has been entered yet. The add methods start
     * counting from 0 in that case.
     */
    protected Integer arfidMealDuration;
    protected Integer avgChewTime;

    protected HungerScaleSectionView hungryBeforeScaleView;
    protected View hungryBeforeSection;

    /**
     * This must be set before addMealPhotosToList is called with forceAssignCheckedList false. The
     * > comparison unboxes it, so null throws there.
     */
    private Integer mLastMealPhotoRRId = null;

    /**
     * Nothing is added when the section is hidden, has no view tagged "textEdit", or holds only
     * whitespace. In those cases the key is absent rather than empty. When a value is sent, it is
     * trimmed.
     */
    private void addFeelingReason(View section, String key) {
        if (!isSectionVisible(section)) {
            return;
        }
        EditText editText = (EditText) section.findViewWithTag("textEdit");
        if (editText == null) {
            return;
        }
        String trimmedValue = editText.getText().toString().trim();
        if (trimmedValue.length() > 0) {
            addParam(key, trimmedValue);
        }
    }

    /**
     * A null time counts as 0, so the first tap gives 15. The step is 15 below 60 and 30 from 60
     * up. For example, 45 goes to 60 and then 90. Unlike meal duration, no ceiling is applied.
     */
    private void addChewTime() {
        if (avgChewTime == null) {
            avgChewTime = 0;
        }
        int adj = 15;
        if (avgChewTime >= 60) {
            adj = 30;
        }
        avgChewTime += adj;
        updateArfidAvgChewTimeText();
    }

    /**
     * A null duration counts as 0. It goes up by 1 until 5, then by 5, and is held at 300. For
     * example, 4 goes to 5 and then 10, and 298 goes to 300 rather than 303.
     */
    private void addMealDuration() {
        if (arfidMealDuration == null) {
            arfidMealDuration = 0;
        }
        int increment = 1;
        if (arfidMealDuration >= 5) {
            increment = 5;
        }
        arfidMealDuration += increment;
        if (arfidMealDuration > 300) {
            arfidMealDuration = 300;
        }
        updateArfidMealDurationText();
    }

    /**
     * A missing view still adds the key with an empty string, unlike addFeelingReason which omits
     * it. The text is sent untrimmed.
     */
    private void addParam(String key, EditText editText) {
        if (editText == null) {
            addParam(key, "");
        } else {
            addParam(key, editText.getText().toString());
        }
    }

    /**
     * "-" means the checkbox does not exist. An existing checkbox always gives "y" or "n", never
     * "-".
     */
    private void addParamCheckbox(String key, CheckBox checkbox) {
        String value = "-";
        if (checkbox != null) {
            value = checkbox.isChecked() ? "y" : "n";
        }
        getRequestData().put(key, value);
    }

    /**
     * -1 is RadioGroup's id for no selection, so that case sends "-". Any selected button other
     * than yesButtonId counts as "n".
     */
    private void addParamTriState(String key, RadioGroup radioGroup, @IdRes int yesButtonId) {
        String value = "-";
        if (radioGroup != null) {
            value = radioGroup.getCheckedRadioButtonId() == yesButtonId ? "y" : radioGroup.getCheckedRadioButtonId() == -1 ? "-" : "n";
        }
        getRequestData().put(key, value);
    }

    /**
     * If any of the three views is missing, the result is "-". Checks run in order: yes, neutral,
     * nothing selected, and any other selected button is "n".
     */
    private void addParamQuadState(String key, RadioGroup radioGroup, RadioButton yesButton, RadioButton neutralButton) {
        String value = "-";
        if (radioGroup != null && yesButton != null && neutralButton != null) {
            value = radioGroup.getCheckedRadioButtonId() == yesButton.getId() ? "y" : radioGroup.getCheckedRadioButtonId() == neutralButton.getId() ? "neutral" : radioGroup.getCheckedRadioButtonId() == -1 ? "-" : "n";
        }
        getRequestData().put(key, value);
    }

    /**
     * HashMap iteration order is undefined. So the list is first sized to the map, and each
     * checked label is placed at its view's child index to keep on-screen order. This relies on
     * all keys sharing one parent whose child indexes stay below the map size. A larger index
     * throws, and views with different parents can overwrite each other's slot.
     */
    private void addParamsCheckBoxList(String key, HashMap<CheckedTextView, Boolean> hashMap) {
        ArrayList<String> iterableArray = new ArrayList<>();
        // First make a list of empty slots to be filled later
        for (Map.Entry<CheckedTextView, Boolean> entry : hashMap.entrySet()) {
            iterableArray.add(null);
        }

        // Fill the list up with checked values
        for (Map.Entry<CheckedTextView, Boolean> entry : hashMap.entrySet()) {
            if (entry.getValue()) {
                CheckedTextView chkTextView = entry.getKey();
                ViewGroup parent = (ViewGroup) chkTextView.getParent();
                // Unchecked entries leave their slot null, and the nulls are dropped below. For
                // example, with four options where only the 2nd and 4th are checked, the result is
                // [second, fourth].
                iterableArray.set(parent.indexOfChild(chkTextView), chkTextView.getText().toString());
            }
        }

        // Remove null values from list
        iterableArray.removeAll(Collections.singleton(null));

        // create a json string for the list and add it to the request data
        SAMapper<Object> mapper = new SAMapper<>();
        String jsonisedMessages = mapper.toJSON(iterableArray);
        getRequestData().put(key, jsonisedMessages);
    }

    /**
     * The hunger value comes from the first source that has one. The first source is the latest
     * checked meal photo that carries a hunger response. If none applies, the hunger-before scale
     * is used. If that section is hidden, "-1" is sent. The key is added exactly once on every
     * path.
     */
    private void addParamHungerBefore() {
        String resultValue;

        if (isSectionVisible(mealPhotoSection)) {
            MealPhoto last = null;
            // get all the checked mealphotos and add the last ones hunger response
            for (MealPhoto mealPhoto : mealPhotosView.getCheckedMealPhotos()) {
                // this one is assumed to be the last so far
                if (mealPhoto.hasHungerResponse() && (last == null || mealPhoto.localtime().after(last.localtime()))) {
                    last = mealPhoto;
                }
            }
            // This is reached with last null when the photo section is visible but no checked
            // photo has a hunger response. It then falls through to the scale.
            if (last != null) {
                resultValue = String.valueOf(last.hungerResponse());
                addParam("hunger_full_scale_before_meal", resultValue);
                return;
            }
        }

        // "-1" marks that the hunger-before section was not shown, as opposed to a chosen scale
        // value.
        resultValue = !isSectionVisible(hungryBeforeSection) ? "-1" : hungryBeforeScaleView.getSelectedHumanValue();

        addParam("hunger_full_scale_before_meal", resultValue);
    }

    /**
     * Every meal reminder index adds its key. An unset reminder sends "off" instead of being left
     * out.
     */
    private void addReminderParams() {
        ReminderTimes times = new ReminderTimes(this);
        // The count and the keys come from the same ReminderTimes instance, so index i always
        // pairs a key with its own time.
        for (int i = 0; i < times.mealReminderCount(); i++) {
            String reminderKey = times.reminderKeyForIndex(i);
            String timeStr = times.getReminderTimeIfSet(i);
            if (timeStr == null) {
                addParam(reminderKey, "off");
            } else {
                addParam(reminderKey, timeStr);
            }
        }
    }

    /**
     * When forced, every photo goes to the checked list. Otherwise, only photos whose rrId is
     * strictly greater than mLastMealPhotoRRId are checked, and equal or lower ids go to
     * unchecked. Both lists are appended to and never cleared here, so calling this twice with the
     * same photos adds them twice.
     */
    private void addMealPhotosToList(List<MealPhoto> listOfMealPhotos, boolean forceAssignCheckedList) {
        for (MealPhoto mealPhoto : listOfMealPhotos) {
            if (forceAssignCheckedList || mealPhoto.rrId() > mLastMealPhotoRRId) {
                mCheckedMealPhotos.add(mealPhoto);
            } else {
                mUnCheckedMealPhotos.add(mealPhoto);
            }
        }
    }
}
