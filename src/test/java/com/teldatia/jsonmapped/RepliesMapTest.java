/*
 * Sends one request for each backend area through the app's own SAHTTPRequest and checks that the
 * test backend's reply is read into the app's response class with the expected fields. All areas
 * run in order in one test, because some replies depend on what earlier requests stored. The
 * account created first is the one whose details are read, and the clinical goal added under goals
 * shows up again in the reminders reply. Account data set directly before a request decides what
 * the backend returns for it.
 */
package com.teldatia.jsonmapped;

import com.teldatia.BackendTest;
import com.teldatia.dailyschedule.ScheduleActivitiesByDateResponse;
import com.teldatia.jsonmapped.meditation.MeditationLibraryResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import java.util.HashMap;

import backend.Backend;
import backend.CareTeamEndpoints;
import backend.OtherScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Each backend area's chief reply, as the stand-in makes it from what was sent before,
 * read by the app's request code into the class the app uses for it. (Sync's reply is read as a
 * tree, and the questionnaires' replies carry nothing beyond success, so neither has a class.)
 */
public class RepliesMapTest extends BackendTest {

    /** The app's reading of the backend's reply to path (body as JSON, or none) into type. */
    private <T> T reply(String path, String body, Class<T> type) throws Exception {
        // The anonymous delegate cannot assign a local variable, so it writes into this one-slot
        // array; null means no answer has come yet.
        Object[] result = {null};
        // A null body sends no JSON at all; any other body is parsed into an ObjectNode first, so
        // the string must hold a JSON object.
        new SAHTTPRequest<>(path, body == null ? null : (ObjectNode) Backend.JSON.readTree(body), new SAHTTPDelegate<T>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int code, HashMap<String, Object> data) {
                // A failure is stored as text, so the isInstance check below fails the test with
                // the failure type and message in its output.
                result[0] = failureType + " " + message;
            }

            @Override
            public void requestSuccess(T response, int code) {
                result[0] = response;
            }
        }, 0, type, app);
        // The wait ends when either delegate method has filled the slot, whether the request
        // succeeded or failed.
        waitFor("the reply to " + path, () -> result[0] != null);
        if (!type.isInstance(result[0])) {
            fail(path + ": " + result[0]);
        }
        // A success of the wrong class is also caught by the check above, so only an instance of
        // the requested type is returned.
        return type.cast(result[0]);
    }

    @Test
    public void eachAreasChiefReplyMapsIntoTheAppsClass() throws Exception {
        // Account
        reply("account_v2/account_v2_create", "{\"account_email\":\"sam@example.org\",\"account_password\":\"pw123456\"}", EmptyResponse.class);
        AccountV2Details details = reply("account_v2/account_v2_details", null, AccountV2Details.class);
        assertEquals("sam@example.org", details.email);
        assertEquals(Boolean.FALSE, details.emailVerified);
        // The restore secret is only checked for being non-empty, because the backend makes up its
        // value.
        assertTrue(details.restoreSecretUuid.length() > 0);

        // Care team
        CareTeamEndpoints.clinicianLinked(account(), "Dr Lee", "Lee Clinic");
        LinkData links = reply("link_data", null, LinkData.class);
        assertEquals("Dr Lee", links.links[0].physicianName);
        assertEquals("Lee Clinic", links.links[0].clinicName);
        assertTrue(links.hasBeenLinkedAtSomePoint);

        // DBT diary card
        account().data.put("dbt_allow_thought_logs", true);
        // An empty object is sent as the body here, while null sends no body at all; the DBT flag
        // set just above is what makes allowThoughtLogs true.
        DBTDiaryCardData card = reply("get_dbt_diary_card_data", "{}", DBTDiaryCardData.class);
        assertEquals("urges_and_behaviors", card.definitions.urgesAndBehaviors.sectionId);
        assertTrue(card.allowThoughtLogs);

        // Goals and review
        reply("add_clinical_goal", "{\"name\":\"Walk daily\",\"description\":\"30 minutes\"}", ClinicalGoalsResponse.class);
        ClinicalGoalsResponse goals = reply("clinical_goals", null, ClinicalGoalsResponse.class);
        assertEquals("Walk daily", goals.clinicalGoals.get(0).name);
        assertEquals("30 minutes", goals.clinicalGoals.get(0).description);

        // Reminders, the log form, meal plans
        account().data.put("meal_plan", Backend.JSON.readTree("{\"monday\":[{\"meal_name\":\"_meal_name_0\",\"foods\":[\"Oats\"]}]}"));
        // The reminders reply combines the meal plan set just above with the goal added under
        // goals, so it relies on that earlier request.
        MealPlanAndClinicalGoalsResponse reminders = reply("meal_plan_and_clinical_goals", "{}", MealPlanAndClinicalGoalsResponse.class);
        assertEquals("Oats", reminders.mealPlan.monday.get(0).foods.get(0));
        assertEquals("Walk daily", reminders.clinicalGoals.get(0).name);
        CopingTacticGoalDataAndMealPlanResponse form = reply("coping_tactic_clinical_goal_data_and_meal_plan", "{}", CopingTacticGoalDataAndMealPlanResponse.class);
        assertEquals("_meal_name_0", form.mealPlan.monday.get(0).mealName);
        // No exchange targets were set for this account, so the form reply reports them as not
        // enabled.
        assertEquals(false, form.exchangeTargets.isEnabled);
        // With fill_in_meals set, the backend fills Sunday with six meals named by index, so the
        // sixth one, at index 5, is _meal_name_5.
        MealPlanResponse plan = reply("meal_plan", "{\"fill_in_meals\":1}", MealPlanResponse.class);
        assertEquals(6, plan.mealPlan.sunday.size());
        assertEquals("_meal_name_5", plan.mealPlan.sunday.get(5).mealName);

        // Groups and the daily schedule
        NyGroupDataForUser groups = reply("/nourishly_groups/groups_data_for_user", "{\"auto_setup_profile\":true}", NyGroupDataForUser.class);
        assertTrue(groups.hasGroupsProfileSetup);
        // Because auto_setup_profile was sent, the backend sets up the groups profile itself, and
        // the username is built from the patient id.
        assertEquals("Member " + account().patientId, groups.username);
        // The activity starts on the date that is sent and repeats every day, so the following
        // day's schedule asked for below still lists it.
        reply("recovery_path/add_scheduled_activity", "{\"date\":\"2024-03-04\",\"scheduled_activity\":{\"name\":\"Walk\","
                + "\"start_time_hhmm\":\"0900\",\"repeat_type_id\":\"every_day\",\"first_date\":\"2024-03-04\"}}", ScheduleActivitiesByDateResponse.class);
        ScheduleActivitiesByDateResponse day = reply("recovery_path/scheduled_activities_by_date", "{\"date\":\"2024-03-05\"}", ScheduleActivitiesByDateResponse.class);
        assertEquals("Walk", day.daySchedule.activities.get(0).name);
        assertEquals("0900", day.daySchedule.activities.get(0).startTimeHHmm);

        // Meditations
        account().data.put("meditation_library", Backend.JSON.readTree("[{\"name\":\"Beach\",\"video_id\":\"beach\",\"audio_options\":[]}]"));
        MeditationLibraryResponse library = reply("get_meditation_library", null, MeditationLibraryResponse.class);
        // The reply keeps the video id as stored, not the display name.
        assertEquals("beach", library.meditationLibrary.get(0).videoId);

        // Other screens: German treatment options
        OtherScreensEndpoints.listTreatmentOption(backend.store, "Day clinic", "Care by day", "https://example.org/day");
        GermanReferralDataFlowContentResponse options = reply("german_referral_flow_content_v2", "{}", GermanReferralDataFlowContentResponse.class);
        assertEquals("Care by day", options.treatmentOptions.get(0).summaryDescription);

        // Settings
        PatientMenuSearchKeywordsResponse keywords = reply("get_patient_more_and_settings_search_keywords", null, PatientMenuSearchKeywordsResponse.class);
        // The keywords are only checked for being there, because the backend supplies its own
        // list.
        assertTrue(keywords.entries.get(0).entryId.length() > 0);
        assertTrue(keywords.entries.get(0).keywords.size() > 0);

        // Skills
        reply("save_coping_tactics", "{\"self_help_coping_tactics\":[{\"name\":\"Breathe\",\"description\":\"Slowly\"}]}", EmptyResponse.class);
        CopingTacticsResponse skills = reply("coping_tactic_data", "{}", CopingTacticsResponse.class);
        assertEquals("Breathe", skills.copingTacticData.selfHelpCopingTactics.get(0).name);

        // Other log types: medications
        reply("medications/add_medication", "{\"medication\":{\"medication_name\":\"Aspirin\",\"dosage_type\":\"mg\",\"dosage_quantity\":\"100\"}}", EmptyResponse.class);
        // The medication is sent with its quantity and unit in separate fields, and the reply
        // joins them as quantity, space, unit in dosageString.
        MedicationsResponse medications = reply("medications/get_medications", "{}", MedicationsResponse.class);
        assertEquals("Aspirin", medications.medications.get(0).medicationName);
        assertEquals("100 mg", medications.medications.get(0).dosageString);
    }
}
