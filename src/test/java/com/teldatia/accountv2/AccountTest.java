package com.teldatia.accountv2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
        Store.Account created = account();
        assertEquals(EMAIL, AccountEndpoints.acc(created).get("email").asText());
        assertEquals("Rex", AccountEndpoints.acc(created).get("security_questions").get(0).get("answer_text").asText());
        assertEquals(View.VISIBLE, account.findViewById(R.id.accountIsSetupContainer).getVisibility());

        logOut();
        assertNotSame(created, account());
        AccountV2 again = openAccount();
        AccountV2Login login = logIn(again, PASSWORD);
        waitFor("logged in", login::isFinishing);
        returnResult(login, again);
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
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.incorrect_email_or_password), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) login.findViewById(R.id.passwordEdit)).getText().toString());
        assertNotSame(created, account());

        // Under 8 characters is refused before anything is sent.
        type(login, R.id.passwordEdit, "short");
        click(login.findViewById(R.id.loginButton));
        assertEquals(login.getString(R.string.password_must_be_8_chars), ((EditText) login.findViewById(R.id.passwordEdit)).getError().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void createWithTakenEmailOffersLogin() {
        createAccount();
        logOut();
        AccountV2 account = openAccount();
        click(account.findViewById(R.id.showCreateAccountButton));
        AccountV2Create create = next(account, AccountV2Create.class);
        type(create, R.id.emailAddressEdit, EMAIL);
        type(create, R.id.passwordEdit, "another password");
        click(create.findViewById(R.id.createButton));
        press(dialog(), POSITIVE);
        assertEquals(AccountV2Create.LOGIN_INSTEAD, shadowOf(create).getResultCode());
        returnResult(create, account);
        AccountV2Login login = next(account, AccountV2Login.class);
        assertEquals(EMAIL, ((EditText) login.findViewById(R.id.emailAddressEdit)).getText().toString());
    }

    @Test
    public void securityQuestionsNeedTwoPickedAndBothAnswered() {
        AccountV2 account = openAccount();
        click(account.findViewById(R.id.showCreateAccountButton));
        AccountV2Create create = next(account, AccountV2Create.class);
        type(create, R.id.emailAddressEdit, EMAIL);
        type(create, R.id.passwordEdit, PASSWORD);
        click(create.findViewById(R.id.createButton));
        waitFor("security questions", () -> shadowOf(create).peekNextStartedActivity() != null);
        AccountV2PickSecurityQuestions pick = next(create, AccountV2PickSecurityQuestions.class);
        ListView list = pick.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        click(pick.findViewById(R.id.doneButton));
        assertEquals(pick.getString(R.string.please_select_two_answers), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pick).peekNextStartedActivity());

        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        click(pick.findViewById(R.id.doneButton));
        AccountV2AnswersForSecurityQuestions answers = next(pick, AccountV2AnswersForSecurityQuestions.class);
        type(answers, R.id.question1Answer, "Rex");
        click(answers.findViewById(R.id.doneButton));
        assertEquals(answers.getString(R.string.please_answer_both_questions), ShadowToast.getTextOfLatestToast());
        assertFalse(answers.isFinishing());
        assertFalse(AccountEndpoints.acc(account()).has("security_questions"));
    }

    /** Login > Forgot password, up to the security questions screen after the emailed link is opened. */
    AccountV2ForgotPassword forgotPassword(AccountV2Login login) {
        click(login.findViewById(R.id.forgotPasswordButton));
        Dialog prompt = dialog();
        ((EditText) prompt.findViewById(R.id.emailEdit)).setText(EMAIL);
        press(prompt, POSITIVE);
        waitFor("forgot password reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        AccountV2ForgotPasswordPollEmail poll = next(login, AccountV2ForgotPasswordPollEmail.class);
        AccountEndpoints.openEmailLinks(backend.store, EMAIL);
        waitFor("security questions", () -> {
            idle(3000);
            return shadowOf(poll).peekNextStartedActivity() != null;
        });
        AccountV2ForgotPassword questions = next(poll, AccountV2ForgotPassword.class);
        assertEquals(AccountEndpoints.QUESTIONS[0], ((android.widget.TextView) questions.findViewById(R.id.question1Label)).getText().toString());
        return questions;
    }

    @Test
    public void forgotPasswordWithSecurityQuestions() {
        createAccount();
        Store.Account created = account();
        logOut();
        AccountV2 account = openAccount();
        AccountV2Login login = logIn(account, "forgotten it");
        AccountV2ForgotPassword questions = forgotPassword(login);
        type(questions, R.id.question1Answer, "rex");
        type(questions, R.id.question2Answer, " Leeds ");
        click(questions.findViewById(R.id.doneButton));
        press(dialog(), POSITIVE);
        waitFor("answers checked", () -> questions.getString(R.string.correct).equals(ShadowToast.getTextOfLatestToast()));
        idle(500);
        Dialog newPassword = dialog();
        ((EditText) newPassword.findViewById(R.id.password)).setText("new password 1");
        ((EditText) newPassword.findViewById(R.id.repeatPassword)).setText("new password 1");
        press(newPassword, POSITIVE);
        waitFor("logged in", questions::isFinishing);

        assertEquals("new password 1", AccountEndpoints.acc(created).get("password").asText());
        assertSame(created, account());
        assertEquals(AccountV2ForgotPassword.PASSWORD_RESET_AND_LOGGED_IN, shadowOf(questions).getResultCode());
    }

    @Test
    public void wrongSecurityAnswersAreRefused() {
        createAccount();
        Store.Account created = account();
        logOut();
        AccountV2ForgotPassword questions = forgotPassword(logIn(openAccount(), "forgotten it"));
        type(questions, R.id.question1Answer, "Rex");
        type(questions, R.id.question2Answer, "London");
        click(questions.findViewById(R.id.doneButton));
        press(dialog(), POSITIVE);
        waitFor("answers checked", () -> questions.getString(R.string.incorrect_answers_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(questions.isFinishing());
        assertEquals(PASSWORD, AccountEndpoints.acc(created).get("password").asText());
    }
}
