package com.teldatia.triggered;

import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.logentry.postlog.PostLogFragment;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TriggeredLogEntryTest extends LogFormTest {

    @Test
    public void logMenuTriggerAfterItsExplainerIsSentAndShowsThePostLog() {
        switchOn(R.id.triggeredCheckBox);
        MLHome home = tapLogMenu("TRIGGER");
        clickInDialog(app.getString(R.string.got_it));
        TriggeredLogEntry entry = next(home, TriggeredLogEntry.class);
        ((EditText) entry.findViewById(R.id.triggerNameEdit)).setText("Argument at work");
        click(entry.findViewById(R.id.cbContributingFactors_a_place));
        click(entry.findViewById(R.id.strengthSegmented).findViewById(R.id.scale_six));
        click(entry.findViewById(R.id.didTriggerWinNoYesSegmented_No));
        click(entry.findViewById(R.id.submitButton));

        ObjectNode log = awaitLog("triggered_logs");
        assertEquals("Argument at work", log.get("trigger_name").asText());
        assertEquals(app.getString(R.string.a_place), log.get("contributing_factors").get(0).asText());
        assertEquals(6, log.get("trigger_strength_1_to_10").asInt());
        assertEquals(false, log.get("did_trigger_win").asBoolean());
        waitFor("the post-log screen", () -> entry.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostLogFragment);
    }
}
