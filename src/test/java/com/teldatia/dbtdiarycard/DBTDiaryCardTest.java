/*
 * Tests the DBT diary card screens against a small care-team catalog seeded into account data
 * before each test. The catalog has two feelings, two behaviours (one of which, 'harm', cannot be
 * disabled), and one skill category with two skills. Most tests open today's card with openCard,
 * reach a step (feelings, behaviours, skills or notes) through openStep, fill it in, and pass its
 * result back to the entry screen with returnResult before submitting. Assertions read the
 * submitted 'dbt_diary_cards' log, the 'dbt_diary_card_config' object the configure screens write,
 * or cards kept on the device when the server refuses them.
 */
package com.teldatia.dbtdiarycard;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.FlowTest;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DbtDiaryCard;
import com.teldatia.logs.modelview.DBTDiaryCardView;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The DBT diary card: configuring it, filling in a day's card through its steps, the week, a custom
 * behaviour target and a skill's description, against the care team's catalog in the backend.
 */
public class DBTDiaryCardTest extends FlowTest {
    /**
     * The catalog is written with single quotes; catalog() swaps them for double quotes before
     * parsing, because JSON needs double-quoted strings.
     */
    static final String CATALOG = "{'feelings_and_emotions':{'id':'fe','feelings':["
            + "{'feeling_id':'joy','name':'Joy','icon_image_name':'feeling-emote-happy.png'},"
            + "{'feeling_id':'sad','name':'Sadness','icon_image_name':'feeling-emote-sad.png'}]},"
            + "'urges_and_behaviors':{'id':'ub','behaviors':[{'behavior_id':'harm','name':'Self-harm','cant_disable':true},"
            + "{'behavior_id':'skip','name':'Skipping meals'}]},"
            + "'skills_used':{'id':'su','categories':[{'id':'m','name':'Mindfulness','abbreviation':'M','skills':["
            + "{'skill_id':'wise','name':'Wise mind','description_html':'<p>Balance reason and feeling</p>'},{'skill_id':'obs','name':'Observe'}]}]}}";

    /**
     * Set by openCard and used by openStep and the tests, so openCard must run before any step is
     * opened.
     */
    private DBTDiaryCardEntry entry;
    private ListView list;

    @Before
    public void catalog() throws Exception {
        account().data.put("dbt_diary_card_definitions", new ObjectMapper().readTree(CATALOG.replace('\'', '"')));
    }

    /** Today's card, opened as its screen opens (no screen of this flavour starts a new card). */
    private void openCard() {
        entry = start(new Intent(app, DBTDiaryCardEntry.class));
        list = entry.findViewById(R.id.listView);
        // openStep reads section boundaries from these rows, so they must be loaded first.
        waitFor("the card rows", () -> list.getAdapter().getCount() > 5);
    }

    /** Opens a step by its add row (0 feelings, 1 behaviours, 2 skills, 3 notes). */
    private <T extends android.app.Activity> T openStep(int section, Class<T> step) {
        // A section's add row is taken to be the row just before the next heading; for the last
        // section it is the row just before the final row. For example, headings at rows 0, 3, 6
        // and 9 in an 11-row list give add rows 2, 5, 8 and 9, so section 3 opens row 9.
        List<Integer> adds = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int i = 1; i < a.getCount(); i++) {
            if (a.getView(i, null, list).findViewWithTag("heading") != null || i == a.getCount() - 1) {
                adds.add(i - 1);
            }
        }
        clickRow(list, adds.get(section));
        return next(entry, step);
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a laid-out child, so rows are
     * available without running layout.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private ObjectNode config() {
        // with() returns the existing object or adds an empty one, so the path lookups below see a
        // missing section as a missing node instead of failing.
        return account().data.with("dbt_diary_card_config");
    }

    @Test
    public void fillInTodaysCardThroughItsStepsAndSubmitIt() {
        openCard();
        DBTDiaryCardEntryFeelings feelings = openStep(0, DBTDiaryCardEntryFeelings.class);
        ((RadioButton) row(feelings.findViewById(R.id.listView), 1).findViewById(R.id.value_4)).setChecked(true);
        click(feelings.findViewById(R.id.doneButton));
        returnResult(feelings, entry);

        DBTDiaryCardEntryBehaviors behaviors = openStep(1, DBTDiaryCardEntryBehaviors.class);
        // Row 1 is 'Skipping meals'. It lands at index 1 of the card's behaviours because the
        // fixed 'harm' behaviour is sent at index 0, as the test that unticks both boxes confirms
        // by finding one entry.
        View skipping = row(behaviors.findViewById(R.id.listView), 1);
        ((CheckBox) skipping.findViewById(R.id.actionCheckBox)).setChecked(true);
        click(behaviors.findViewById(R.id.doneButton));
        returnResult(behaviors, entry);

        DBTDiaryCardEntrySkills skills = openStep(2, DBTDiaryCardEntrySkills.class);
        ListView skillList = skills.findViewById(R.id.listView);
        // Skills are found by their checkbox text. Rows without that checkbox are passed over by
        // the null check.
        for (int i = 0; i < skillList.getAdapter().getCount(); i++) {
            CheckBox box = row(skillList, i).findViewById(R.id.skillUsedCheckBox);
            if (box != null && box.getText().toString().equals("Observe")) {
                box.setChecked(true);
            }
        }
        click(skills.findViewById(R.id.doneButton));
        returnResult(skills, entry);

        DBTDiaryCardEntryNotes notes = openStep(3, DBTDiaryCardEntryNotes.class);
        ((EditText) notes.findViewById(R.id.editText)).setText("Long day, stayed with it");
        click(notes.findViewById(R.id.doneButton));
        returnResult(notes, entry);

        click(entry.findViewById(R.id.doneButton));
        // Submitting both sends the card and closes the entry screen, and the test waits for both
        // together.
        waitFor("the card at the backend and the entry screen to finish", () -> account().logs("dbt_diary_cards").size() == 1 && entry.isFinishing());
        JsonNode card = account().logs("dbt_diary_cards").get(0);
        assertEquals("sad", card.path("feelings").path(0).path("feeling_id").asText());
        assertEquals(4, card.path("feelings").path(0).path("value").asInt());
        assertEquals("skip", card.path("behaviors").path(1).path("behavior_id").asText());
        assertTrue(card.path("behaviors").path(1).path("used_action").asBoolean());
        assertEquals("obs", card.path("skills_used").path(0).path("skill_id").asText());
        assertEquals("Long day, stayed with it", card.path("notes_and_thoughts").path(0).asText());
        // local_date is today in yyyy-MM-dd, built here with Locale.US so the comparison does not
        // depend on the default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), card.path("local_date").asText());
    }

    @Test
    public void theWeekShowsTheSyncedCardsAndOpensADay() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The card is seeded on the server and then synced, so the week screen reads it from the
        // device database, which the wait below checks.
        account().addLog("dbt_diary_cards", new ObjectMapper().readTree(("{'local_date':'" + today + "','lodged_at':'" + today
                + " 09:00:00','feelings':[{'feeling_id':'joy','name':'Joy','value':3}],'behaviors':[],'skills_used':"
                + "[{'skill_id':'wise','category_id':'m','name':'Wise mind','description_html':'<p>Balance</p>'}],"
                + "'notes_and_thoughts':['Calm evening']}").replace('\'', '"')));
        app.syncWithServerBackground();
        waitFor("the card on the device", () -> DbtDiaryCard.latestDbtDiaryCard(app.db(), app.dbCryptoKey()) != null);

        WeeklyDBTDiaryCards week = start(MoreMenuItemType.DBT_DIARY_CARDS.getIntent(app));
        // The same Monday-first index as in the trends test: DAY_OF_WEEK 2 (Monday) becomes 0 and
        // 1 (Sunday) becomes 6. The 'dayText' and 'dayButton' tags carry this index.
        int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        ListView rows = week.findViewById(R.id.listView);
        // Row 1 holds the 'Joy' feeling, with its value of 3 under today's column.
        View joy = row(rows, 1);
        assertEquals("Joy", ((TextView) joy.findViewById(R.id.rowName)).getText().toString());
        assertEquals("3", ((TextView) joy.findViewWithTag("dayText" + day)).getText().toString());
        View dayButton = week.findViewById(R.id.daysOfWeekView).findViewWithTag("dayButton" + day);
        assertEquals(View.VISIBLE, dayButton.getVisibility());
        click(dayButton);
        Intent view = started(week, DBTDiaryCardView.class);
        // The day button opens the detail view, identified as a DBT diary card model.
        assertEquals(BaseModel.ModelType.DBT_DIARY_CARD, ((com.teldatia.db.BaseModelIdentifier) view.getParcelableExtra("baseModelIdentifier")).modelType());
    }

    @Test
    public void configureBehavioursFromTheLoggingSettings() {
        // The class of the logging settings screen depends on the build flavour, so it is looked
        // up through FlavorConfig.
        android.app.Activity settings = start(new Intent(app, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.LOGGING_AND_TRACKING)));
        click(settings.findViewById(R.id.dbtDiaryCardConfigureButton));
        ConfigureDBTDiaryCardBehaviors configure = next(settings, ConfigureDBTDiaryCardBehaviors.class);
        ListView rows = configure.findViewById(R.id.listView);
        // The last row is 'Skipping meals'. Clicking it disables it, which leaves only 'harm', the
        // behaviour the catalog marks cant_disable.
        int skipping = rows.getAdapter().getCount() - 1;
        clickRow(rows, skipping);
        waitFor("enabled behaviours at the backend", () -> config().path("urges_and_behaviors").has("enabled_behavior_ids"));
        assertEquals("[\"harm\"]", config().path("urges_and_behaviors").path("enabled_behavior_ids").toString());
        assertFalse(((android.widget.Checkable) row(rows, skipping)).isChecked());
    }

    @Test
    public void addACustomBehaviourTarget() {
        android.app.Activity settings = start(new Intent(app, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.LOGGING_AND_TRACKING)));
        click(settings.findViewById(R.id.dbtDiaryCardConfigureButton));
        ConfigureDBTDiaryCardBehaviors configure = next(settings, ConfigureDBTDiaryCardBehaviors.class);
        ListView rows = configure.findViewById(R.id.listView);
        // Row 1 is the entry for adding a custom target; once the add screen returns, the same
        // position holds the new target.
        clickRow(rows, 1);
        AddOrEditCustomDBTBehaviorTarget add = next(configure, AddOrEditCustomDBTBehaviorTarget.class);
        click(add.findViewById(R.id.doneButton));
        assertEquals("Name required", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.targetNameEdit)).setText("Checking my body");
        ((CheckBox) add.findViewById(R.id.includeActionCheckbox)).setChecked(false);
        click(add.findViewById(R.id.doneButton));
        waitFor("the add screen to finish", add::isFinishing);
        returnResult(add, configure);

        JsonNode own = account().logs("dbt_custom_behaviors").get(0);
        assertEquals("Checking my body", own.path("name").asText());
        assertTrue(own.path("is_urge_only").asBoolean());
        CheckBox ownRow = row(rows, 1).findViewById(R.id.checkBox);
        assertEquals("Checking my body", ownRow.getText().toString());
        assertTrue(ownRow.isChecked());
    }

    @Test
    public void configureFeelingsFromTheFeelingsStep() {
        openCard();
        DBTDiaryCardEntryFeelings feelings = openStep(0, DBTDiaryCardEntryFeelings.class);
        feelings.onOptionsItemSelected(new RoboMenuItem(R.id.action_configure));
        ConfigureDBTDiaryCardFeelings configure = next(feelings, ConfigureDBTDiaryCardFeelings.class);
        ListView rows = configure.findViewById(R.id.listView);
        // Clicking Joy's row disables it, so Sadness moves up to row 0 and becomes the only
        // enabled feeling.
        clickRow(rows, 0);
        waitFor("Sadness listed", () -> ((TextView) row(rows, 0).findViewById(R.id.feelingNameTextView)).getText().toString().equals("Sadness"));
        assertEquals("[\"sad\"]", config().path("feelings_and_emotions").path("enabled_feeling_ids").toString());
        configure.onBackPressed();
        // The feelings step shows the new configuration once the configure screen's result has
        // been passed back.
        returnResult(configure, feelings);
        assertEquals("Sadness", ((TextView) row(feelings.findViewById(R.id.listView), 0).findViewById(R.id.feelingNameTextView)).getText().toString());
    }

    @Test
    public void configureSkillsFromTheSkillsStep() {
        openCard();
        DBTDiaryCardEntrySkills skills = openStep(2, DBTDiaryCardEntrySkills.class);
        skills.onOptionsItemSelected(new RoboMenuItem(R.id.action_configure));
        ConfigureDBTDiaryCardSkills configure = next(skills, ConfigureDBTDiaryCardSkills.class);
        ListView rows = configure.findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            CheckBox box = row(rows, i).findViewById(R.id.skillUsedCheckBox);
            if (box != null && box.getText().toString().equals("Observe")) {
                box.setChecked(false);
            }
        }
        // Unticking Observe leaves only 'wise' enabled in the first category. The write is waited
        // for rather than asserted at once.
        waitFor("enabled skills at the backend", () -> "[\"wise\"]".equals(config().path("skills_used").path("categories").path(0).path("enabled_skill_ids").toString()));
    }

    @Test
    public void chooseReminderTimesFromTheCard() {
        openCard();
        entry.onOptionsItemSelected(new RoboMenuItem(R.id.action_configure));
        ConfigureDBTDiaryCardReminderTimes times = next(entry, ConfigureDBTDiaryCardReminderTimes.class);
        ((CheckBox) times.findViewById(R.id.checkbox9pm)).setChecked(true);
        ((CheckBox) times.findViewById(R.id.checkbox10am)).setChecked(true);
        // Times are stored as HHmm strings in ascending order, whatever order the boxes were
        // ticked in: 9pm and then 10am gives 1000 before 2100.
        waitFor("reminder times at the backend", () -> "[\"1000\",\"2100\"]".equals(config().path("reminder_times_HHmm").toString()));
        click(times.findViewById(R.id.doneButton));
        returnResult(times, entry);
    }

    @Test
    public void readASkillsDescription() {
        openCard();
        DBTDiaryCardEntrySkills skills = openStep(2, DBTDiaryCardEntrySkills.class);
        ListView rows = skills.findViewById(R.id.listView);
        View info = null;
        // The loop stops at the first row whose checkbox reads 'Wise mind', the skill that has a
        // description.
        for (int i = 0; i < rows.getAdapter().getCount() && info == null; i++) {
            View row = row(rows, i);
            CheckBox box = row.findViewById(R.id.skillUsedCheckBox);
            if (box != null && box.getText().toString().equals("Wise mind")) {
                info = row.findViewById(R.id.infoButton);
            }
        }
        assertEquals(View.VISIBLE, info.getVisibility());
        click(info);
        DBTSkillDescription description = next(skills, DBTSkillDescription.class);
        assertEquals("Wise mind", ((TextView) description.findViewById(R.id.nameTextView)).getText().toString());
        // The description reaches the WebView through loadDataWithBaseURL, which Robolectric
        // records on the WebView's shadow.
        assertNotNull(org.robolectric.Shadows.shadowOf((android.webkit.WebView) description.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void anUrgeStartsAtLevelTwoAndTheFixedBehaviourCannotBeUnticked() {
        openCard();
        DBTDiaryCardEntryBehaviors behaviors = openStep(1, DBTDiaryCardEntryBehaviors.class);
        ListView rows = behaviors.findViewById(R.id.listView);
        // Row 0 is the 'harm' behaviour, marked cant_disable; its urge box starts ticked and
        // cannot be changed.
        CheckBox fixedUrge = row(rows, 0).findViewById(R.id.urgeCheckBox);
        assertTrue(fixedUrge.isChecked());
        assertFalse(fixedUrge.isEnabled());
        ((CheckBox) row(rows, 1).findViewById(R.id.urgeCheckBox)).setChecked(true);
        click(behaviors.findViewById(R.id.doneButton));
        returnResult(behaviors, entry);

        click(entry.findViewById(R.id.doneButton));
        waitFor("the card at the backend", () -> account().logs("dbt_diary_cards").size() == 1);
        JsonNode skipping = account().logs("dbt_diary_cards").get(0).path("behaviors").path(1);
        assertEquals("skip", skipping.path("behavior_id").asText());
        assertEquals(2, skipping.path("urge").path("value").asInt());
        assertFalse(skipping.path("used_action").asBoolean());
    }

    @Test
    public void anUrgeAndActionTickedThenUntickedAreNotSent() {
        openCard();
        DBTDiaryCardEntryBehaviors behaviors = openStep(1, DBTDiaryCardEntryBehaviors.class);
        View skipping = row(behaviors.findViewById(R.id.listView), 1);
        // Ticking and then unticking both boxes leaves the behaviour unused, so only 'harm' is
        // sent and the behaviours list has one entry.
        for (int box : new int[]{R.id.urgeCheckBox, R.id.actionCheckBox}) {
            ((CheckBox) skipping.findViewById(box)).setChecked(true);
            ((CheckBox) skipping.findViewById(box)).setChecked(false);
        }
        click(behaviors.findViewById(R.id.doneButton));
        returnResult(behaviors, entry);

        click(entry.findViewById(R.id.doneButton));
        waitFor("the card at the backend", () -> account().logs("dbt_diary_cards").size() == 1);
        assertEquals(1, account().logs("dbt_diary_cards").get(0).path("behaviors").size());
    }

    @Test
    public void anEmptyNoteAddsNothing() {
        openCard();
        int rows = list.getAdapter().getCount();
        DBTDiaryCardEntryNotes notes = openStep(3, DBTDiaryCardEntryNotes.class);
        ((EditText) notes.findViewById(R.id.editText)).setText("   ");
        click(notes.findViewById(R.id.doneButton));
        returnResult(notes, entry);
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void aCardTheServerRefusesIsKeptOnTheDeviceToSendLater() {
        // Every submit request throws, so the card has to be kept on the device as an unsaved
        // item.
        backend.route("/rr_patient/add_dbt_diary_card", req -> {
            throw new IllegalStateException("down");
        });
        openCard();
        DBTDiaryCardEntryNotes notes = openStep(3, DBTDiaryCardEntryNotes.class);
        ((EditText) notes.findViewById(R.id.editText)).setText("Written offline");
        click(notes.findViewById(R.id.doneButton));
        returnResult(notes, entry);
        click(entry.findViewById(R.id.doneButton));
        BaseModel.ModelType[] cards = {BaseModel.ModelType.DBT_DIARY_CARD};
        waitFor("the unsaved card on the device", () -> BaseModel.getUnsavedItems(app, cards).size() == 1);
        List<BaseModel> unsent = BaseModel.getUnsavedItems(app, cards);
        assertTrue(unsent.get(0).getJSON().contains("Written offline"));
        // The entry screen still closes even though sending failed.
        waitFor("the entry screen to finish", () -> entry.isFinishing());
    }

    @Test
    public void todaysCardOpensWhenTheSyncFails() {
        // Every sync request throws, and the test passes only if openCard's wait sees the card
        // rows, so the card must still open.
        backend.route("/rr_patient/sync", req -> {
            throw new IllegalStateException("down");
        });
        openCard();
    }
}
