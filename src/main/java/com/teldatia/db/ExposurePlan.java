/*
 * Wraps an exposure-plan row as an editable BaseModel. Getters read single JSON keys for the state
 * before the exposure (SUDS, thoughts, feelings, sensations, urges), for the setting and for the
 * predictions, each with a default. Lists default to a new empty list, and feelings are decoded as
 * ModelFeeling. Its title and detail come from a string resource and answersText.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.triggered.ModelFeeling;

import java.util.ArrayList;
import java.util.Date;

/** The plan for an anxiety exposure: the state before it, the setting and the expectations. */
public class ExposurePlan extends BaseModel implements IsFormatted {

    public static int latestExposurePlanId(DB db) {
        return latestIdByType(db, ModelType.EXPOSURE_PLAN);
    }

    public ExposurePlan(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.EXPOSURE_PLAN, id, true);
    }

    public ExposurePlan(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public ExposurePlan(DB db, String cryptoKey, int id, int ownerId, Date date) {
        super(db, cryptoKey, ModelType.EXPOSURE_PLAN, id, ownerId, date);
    }

    public boolean allowsEdit() {
        return true;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public int editOfExposurePlanId() {
        // Reads, through editOfId, the id stored under edit_of_exposure_plan_id.
        return editOfId("edit_of_exposure_plan_id");
    }

    public String exposureName() {
        return stringValueForKey("exposure_name", "");
    }

    public int currentSuds0To10() {
        // The key is current_suds, and -1 stands for no rating.
        return intValueForKey("current_suds", -1);
    }

    public ArrayList<String> contributingFactors() {
        return stringArrayListForKey("contributing_factors", new ArrayList<String>());
    }

    public String currentThoughts() {
        return stringValueForKey("current_thoughts", "");
    }

    public ArrayList<ModelFeeling> currentFeelings() {
        // Each element of the stored array is decoded as a ModelFeeling.
        return genArrayListForKey("current_feelings", new ArrayList<ModelFeeling>(), ModelFeeling.class);
    }

    public ArrayList<String> physicalSensations() {
        return stringArrayListForKey("physical_sensations", new ArrayList<String>());
    }

    public ArrayList<String> currentUrges() {
        return stringArrayListForKey("current_urges", new ArrayList<String>());
    }

    public String exposureValues() {
        return stringValueForKey("exposure_values", "");
    }

    public String exposureSetting() {
        return stringValueForKey("exposure_setting", "");
    }

    public String exposureType() {
        return stringValueForKey("exposure_type", "");
    }

    public String doneExposureBefore() {
        return stringValueForKey("done_exposure_before", "");
    }

    public String todaysFocus() {
        return stringValueForKey("todays_focus", "");
    }

    public String fearsAndCoreBeliefs() {
        return stringValueForKey("fears_and_core_beliefs", "");
    }

    public int durationMinutes() {
        // Reads 0 when absent, so a missing duration and zero minutes look the same.
        return intValueForKey("duration_minutes", 0);
    }

    public int expectedPeakSuds() {
        // -1 when no expected peak rating is stored.
        return intValueForKey("expected_peak_suds", -1);
    }

    public ArrayList<String> howAvoidingEmotions() {
        return stringArrayListForKey("how_avoiding_emotions", new ArrayList<String>());
    }

    public String howReturnAttentionToTask() {
        return stringValueForKey("how_return_attention_to_task", "");
    }

    public String predictionsThoughts() {
        return stringValueForKey("predictions_thoughts", "");
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.exposure_plan);
    }

    public CharSequence formattedDetail(Context context) {
        return answersText();
    }
}
