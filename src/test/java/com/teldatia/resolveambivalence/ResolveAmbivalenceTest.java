/*
 * Drives the resolve-ambivalence exercise through its screens under Robolectric, each screen taken
 * with next() from the activity before it. start() puts six step definitions and three more screen
 * texts into the test account's data, opens the home by intent and walks through the introduction
 * and exercise info to step 1. workThrough() then fills four reason steps with reasons() and ranks
 * two pros/cons screens with rank(), ending on the screen whose Next opens the done screen. The
 * tests check that a step refuses fewer than three reasons, that the saved log holds the typed
 * texts with their ranks, and that a save the server refuses still keeps the exercise on the
 * device and moves on.
 */
package com.teldatia.resolveambivalence;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.FlavorHelper;
import com.teldatia.SkillsScreenTest;
import com.teldatia.db.ResolveAmbivalenceExercise;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resolving ambivalence. No screen of this flavour starts its home, so it opens from its own
 * intent: reasons for steps 1 to 4, the top three of each side ranked on steps 5 and 6, then done.
 */
public class ResolveAmbivalenceTest extends SkillsScreenTest {
    /**
     * Every screen gets the same texts, so the tests find views by id and never by text.
     */
    private static final String SCREEN = "{'title':'T','primary_description':'D','next_button_text':'Next',"
            + "'done_button_text':'Done','pros_label_text':'Pros','cons_label_text':'Cons'}";

    /** Types three reasons into a step and goes on. */
    private void reasons(ResolveAmbivalenceStep step, String side) {
        // Each child of contentContainer is one reason row; row i gets "side i", e.g. "Change pro
        // 1" for side "Change pro" and i = 1, which exerciseIsWorkedThroughAndSaved reads back.
        ViewGroup rows = step.findViewById(R.id.contentContainer);
        for (int i = 0; i < 3; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.editText)).setText(side + " " + i);
        }
        // With all three rows filled, Next starts the following screen, which the caller picks up
        // with next().
        click(step.findViewById(R.id.nextButton));
    }

    /** Ranks the first three reasons of each side, in order, through the choose screen. */
    private void rank(ResolveAmbivalenceProsCons screen) {
        ViewGroup rows = screen.findViewById(R.id.contentContainer);
        // Pros are ranked first, then cons, three rows each; every choose button opens its own
        // ResolveAmbivalenceChooseReason.
        for (int button : new int[]{R.id.proChooseButton, R.id.conChooseButton}) {
            for (int i = 0; i < 3; i++) {
                click(rows.getChildAt(i).findViewById(button));
                ResolveAmbivalenceChooseReason choose = next(screen, ResolveAmbivalenceChooseReason.class);
                ListView list = choose.findViewById(R.id.listView);
                // A ListView has child views only once laid out; without this, getChildAt(i) would
                // give null.
                layout(list);
                // Row i picks list item i, so reason i ends up ranked i + 1, e.g. the second
                // reason gets rank 2.
                list.performItemClick(list.getChildAt(i), i, i);
                // Hands the chooser's result back to the pros/cons screen, as Android would on
                // return.
                returnResult(choose, screen);
            }
        }
    }

    /** Opens the exercise's home and goes through its introduction to step 1's starter. */
    private ResolveAmbivalenceExerciseInfo start() {
        // Builds six comma-separated copies of SCREEN, one for each step; the first one gets no
        // leading comma.
        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            steps.append(i == 0 ? "" : ",").append(SCREEN);
        }
        // The home reads these screen texts from the account's data, so they must be in place
        // before it opens.
        account().data.put("resolve_ambivalence_screens", json("{'introduction':" + SCREEN + ",'exercise_description':" + SCREEN
                + ",'exercise_completed':" + SCREEN + ",'steps':[" + steps + "]}"));
        ResolveAmbivalenceHome home = start(new Intent(app, ResolveAmbivalenceHome.class));
        // The start button shows only once the home has loaded its screens, so tapping it earlier
        // would miss.
        waitFor("start", () -> home.findViewById(R.id.startButton).isShown());
        click(home.findViewById(R.id.startButton));
        ResolveAmbivalenceIntroduction intro = next(home, ResolveAmbivalenceIntroduction.class);
        click(intro.findViewById(R.id.startExerciseButton));
        ResolveAmbivalenceExerciseInfo info = next(intro, ResolveAmbivalenceExerciseInfo.class);
        // This tap starts step 1; the caller takes that activity from info with next().
        click(info.findViewById(R.id.startButton));
        return info;
    }

    @Test
    public void stepNeedsThreeReasons() {
        // Only two of the three rows get text below.
        ResolveAmbivalenceStep step = next(start(), ResolveAmbivalenceStep.class);
        ViewGroup rows = step.findViewById(R.id.contentContainer);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editText)).setText("Less stress");
        ((EditText) rows.getChildAt(1).findViewById(R.id.editText)).setText("More sleep");
        click(step.findViewById(R.id.nextButton));
        // Too few reasons give a toast and start no next screen.
        assertEquals(app.getString(R.string.please_spend_more_time), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step).getNextStartedActivity());
    }

    @Test
    public void exerciseIsWorkedThroughAndSaved() {
        ResolveAmbivalenceProsCons rankStay = workThrough();

        // The save runs in the background, so the test waits until exactly one exercise log is on
        // the server.
        waitFor("exercise saved", () -> account().logs("resolve_ambivalence_exercises").size() == 1);
        JsonNode entries = account().logs("resolve_ambivalence_exercises").get(0).path("patient_resolve_ambivalence_exercise").path("step_entries");
        // One entry per reason step; entries[2] is "Change pro", and its reason 1 was ranked
        // second.
        assertEquals(4, entries.size());
        assertEquals("Change pro 1", entries.get(2).get(1).path("text").asText());
        assertEquals(2, entries.get(2).get(1).path("rank").asInt());
        // entries[0] is "Stay pro", whose reason 2 was picked third on the last ranking screen.
        assertEquals(3, entries.get(0).get(2).path("rank").asInt());

        // The done screen starts only after the save, so its start also marks the exercise as
        // stored on the device.
        waitFor("done screen", () -> shadowOf(rankStay).peekNextStartedActivity() != null);
        untilSynced();
        assertNotNull(ResolveAmbivalenceExercise.latestResolveAmbivalenceExerciseLog(app.db(), app.dbCryptoKey(), FlavorHelper.tenantId()));
        ResolveAmbivalenceDone done = next(rankStay, ResolveAmbivalenceDone.class);
        click(done.findViewById(R.id.doneButton));
        assertTrue(done.isFinishing());
        // Done closes the screen and asks, through its result, to return to the home screen.
        assertTrue(shadowOf(done).getResultIntent().hasExtra("go_to_home_screen"));
    }

    @Test
    public void twoFailedSavesKeepTheExerciseOnTheDeviceAndGoOn() {
        // Every save request for this exercise fails on the server.
        backend.route("/rr_patient/save_resolve_ambivalence_exercise", req -> {
            throw new IllegalStateException("down");
        });
        ResolveAmbivalenceProsCons rankStay = workThrough();

        // The exercise is kept in the local database even though the server never took it.
        waitFor("exercise kept on the device", () -> ResolveAmbivalenceExercise.latestResolveAmbivalenceExerciseLog(app.db(), app.dbCryptoKey(), FlavorHelper.tenantId()) != null);
        Intent done = shadowOf(rankStay).getNextStartedActivity();
        assertNotNull("no screen after the local save", done);
        // After the local save the done screen still starts, so the user is not held on the
        // ranking screen.
        assertEquals(ResolveAmbivalenceDone.class.getName(), done.getComponent().getClassName());
    }

    // Writes both sides' reasons, ranks both lists and taps Next on the last; returns that screen.
    private ResolveAmbivalenceProsCons workThrough() {
        // previous is always the activity that started the next screen, so next() can find it.
        Activity previous = start();
        // The four reason steps come in this order: staying pros and cons, then changing pros and
        // cons.
        String[] sides = {"Stay pro", "Stay con", "Change pro", "Change con"};
        for (String side : sides) {
            ResolveAmbivalenceStep step = next(previous, ResolveAmbivalenceStep.class);
            reasons(step, side);
            previous = step;
        }
        // After step 4 the first ranking screen opens; the second one follows from its Next.
        ResolveAmbivalenceProsCons rankChange = next(previous, ResolveAmbivalenceProsCons.class);
        rank(rankChange);
        click(rankChange.findViewById(R.id.nextButton));
        ResolveAmbivalenceProsCons rankStay = next(rankChange, ResolveAmbivalenceProsCons.class);
        rank(rankStay);
        // Next on the last ranking screen saves the exercise and opens the done screen, so the
        // tests watch rankStay.
        click(rankStay.findViewById(R.id.nextButton));
        return rankStay;
    }
}
