/*
 * Drives the About screen through Robolectric, opening it with the same intents the More menu rows
 * build and checking which part is visible after each tab choice. signApp runs before every test
 * and gives the package a signature, so the screen has a value for its signature field. open
 * carries the activity through its whole startup, and loaded reads back the last URL a WebView was
 * asked to load, so page checks need no network. The tests cover tab switching, the Privacy Policy
 * row's starting tab, a failed page's toast and the notices button's outgoing intent.
 */
package com.teldatia.about;

import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldatia.AboutUs;
import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, terms and privacy, from the More menu's About and Privacy Policy rows. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    /** An installed app is signed; Robolectric's package has no signature until given one. */
    @Before
    public void signApp() {
        // The package info is edited in place before any test builds the activity, so the
        // shortened signature text asserted later has something to be derived from.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0123456789abcdef0123456789abcdef")};
    }

    private AboutUs open(MoreMenuItemType row) {
        // setup() runs create, start, resume and visible, so views are attached and isShown
        // reflects real visibility rather than just the flag.
        return Robolectric.buildActivity(AboutUs.class, row.getIntent(app)).setup().get();
    }

    private static String loaded(AboutUs about, int webView) {
        // The shadow records the URL of the last load request, so the test sees which page was
        // asked for without any fetch happening.
        return shadowOf((WebView) about.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutThenTermsThenPrivacyShow() {
        AboutUs about = open(MoreMenuItemType.ABOUT);
        assertTrue(about.findViewById(R.id.aboutUsText).isShown());
        // Only the prefix is checked, so the assertion holds whatever version and build numbers
        // the app reports.
        assertTrue(((TextView) about.findViewById(R.id.versionAndBuildTextView)).getText().toString().startsWith("version: "));
        assertEquals("01234567...789abcde", ((TextView) about.findViewById(R.id.signatureHash)).getText().toString());

        ((RadioButton) about.findViewById(R.id.selector_terms_of_use)).setChecked(true);
        // Checking the Terms radio hides the about text and shows the terms WebView, whose URL
        // must be the server base plus the terms path and a query string.
        assertFalse(about.findViewById(R.id.aboutUsText).isShown());
        assertTrue(about.findViewById(R.id.termsOfUseWebView).isShown());
        assertTrue(loaded(about, R.id.termsOfUseWebView).startsWith(app.serverBaseUrl() + "/rr_clinician/terms_of_use?"));

        ((RadioButton) about.findViewById(R.id.selector_privacy_policy)).setChecked(true);
        assertFalse(about.findViewById(R.id.termsOfUseWebView).isShown());
        assertTrue(loaded(about, R.id.privacyPolicyWebView).startsWith(app.serverBaseUrl() + "/rr_clinician/privacy_policy?"));
    }

    @Test
    public void privacyPolicyRowOpensOnThePolicy() {
        AboutUs about = open(MoreMenuItemType.PRIVACY_POLICY);
        assertTrue(about.findViewById(R.id.privacyPolicyWebView).isShown());
        // Opened from the Privacy Policy row, the about container is GONE, not merely covered by
        // the policy page.
        assertEquals(View.GONE, about.findViewById(R.id.aboutUsContainer).getVisibility());
        assertTrue(loaded(about, R.id.privacyPolicyWebView).contains("/rr_clinician/privacy_policy?"));
    }

    @Test
    public void pageThatFailsToLoadSaysSo() {
        AboutUs about = open(MoreMenuItemType.PRIVACY_POLICY);
        WebView page = about.findViewById(R.id.privacyPolicyWebView);
        // The WebView's client is fetched from the shadow and its error callback called directly,
        // so a failed load is simulated and the screen answers with the privacy policy toast.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "failed", page.getUrl());
        assertEquals(about.getString(R.string.unable_to_load_privacy_policy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticesOpenTheLicencesPage() {
        AboutUs about = open(MoreMenuItemType.ABOUT);
        about.findViewById(R.id.noticesButton).performClick();
        // The notices link leaves the app, so the shadow only captures the VIEW intent; its data
        // URL must end with the Android licences page.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/licenses_we_use/licenses_we_use_android_patient.html"));
    }
}
