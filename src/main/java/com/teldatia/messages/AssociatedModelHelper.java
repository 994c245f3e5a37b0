/*
 * Turns the stored models that a message points to into display data: a short date string, a row
 * icon, or the model itself loaded from the database. The constructor fixes the two date formats
 * once, formattedDate picks between them by model type, and getDrawable maps each model type to an
 * icon resource through the private resource helper. getBaseModel resolves an association type
 * string and an id into a model, loaded with the application's database and crypto key.
 */
package com.teldatia.messages;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AssociatedModelHelper {

    private final Context mContext;
    /**
     * Weekday plus time of day; the constructor replaces it for Danish and German device
     * languages.
     */
    private SimpleDateFormat tf;
    private final SimpleDateFormat tfday;
    private static final String TAG = "AssociatedModelHelper";


    public AssociatedModelHelper(Context context) {
        mContext = context;
        // Formats with Locale.US in every case, so day names are English whatever the device
        // language and only the time pattern follows the language. A Tuesday at 3:05 PM gives "Tue
        // 3:05 PM" by default, "Tue 15.05" for Danish and "Tue 15:05" for German.
        tf = new SimpleDateFormat("EEE h:mm a", Locale.US);
        String pref = Locale.getDefault().getLanguage();
        if (pref.equals("da")) {
            tf = new SimpleDateFormat("EEE HH.mm", Locale.US);
        } else if (pref.equals("de")) {
            tf = new SimpleDateFormat("EEE HH:mm", Locale.US);
        }
        // Full weekday only, for example "Tuesday", used for the types whose time of day is not
        // shown.
        tfday = new SimpleDateFormat("EEEE", Locale.US);
    }

    /**
     * Loads the resource with no theme, through the resources of the context this helper was built
     * with.
     */
    private Drawable getDrawable(@DrawableRes int drawableId) {
        return ResourcesCompat.getDrawable(getResources(), drawableId, null);
    }

    public <BM extends BaseModel> String formattedDate(BM associatedModel) {
        // The types listed below are shown by weekday alone; every other type falls through to
        // weekday and time.
        switch (associatedModel.modelType()) {
            case BEACON_MESSAGE:
            case SD_EXERCISES:
            case DIABETES_FOOT_CARE_CHECK_IN:
            case SLEEP_TRACKING_LOG:
            case TRIGGERED_LOG:
            case FIVE_MINUTE_LOG:
            case USED_SUBSTANCE_LOG:
            case CRAVINGS_AND_URGES_LOG:
            case REFUSAL_LOG:
            case ANGER_LOG:
            case MOOD_AND_ACTIVITY_CHECK_IN:
            case RP_DAILY_CHECK_IN:
            case SUPPORT_MEETING_CHECK_IN:
            case DYSFUNCTIONAL_THOUGHT_LOG:
            case EXPOSURE_LEARNINGS:
            case EXPOSURE_PLAN:
            case ANXIETY_EPISODE:
            case DAILY_SELF_CARE_CHECKLIST:
            case DAILY_HYGIENE_CHECKLIST:
            case DBT_DIARY_CARD:
            case COMPLETED_HOMEWORK_ASSIGNMENT:
                return tfday.format(associatedModel.localtime());
            default:
                return tf.format(associatedModel.localtime());
        }
    }

    /**
     * Maps the association type string to a model type, pairs it with the id, and loads that
     * record from the app database using the app's crypto key; the result is typed as whatever BM
     * the caller expects.
     */
    public <BM extends BaseModel> BM getBaseModel(int associatedId, String assocType, Application app) {
        BaseModel.ModelType associatedModelType = BaseModel.ModelType.fromAssocType(assocType);
        BaseModelIdentifier identifier = new BaseModelIdentifier(associatedId, associatedModelType);
        return BaseModel.loadById(identifier, app.db(), app.dbCryptoKey());
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public <BM extends BaseModel> Drawable getDrawable(BM associatedModel) {

        switch (associatedModel.modelType()) {
            case MEALS:
                // Meals pick among three icons: feeling-only is checked before behaviors-only, and
                // any other meal gets the meal icon.
                Meal meal = (Meal) associatedModel;
                if (meal.isFeelingOnlyLog()) {
                    return getDrawable(R.drawable.feeling_note_btn);
                } else if (meal.isBehaviorsOnlyLog()) {
                    return getDrawable(R.drawable.behvaior_note_btn);
                } else {
                    return getDrawable(R.drawable.meal_note_btn);
                }
            case ISOLATED_THOUGHTS:
                return getDrawable(R.drawable.thought_note_btn);
            case GOAL_SET_REVIEWS:
                return getDrawable(R.drawable.goal_review_set_note_btn);
            case EPCOTS:
                return getDrawable(R.drawable.questionnaire_note_btn);
            case SD_EXERCISES:
                return getDrawable(R.drawable.sd_exercise_note_btn);
            case MEDICATION_DOSE:
                return getDrawable(R.drawable.medication_dose_note_btn);
            case STOOL_TRACKING_LOG:
                return getDrawable(R.drawable.stool_tracking_log_note_btn);
            case BLOOD_GLUCOSE_LOG:
                return getDrawable(R.drawable.blood_glucose_note_btn);
            case DIABETES_FOOT_CARE_CHECK_IN:
                return getDrawable(R.drawable.diabetes_foot_care_note_btn);
            case SLEEP_TRACKING_LOG:
                return getDrawable(R.drawable.sleep_tracking_log_note_btn);
            case TRIGGERED_LOG:
                return getDrawable(R.drawable.triggered_log_note_btn);
            case MEAL_PHOTOS:
                return getDrawable(R.drawable.meal_photo_btn);
            case FIVE_MINUTE_LOG:
                return getDrawable(R.drawable.five_minute_log_note_btn);
            case USED_SUBSTANCE_LOG:
                return getDrawable(R.drawable.used_substance_log_note_btn);
            case CRAVINGS_AND_URGES_LOG:
                return getDrawable(R.drawable.cravings_and_urges_log_note_btn);
            case REFUSAL_LOG:
                return getDrawable(R.drawable.refusal_log_note_btn);
            case ANGER_LOG:
                return getDrawable(R.drawable.anger_log_note_btn);
            // These check-in and checklist types share the questionnaire icon with EPCOTS and
            // MEDICAL_QUESTIONNAIRE.
            case MOOD_AND_ACTIVITY_CHECK_IN:
            case RP_DAILY_CHECK_IN:
            case SUPPORT_MEETING_CHECK_IN:
            case DAILY_SELF_CARE_CHECKLIST:
            case DAILY_HYGIENE_CHECKLIST:
                return getDrawable(R.drawable.questionnaire_note_btn);
            case DYSFUNCTIONAL_THOUGHT_LOG:
                return getDrawable(R.drawable.thought_note_btn);
            case EXPOSURE_LEARNINGS:
                return getDrawable(R.drawable.exposure_learnings_note_btn);
            case EXPOSURE_PLAN:
                return getDrawable(R.drawable.exposure_plan_note_btn);
            case ANXIETY_EPISODE:
                return getDrawable(R.drawable.anxiety_episode_log_note_btn);
            case BEACON_MESSAGE:
                return getDrawable(R.drawable.beacon_message_note_btn);
            case MEDICAL_QUESTIONNAIRE:
                return getDrawable(R.drawable.questionnaire_note_btn);
            case LISTENED_TO_MEDITATION:
                return getDrawable(R.drawable.meditation_note_btn);
            case DBT_DIARY_CARD:
                return getDrawable(R.drawable.dbt_diary_card_note_btn);
            case COMPLETED_HOMEWORK_ASSIGNMENT:
                return getDrawable(R.drawable.homework_note_btn);
        }
        // A type with no case here is logged at debug level and gets the behavior icon as a
        // fallback rather than null.
        Log.d(TAG, "Drawable missing for modelType: " + associatedModel.modelType().assocType());
        return getDrawable(R.drawable.behvaior_note_btn);
    }
}
