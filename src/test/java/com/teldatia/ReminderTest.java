package com.teldatia;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teldatia.goals.ManageGoals;
import com.teldatia.home.QuickToggleEnabledReminders;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meal reminders: scheduled from the set times when home starts, and posted when they fire. */
public class ReminderTest extends BackendTest {
    /**
     * Set in startHome from the app's own system services, so alarms and notifications set later
     * by the app are seen here.
     */
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void startHome() {
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Committed before home starts, so the lunch alarm it schedules uses 12:30 and is switched
        // on.
        app.conf().edit().putString("LunchTime", "12:30").putBoolean("LunchTimeToggle", true).commit();
        Robolectric.buildActivity(MLHome.class).setup();
        // Runs home's queued main-looper work before a test looks at the alarms.
        ShadowLooper.idleMainLooper();
    }

    /** The meal alarm of mealIdx, or null. */
    private ShadowAlarmManager.ScheduledAlarm mealAlarm(int mealIdx) {
        // An alarm counts as a meal alarm only if its intent carries discreetReminderKey; the -1
        // default cannot equal the meal indexes 0 to 5 the tests ask for.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.hasExtra("discreetReminderKey") && intent.getIntExtra("mealIdx", -1) == mealIdx) {
                return alarm;
            }
        }
        return null;
    }

    /** Asserts the alarm goes off daily at hour:minute, next within a day. */
    private static void assertDailyAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compares minutes of the day in the default time zone: 12:30 gives 12 * 60 + 30 = 750.
        assertEquals(hour * 60 + minute, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        // The trigger may lie up to one minute before now and at most one day after it, so it is
        // the next occurrence rather than a later one.
        assertTrue(alarm.triggerAtTime > now - 60000 && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        // A repeat interval of exactly INTERVAL_DAY makes the alarm daily.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        // Meal reminders are read back under MEAL_REMINDER_NOTIFICATION_ID, and the result is null
        // if none is posted.
        return notifications.getNotification(AlarmReceiver.MEAL_REMINDER_NOTIFICATION_ID);
    }

    @Test
    public void homeSchedulesMealRemindersAndAFiredOneOpensTheLogForm() {
        // Index 2 is lunch, whose alarm must carry the 12:30 set in startHome; the loop expects an
        // alarm for each of the meals 0 to 5.
        ShadowAlarmManager.ScheduledAlarm lunch = mealAlarm(2);
        assertDailyAt(lunch, 12, 30);
        for (int meal = 0; meal < 6; meal++) {
            assertNotNull(mealAlarm(meal));
        }

        Notification posted = fire(lunch);
        assertNotNull(posted);
        // The channel the notification names must exist, since on Android 8 and later a
        // notification is shown only on an existing channel.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(posted.getChannelId()));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LogEntry.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("fullForm", false));
    }

    @Test
    public void changingATimeReschedulesAndSwitchingOneOffCancelsIt() {
        // Only the stored lunch time changes here; resetAlarms below schedules with it.
        app.conf().edit().putString("LunchTime", "13:45").commit();
        QuickToggleEnabledReminders toggles = Robolectric.buildActivity(QuickToggleEnabledReminders.class).setup().get();
        // Meal 4 had an alarm after startHome, so this tap is expected to switch it off once Done
        // is pressed.
        toggles.findViewById(R.id.meal_4_cb_wrapper).performClick();
        toggles.findViewById(R.id.doneButton).performClick();

        app.resetAlarms();
        assertDailyAt(mealAlarm(2), 13, 45);
        assertNull(mealAlarm(4));
    }

    /** A goal the care team set with reminder dates gets an alarm on each, which opens the goals. */
    @Test
    public void careTeamGoalRemindersAreScheduledFromTheServer() {
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow, so the single reminder date lies in the future.
        tomorrow.add(Calendar.DATE, 1);
        ObjectNode goal = Backend.JSON.createObjectNode();
        goal.put("name", "Walk");
        goal.put("description", "Twenty minutes outside");
        // Dates are yyyy-MM-dd, formatted with Locale.US so the digits are ASCII.
        goal.putArray("dates").add(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()));
        goal.put("reminders_time", "18:30");
        account().addLog("clinical_goals", goal);

        app.resetAlarms();
        // A one-element array lets the lambda hand the found alarm out.
        ShadowAlarmManager.ScheduledAlarm[] reminder = new ShadowAlarmManager.ScheduledAlarm[1];
        waitFor("the goal reminder scheduled", () -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("isGoalReminder", false)) {
                    reminder[0] = alarm;
                }
            }
            return reminder[0] != null;
        });
        // Reuses the calendar to read the trigger time: 18:30 is 1110 minutes.
        tomorrow.setTimeInMillis(reminder[0].triggerAtTime);
        assertEquals(18 * 60 + 30, tomorrow.get(Calendar.HOUR_OF_DAY) * 60 + tomorrow.get(Calendar.MINUTE));

        alarms.fireAlarm(reminder[0]);
        ShadowLooper.idleMainLooper();
        Notification posted = notifications.getNotification(AlarmReceiver.GOAL_REMINDER_NOTIFICATION_ID);
        assertEquals("Walk", shadowOf(posted).getContentTitle());
        assertEquals(ManageGoals.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** More than a hundred goal reminders leave the weekly meal plan reminder in place. */
    @Test
    public void manyGoalRemindersKeepTheMealPlanReminder() throws Exception {
        account().data.put("meal_plan", Backend.JSON.readTree("{\"sunday\":[{\"meal_name\":\"Lunch\",\"foods\":[\"Oats\"]}]}"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // 10 goals, each with 11 future dates at 18:30, give the 110 goal alarms waited for below.
        for (int g = 0; g < 10; g++) {
            ObjectNode goal = Backend.JSON.createObjectNode();
            goal.put("name", "Goal " + g);
            goal.put("reminders_time", "18:30");
            org.codehaus.jackson.node.ArrayNode dates = goal.putArray("dates");
            Calendar day = Calendar.getInstance();
            for (int d = 0; d < 11; d++) {
                day.add(Calendar.DATE, 1);
                dates.add(format.format(day.getTime()));
            }
            account().addLog("clinical_goals", goal);
        }

        app.resetAlarms();
        waitFor("110 goal reminders scheduled", () -> alarms.getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getBooleanExtra("isGoalReminder", false)).count() == 110);
        // The weekly reminder for the Sunday meal plan must still be among the scheduled alarms.
        assertTrue(alarms.getScheduledAlarms().stream()
                .anyMatch(a -> shadowOf(a.operation).getSavedIntent().getBooleanExtra("isMealPlan", false)));
    }

    /** A reminder is posted once a day; in discreet mode it shows the user's own text. */
    @Test
    public void aReminderIsPostedOnceADayAndDiscreetlyWhenAsked() {
        // With discreet_reminders on, the lunch reminder must show the text stored under
        // discreet_reminder2.
        app.conf().edit().putBoolean("discreet_reminders", true).putString("discreet_reminder2", "Time for a break").commit();
        Notification posted = fire(mealAlarm(2));
        assertEquals("Time for a break", shadowOf(posted).getContentText());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        assertNull(fire(mealAlarm(2)));
        assertNotNull(fire(mealAlarm(4)));
    }
}
