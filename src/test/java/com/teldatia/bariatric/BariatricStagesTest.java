/*
 * Tests that a patient with the bariatric condition sees the current stage's meal plan on the meal
 * log form. Setup seeds two stages, sets the condition key in app.conf() and picks stage index 1
 * through BariatricSurgeryHelper. One test walks from home to the meal form. The other checks that
 * the helper still answers from stored stages when the server fails.
 */
package com.teldatia.bariatric;

import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.mealplanning.MealsBackendTest;
import com.teldatia.moodlinks.MLHome;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Bariatric stages: the current stage's meal plan on the meal log form, for a patient
 * with a bariatric condition. No screen of this flavour picks the stage, so the tests set it
 * through the helper, as such a picker would.
 */
public class BariatricStagesTest extends MealsBackendTest {

    @Before
    public void patientInStageTwo() throws Exception {
        // Stage 1, "Full liquids", holds the only plan, which is tied to meal key meal_name_0.
        account().data.put("bariatric_stages", Backend.JSON.readTree("[{\"title\":\"Clear liquids\",\"sub_title\":\"Days 1-2\",\"meal_plan\":[]},"
                + "{\"title\":\"Full liquids\",\"sub_title\":\"Week 1\",\"meal_plan\":[{\"key\":\"meal_name_0\",\"plan_text\":\"Protein shake\"}]}]"));
        // The selected condition key marks the patient as bariatric for the screens under test.
        app.conf().edit().putString("selected_condition_keys", "cond_bariatric_surgery").apply();
        // Index 1 is zero-based, so this picks "Full liquids". The test then waits for any
        // requests it set off.
        new BariatricSurgeryHelper(app).setCurrentBariatricStageIndex(1);
        waitForRequests();
    }

    @Test
    public void mealFormShowsTheCurrentStagesPlan() throws Exception {
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.navBar)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        home.getWindow().getDecorView().findViewWithTag("log_menu_meal_heading").performClick();
        LogEntry form = next(home, LogEntry.class);
        waitForRequests();
        RadioGroup whichMeal = form.findViewById(R.id.whichMealOpts);
        // Checking the first meal option selects meal_name_0, whose plan text should appear.
        whichMeal.check(whichMeal.getChildAt(0).getId());
        waitForRequests();
        TextView plan = form.findViewById(R.id.mealPlan);
        assertTrue(plan.isShown());
        assertEquals("Protein shake", plan.getText().toString());
    }

    @Test
    public void stagesOnceFetchedAreReadWithoutTheServer() throws Exception {
        // The stages route now replies with an error, so correct answers below must come from the
        // stages fetched during setup.
        backend.route("/rr_patient/get_bariatric_stages_data", req -> Backend.reply("error", true));
        BariatricSurgeryHelper helper = new BariatricSurgeryHelper(app);
        assertEquals("Full liquids", helper.getCurrentBariatricStage().getValue().title);
        // Stage names combine title and sub_title, as in "Full liquids (Week 1)".
        assertEquals("Full liquids (Week 1)", helper.getStageNamesWithRanges().getValue().get(1));
    }
}
