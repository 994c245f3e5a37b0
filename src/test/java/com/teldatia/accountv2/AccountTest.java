/*
 * Runs the account screens against the test backend through the AccountFlow helpers: creating an
 * account with security questions, logging back in after the device was logged out, refusing bad
 * passwords, steering a taken email to login, and resetting a password through an emailed link and
 * security questions. Tests read the server copy through AccountEndpoints.acc on account(), and
 * compare Store.Account objects by identity to tell whether the device is tied to the created
 * account or to a new empty one. answerSecurityQuestions and newPassword share the reset path,
 * newPassword filling the prompt that appears after a correct check.
 */
package com.teldatia.accountv2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.AccountEndpoints;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account (More > Account): create, log in again, forgot password. */
public class AccountTest extends AccountFlow {
    @Test
    public void createdAccountLogsInAgain() {
        AccountV2 account = createAccount();
        // account() is the backend's record for this device; acc exposes its saved JSON, so the
        // email and first security answer are checked as the server stored them.
        Store.Account created = account();
        assertEquals(EMAIL, AccountEndpoints.acc(created).get("email").asText());
        assertEquals("Rex", AccountEndpoints.acc(created).get("security_questions").get(0).get("answer_text").asText());
        assertEquals(View.VISIBLE, account.findViewById(R.id.accountIsSetupContainer).getVisibility());

        logOut();
        // After logOut the device's credentials open a new profile, so account() is now a
        // different object from the one created.
        assertNotSame(created, account());
        AccountV2 again = openAccount();
        AccountV2Login login = logIn(again, PASSWORD);
        waitFor("logged in", login::isFinishing);
        returnResult(login, again);
        // A correct login ties the device back to the created account, checked by identity, and
        // the email is also kept in preferences as patient_email.
        assertSame(created, account());
        assertEquals(View.VISIBLE, again.findViewById(R.id.accountIsSetupContainer).getVisibility());
        assertEquals(EMAIL, app.conf().getString("patient_email", null));
    }

    @Test
    public void loginRefusesWrongOrShortPassword() {
        createAccount();
        Store.Account created = account();
        logOut();
        AccountV2Login login = logIn(openAccount(), "wrong password");
        // A wrong password keeps the login screen open, shows a toast, clears the password field,
        // and leaves the device on the new profile.
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.incorrect_email_or_password), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) login.findViewById(R.id.passwordEdit)).getText().toString());
        assertNotSame(created, account());

        // Under 8 characters is refused before anything is sent.
        type(login, R.id.passwordEdit, "short");
        click(login.findViewById(R.id.loginButton));
        // The short password is refused as an error on the field itself, and the screen stays
        // open.
        assertEquals(login.getString(R.string.password_must_be_8_chars), ((EditText) login.findViewById(R.id.passwordEdit)).getError().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void createWithTakenEmailOffersLogin() {
        createAccount();
        logOut();
        AccountV2 account = openAccount();
        AccountV2Create create = submitCreate(account, "another password");
        // Confirming the taken-email dialog finishes the create screen with LOGIN_INSTEAD; handing
        // that result back makes the account screen open login with the email already filled in.
        press(dialog(), POSITIVE);
        assertEquals(AccountV2Create.LOGIN_INSTEAD, shadowOf(create).getResultCode());
        returnResult(create, account);
        AccountV2Login login = next(account, AccountV2Login.class);
        assertEquals(EMAIL, ((EditText) login.findViewById(R.id.emailAddressEdit)).getText().toString());
    }

    @Test
    public void securityQuestionsNeedTwoPickedAndBothAnswered() {
        AccountV2 account = openAccount();
        AccountV2Create create = submitCreate(account, PASSWORD);
        AccountV2PickSecurityQuestions pick = next(create, AccountV2PickSecurityQuestions.class);
        ListView list = pick.findViewById(R.id.listView);
        // Only one question picked: done shows a toast and starts no screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        click(pick.findViewById(R.id.doneButton));
        assertEquals(pick.getString(R.string.please_select_two_answers), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pick).peekNextStartedActivity());

        // A second pick makes two, so done now opens the answers screen.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        click(pick.findViewById(R.id.doneButton));
        AccountV2AnswersForSecurityQuestions answers = next(pick, AccountV2AnswersForSecurityQuestions.class);
        type(answers, R.id.question1Answer, "Rex");
        // With the second answer empty the screen stays open and the server gets nothing, so no
        // security_questions key is saved.
        click(answers.findViewById(R.id.doneButton));
        assertEquals(answers.getString(R.string.please_answer_both_questions), ShadowToast.getTextOfLatestToast());
        assertFalse(answers.isFinishing());
        assertFalse(AccountEndpoints.acc(account()).has("security_questions"));
    }

    /**
     * With the account made and the device logged out: Login > Forgot password, the emailed link
     * opened, the security questions answered and confirmed; returns the screen after the check.
     */
    private AccountV2ForgotPassword answerSecurityQuestions(String answer1, String answer2, int toast) {
        createAccount();
        logOut();
        AccountV2Login login = logIn(openAccount(), "forgotten it");
        click(login.findViewById(R.id.forgotPasswordButton));
        Dialog prompt = dialog();
        ((EditText) prompt.findViewById(R.id.emailEdit)).setText(EMAIL);
        press(prompt, POSITIVE);
        AccountV2ForgotPasswordPollEmail poll = next(login, AccountV2ForgotPasswordPollEmail.class);
        // Marks the reset email's link as opened on the backend, which the poll screen finds on a
        // later poll.
        AccountEndpoints.openEmailLinks(backend.store, EMAIL);
        waitFor("security questions", () -> {
            // Each check moves the main looper on by 3 seconds so the poll screen's timed polls
            // run; the wait ends once it has started the next screen.
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
            return shadowOf(poll).peekNextStartedActivity() != null;
        });
        AccountV2ForgotPassword questions = next(poll, AccountV2ForgotPassword.class);
        assertEquals(AccountEndpoints.QUESTIONS[0], ((android.widget.TextView) questions.findViewById(R.id.question1Label)).getText().toString());
        type(questions, R.id.question1Answer, answer1);
        type(questions, R.id.question2Answer, answer2);
        click(questions.findViewById(R.id.doneButton));
        press(dialog(), POSITIVE);
        // The wait ends on the toast named by toast, so callers choose whether a correct or a
        // refused check is expected.
        waitFor("answers checked", () -> questions.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
        return questions;
    }

    /** Types password twice into the new password prompt (shown 500 ms after the check) and sends it. */
    private static void newPassword(String password) {
        // The prompt is posted 500 ms after the check, so the looper is advanced that far before
        // dialog() looks for it.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog prompt = dialog();
        ((EditText) prompt.findViewById(R.id.password)).setText(password);
        ((EditText) prompt.findViewById(R.id.repeatPassword)).setText(password);
        press(prompt, POSITIVE);
    }

    @Test
    public void forgotPasswordWithSecurityQuestions() {
        // "rex" and " Leeds " differ in case and surrounding spaces from the "Rex" and "Leeds"
        // saved by createAccount, yet the check accepts them.
        AccountV2ForgotPassword questions = answerSecurityQuestions("rex", " Leeds ", R.string.correct);
        newPassword("new password 1");
        waitFor("logged in", questions::isFinishing);
        assertEquals(AccountV2ForgotPassword.PASSWORD_RESET_AND_LOGGED_IN, shadowOf(questions).getResultCode());
        // The reset logs the device back into the created account, so account() again carries the
        // email and now the new password.
        assertEquals("new password 1", AccountEndpoints.acc(account()).get("password").asText());
        assertEquals(EMAIL, AccountEndpoints.acc(account()).get("email").asText());
    }

    @Test
    public void wrongSecurityAnswersAreRefused() {
        AccountV2ForgotPassword questions = answerSecurityQuestions("Rex", "London", R.string.incorrect_answers_try_again);
        assertFalse(questions.isFinishing());
        // The device's new profile still has no email, showing it was not moved back to the
        // created account.
        assertFalse(AccountEndpoints.acc(account()).has("email"));
    }

    @Test
    public void newPasswordMustBeEightCharacters() {
        AccountV2ForgotPassword questions = answerSecurityQuestions("Rex", "Leeds", R.string.correct);
        newPassword("short");
        assertEquals(questions.getString(R.string.new_password_is_too_short), ShadowToast.getTextOfLatestToast());
        // The 5-character password is refused with a toast, the screen stays open, and the device
        // stays on the empty profile.
        assertFalse(questions.isFinishing());
        assertFalse(AccountEndpoints.acc(account()).has("email"));
    }
}
