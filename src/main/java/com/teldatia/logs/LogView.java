package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.IsFormatted;
import com.teldatia.logs.loader.BaseModelFetcher;

/**
 * One tab of the log list: which models it loads, and the text shown on the right of each row.
 */
public abstract class LogView {
    /**
     * Meal fields every list keeps when it trims loaded meals: the ones the row's title, time,
     * icons and sorting read.
     */
    public static final String[] baseAttributes = {
            "meal_name", "meal_at", "meal_skipped", "log_type", "is_main_meal", "flagged",
            "thoughts", "feelings_value", "coping_tactics_planned", "coping_tactics_used",
            "did_achieve_clinical_goal", "exercised", "exercise_appropriateness", "was_backlog",
            "is_edited_log", "followed_meal_plan", "exchanges_consumed_json", "took_laxatives",
            "laxitive_count", "took_diet_pills", "diet_pills_how_many", "binged", "purged",
            "chewed_and_spat", "restricted", "took_alcohol", "num_alcohol_drinks", "self_harmed",
            "swallow_and_regurgitate", "food_hiding", "urge_to_binge_value", "urge_to_binge_scale",
            "urge_to_purge_value", "urge_to_purge_scale", "urge_to_restrict_value",
            "urge_to_restrict_scale", "urge_to_excessively_exercise_value",
            "urge_to_excessively_exercise_scale"
    };

    protected final Context ctx;
    protected final Application app;

    LogView(Context ctx, Application app) {
        this.ctx = ctx;
        this.app = app;
    }

    /**
     * Null leaves the tab empty.
     */
    public abstract BaseModelFetcher getModelFetcher();

    /**
     * The model's short detail when it has one, else nothing.
     */
    public CharSequence rightLabelText(BaseModel model) {
        return model instanceof IsFormatted ? ((IsFormatted) model).formattedDetailShort(ctx) : "";
    }
}
