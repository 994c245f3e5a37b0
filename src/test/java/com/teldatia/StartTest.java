package com.teldatia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.teldatia.lock.LockScreen;
import com.teldatia.messages.DirectMessages;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.Backend;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the launcher runs it: Application, then EntryActivity, to the screen it
 * settles on, with the backend stand-in up on loopback. Also the README's start command
 * (-Dtest=StartTest), which saves a picture of home as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends BackendTest {

    private Activity entry;

    /** Starts EntryActivity with intent and returns the intent of the screen it opens next. */
    private Intent launch(Intent intent) {
        entry = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private Intent launch() {
        return launch(new Intent(app, EntryActivity.class));
    }

    /** Unlocks the lock screen of next with the passcode and gives its result to EntryActivity. */
    private Intent unlock(Intent next, String passcode) {
        LockScreen lock = Robolectric.buildActivity(LockScreen.class, next).setup().get();
        ((EditText) lock.findViewById(R.id.editText)).setText(passcode);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(lock.isFinishing());
        shadowOf(entry).receiveResult(next, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void startReachesHome() throws Exception {
        Intent next = launch();
        assertEquals(MLHome.class.getName(), next.getComponent().getClassName());

        MLHome home = Robolectric.buildActivity(MLHome.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());
        savePicture(home, new File("target/start.png"));
    }

    @Test
    public void passcodeLocksTheAppAndOnlyTheRightOneUnlocks() {
        app.setLockPasscode("1234");
        Intent next = launch();
        assertEquals(LockScreen.class.getName(), next.getComponent().getClassName());

        LockScreen lock = Robolectric.buildActivity(LockScreen.class, next).setup().get();
        EditText field = lock.findViewById(R.id.editText);
        field.setText("9999");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(lock.isFinishing());
        assertFalse(app.unlocked);

        assertEquals(MLHome.class.getName(), unlock(next, "1234").getComponent().getClassName());
        assertTrue(app.unlocked);
    }

    /** Home once its first poll (1 s after start) has listed the one notice (JSON) the clinician's side holds for the account. */
    private MLHome homeAfterPollOf(String notice) throws Exception {
        Intent next = launch();
        account().data.put("notifications", Backend.JSON.readTree("[" + notice + "]"));
        MLHome home = Robolectric.buildActivity(MLHome.class, next).setup().visible().get();
        waitFor("the notice listed", () -> notices(home).getAdapter() != null && notices(home).getAdapter().getCount() == 1);
        return home;
    }

    private static ListView notices(MLHome home) {
        return home.findViewById(R.id.topContentHolder).findViewWithTag("topContentNotifications");
    }

    /** A note the clinician's side holds for the account is listed on home once the first poll is answered. */
    @Test
    public void homeListsTheClinicianNotificationsOfThePoll() throws Exception {
        ListView list = notices(homeAfterPollOf("{\"type\":\"new_note\",\"message\":\"See you Monday\",\"physician_name\":\"Dr Lee\"}"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("See you Monday", ((TextView) row.findViewWithTag("lhs")).getText().toString());
    }

    /** Home lists the clinician's log settings suggestion (hunger on) from the poll, without turning the section on; its screen is answered with button. */
    private void answerLogSettingsSuggestion(int button) throws Exception {
        MLHome home = homeAfterPollOf("{\"type\":\"log_section_config_suggestion\",\"physician_id\":7,\"log_config\":{\"hungry\":true}}");
        assertFalse("listing the suggestion turned hunger on", app.conf().getBoolean("full_form_enable_hungrySection", false));
        notices(home).performItemClick(null, 0, 0);
        LogConfigurationSuggestion suggestion = next(home, LogConfigurationSuggestion.class);
        click(suggestion.findViewById(button));
        waitFor("the suggestion screen to finish", suggestion::isFinishing);
    }

    /** Accept on the clinician's log settings suggestion from the poll applies it and reaches the stand-in, which lists it no more. */
    @Test
    public void acceptedLogSettingsSuggestionIsAcked() throws Exception {
        answerLogSettingsSuggestion(R.id.acceptButton);
        assertTrue(app.conf().getBoolean("full_form_enable_hungrySection", false));
        assertEquals(0, account().data.path("notifications").size());
    }

    /** Decline on the clinician's log settings suggestion leaves the log sections as they were. */
    @Test
    public void declinedLogSettingsSuggestionChangesNoLogSection() throws Exception {
        answerLogSettingsSuggestion(R.id.rejectButton);
        assertFalse(app.conf().getBoolean("full_form_enable_hungrySection", false));
    }

    /** A trigger tag the care team's side sets for the account brings the NPS question on home with the poll; the score chosen reaches the stand-in. */
    @Test
    public void pollTriggerTagAsksTheNpsQuestionOnHome() {
        Intent next = launch();
        account().data.put("nps_trigger_tag", "after_30_days");
        MLHome home = Robolectric.buildActivity(MLHome.class, next).setup().visible().get();
        waitFor("the NPS question", () -> home.getSupportFragmentManager().findFragmentByTag("nps") != null);
        View survey = ((NpsDialogFragment) home.getSupportFragmentManager().findFragmentByTag("nps")).requireView();
        assertEquals("Done waits for a score", View.GONE, survey.findViewById(R.id.done_button).getVisibility());
        ((RadioGroup) survey.findViewById(R.id.likely_value)).getChildAt(8).performClick();
        ((EditText) survey.findViewById(R.id.reason_response)).setText("It helps me");
        survey.findViewById(R.id.done_button).performClick();
        waitFor("the NPS answer at the stand-in", () -> account().data.path("nps_answers").size() == 1);
        JsonNode answer = account().data.get("nps_answers").get(0);
        assertEquals("8", answer.get("nps_score").asText());
        assertEquals("It helps me", answer.get("reason_text").asText());
        assertEquals("after_30_days", answer.get("trigger_tag").asText());
    }

    /** A push tapped while the app is locked (GcmIntentService's intent) opens its screen once unlocked. */
    @Test
    public void notificationLaunchOpensItsScreenAfterUnlock() {
        app.setLockPasscode("1234");
        Intent push = new Intent(app, EntryActivity.class).putExtra("action", "new_message_from_physician")
                .putExtra("isFromNotification", true).putExtra("physicianId", 7).putExtra("physicianOffset", -1);
        Intent next = unlock(launch(push), "1234");
        assertEquals(DirectMessages.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("physicianId", 0));
        assertFalse(Robolectric.buildActivity(DirectMessages.class, next).setup().get().isFinishing());
    }

    /** A push whose action has no screen of its own leads on to home. */
    @Test
    public void notificationWithoutItsOwnScreenLeadsHome() {
        app.setLockPasscode("1234");
        Intent push = new Intent(app, EntryActivity.class).putExtra("action", "weekly_review").putExtra("isFromNotification", true);
        assertEquals(MLHome.class.getName(), unlock(launch(push), "1234").getComponent().getClassName());
    }

    private static void savePicture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
