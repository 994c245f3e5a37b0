package com.teldatia.accountv2;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.BackendTest;
import com.teldatia.R;
import com.teldatia.more.MoreMenuItemType;

import static org.robolectric.Shadows.shadowOf;

/** Account steps other tests build on: create an account, log out, log in (More > Account). */
public abstract class AccountFlow extends BackendTest {
    public static final String EMAIL = "sam@example.org";
    public static final String PASSWORD = "correct horse";

    /** Account > Create: email and password, two security questions picked and answered. */
    protected AccountV2 createAccount() {
        AccountV2 account = openAccount();
        AccountV2Create create = submitCreate(account, PASSWORD);
        AccountV2PickSecurityQuestions pick = next(create, AccountV2PickSecurityQuestions.class);
        ListView list = pick.findViewById(R.id.listView);
        for (int position : new int[]{0, 2}) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        click(pick.findViewById(R.id.doneButton));
        AccountV2AnswersForSecurityQuestions answers = next(pick, AccountV2AnswersForSecurityQuestions.class);
        type(answers, R.id.question1Answer, "Rex");
        type(answers, R.id.question2Answer, "Leeds");
        click(answers.findViewById(R.id.doneButton));
        waitFor("answers saved", answers::isFinishing);
        returnResult(answers, pick);
        returnResult(pick, create);
        returnResult(create, account);
        return account;
    }

    /** Account > Create: EMAIL and password typed and sent; returns the create screen. */
    protected AccountV2Create submitCreate(AccountV2 account, String password) {
        click(account.findViewById(R.id.showCreateAccountButton));
        AccountV2Create create = next(account, AccountV2Create.class);
        type(create, R.id.emailAddressEdit, EMAIL);
        type(create, R.id.passwordEdit, password);
        click(create.findViewById(R.id.createButton));
        return create;
    }

    /** More > Account, once it shows its account details. */
    protected AccountV2 openAccount() {
        AccountV2 account = start(MoreMenuItemType.ACCOUNT.getIntent(app));
        // Either the account or the create/login part shows once the details arrive.
        waitFor("account details", () -> account.findViewById(R.id.notLoggedInContainer).getVisibility()
                != account.findViewById(R.id.accountIsSetupContainer).getVisibility());
        return account;
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The device as after logging out: its credentials now open a new, empty profile. */
    protected void logOut() {
        backend.store.register(app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());
    }

    /** Account > Log in with password; returns the login screen after its reply. */
    protected AccountV2Login logIn(AccountV2 account, String password) {
        click(account.findViewById(R.id.showLoginButton));
        AccountV2Login login = next(account, AccountV2Login.class);
        type(login, R.id.emailAddressEdit, EMAIL);
        type(login, R.id.passwordEdit, password);
        click(login.findViewById(R.id.loginButton));
        waitFor("login reply", () -> login.findViewById(R.id.throbber).findViewById(R.id.throbber).getVisibility() != View.VISIBLE);
        return login;
    }

}
