/*
 * Tests the referral search screens against clinicians listed in the backend's store. The @Before
 * method lists two clinicians and keeps the first in mAnn, to compare ids with what a new patient
 * request sends. open starts ReferralsSearchView with no extras and waits for its done button;
 * results presses Done and follows to ReferralsResultsView. From there the tests open a clinician
 * and send a new patient request, narrow the search with a filter list, switch to another
 * location, and check that a search with no profession and no zip is refused.
 */
package com.teldatia.referrals;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.util.MultipleSelectList;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.OtherScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Referral search. In this flavour nothing starts the search (its button on the links
 * screen shows for another flavour only), so the tests start it as its code expects: no extras.
 */
public class ReferralsTest extends CareTeamTest {
    /**
     * The first listed clinician as the store returned it, holding the referral target ids that
     * the request test compares against.
     */
    private ObjectNode mAnn;

    /** Lists a clinician in the directory, as its side would. */
    private ObjectNode list(String first, String profession, String zip, String insurance) throws Exception {
        // listClinician returns the stored clinician with the ids the store added, such as
        // referral_target_entity_id.
        return OtherScreensEndpoints.listClinician(backend.store, clinician(first, profession, zip, insurance));
    }

    private static ObjectNode clinician(String first, String profession, String zip, String insurance) throws Exception {
        // Builds the clinician JSON by joining strings, so no argument may hold a quote or
        // backslash; last name, title and city are fixed, and the clinic name is the first name
        // plus Clinic.
        return (ObjectNode) Backend.JSON.readTree("{\"contact\":{\"first_name\":\"" + first + "\",\"last_name\":\"Lee\",\"title\":\"PhD\"},"
                + "\"contact_physician\":{\"first_name\":\"" + first + "\"},\"accepting_new_patients\":true,\"profession\":\"" + profession + "\","
                + "\"insurance_accepted\":[\"" + insurance + "\"],\"locations\":[{\"clinic_name\":\"" + first + " Clinic\",\"city\":\"New York\",\"state\":\"NY\",\"zip\":\"" + zip + "\"}]}");
    }

    @Before
    public void listClinicians() throws Exception {
        // The two clinicians differ in profession, zip and insurance, so each filter below matches
        // just one of them.
        mAnn = list("Ann", "Therapist", "10001", "Aetna");
        list("Bo", "Dietitian", "94110", "Cigna");
    }

    private ReferralsSearchView open() throws Exception {
        ReferralsSearchView search = Robolectric.buildActivity(ReferralsSearchView.class).setup().get();
        // Waits until the done button is shown before any field is touched.
        waitFor("done button shown", () -> search.findViewById(R.id.doneButton).isShown());
        return search;
    }

    /** Presses Done and waits for the results screen. */
    private ReferralsResultsView results(ReferralsSearchView search) throws Exception {
        search.findViewById(R.id.doneButton).performClick();
        return next(search, ReferralsResultsView.class);
    }

    private static int count(ReferralsResultsView results) {
        // Number of result rows, read from the list view's adapter.
        return ((ListView) results.findViewById(R.id.listView)).getCount();
    }

    @Test
    public void searchOpenClinicianAndSendNewPatientRequest() throws Exception {
        ReferralsSearchView search = open();
        ((EditText) search.findViewById(R.id.zipCodeEdit)).setText("10002");
        ((RadioButton) search.findViewById(R.id.nearby)).setChecked(true);
        ReferralsResultsView results = results(search);
        assertEquals(1, count(results));

        shadowOf((ListView) results.findViewById(R.id.listView)).performItemClick(0);
        ReferralsClinicianView clinician = next(results, ReferralsClinicianView.class);
        assertEquals("Ann Lee, PhD", ((TextView) clinician.findViewById(R.id.professionalTitleLabel)).getText().toString());
        clinician.findViewById(R.id.contactButton).performClick();
        AlertDialog ways = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(ways.getListView()).performItemClick(0); // Send New Patient Request via RR
        // Idles so the chosen contact way can start the request screen.
        ShadowLooper.idleMainLooper();

        ReferralsNewPatientRequestView request = next(clinician, ReferralsNewPatientRequestView.class);
        ((EditText) request.findViewById(R.id.firstNameEdit)).setText("Sam");
        ((EditText) request.findViewById(R.id.lastNameEdit)).setText("Doe");
        ((RadioButton) request.findViewById(R.id.contactEmailPhone_Email)).setChecked(true);
        ((EditText) request.findViewById(R.id.emailEdit)).setText("sam@example.com");
        ((EditText) request.findViewById(R.id.conditionsEdit)).setText("Anxiety");
        request.findViewById(R.id.sendButton).performClick();
        waitFor("the request screen to finish", request::isFinishing);
        // The first new patient request at the backend is the one just sent.
        JsonNode sent = account().data.get("new_patient_requests").get(0);
        assertEquals("sam@example.com", sent.get("contact_email").asText());
        assertEquals("Anxiety", sent.get("conditions_for_treatment").asText());
        // Entity and location ids must match those the store gave the first clinician.
        assertEquals(mAnn.get("referral_target_entity_id").asLong(), sent.get("referral_target_entity_id").asLong());
        assertEquals(mAnn.get("locations").get(0).get("referral_target_location_id").asLong(), sent.get("referral_target_location_id").asLong());
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        ReferralsSearchView search = open();
        ViewGroup professions = search.findViewById(R.id.professionCheckBoxes);
        // Unticks every profession; with the zip left empty the search has no criterion.
        for (int i = 0; i < professions.getChildCount(); i++) {
            ((CheckBox) professions.getChildAt(i)).setChecked(false);
        }
        search.findViewById(R.id.doneButton).performClick();
        // The search is refused with a toast and no screen is started.
        assertEquals("Profession or Zip code required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void filterPickedInTheListNarrowsTheSearch() throws Exception {
        ReferralsSearchView search = open();
        ViewGroup filters = search.findViewById(R.id.optionalFilterEntries);
        filters.getChildAt(0).findViewById(R.id.selectButton).performClick(); // Insurance
        MultipleSelectList pick = next(search, MultipleSelectList.class);
        ListView options = pick.findViewById(R.id.listView);
        // The insurance list offers the two insurers of the listed clinicians.
        assertEquals(2, options.getCount());
        shadowOf(options).performItemClick(1); // Cigna
        pick.findViewById(R.id.doneButton).performClick();
        returnResult(pick, search);
        // The filter row shows the choice returned from the list.
        assertEquals("Cigna", ((TextView) filters.getChildAt(0).findViewById(R.id.infoLabel)).getText().toString());

        // Idles a second so work posted with a delay after the filter change runs before Done.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ReferralsResultsView results = results(search);
        assertEquals(1, count(results));
        TextView matches = ((ListView) results.findViewById(R.id.listView)).getAdapter().getView(0, null, (ViewGroup) results.findViewById(R.id.listView)).findViewById(R.id.matchingDetailsLabel);
        // The result row names the filter value it matched.
        assertEquals("Matches: Cigna", matches.getText().toString());
    }

    @Test
    public void otherLocationCanBeShownInstead() throws Exception {
        // A third clinician, given a second location appended to its locations array.
        ObjectNode cy = clinician("Cy", "Psychiatrist", "10003", "Aetna");
        ObjectNode uptown = ((ArrayNode) cy.get("locations")).addObject();
        uptown.put("clinic_name", "Cy Uptown");
        uptown.put("zip", "10027");
        OtherScreensEndpoints.listClinician(backend.store, cy);
        ReferralsSearchView search = open();
        ViewGroup professions = search.findViewById(R.id.professionCheckBoxes);
        ((CheckBox) professions.getChildAt(0)).setChecked(false); // Therapist
        ((CheckBox) professions.getChildAt(1)).setChecked(false); // Dietitian
        // With the first two professions unticked, only the psychiatrist remains among the
        // results.
        ReferralsResultsView results = results(search);
        assertEquals(1, count(results));
        shadowOf((ListView) results.findViewById(R.id.listView)).performItemClick(0);
        ReferralsClinicianView clinician = next(results, ReferralsClinicianView.class);

        clinician.findViewById(R.id.viewOtherLocationsButton).performClick();
        ReferralsClinicianLocationsView locations = next(clinician, ReferralsClinicianLocationsView.class);
        ListView others = locations.findViewById(R.id.listView);
        // The other locations list leaves out the shown location, so the second clinic is its
        // single row.
        assertEquals(1, others.getCount());
        shadowOf(others).performItemClick(0);
        // Confirms switching to that location; the result sent back makes the clinician screen
        // show the second clinic's name.
        press(dialog(), POSITIVE);
        returnResult(locations, clinician);
        assertEquals("Cy Uptown", ((TextView) clinician.findViewById(R.id.clinicNameLabel)).getText().toString());
    }
}
