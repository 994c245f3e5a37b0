/*
 * Edits the profile screen against the test backend and checks both the server copy, read through
 * savedProfile, and the app's local preferences. No save button is pressed: typing and choosing a
 * gender radio are enough for values to reach the server, which the tests wait for. A failed save
 * is forced by stopping the backend, and Europe hosting is switched on before the profile opens
 * for the marketing consent and data request parts. openDataRequest creates an account first so
 * the request form has an email to show and a password to check.
 */
package com.teldatia.accountv2;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldatia.GDPRMarketingConsent;
import com.teldatia.R;
import com.teldatia.SettingsAvatar;
import com.teldatia.SettingsProfile;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

import backend.AccountEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** More > Profile: name, age and gender saved to the server, the avatar picked; the data request. */
public class ProfileTest extends AccountFlow {

    private SettingsProfile openProfile() {
        return start(MoreMenuItemType.PROFILE.getIntent(app));
    }

    private JsonNode savedProfile() {
        // path yields a missing node instead of null when nothing is saved yet, so the wait can
        // poll before the first save without throwing.
        return AccountEndpoints.acc(account()).path("profile");
    }

    @Test
    public void editsProfileAndAvatar() {
        SettingsProfile profile = openProfile();
        type(profile, R.id.firstName, "Sam");
        type(profile, R.id.age, "34");
        ((RadioButton) profile.findViewById(R.id.genderMaleFemale_NonBinary)).setChecked(true);
        waitFor("profile saved", () -> "Sam".equals(savedProfile().path("name").getTextValue()));
        assertEquals("34", savedProfile().get("age").asText());
        // The non-binary radio is stored as gender "NB", and the age as the string "34".
        assertEquals("NB", savedProfile().get("gender").asText());
        assertEquals("Sam", app.conf().getString("patient_name", null));

        click(profile.findViewById(R.id.avatar));
        SettingsAvatar avatars = next(profile, SettingsAvatar.class);
        click(avatars.findViewById(R.id.avatar5));
        returnResult(avatars, profile);
        // The avatar is stored locally at once as patient_avatar_id 5, while the server copy,
        // saved as the string "5", has to be awaited.
        assertEquals(5, app.conf().getInt("patient_avatar_id", -1));
        waitFor("avatar saved", () -> "5".equals(savedProfile().path("avatar_id").getTextValue()));
    }

    @Test
    public void failedSaveOffersRetry() {
        SettingsProfile profile = openProfile();
        // With the backend stopped before typing, the save fails and raises a dialog, yet the name
        // is still kept locally.
        backend.stop();
        type(profile, R.id.firstName, "Sam");
        ((RadioButton) profile.findViewById(R.id.genderMaleFemale_Female)).setChecked(true);
        Dialog failure = dialog();
        assertTrue(failure.isShowing());
        assertEquals("Sam", app.conf().getString("patient_name", null));
    }

    @Test
    public void marketingConsentIsSaved() {
        // Europe hosting and the informed consent flag are set before the profile opens.
        app.setUseEuropeHosting(true);
        app.conf().edit().putBoolean("has_gdpr_informed_consent", true).apply();
        SettingsProfile profile = openProfile();
        click(profile.findViewById(R.id.marketingConsentButton));
        GDPRMarketingConsent consent = next(profile, GDPRMarketingConsent.class);
        click(consent.findViewById(R.id.agreePlainLanguageButton));
        waitFor("consent saved", consent::isFinishing);
        returnResult(consent, profile);
        assertEquals(profile.getString(R.string.consented), ((TextView) profile.findViewById(R.id.marketingConsentValue)).getText().toString());
        assertTrue(AccountEndpoints.acc(account()).get("has_marketing_consent").asBoolean());
    }

    /** Profile > Request all data (Europe hosting), with the account's password. */
    private GDPRDataRequest openDataRequest() {
        createAccount();
        app.setUseEuropeHosting(true);
        SettingsProfile profile = openProfile();
        click(profile.findViewById(R.id.requestAllDataButton));
        GDPRDataRequest request = next(profile, GDPRDataRequest.class);
        // The email is filled in from the account createAccount made.
        assertEquals(EMAIL, ((EditText) request.findViewById(R.id.emailAddressEdit)).getText().toString());
        type(request, R.id.zipPasswordEdit, "zip password");
        return request;
    }

    @Test
    public void asksForOnesData() {
        GDPRDataRequest request = openDataRequest();
        type(request, R.id.accountPasswordEdit, PASSWORD);
        click(request.findViewById(R.id.doneButton));
        Dialog sent = dialog();
        assertEquals(request.getString(R.string.please_check_your_email_for_instructions), message(sent));
        // The saved request carries the email and the zip password typed in openDataRequest.
        JsonNode saved = AccountEndpoints.acc(account()).get("data_requests").get(0);
        assertEquals(EMAIL, saved.get("email").asText());
        assertEquals("zip password", saved.get("zip_password").asText());
        // Acknowledging the confirmation finishes the request screen.
        press(sent, POSITIVE);
        assertTrue(request.isFinishing());
    }

    @Test
    public void dataRequestRefusesWrongPasswordAndShortZipPassword() {
        GDPRDataRequest request = openDataRequest();
        type(request, R.id.accountPasswordEdit, "not my password");
        click(request.findViewById(R.id.doneButton));
        // A wrong account password raises a dialog and no data request is saved.
        assertTrue(message(dialog()).contains("That password is not correct."));
        assertFalse(AccountEndpoints.acc(account()).has("data_requests"));

        // A 5-character zip password is refused on the field itself, below the 8-character
        // minimum.
        type(request, R.id.zipPasswordEdit, "short");
        click(request.findViewById(R.id.doneButton));
        assertEquals(request.getString(R.string.password_must_be_8_chars), ((EditText) request.findViewById(R.id.zipPasswordEdit)).getError().toString());
    }
}
