package com.teldatia.anger;

import android.view.View;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.logentry.LogFormTest;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AngerLogEntryTest extends LogFormTest {

    private AngerLogEntry open() {
        return start(AngerLogEntry.class, fromLogMenu("ANGER"));
    }

    @Test
    public void logMenuAngerFormIsSentAndShowsThePostLog() {
        AngerLogEntry entry = open();
        View root = entry.getWindow().getDecorView();
        click(root, "Racing heart");
        ((android.widget.EditText) entry.findViewById(R.id.thoughts)).setText("He took my seat");
        RadioGroup strength = entry.findViewById(R.id.strengthSegmented);
        strength.check(strength.getChildAt(6).getId());
        tap(entry.findViewById(R.id.submitButton));

        ObjectNode log = awaitLog("anger_logs");
        assertEquals("He took my seat", log.get("thoughts").asText());
        assertEquals("Racing heart", log.get("sensations").get(0).asText());
        assertEquals(7, log.get("strength_1_to_10").asInt());
        assertTrue(log.get("was_logged_in_the_moment").asBoolean());
        await(() -> entry.findViewById(R.id.post_log_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void twoFailedUploadsKeepTheLogOnTheDevice() {
        AngerLogEntry entry = open();
        backend.route("/rr_patient/add_anger_log", req -> {
            throw new IllegalStateException("down");
        });
        ((android.widget.EditText) entry.findViewById(R.id.thoughts)).setText("Offline anger");
        tap(entry.findViewById(R.id.submitButton));

        await(entry::isFinishing);
        ArrayList<AngerLog> kept = BaseModel.latestLogs(BaseModel.ModelType.ANGER_LOG, app.db(), app.dbCryptoKey(), 5);
        assertEquals(1, kept.size());
        assertEquals("Offline anger", kept.get(0).thoughts());
        assertTrue(logs("anger_logs").isEmpty());
    }
}
