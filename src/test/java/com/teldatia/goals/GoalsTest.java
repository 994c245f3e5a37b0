/*
 * Exercises the goal screens: writing a goal, its validation, a failed send, adding one from the
 * library, and accepting or rejecting a clinician's suggestion. openGoals starts ManageGoals from
 * the More menu and waits for its goals container, and writeOwn then opens AddClinicalGoal from
 * it. Finished child screens are handed back with returnResult so ManageGoals can list the goal,
 * which goalRow reads by building a row from the adapter. openSuggestion adds a notification to
 * the app's clinician notifications, starts home and taps the first notification row, which is how
 * a suggestion screen is reached. Assertions read the account's clinical_goals logs and data at
 * the backend.
 */
package com.teldatia.goals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.FlowTest;
import com.teldatia.R;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Goals: writing one's own, adding one from the library, accepting and rejecting suggested goals. */
public class GoalsTest extends FlowTest {
    /**
     * Set by openGoals; goalRow and the result hand-backs depend on it, so openGoals must run
     * first.
     */
    private ManageGoals goals;

    /** More → Goals, loaded. */
    private void openGoals() {
        goals = start(MoreMenuItemType.GOALS.getIntent(app));
        waitFor("clinical goals container shown", () -> goals.findViewById(R.id.clinicalGoalsContainer).getVisibility() == View.VISIBLE);
    }

    private String goalRow(int position) {
        ListView list = goals.findViewById(R.id.clinicalGoalsListView);
        // The name is found by the goalName tag inside a row view built off-screen for the given
        // position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewWithTag("goalName")).getText().toString();
    }

    /** A clinician's suggestion as the notification list shows it on home; tapping it opens its screen. */
    private <T extends android.app.Activity> T openSuggestion(String notificationJson, Class<T> screen) {
        // The JSON is written with single quotes and each one becomes a double quote, so
        // {'type':'x'} turns into {"type":"x"}; a value holding an apostrophe would break the
        // JSON.
        app.getClinicianNotifications().add(new SAMapper<Notification>().fromJSON(notificationJson.replace('\'', '"'), Notification.class));
        MLHome home = start(new Intent(app, MLHome.class));
        ListView notifications = home.findViewById(R.id.topContentHolder).findViewWithTag("topContentNotifications");
        // Position 0 is clicked, so the added suggestion must be the first notification listed.
        notifications.performItemClick(null, 0, 0);
        return next(home, screen);
    }

    private AddClinicalGoal writeOwn() {
        openGoals();
        click(goals.findViewById(R.id.addClinicalGoalButton));
        return next(goals, AddClinicalGoal.class);
    }

    @Test
    public void writeYourOwnGoal() {
        AddClinicalGoal add = writeOwn();
        ((EditText) add.findViewById(R.id.goalNameEdit)).setText("Walk every day");
        ((EditText) add.findViewById(R.id.goalDescriptionEdit)).setText("Twenty minutes outside");
        click(add.findViewById(R.id.quickAddButton));
        waitFor("the add screen to finish", add::isFinishing);
        // The finished add screen's result goes back to goals, which then lists the new goal as
        // row 0.
        returnResult(add, goals);

        JsonNode goal = account().logs("clinical_goals").get(0);
        assertEquals("Walk every day", goal.path("name").asText());
        assertEquals("Twenty minutes outside", goal.path("description").asText());
        assertEquals("Walk every day", goalRow(0));
    }

    @Test
    public void aGoalNeedsANameAndADescription() {
        AddClinicalGoal add = writeOwn();
        EditText name = add.findViewById(R.id.goalNameEdit);
        EditText description = add.findViewById(R.id.goalDescriptionEdit);
        // A name made only of spaces counts as missing and puts an error on the name field.
        name.setText("   ");
        click(add.findViewById(R.id.quickAddButton));
        assertNotNull(name.getError());
        // Once there is a name, the description is checked next and gets its own error.
        name.setText("Rest");
        click(add.findViewById(R.id.quickAddButton));
        assertNotNull(description.getError());
        assertFalse(add.isFinishing());
        assertTrue(account().logs("clinical_goals").isEmpty());
    }

    @Test
    public void aGoalThatCannotBeSentShowsTheFailure() throws Exception {
        AddClinicalGoal add = writeOwn();
        ((EditText) add.findViewById(R.id.goalNameEdit)).setText("Rest");
        ((EditText) add.findViewById(R.id.goalDescriptionEdit)).setText("Eight hours");
        // The add endpoint now throws, so sending fails: the failure dialog shows and the add
        // screen stays open.
        backend.route("/rr_patient/add_clinical_goal", req -> {
            throw new IllegalStateException("down");
        });
        click(add.findViewById(R.id.quickAddButton));
        waitFor("the network failure dialog", () -> ShadowDialog.getLatestDialog() instanceof GenericNetworkFailureDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void addAGoalFromTheLibrary() {
        openGoals();
        click(goals.findViewById(R.id.addClinicalGoalFromLibraryButton));
        GoalTemplateCategories categories = next(goals, GoalTemplateCategories.class);
        ListView categoryList = categories.findViewById(R.id.listView);
        waitFor("goal categories", () -> categoryList.getAdapter() != null && categoryList.getAdapter().getCount() > 0);
        // The first category opens a second GoalTemplateCategories screen that lists its
        // templates; row 1 there is expected to be Log every meal, as asserted below.
        clickRow(categoryList, 0);
        GoalTemplateCategories templates = next(categories, GoalTemplateCategories.class);
        clickRow(templates.findViewById(R.id.listView), 1);
        // Results travel back in reverse order: from the templates to the categories, then from
        // the categories to goals.
        returnResult(templates, categories);
        returnResult(categories, goals);

        waitFor("clinical goals at the backend", () -> account().logs("clinical_goals").size() == 1);
        assertEquals("Log every meal", account().logs("clinical_goals").get(0).path("name").asText());
        waitFor("the goal listed", () -> ((ListView) goals.findViewById(R.id.clinicalGoalsListView)).getAdapter().getCount() == 1);
        assertEquals("Log every meal", goalRow(0));
    }

    @Test
    public void acceptTheGoalsAClinicianSuggests() {
        ClinicalGoalsAcceptOrReject suggestion = openSuggestion("{'type':'clinical_goals','physician_id':7,"
                + "'clinical_goals':[{'name':'Walk','description':'Daily, after lunch'}]}", ClinicalGoalsAcceptOrReject.class);
        ListView list = suggestion.findViewById(R.id.listView);
        // Each suggested goal gets a row, and its name is read by the goalName tag.
        assertEquals("Walk", ((TextView) list.getAdapter().getView(0, null, list).findViewWithTag("goalName")).getText().toString());
        click(suggestion.findViewById(R.id.acceptButton));
        waitFor("the suggestion screen to finish", suggestion::isFinishing);
        JsonNode goal = account().logs("clinical_goals").get(0);
        assertEquals("Walk", goal.path("name").asText());
        assertEquals("Daily, after lunch", goal.path("description").asText());
    }

    @Test
    public void rejectTheLoggingGoalsAClinicianSuggests() {
        LoggingGoalsAcceptOrReject suggestion = openSuggestion("{'type':'logging_goals','physician_id':7,'logging_goals':"
                + "{'weekday_main_meals':3,'weekday_snacks':2,'weekend_main_meals':3,'weekend_snacks':1}}", LoggingGoalsAcceptOrReject.class);
        ListView list = suggestion.findViewById(R.id.listView);
        // Row 1 shows 2, which matches only weekday_snacks in the suggestion.
        assertEquals("2", ((TextView) list.getAdapter().getView(1, null, list).findViewWithTag("goalDescription")).getText().toString());
        click(suggestion.findViewById(R.id.rejectButton));
        waitFor("the suggestion screen to finish", suggestion::isFinishing);
        // Rejecting stores nothing: the account data never gains a logging_goals key.
        assertFalse(account().data.has("logging_goals"));
    }
}
