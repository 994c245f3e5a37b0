/*
 * Checks the German treatment options list reached from the care-team links screen. The default
 * locale is set to Germany, two options are registered in the backend store, and the test goes
 * from the links screen to the options list and its first row. That row's primary button shows the
 * option's name and opens its URL, and its info button shows the description in a toast.
 * restoreLocale puts back the locale captured when the test instance was built, so later tests do
 * not run in German.
 */
package com.teldatia.germanreferrals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.linking.ClinicianLinks;
import com.teldatia.more.MoreMenuItemType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import backend.OtherScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** German treatment options, offered on the care-team links screen in German. */
public class GermanReferralsTest extends CareTeamTest {
    /**
     * Captured when the instance is built, before the test changes the default.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    @Test
    public void treatmentOptionsListedAndOpened() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        OtherScreensEndpoints.listTreatmentOption(backend.store, "Psychotherapie", "Gespräche mit einer Therapeutin", "https://options.example/therapie");
        OtherScreensEndpoints.listTreatmentOption(backend.store, "Klinik", "Stationäre Behandlung", "https://options.example/klinik");
        ClinicianLinks links = Robolectric.buildActivity(ClinicianLinks.class, MoreMenuItemType.CLINICIAN_CONNECT.getIntent(app)).setup().get();
        links.findViewById(R.id.germanReferralsButton).performClick();
        GermanReferralsTreatmentOptions options = next(links, GermanReferralsTreatmentOptions.class);
        ListView list = options.findViewById(R.id.listView);
        waitFor("2 referrals", () -> list.getAdapter() != null && list.getCount() == 2);

        // The row is built straight from the adapter, so its buttons can be clicked without laying
        // out the list.
        View row = list.getAdapter().getView(0, null, list);
        Button open = row.findViewById(R.id.primaryButton);
        assertEquals("Psychotherapie", open.getText().toString());
        open.performClick();
        // The primary button starts an activity whose data is the option's URL; it is read back
        // here instead of being opened.
        Intent page = shadowOf(options).getNextStartedActivity();
        assertEquals(Uri.parse("https://options.example/therapie"), page.getData());
        row.findViewById(R.id.infoButton).performClick();
        assertEquals("Gespräche mit einer Therapeutin", ShadowToast.getTextOfLatestToast());
    }
}
