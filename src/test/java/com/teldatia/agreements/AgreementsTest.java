/*
 * Builds a clinician's agreement request the way its notification would, registers the agreement
 * on the backend with AccountEndpoints.requestAgreement, and opens the sign screen with the
 * request wrapped in a Bundle. openRequest taps close to raise the sign prompt, whose message
 * repeats the notification text, and each test then accepts or declines it. Signing sets signed_at
 * on the backend agreement and has_signed_patient_notifications locally; the agreements list then
 * shows one row that opens the agreement and closes back to the list.
 */
package com.teldatia.agreements;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.BackendTest;
import com.teldatia.R;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Test;

import backend.AccountEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An agreement a clinician asked to have signed: opened from its notification (the intent
 * ClinicianNotificationHandler builds), read and signed, then read again under More > Agreements.
 */
public class AgreementsTest extends BackendTest {

    /** The sign screen for the clinician's request, as tapping its notification opens it. */
    private SignPatientAgreementActivity openRequest(String name) {
        Notification notification = new Notification();
        notification.type = "patient_agreement_request";
        // refId carries the id requestAgreement returns, linking the notification to the agreement
        // stored on the backend.
        notification.refId = AccountEndpoints.requestAgreement(account(), name);
        notification.message = "Please sign the " + name;
        Bundle bundle = new Bundle();
        bundle.putParcelable("agreement_request", PatientAgreementRequest.fromNotification(notification));
        SignPatientAgreementActivity sign = start(new Intent(app, SignPatientAgreementActivity.class).putExtra("bundle", bundle));
        assertNotNull(sign.findViewById(R.id.web_view));
        // Closing the unsigned agreement raises a dialog whose message is the notification text.
        click(sign.findViewById(R.id.close_button));
        assertEquals("Please sign the " + name, message(dialog()));
        return sign;
    }

    @Test
    public void signedAgreementIsListedAndOpens() {
        SignPatientAgreementActivity sign = openRequest("Treatment agreement");
        press(dialog(), POSITIVE);
        waitFor("signed", sign::isFinishing);
        assertTrue(account().data.get("agreements").get(0).has("signed_at"));
        assertTrue(app.conf().getBoolean("has_signed_patient_notifications", false));

        ShowPatientAgreementsActivity list = start(MoreMenuItemType.AGREEMENTS.getIntent(app));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor("agreements", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until measured and laid out, so a phone-sized
        // layout is forced before row 0 is read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Treatment agreement", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        click(rows.getChildAt(0));
        assertNotNull(list.findViewById(R.id.web_view));
        click(list.findViewById(R.id.close_button));
        // Closing the opened agreement pops it, leaving the fragment back stack empty.
        assertEquals(0, list.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void declinedAgreementStaysUnsigned() {
        SignPatientAgreementActivity sign = openRequest("Photo consent");
        press(dialog(), NEGATIVE);
        // Declining finishes the screen at once, with no signed_at on the backend and the local
        // flag still false.
        assertTrue(sign.isFinishing());
        assertFalse(account().data.get("agreements").get(0).has("signed_at"));
        assertFalse(app.conf().getBoolean("has_signed_patient_notifications", false));
    }
}
