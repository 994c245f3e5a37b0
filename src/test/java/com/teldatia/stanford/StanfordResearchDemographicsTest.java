/*
 * Drives the research demographics form through the shared FlowTest helpers. The test sets the
 * spinners and radio choices but leaves the treatment-type checkboxes unticked, and checks that
 * submitting lists the unanswered question in an alert and keeps the form open. It then ticks one
 * treatment type and one race box, submits again, and reads what the test backend stored under the
 * account's stanford_research_demographics node. The form is held in a field so that pick can
 * reach its views.
 */
package com.teldatia.stanford;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FlowTest;
import com.teldatia.R;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The research demographics form. No screen of this flavour starts it, so it is opened as its code
 * expects: a plain intent, no extras.
 */
public class StanfordResearchDemographicsTest extends FlowTest {
    /**
     * The activity under test, set at the start of the test and read by pick.
     */
    private StanfordResearchDemographics form;

    /**
     * Checks the child at index (counting from zero) of a radio group; the cast assumes that child
     * is a RadioButton.
     */
    private void pick(int group, int index) {
        ((RadioButton) ((RadioGroup) form.findViewById(group)).getChildAt(index)).setChecked(true);
    }

    @Test
    public void aMissingAnswerIsListedAndNothingSentThenTheFormIsSent() {
        // Spinner positions set below are indexes, not values: the assertions at the end show year
        // position 10 sent as 1990 and month position 3 sent as 3.
        form = start(new Intent(app, StanfordResearchDemographics.class));
        ((Spinner) form.findViewById(R.id.yearOfBirthSpinner)).setSelection(10);
        ((Spinner) form.findViewById(R.id.monthOfBirthSpinner)).setSelection(3);
        ((Spinner) form.findViewById(R.id.howLongYearsSpinner)).setSelection(2);
        ((Spinner) form.findViewById(R.id.howLongMonthsSpinner)).setSelection(4);
        ((RadioButton) form.findViewById(R.id.gender_opts_female)).setChecked(true);
        // The third option of the suitability group is the one sent as "Very" below.
        pick(R.id.suitableOpts, 2);
        pick(R.id.predictionOpts, 1);
        ((RadioButton) form.findViewById(R.id.currentlyReceiveingCB)).setChecked(true);
        pick(R.id.treatmentFrequencyOpts, 0);
        // First submit: the treatment-type boxes are still unticked, so the form must refuse it.
        click(form.findViewById(R.id.nextButton));
        // getLatestDialog returns the most recently created dialog, so this is the alert from that
        // tap.
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(missing.isShowing());
        // The message has a bullet per flagged answer; equality with one bullet means only that
        // question was listed.
        assertEquals("\u2022 I receive treatment from a:", ((TextView) missing.findViewById(android.R.id.message)).getText().toString());
        // A refused submit keeps the activity open; isFinishing turns true only once finish is
        // called.
        assertFalse(form.isFinishing());

        // Child 1 of the treatment-type boxes is sent as Dietitian and child 0 of the race boxes
        // as Asian, as asserted below.
        click(((ViewGroup) form.findViewById(R.id.treatmentTypeCheckBoxes)).getChildAt(1));
        click(((ViewGroup) form.findViewById(R.id.raceAndEthnicityCheckBoxes)).getChildAt(0));
        click(form.findViewById(R.id.nextButton));
        // Sending goes through the backend, so the test polls until the form finishes before
        // reading its result.
        waitFor("the form screen to finish", form::isFinishing);
        // The result code the form sets on success, asserted as a literal.
        assertEquals(89, shadowOf(form).getResultCode());
        // path never returns null, so a node that was not stored makes the assertions below fail
        // instead of throwing.
        JsonNode sent = account().data.path("stanford_research_demographics");
        assertEquals("1990", sent.path("year_of_birth").asText());
        assertEquals("3", sent.path("month_of_birth").asText());
        assertEquals("Female", sent.path("gender").asText());
        assertEquals("2", sent.path("eating_problem_how_long_years").asText());
        assertEquals("Very", sent.path("feeling_of_app_suitability").asText());
        assertEquals("I currently receive treatment", sent.path("treatment_history").asText());
        // toString on an array node gives its JSON text, which pins both the single element and
        // the array shape.
        assertEquals("[\"Dietitian\"]", sent.path("treatment_types").toString());
        assertEquals("[\"Asian\"]", sent.path("race_and_ethnicity").toString());
    }
}
