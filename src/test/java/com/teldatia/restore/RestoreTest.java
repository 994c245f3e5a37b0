/*
 * Tests restoring a profile from before accounts into the signed-in account, from the account
 * screen's Migrate old profile button. The setup makes an older device profile on the fake backend
 * with one thought log and files it as a legacy profile under the account's email. openProfiles()
 * creates the account, opens it and goes to the profile list. One test picks the last row,
 * restores it and checks the thought has moved to the account. The other taps Restore without a
 * pick and expects a dialog and no navigation.
 */
package com.teldatia.restore;

import android.view.View;
import android.view.ViewGroup;

import com.teldatia.R;
import com.teldatia.accountv2.AccountFlow;
import com.teldatia.accountv2.AccountV2;
import com.teldatia.db.BaseModel;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;

import backend.AccountEndpoints;
import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Account > Migrate old profile: a profile from before accounts restored into the account. */
public class RestoreTest extends AccountFlow {

    /** An older profile under the account's email, with one thought log. */
    @Before
    public void olderProfile() {
        // The older profile is a separate store account with its own device credentials.
        Store.Account old = backend.store.register("older-device-uuid-0123456789", "older-device-secret-0123456789");
        ObjectNode thought = Backend.JSON.createObjectNode();
        thought.put("text", "an old thought");
        thought.put("lodged_at", "2024-03-02 10:00:00");
        old.addLog("thoughts", thought);
        // Files the older account as a legacy profile under EMAIL, so the profile list for this
        // account can offer it.
        AccountEndpoints.legacyProfile(backend.store, old, EMAIL);
    }

    /** Account > Migrate old profile, showing the profiles to pick from. */
    private RestoreProfileStep3 openProfiles() {
        // This runs after the @Before setup, so the legacy profile already exists when the list is
        // fetched.
        createAccount();
        AccountV2 account = openAccount();
        // The migrate button appears only after the account screen has finished loading, so the
        // test waits for it.
        waitFor("migrate button", () -> account.findViewById(R.id.migrateOldProfileButton).getVisibility() == View.VISIBLE);
        click(account.findViewById(R.id.migrateOldProfileButton));
        RestoreProfileStep3 profiles = next(account, RestoreProfileStep3.class);
        // The profile section is visible only when there are profiles to pick from.
        assertEquals(View.VISIBLE, profiles.findViewById(R.id.profilesSection).getVisibility());
        return profiles;
    }

    @Test
    public void restoresOlderProfile() {
        RestoreProfileStep3 profiles = openProfiles();
        ViewGroup table = profiles.findViewById(R.id.profilesTable);
        // Picks the last row of the table, where the older profile is expected.
        click(table.getChildAt(table.getChildCount() - 1));
        click(profiles.findViewById(R.id.restoreSelectedButton));
        RestoreProfileStep4 restore = next(profiles, RestoreProfileStep4.class);
        click(restore.findViewById(R.id.doneButton));
        // Restoring and syncing run in the background; the step screen finishes once they are
        // done.
        waitFor("restored and synced", restore::isFinishing);

        // The old thought now sits among the account's own logs on the server.
        assertEquals("an old thought", account().logs("thoughts").get(0).get("text").asText());
        // The restored thought also counts as one log in the local database.
        assertEquals(1, BaseModel.numberOfLogsForHiding(app.db(), new java.util.Date()));
    }

    @Test
    public void restoreNeedsAProfilePicked() {
        RestoreProfileStep3 profiles = openProfiles();
        // Restore is tapped here with no row picked.
        click(profiles.findViewById(R.id.restoreSelectedButton));
        assertEquals(profiles.getString(R.string.please_click_the_entry_first_to_confirm), message(dialog()));
        assertNull(org.robolectric.Shadows.shadowOf(profiles).peekNextStartedActivity());
        // The picker stays open and starts no restore step.
        assertFalse(profiles.isFinishing());
    }
}
