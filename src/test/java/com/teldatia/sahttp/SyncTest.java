package com.teldatia.sahttp;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.bottlerocketstudios.vault.SharedPreferenceVaultRegistry;
import com.teldatia.Application;
import com.teldatia.BackendTest;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.db.IsolatedThought;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.thought.IsolatedThoughtViewModel;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logs kept on the device reach the server and come back by sync; failed requests say why. */
public class SyncTest extends BackendTest {

    private List<IsolatedThought> thoughts() {
        return BaseModel.latestLogs(BaseModel.ModelType.ISOLATED_THOUGHTS, app.db(), app.dbCryptoKey(), 10);
    }

    /** Writes a thought log while the server can't be reached, so the app keeps it on the device. */
    private void saveThoughtOffline(String text) throws Exception {
        ServerSetting setting = new ServerSetting(app);
        try (ServerSocket closed = new ServerSocket(0)) {
            setting.setLocalhostPort(closed.getLocalPort());
        }
        IsolatedThoughtViewModel thought = new IsolatedThoughtViewModel(app);
        IsolatedThoughtViewModel.RequestState[] state = new IsolatedThoughtViewModel.RequestState[1];
        thought.saveThought(text).observeForever(s -> state[0] = s);
        waitFor("the offline save", () -> state[0] != null);
        assertFalse(state[0].isSuccess);
        thought.saveThoughtLocally(state[0].requestData);
        setting.setLocalhostPort(backend.port());
    }

    /** Runs a sync as a screen starts one; returns whether it succeeded. */
    private boolean sync() {
        Boolean[] result = new Boolean[1];
        app.syncWithServer((success, count) -> result[0] = success);
        waitFor("the sync", () -> result[0] != null);
        return result[0];
    }

    @Test
    public void aLogKeptOnTheDeviceReachesTheServerAndComesBackToAFreshInstall() throws Exception {
        saveThoughtOffline("I can do this");
        assertTrue(thoughts().get(0).needsSaveToServer());

        // The network is back: kept logs are sent, then a sync brings back the server's copies.
        boolean[] synced = new boolean[1];
        app.registerSyncListener((success, count) -> synced[0] = success);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the sync on reconnecting", () -> synced[0]);
        List<ObjectNode> onServer = account().logs("thoughts");
        assertEquals(1, thoughts().size());
        assertFalse(thoughts().get(0).needsSaveToServer());
        assertEquals("I can do this", onServer.get(0).get("thoughts").asText());
        assertEquals(onServer.get(0).get("id").asInt(), thoughts().get(0).rrId());

        // A fresh install: no local data, its own new device credentials, signed in to the account.
        Store.Account account = account();
        BaseModel.deleteAllLogData(app.db());
        SharedPreferenceVaultRegistry.getInstance().getVault(Application.AUTOMATICALLY_KEYED_KEY_INDEX).edit().clear().commit();
        app.conf().edit().remove("account_v2_device_uuid").remove("account_v2_long_lived_secret").commit();
        app.loadAccountV2();
        backend.store.addDevice(account, app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());

        assertTrue(sync());
        assertEquals(1, thoughts().size());
        assertEquals("I can do this", thoughts().get(0).thoughts());
    }

    /** Coming back to home sends the logs kept on the device and pulls the care team's new messages. */
    @Test
    public void homeSendsNewLogsAndPullsNewMessages() throws Exception {
        saveThoughtOffline("Calmer today");
        careTeamMessage("Well done this week", null);

        app.wasInBackground = true;
        Robolectric.buildActivity(MLHome.class).setup();
        waitFor("the sync on return from background", () -> account().logs("thoughts").size() == 1 && Comment.unreadCountExcludingDelayed(app.db()) == 1);
        assertEquals("Calmer today", account().logs("thoughts").get(0).get("thoughts").asText());
        assertEquals("Well done this week", Comment.all(app.db(), app.dbCryptoKey(), false, null).get(0).text());
    }

    /** A message the care team wrote; replacing the one of id replaces when not null. */
    private int careTeamMessage(String text, Integer replaces) {
        ObjectNode message = Backend.JSON.createObjectNode();
        message.put("text", text);
        message.put("replaces_comment_id", replaces);
        return account().addLog("comments", message).get("id").asInt();
    }

    /** An edited message shows its new text in place of the original, which stays findable by id. */
    @Test
    public void anEditedMessageShowsInPlaceOfItsOriginal() {
        int original = careTeamMessage("See you Monday", null);
        careTeamMessage("See you Tuesday", original);
        assertTrue(sync());

        List<Comment> shown = Comment.all(app.db(), app.dbCryptoKey(), false, null);
        assertEquals(1, shown.size());
        assertEquals("See you Tuesday", shown.get(0).text());
        assertEquals(1, Comment.unreadCountExcludingDelayed(app.db()));
        assertEquals("See you Monday", Comment.commentWithId(original, app.db(), app.dbCryptoKey()).text());
    }

    /** More logs than one reply holds come page by page; a log deleted on the server goes. */
    @Test
    public void syncPullsEveryPageAndDropsDeletedLogs() {
        Store.Account account = account();
        for (int i = 0; i < 101; i++) {
            ObjectNode thought = Backend.JSON.createObjectNode();
            thought.put("thoughts", "thought " + i);
            account.addLog("thoughts", thought);
        }
        assertTrue(sync());
        assertEquals(101, BaseModel.latestLogs(BaseModel.ModelType.ISOLATED_THOUGHTS, app.db(), app.dbCryptoKey(), 200).size());

        account.deleteLog("thoughts", "thought", account.logs("thoughts").get(0).get("id").asInt());
        assertTrue(sync());
        assertEquals(100, BaseModel.latestLogs(BaseModel.ModelType.ISOLATED_THOUGHTS, app.db(), app.dbCryptoKey(), 200).size());
    }

    /** Records the failure a request reports. */
    private SAHTTPDelegate.FailureType failureOf(String endpoint) {
        SAHTTPDelegate.FailureType[] failure = new SAHTTPDelegate.FailureType[1];
        new SAHTTPRequest<>(endpoint, null, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> info) {
                failure[0] = type;
            }
        }, 0, EmptyResponse.class, app);
        waitFor("the failure", () -> failure[0] != null);
        return failure[0];
    }

    @Test
    public void aFailedRequestReportsWhyAndFailsTheSync() {
        assertEquals(SAHTTPDelegate.FailureType.BAD_REQUEST, failureOf("no_such_endpoint"));

        backend.store.addDevice(account(), app.accountV2DeviceUuid(), "another device's secret");
        assertEquals(SAHTTPDelegate.FailureType.AUTH_FAILED, failureOf("sync"));
        assertFalse(sync());

        backend.stop();
        assertEquals(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, failureOf("sync"));
        assertFalse(sync());
    }
}
