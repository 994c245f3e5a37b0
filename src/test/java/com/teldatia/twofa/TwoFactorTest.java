/*
 * Drives two-factor setup from the Account screen and the code check at login against the test
 * backend's AccountEndpoints. openSetupForm creates an account, verifies its email through the
 * backend, opens Account and goes past the info screen. startSetup then fills the phone, the text
 * method and the password, and waits for the code screen. The code the backend sent is read back
 * to finish setup or login, while a different code, a wrong password and a blank phone exercise
 * the refusals. two_factor's state reads pending_setup_auth before a correct code and enabled
 * after it.
 */
package com.teldatia.twofa;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.accountv2.AccountFlow;
import com.teldatia.accountv2.AccountV2;
import com.teldatia.accountv2.AccountV2Login;

import org.junit.Test;

import backend.AccountEndpoints;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two-factor authentication: set up from Account, then its code check when logging in. */
public class TwoFactorTest extends AccountFlow {

    /** Account (email verified) > Set up two-factor, past its info: the form for phone, method and password. */
    private SetupTwoFactorAuthActivity openSetupForm() {
        createAccount();
        // Verifies the email through the links held in the backend store before Account is opened.
        AccountEndpoints.openEmailLinks(backend.store, EMAIL);
        AccountV2 account = openAccount();
        // Polls until the setup button is visible before clicking it.
        waitFor("two-factor state", () -> account.findViewById(R.id.setup2FAButton).getVisibility() == View.VISIBLE);
        click(account.findViewById(R.id.setup2FAButton));
        SetupTwoFactorAuthActivity setup = next(account, SetupTwoFactorAuthActivity.class);
        // Waits for the info screen's setup button before tapping past it.
        waitFor("info", () -> setup.findViewById(R.id.setupButton) != null);
        click(setup.findViewById(R.id.setupButton));
        return setup;
    }

    /** Account (email verified) > Set up two-factor: phone, text message and password sent; the code screen shown. */
    private SetupTwoFactorAuthActivity startSetup() {
        SetupTwoFactorAuthActivity setup = openSetupForm();
        ((RadioGroup) setup.findViewById(R.id.verification_selector)).check(R.id.text_msg_button);
        ((EditText) setup.findViewById(R.id.phone_edit)).setText("5551234567");
        ((EditText) setup.findViewById(R.id.password)).setText(PASSWORD);
        // Sends the phone, method and password; the code screen's done button appears once the
        // backend accepts them.
        click(setup.findViewById(R.id.next_button));
        waitFor("code entry", () -> setup.findViewById(R.id.done_button) != null);
        return setup;
    }

    /**
     * Serves both the setup and login screens, which use the same passcode and done_button ids.
     */
    private static void enterCode(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.passcode)).setText(code);
        click(activity.findViewById(R.id.done_button));
    }

    @Test
    public void setUpTwoFactorThenLoginPassesCodeCheck() {
        SetupTwoFactorAuthActivity setup = startSetup();
        Store.Account created = account();
        // sentCode reads the code that the backend recorded as sent to this account.
        enterCode(setup, AccountEndpoints.sentCode(created));
        waitFor("enabled", () -> setup.findViewById(R.id.disable_button) != null);
        // The backend's own record, not the screen, confirms that two_factor moved to enabled.
        assertEquals("enabled", AccountEndpoints.acc(created).get("two_factor").get("state").asText());

        // Logging out and back in makes the login ask for the code check.
        logOut();
        AccountV2 account = openAccount();
        AccountV2Login login = logIn(account, PASSWORD);
        Authenticate2FAActivity check = next(login, Authenticate2FAActivity.class);
        ((RadioGroup) check.findViewById(R.id.verification_selector)).check(R.id.text_msg_button);
        // sentCode is read after this send, so it returns whatever code the backend holds at that
        // point.
        click(check.findViewById(R.id.send_button));
        waitFor("code sent", () -> check.findViewById(R.id.done_button) != null);
        enterCode(check, AccountEndpoints.sentCode(created));
        waitFor("code approved", check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // Hands the check's OK result to the login screen, which then finishes.
        returnResult(check, login);
        waitFor("logged in", login::isFinishing);
        // assertSame requires the logged-in account to be the very object created earlier, not an
        // equal copy.
        assertSame(created, account());
    }

    @Test
    public void wrongCodeIsRefused() {
        SetupTwoFactorAuthActivity setup = startSetup();
        Store.Account created = account();
        String code = AccountEndpoints.sentCode(created);
        // Picks a six-digit code that differs from the real one: 000000, or 111111 if the real
        // code is 000000.
        enterCode(setup, code.equals("000000") ? "111111" : "000000");
        assertEquals("That code is not correct. Please try again.", message(dialog()));
        // A refused code leaves the setup pending.
        assertEquals("pending_setup_auth", AccountEndpoints.acc(created).get("two_factor").get("state").asText());
        // findViewById returns null because the screen with the disable button is not shown.
        assertTrue(setup.findViewById(R.id.disable_button) == null);
        assertFalse(setup.isFinishing());
    }

    @Test
    public void setupRefusesWrongPasswordAndMissingPhone() {
        SetupTwoFactorAuthActivity setup = openSetupForm();
        ((RadioGroup) setup.findViewById(R.id.verification_selector)).check(R.id.auto_call_button);
        ((EditText) setup.findViewById(R.id.password)).setText(PASSWORD);
        // With the phone left blank, the form puts the required error on the phone field instead
        // of sending.
        click(setup.findViewById(R.id.next_button));
        assertEquals(setup.getString(R.string.required), ((EditText) setup.findViewById(R.id.phone_edit)).getError().toString());

        ((EditText) setup.findViewById(R.id.phone_edit)).setText("5551234567");
        ((EditText) setup.findViewById(R.id.password)).setText("not my password");
        click(setup.findViewById(R.id.next_button));
        // The wrong password is reported in a dialog.
        assertEquals("That password is not correct.", message(dialog()));
        // No code was stored for the account, so the refusal came before any code was sent; path
        // avoids a null if two_factor is absent.
        assertFalse(AccountEndpoints.acc(account()).path("two_factor").has("code"));
    }
}
