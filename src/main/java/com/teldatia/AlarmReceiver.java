/*
 * Turns scheduled alarm broadcasts into system notifications, at most one per broadcast. onReceive
 * first maps the stored sound choice to a raw resource id. It then checks boolean extras in a
 * fixed order and hands off to the first matching notify method, and an intent with none of these
 * flags falls through to the meal reminder path. Each kind of notification posts under its own
 * fixed notification id, so a new one replaces any still-visible one of the same kind. The meal
 * reminder and check-in paths keep same-day repeat state in the shared preferences file, while the
 * churn, goal, meal plan and posted check-in paths cancel the alarm that fired them.
 */
package com.teldatia;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.teldatia.goals.ManageGoals;
import com.teldatia.logs.MealLog;
import com.teldatia.mealplanning.MealPlanDays;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {
	/** The notification id for a meal reminder notification. */
	public static final int MEAL_REMINDER_NOTIFICATION_ID = 1;
	/** The notification id for an engagement notification. */
	public static final int ENGAGEMENT_NOTIFICATION_ID = 2;
	/**
	 * Id for the notification posted by notifyReview7Churn; it differs from
	 * ENGAGEMENT_NOTIFICATION_ID, so both can be shown together even though they share the
	 * engagement channel.
	 */
	public static final int REVIEW7_ENGAGEMENT_NOTIFICATION_ID = 3;
	/** The notification id for a goal reminder notification. */
	public static final int GOAL_REMINDER_NOTIFICATION_ID = 4;
	/** The notification id for a meal plan notification. */
	public static final int MEAL_PLAN_NOTIFICATION_ID = 5;
	/**
	 * Id for notifyRpCheckIn; morning and evening check-ins share it, so an evening one replaces a
	 * morning one still on screen.
	 */
	public static final int CHECK_IN_NOTIFICATION_ID = 6;

	/**
	 * Channel ids passed to setChannelId by the notify methods; each must match an id registered
	 * in createNotificationChannels or the notification is dropped on O and later.
	 */
	public static final String ENGAGEMENT_CHANNEL_ID = "engagement";
	public static final String MEAL_REMINDER_CHANNEL_ID = "meal_reminder";
	public static final String GOAL_REMINDER_CHANNEL_ID = "goal_reminder";
	public static final String MEAL_PLAN_CHANNEL_ID = "meal_plan";
    public static final String CHECK_IN_CHANNEL_ID = "checkin_reminder";

	/**
	 * Must run before any notification is posted on O and later; below O channels do not exist, so
	 * it returns without doing anything.
	 */
	public static void createNotificationChannels(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// BrimeVan and MoodLinks builds also get the check-in channel. Every build gets the
		// engagement, goal, meal plan and meal reminder channels. On O and later, a notification
		// posted to a channel that was never created is not shown.
		if (FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks()) {
		    String name = "Check-In Reminders";
		    String description = "Morning/Evening checkin reminders";
		    int importance = NotificationManager.IMPORTANCE_HIGH;
		    NotificationChannel channel = new NotificationChannel(CHECK_IN_CHANNEL_ID, name, importance);
		    channel.setDescription(description);

		    channel.enableLights(true);
		    channel.setLightColor(Color.BLUE);

		    channel.enableVibration(true);
		    // Pattern alternates wait and vibrate durations in milliseconds: no delay, 100 on, 200
		    // off, 300 on.
		    channel.setVibrationPattern(new long[]{0, 100, 200, 300});

		    notificationManager.createNotificationChannel(channel);
        }
		    // The remaining four channels are created for every build with the same high
		    // importance, blue light and vibration; their names come from string resources so they
		    // follow the device language.
		    String name = context.getString(R.string.engagement_channel_name);
            String description = context.getString(R.string.engagement_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(ENGAGEMENT_CHANNEL_ID, name, importance);
            channel.setDescription(description);

            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);

            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 100, 200, 300});

            notificationManager.createNotificationChannel(channel);

            name = context.getString(R.string.goal_reminder_channel_name);
            description = context.getString(R.string.goal_reminder_channel_description);
            importance = NotificationManager.IMPORTANCE_HIGH;
            channel = new NotificationChannel(GOAL_REMINDER_CHANNEL_ID, name, importance);
            channel.setDescription(description);

            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);

            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 100, 200, 300});

            notificationManager.createNotificationChannel(channel);

            name = context.getString(R.string.meal_plan_channel_name);
            description = context.getString(R.string.meal_plan_channel_description);
            importance = NotificationManager.IMPORTANCE_HIGH;
            channel = new NotificationChannel(MEAL_PLAN_CHANNEL_ID, name, importance);
            channel.setDescription(description);

            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);

            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 100, 200, 300});

            notificationManager.createNotificationChannel(channel);

            name = context.getString(R.string.meal_reminder_channel_name);
            description = context.getString(R.string.meal_reminder_channel_description);
            importance = NotificationManager.IMPORTANCE_HIGH;
            channel = new NotificationChannel(MEAL_REMINDER_CHANNEL_ID, name, importance);
            channel.setDescription(description);

            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);

            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 100, 200, 300});

            notificationManager.createNotificationChannel(channel);
	}

	/**
	 * Returns null when the application context is not this app's Application class, so onReceive
	 * can skip setupGCM instead of failing on a cast.
	 */
	private Application getApp(Context context) {
		Context appContext = context.getApplicationContext();
		if (appContext == null || !(appContext instanceof Application)) {
			return null;
		}
		return (Application)appContext;
	}
	
	/**
	 * Maps a meal index 0 to 5 to its hint string, for example 2 gives the lunch hint; any other
	 * index leaves nameStringId at -1 and returns null.
	 */
	private String getDefaultMealName(Context context, int mealIdx) {
		int nameStringId = -1;
		switch(mealIdx) {
			case 0:
				nameStringId = R.string.meal_name_hint_breakfast;
				break;
			case 1:
				nameStringId = R.string.meal_name_hint_morning_snack;
				break;
			case 2:
				nameStringId = R.string.meal_name_hint_lunch;
				break;
			case 3:
				nameStringId = R.string.meal_name_hint_afternoon_snack;
				break;
			case 4:
				nameStringId = R.string.meal_name_hint_dinner;
				break;
			case 5:
				nameStringId = R.string.meal_name_hint_supper;
				break;
		}
		
		if (nameStringId < 0) {
			return null;
		}
		
		return context.getString(nameStringId);		
	}
	
	/**
	 * Key is built from the index, for example 3 gives "meal_name_3"; Locale.US keeps the digits
	 * ASCII whatever the device locale. A user-set name wins over the default hint.
	 */
	private String getMealName(Context context, SharedPreferences sharedPreferences, int mealIdx) {
		String prefName = String.format(Locale.US, "meal_name_%d", mealIdx);
		
		return sharedPreferences.getString(prefName, getDefaultMealName(context, mealIdx));
	}
	
	/**
	 * Posts the meal reminder unless this meal's alarm already fired today or the meal is already
	 * logged today; unlike the other paths it never cancels the alarm.
	 */
	private void logMealNotification(Context context, Intent intent, int soundId, SharedPreferences sharedPreferences) {
		// Dates are compared as "yyyy-MM-dd" strings, so "today" changes at local midnight.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String todayStr = sdf.format(new Date());
		Bundle extras = intent.getExtras(); 
		// getInt returns 0 when "mealIdx" is absent, so a bare meal alarm is treated as meal 0.
		Integer mealIdx = extras.getInt("mealIdx");
		String mealName = getMealName(context, sharedPreferences, mealIdx);
		
		
		// Only the latest alarm's name and date are kept. Example: lunch fires at 12:00 and stores
		// ("Lunch", today); a second lunch alarm that day is suppressed, but if dinner fires in
		// between, the stored name becomes dinner and a later lunch alarm passes this check.
		String latestAlarmName = sharedPreferences.getString("latestAlarmName", null);
		boolean haveSeenThisAlarmToday = false;
		if (latestAlarmName != null && mealName != null && mealName.equals(latestAlarmName)) {
			String latestAlarmDate = sharedPreferences.getString("latestAlarmDate", null);
			if (latestAlarmDate != null && latestAlarmDate.equals(todayStr)) {
				haveSeenThisAlarmToday = true;
			}
		}
		boolean haveLoggedThisOneToday = false;

		// MealLog is only queried when the alarm has not been seen, which avoids the lookup for
		// repeats.
		if (!haveSeenThisAlarmToday) {
			MealLog mealLog = new MealLog(context);
			if (mealLog.hasMealBeenLoggedToday(mealIdx)) {
				haveLoggedThisOneToday = true;
			}
		}
		
		// State is saved before posting, so a repeat broadcast later the same day is suppressed
		// even if posting fails. The "latestAlarmDate" key is also written by notifyRpCheckIn.
		if (!haveSeenThisAlarmToday && !haveLoggedThisOneToday) {
			// save info about this alarm being seen
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("latestAlarmName", mealName);
			editor.putString("latestAlarmDate", todayStr);
			editor.apply();

			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			String tickerText = context.getString(R.string.rr_notification);
			long when = System.currentTimeMillis();
			Notification.Builder notification = new Notification.Builder(context);
			notification.setAutoCancel(true);
			notification.setWhen(when);
			// -1 means no stored sound choice matched, so no sound is set on the builder.
			if (soundId != -1) {
				notification.setSound( Uri.parse("android.resource://com.teldatia/" + soundId));
			}
			String contentTitle = context.getString(R.string.rr_notification);
			String contentText;
			Resources res = context.getResources();
			Intent notificationIntent = new Intent(context, LogEntry.class);
			notificationIntent.putExtra("fullForm", true);
			notificationIntent.putExtra("FeelingsOnly", false );
			notificationIntent.putExtra("fromNotification", true);
			// With discreet reminders on, the text is the preference stored under the intent's
			// "discreetReminderKey", falling back to "Reminder"; without a key, or with the
			// setting off, the text names the meal.
			if (sharedPreferences.getBoolean("discreet_reminders", false)) {
				String key = intent.getExtras().getString("discreetReminderKey"); 
				if (key == null) {
					contentText = String.format(res.getString(R.string.time_to_complete_your_xyz_log), mealName);
				} else {
					contentText = sharedPreferences.getString(key, "Reminder"); 
				}
			} else {
				contentText = String.format(res.getString(R.string.time_to_complete_your_xyz_log), mealName);
			}

	        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        // Using the current time as request code gives each notification its own PendingIntent
	        // rather than reusing an earlier one with the same request code and target.
	        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_MUTABLE);
			notification.setContentTitle(contentTitle);
			notification.setTicker(tickerText);
			notification.setContentIntent(contentIntent);
			notification.setContentText(contentText);
			notification.setSmallIcon(R.drawable.ic_stat_notification);

			Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon);
			notification.setLargeIcon(icon);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notification.setChannelId(MEAL_REMINDER_CHANNEL_ID);
			}
			// Fixed id 1, so a newer meal reminder replaces one still showing.
			notificationManager.notify(MEAL_REMINDER_NOTIFICATION_ID, notification.build());
		}
	}
	
	/**
	 * Shows the "churnMessage" extra on the engagement channel and opens the home screen class
	 * chosen by FlavorConfig, then cancels the alarm that delivered this intent.
	 */
	private void notifyChurn(Context context, Intent intent, int soundId) {
		String message = intent.getExtras().getString("churnMessage");
		Intent notificationIntent = new Intent(context, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
		notificationIntent.putExtra("fromNotification", true);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification.Builder notification = new Notification.Builder(context);
		notification.setAutoCancel(true);
		notification.setWhen(when);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_MUTABLE);
		notification.setContentTitle("RR");
		notification.setTicker("RR");
		notification.setContentIntent(contentIntent);
		notification.setContentText(message);
		notification.setSmallIcon(R.drawable.ic_stat_notification);

		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);
		notification.setLargeIcon(icon);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification.setChannelId(ENGAGEMENT_CHANNEL_ID);
		}
		notificationManager.notify(ENGAGEMENT_NOTIFICATION_ID, notification.build());
		
		// Rebuilds the PendingIntent that scheduled this alarm, from the same intent and its
		// "requestCode" extra (fixed fallback when absent), so AlarmManager can match and cancel
		// it; a mismatched request code leaves the alarm in place.
		int requestCode = intent.getIntExtra("requestCode", 6543654);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

    /**
     * Same as notifyChurn except for the extra "fromReview7ChurnNotification" for the home screen
     * and notification id 3, which keeps it beside any churn notification.
     */
    private void notifyReview7Churn(Context context, Intent intent, int soundId) {
        String message = intent.getExtras().getString("churnMessage");
        Intent notificationIntent = new Intent(context, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
        notificationIntent.putExtra("fromNotification", true);
        notificationIntent.putExtra("fromReview7ChurnNotification", true);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        Notification.Builder notification = new Notification.Builder(context);
        notification.setAutoCancel(true);
        notification.setWhen(when);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_MUTABLE);
        notification.setContentTitle("RR");
        notification.setTicker("RR");
        notification.setContentIntent(contentIntent);
        notification.setContentText(message);
        notification.setSmallIcon(R.drawable.ic_stat_notification);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon);
        notification.setLargeIcon(icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(ENGAGEMENT_CHANNEL_ID);
        }
        notificationManager.notify(REVIEW7_ENGAGEMENT_NOTIFICATION_ID, notification.build());

        int requestCode = intent.getIntExtra("requestCode", 6543654);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
	/**
	 * Title and body come from the "goalName" and "goalDescription" extras set by whoever
	 * scheduled the alarm; tapping opens ManageGoals.
	 */
	private void notifyGoal(Context context, Intent intent, int soundId) {
		String title = intent.getExtras().getString("goalName");
		String body = intent.getExtras().getString("goalDescription");
		Intent notificationIntent = new Intent(context, ManageGoals.class);
		notificationIntent.putExtra("fromNotification", true);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification.Builder notification = new Notification.Builder(context);
		notification.setAutoCancel(true);
		notification.setWhen(when);

		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (soundId != -1) {
			notification.setSound( Uri.parse("android.resource://com.teldatia/" + soundId));
		}

		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_MUTABLE);
		notification.setContentTitle(title);
		notification.setTicker("RR");
		notification.setContentIntent(contentIntent);
		notification.setContentText(body);
		notification.setSmallIcon(R.drawable.ic_stat_notification);

		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);
		notification.setLargeIcon(icon);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification.setChannelId(GOAL_REMINDER_CHANNEL_ID);
		}
		notificationManager.notify(GOAL_REMINDER_NOTIFICATION_ID, notification.build());

		int requestCode = intent.getIntExtra("requestCode", 6543654);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}
	/**
	 * Body is the "mealPlanFormatted" extra, formatted before scheduling; only the title comes
	 * from resources here. Tapping opens MealPlanDays with "isFromAlarm" set.
	 */
	private void notifyMealPlan(Context context, Intent intent, int soundId) {
		String title =  context.getString(R.string.todays_meal_plan);
		String body = intent.getExtras().getString("mealPlanFormatted");
		Intent notificationIntent = new Intent(context, MealPlanDays.class);
		notificationIntent.putExtra("fromNotification", true);
		notificationIntent.putExtra("isFromAlarm", true);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification.Builder notification = new Notification.Builder(context);
		notification.setAutoCancel(true);
		notification.setWhen(when);

		if (soundId != -1) {
			notification.setSound( Uri.parse("android.resource://com.teldatia/" + soundId));
		}

		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_MUTABLE);
		notification.setContentTitle(title);
		notification.setTicker("RR");
		notification.setContentIntent(contentIntent);
		notification.setContentText(body);
		notification.setSmallIcon(R.drawable.ic_stat_notification);

		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);
		notification.setLargeIcon(icon);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification.setChannelId(MEAL_PLAN_CHANNEL_ID);
		}
		notificationManager.notify(MEAL_PLAN_NOTIFICATION_ID, notification.build());

		int requestCode = intent.getIntExtra("requestCode", 6543654);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	/**
	 * Suppresses a repeat of the same half of the day. Example: a morning alarm at 8:00 stores
	 * (true, today); another morning alarm that day is skipped, while the evening one (false
	 * differs from true) is posted.
	 */
	private void notifyRpCheckIn(Context context, Intent intent, int soundId, SharedPreferences prefs) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String todayStr = sdf.format(new Date());

		Bundle extras = intent.getExtras(); 
		boolean isMorning = extras.getBoolean("is_morning", false);
		
		boolean haveSeenThisAlarmToday;
		{
			haveSeenThisAlarmToday = false;
			// Defaults to false, so with no stored record an evening alarm matches and falls to
			// the date check. "latestAlarmDate" is the same key logMealNotification writes, so a
			// write on either path affects the other's check.
			boolean latestAlarmIsMorning = prefs.getBoolean("latest_alarm_is_morning", false);

			if (isMorning == latestAlarmIsMorning) {
				final String latestAlarmDate = prefs.getString("latestAlarmDate", null);
				if (latestAlarmDate != null && latestAlarmDate.equals(todayStr)) {
					haveSeenThisAlarmToday = true;
				}
			}
		}
		// The alarm is cancelled only inside this branch, so a suppressed repeat leaves its alarm
		// scheduled.
		if (!haveSeenThisAlarmToday) {			
			// save info about this alarm being seen
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("latest_alarm_is_morning", isMorning);
			editor.putString("latestAlarmDate", todayStr);
			editor.apply();

			String title;
			if (isMorning) {
				title = "Time for your morning check-in";
			} else {
				title = "TIme for your evening check-in";
			}
			
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			long when = System.currentTimeMillis();
			Notification.Builder notification = new Notification.Builder(context);
			notification.setAutoCancel(true);
			notification.setWhen(when);

			Intent notificationIntent = new Intent(context, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
			notificationIntent.putExtra("fromNotification", true);
			notificationIntent.putExtra("isFromAlarm", true); 

			if (soundId != -1) {
				notification.setSound( Uri.parse("android.resource://com.teldatia/" + soundId));
			}

	        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_MUTABLE);
			notification.setContentTitle(title);
			notification.setTicker("RP");
			notification.setContentIntent(contentIntent);

			notification.setSmallIcon(R.drawable.ic_stat_notification);
			Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon);
			notification.setLargeIcon(icon);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notification.setChannelId(CHECK_IN_CHANNEL_ID);
			}
	        
			notificationManager.notify(CHECK_IN_NOTIFICATION_ID, notification.build());

			int requestCode = intent.getIntExtra("requestCode", 6543654);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
			
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Application app = getApp(context);
		if (app != null) {
			app.setupGCM();
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("com.teldatia.preferences",
				Context.MODE_PRIVATE);

		// The stored choice defaults to 5, giving alert_5; values 0 to 5 map to raw alert sounds
		// and any other value, for example 7, yields -1, meaning no custom sound.
		int soundId = sharedPreferences.getInt("notification_sound_id", 
				5);
		int soundResId;		
		switch (soundId) {
			case 0: {
				soundResId = R.raw.alert_0;
				break;
			}
			case 1: {
				soundResId = R.raw.alert_1;
				break;
			}
			case 2: {
				soundResId = R.raw.alert_2;
				break;
			}
			case 3: {
				soundResId = R.raw.alert_3;
				break;
			}
			case 4: {
				soundResId = R.raw.alert_4;
				break;
			}
			case 5: {
				soundResId = R.raw.alert_5;
				break;
			}
			default: {
				soundResId = -1;
			}
		}

		// Flags are checked in this order and the first true one wins, so an intent carrying both
		// "isChurn" and "isGoalReminder" only produces the churn notification.
		if (intent.getExtras().getBoolean("isChurn", false)) {
			notifyChurn(context, intent, soundResId);
			return;
		}

		if (intent.getExtras().getBoolean("isReview7Churn", false)) {
			notifyReview7Churn(context, intent, soundResId);
			return;
		}

		if (intent.getExtras().getBoolean("isGoalReminder", false)) {
			notifyGoal(context, intent, soundResId);
			return;
		}
		if (intent.getExtras().getBoolean("isMealPlan", false)) {
			notifyMealPlan(context, intent, soundResId);
			return;
		}
		if (intent.getExtras().getBoolean("isRpCheckin", false)) {
			notifyRpCheckIn(context, intent, soundResId, sharedPreferences);
			return;
		}

		// Reached only when none of the flags is set; every such broadcast is treated as a meal
		// reminder.
		logMealNotification(context, intent, soundResId, sharedPreferences);

	}

}
