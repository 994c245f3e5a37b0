package com.teldatia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.db.EPCOT;
import com.teldatia.db.MedicalQuestionnaire;
import com.teldatia.dynamicsurveys.DoSurvey;
import com.teldatia.dynamicsurveys.SelectLevelOfCare;
import com.teldatia.epcot.QuestionnaireActivity;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.medicalquestionnaires.MedicalQuestionnaireHome;
import com.teldatia.medicalquestionnaires.TakeMedicalQuestionnaire;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Questionnaires (More → Questionnaires): EDE-Q, CIA and EPCOT to their score and past results, a
 * medical questionnaire from its JSON asset, and a dynamic survey that a clinician asks for.
 */
public class QuestionnairesTest extends FlowTest {
    /**
     * Set by openEatingQuestionnaire or by the medical questionnaire test, so later steps of one
     * test can read the same home screen.
     */
    private MedicalQuestionnaireHome home;
    /**
     * Null at the start of each test and set on the first openEatingQuestionnaire call; the EPCOT
     * test taps this same screen again directly, so it must already be set there.
     */
    private Questionnaires questionnaires;

    /**
     * Walks root and its descendants depth first and collects those of type. A view that is not
     * VISIBLE is skipped together with all its children, so fields and choices on hidden pages are
     * never answered.
     */
    private static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(shown(((ViewGroup) root).getChildAt(i), type));
                }
            }
        }
        return found;
    }

    /** Answers what page asks: a number in each empty field, the second choice of each open question. */
    private static void answer(View page) {
        // First pass: every empty visible field gets 60 before any radio choice is made.
        for (EditText field : shown(page, EditText.class)) {
            if (field.getText().length() == 0) {
                field.setText("60");
            }
        }
        for (RadioGroup group : shown(page, RadioGroup.class)) {
            // -1 means no button in the group is checked; the second child is then checked, so
            // each open group needs at least two children and a RadioButton at index 1.
            if (group.getCheckedRadioButtonId() == -1) {
                ((RadioButton) group.getChildAt(1)).setChecked(true);
            }
        }
        // Second pass after the choices: a field that is visible and empty only now gets 160,
        // while the fields filled with 60 above are no longer empty and are kept.
        for (EditText field : shown(page, EditText.class)) {
            if (field.getText().length() == 0) {
                field.setText("160");
            }
        }
    }

    /** Answers the question shown and taps Next (unless the answer moved on by itself), until done holds. */
    private static void answerUntil(Activity questionnaire, View questions, java.util.function.BooleanSupplier done) {
        // At most 100 rounds, so a questionnaire that never reaches done fails the assert below
        // instead of looping forever.
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            // With a ViewAnimator only the page on show is answered; any other container is
            // answered as a whole.
            View page = questions instanceof ViewAnimator ? ((ViewAnimator) questions).getCurrentView() : questions;
            answer(page);
            View next = questionnaire.findViewById(R.id.nextButton);
            // Answering can flip the animator on its own. A Next tap in that case could move past
            // the new page before it is answered, so Next is tapped only when the page is
            // unchanged and Next is visible.
            boolean movedOn = questions instanceof ViewAnimator && ((ViewAnimator) questions).getCurrentView() != page;
            if (!movedOn && next.getVisibility() == View.VISIBLE) {
                next.performClick();
            }
            // Runs the queued main-looper work (page changes, view updates) before the condition
            // is checked again.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** More → Questionnaires → the eating questionnaires → row (0 EPCOT, 1 EDE-Q, 2 CIA). */
    private <T extends Activity> T openEatingQuestionnaire(int row, Class<T> screen) {
        // Only the first call in a test starts the questionnaires home and taps its row 0; later
        // calls go straight to the kept Questionnaires list.
        if (questionnaires == null) {
            home = start(MoreMenuItemType.QUESTIONNAIRES.getIntent(app));
            clickRow(home.findViewById(R.id.listView), 0);
            questionnaires = next(home, Questionnaires.class);
        }
        // The tests expect the first tap on a row to open the questionnaire and a later tap on it
        // to open its past results; screen names which one the caller expects.
        clickRow(questionnaires.findViewById(R.id.list), row);
        return next(questionnaires, screen);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void takeTheEdeqToItsScoreThenSeeItInPastResults() {
        // Row 1 is the EDE-Q. The loop stops once score_global exists in the layout, that is, once
        // the result page is inflated.
        EDEQ edeq = openEatingQuestionnaire(1, EDEQ.class);
        answerUntil(edeq, edeq.findViewById(R.id.bottom_flipper), () -> edeq.findViewById(R.id.score_global) != null);
        // With the fixed answers (second choice, 60 or 160 in fields), the global and restraint
        // scores both come out as 1.0000.
        assertTrue(text(edeq, R.id.score_global).endsWith(" 1.0000"));
        assertTrue(text(edeq, R.id.score_restraint).endsWith(" 1.0000"));
        // Waits for exactly one EDE-Q record with question_30 already set to 0.6, so the record is
        // read only once that last answer is in it.
        waitFor("EDE-Q answers at the backend", () -> account().data.path("edeq_answers").size() == 1
                && "0.6".equals(account().data.path("edeq_answers").getElements().next().path("question_30").asText()));
        JsonNode answers = account().data.path("edeq_answers").getElements().next();
        // Choices arrive as the index text "1" (the second choice) and typed fields as "60", while
        // question_29 comes back as the decimal "60.0".
        assertEquals("1", answers.path("question_1").asText());
        assertEquals("60", answers.path("question_13").asText());
        assertEquals("60.0", answers.path("question_29").asText());
        click(edeq.findViewById(R.id.done_button));
        assertTrue(edeq.isFinishing());

        // A second tap on row 1 now opens the past EDE-Q results, which hold the one record just
        // saved.
        EDEQList past = openEatingQuestionnaire(1, EDEQList.class);
        ListView list = past.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // Result rows tag their line with line0 and its score with score; the global 1.0000 is
        // shown to two places as 1.00.
        View line = list.getAdapter().getView(0, null, list).findViewWithTag("line0");
        assertEquals("1.00", ((TextView) line.findViewWithTag("score")).getText().toString());
    }

    @Test
    public void theScoreShowsOnScreenAfterTheLastAnswer() {
        EDEQ edeq = openEatingQuestionnaire(1, EDEQ.class);
        answerUntil(edeq, edeq.findViewById(R.id.bottom_flipper), () -> edeq.findViewById(R.id.score_global) != null);
        // Being in the layout is not enough here: the score and Done must actually be shown.
        assertTrue(edeq.findViewById(R.id.score_global).isShown());
        assertTrue(edeq.findViewById(R.id.done_button).isShown());

        // questionnaires is already set, so the CIA opens from the same list without going back
        // through home.
        CIA cia = openEatingQuestionnaire(2, CIA.class);
        answerUntil(cia, cia.findViewById(R.id.bottom_flipper), () -> cia.findViewById(R.id.done_score) != null);
        assertTrue(cia.findViewById(R.id.done_score).isShown());
    }

    @Test
    public void edeqNextWaitsForAWholeNumber() {
        EDEQ edeq = openEatingQuestionnaire(1, EDEQ.class);
        ViewAnimator questions = edeq.findViewById(R.id.bottom_flipper);
        View next = edeq.findViewById(R.id.nextButton);
        // Answers pages until the current one shows text fields; the next lines use the first two
        // of them.
        answerUntil(edeq, questions, () -> !shown(questions.getCurrentView(), EditText.class).isEmpty());
        List<EditText> days = shown(questions.getCurrentView(), EditText.class);
        days.get(0).setText("2.5");
        days.get(1).setText("3");
        // A decimal in the first field leaves Next INVISIBLE, and changing it to the whole number
        // 2 makes Next visible again.
        assertEquals(View.INVISIBLE, next.getVisibility());
        days.get(0).setText("2");
        assertEquals(View.VISIBLE, next.getVisibility());
        waitFor("question 12 at the backend", () -> account().data.path("edeq_answers").toString().contains("\"question_12\":\"1\""));
    }

    @Test
    public void takeTheCiaToItsScoreThenSeeItInPastResults() {
        CIA cia = openEatingQuestionnaire(2, CIA.class);
        answerUntil(cia, cia.findViewById(R.id.bottom_flipper), () -> cia.findViewById(R.id.done_score) != null);
        // The same fixed answers give a CIA total of 16, formatted through score_x and shown again
        // in the past results.
        assertEquals(cia.getString(R.string.score_x, 16), text(cia, R.id.done_score));
        waitFor("CIA answers at the backend", () -> account().data.path("cia_answers").size() == 1
                && "1".equals(account().data.path("cia_answers").getElements().next().path("question_16").asText()));

        // A second tap on row 2 now opens the past CIA results.
        CIAList past = openEatingQuestionnaire(2, CIAList.class);
        ListView list = past.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View line = list.getAdapter().getView(0, null, list).findViewWithTag("line0");
        assertEquals("16", ((TextView) line.findViewWithTag("score")).getText().toString());
    }

    @Test
    public void takeTheEpcotToItsSummaryThenSeeItInPastResults() {
        QuestionnaireActivity epcot = openEatingQuestionnaire(0, QuestionnaireActivity.class);
        // EPCOT pages are children of view_pager, and every child is answered each round; shown()
        // still skips any page that is not VISIBLE.
        ViewGroup pages = epcot.findViewById(R.id.view_pager);
        View done = epcot.findViewById(R.id.doneContent);
        View sending = epcot.findViewById(R.id.throbber);
        // The loop ends once the done content or the sending throbber shows; the wait below then
        // lets sending finish.
        for (int step = 0; step < 100 && done.getVisibility() != View.VISIBLE && sending.getVisibility() != View.VISIBLE; step++) {
            for (int page = 0; page < pages.getChildCount(); page++) {
                answer(pages.getChildAt(page));
            }
            View next = epcot.findViewById(R.id.nextButton);
            if (next.getVisibility() == View.VISIBLE) {
                next.performClick();
            }
            ShadowLooper.idleMainLooper();
        }
        waitFor("done shown", () -> done.getVisibility() == View.VISIBLE);
        assertEquals(1, account().logs("epcots").size());
        JsonNode saved = account().logs("epcots").get(0);
        assertEquals(1, saved.path("question_1").asInt());
        assertEquals(7, saved.path("score_body_dissatisfaction").asInt());
        // Also waits until EPCOT.latestEpcot finds the result in the app's database before the
        // past results are opened.
        waitFor("the EPCOT on the device", () -> EPCOT.latestEpcot(app.db(), app) != null);

        // Row 0 now shows a dialog instead of opening a new EPCOT; its neutral button leads to
        // past EPCOTs.
        clickRow(questionnaires.findViewById(R.id.list), 0);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        EPCOTList past = next(questionnaires, EPCOTList.class);
        ListView list = past.findViewById(R.id.listView);
        // The list's adapter is set after the screen starts, so the count is read only once the
        // adapter exists.
        waitFor("past EPCOTs", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
    }

    /** A PHQ-9 answered with the highest choice throughout sends the instrument's top score. */
    @Test
    public void answerAMedicalQuestionnaireAndSaveIt() {
        // Built through a controller rather than start so that pause and resume can be driven on
        // the same screen further down.
        ActivityController<MedicalQuestionnaireHome> shown = Robolectric.buildActivity(MedicalQuestionnaireHome.class, MoreMenuItemType.QUESTIONNAIRES.getIntent(app)).setup();
        home = shown.get();
        ListView rows = home.findViewById(R.id.listView);
        // Row 6 is the PHQ-9, and the next line checks its label, so a change in row order fails
        // there rather than later.
        int phq9 = 6;
        assertEquals(home.getString(R.string.phq9), text(rows.getAdapter().getView(phq9, null, rows), R.id.survey));
        clickRow(rows, phq9);
        TakeMedicalQuestionnaire take = next(home, TakeMedicalQuestionnaire.class);
        click(take.findViewById(R.id.infoDoneButton));
        RecyclerView questions = take.findViewById(R.id.recycler_view);
        assertEquals("only the first question shows until it is answered", 1, questions.getAdapter().getItemCount());

        // Each round looks at the last child of the recycler. While that row has radio buttons,
        // its last (highest) choice is checked. A row with none is taken as the end, and its first
        // button is tapped. At most 20 rounds.
        for (int step = 0; step < 20; step++) {
            ShadowLooper.idleMainLooper();
            View row = questions.getChildAt(questions.getChildCount() - 1);
            List<RadioButton> choices = shown(row, RadioButton.class);
            if (!choices.isEmpty()) {
                choices.get(choices.size() - 1).setChecked(true);
            } else {
                click(shown(row, Button.class).get(0));
                break;
            }
        }
        waitFor("the take screen to finish", take::isFinishing);
        assertEquals(1, account().logs("medical_questionnaires").size());
        JsonNode saved = account().logs("medical_questionnaires").get(0);
        assertEquals("phq9", saved.path("questionnaire_type").asText());
        assertEquals(9, saved.path("questions_and_answers").size());
        // Nine questions, each given the top choice, are expected to total 27.
        assertEquals(27, saved.path("score").asInt());

        waitFor("the questionnaire on the device", () -> MedicalQuestionnaire.latestMedicalQuestionnaireId(app.db()) > 0);
        // Home is paused and resumed before its last row is read, and that row must then show the
        // new score of 27.
        shown.pause().resume();
        View taken = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        assertEquals(home.getString(R.string.score_x, 27), text(taken, R.id.score));
    }

    @Test
    public void aSurveyWithARequiredAnswerEmptyIsRefusedThenSent() {
        // Written with single quotes, which are swapped for double quotes below. It has a section
        // (e1), a required Likert scale (e2), a required three-line text (e3) and an optional text
        // (e4).
        String survey = "{'id':'s1','text':'Check-in survey','heading':'How are you?','entries':["
                + "{'id':'e1','type':'section','text':'About you'},{'id':'e2','type':'likert_scale','text':'Mood','required':true},"
                + "{'id':'e3','type':'text_3_lines','text':'Anything else?','required':true},{'id':'e4','type':'text_3_lines','text':'Notes'}]}";
        // Added as a clinician notification before home starts, and expected as home's first
        // notification row.
        app.getClinicianNotifications().add(new SAMapper<Notification>().fromJSON(("{'type':'survey_request','survey_request':"
                + "{'survey_to_complete':'Check-in survey','survey_list':[" + survey + "]}}").replace('\'', '"'), Notification.class));
        MLHome mlHome = start(new Intent(app, MLHome.class));
        ListView notifications = mlHome.findViewById(R.id.topContentHolder).findViewWithTag("topContentNotifications");
        notifications.performItemClick(null, 0, 0);
        DoSurvey doSurvey = next(mlHome, DoSurvey.class);
        ListView rows = doSurvey.findViewById(R.id.listView);
        // The last adapter row holds the submit button.
        int submit = rows.getAdapter().getCount() - 1;

        ((RadioButton) rows.getAdapter().getView(2, null, rows).findViewWithTag("4")).setChecked(true);
        click(rows.getAdapter().getView(submit, null, rows).findViewById(R.id.submitButton));
        assertEquals(View.VISIBLE, rows.getAdapter().getView(3, null, rows).findViewById(R.id.requiredLabel).getVisibility());
        assertEquals(View.GONE, rows.getAdapter().getView(2, null, rows).findViewById(R.id.requiredLabel).getVisibility());
        assertFalse(account().data.has("completed_surveys"));

        ((EditText) rows.getAdapter().getView(3, null, rows).findViewById(R.id.editText)).setText("Slept better");
        // With text in e3 the survey is sent, DoSurvey finishes and SelectLevelOfCare is started.
        click(rows.getAdapter().getView(submit, null, rows).findViewById(R.id.submitButton));
        waitFor("the survey to finish", doSurvey::isFinishing);
        started(doSurvey, SelectLevelOfCare.class);
        JsonNode sent = account().data.path("completed_surveys").path(0);
        assertEquals("s1", sent.path("survey_id").asText());
        // The section sends no answer, and the empty optional e4 is sent as "-".
        assertEquals("[{\"id\":\"e2\",\"answer\":\"4\"},{\"id\":\"e3\",\"answer\":\"Slept better\"},{\"id\":\"e4\",\"answer\":\"-\"}]",
                sent.path("answers").toString());
    }
}
