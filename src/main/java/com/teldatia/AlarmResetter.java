/*
 * Schedules the app's local reminders through AlarmManager, each as a PendingIntent broadcast to
 * AlarmReceiver whose extras tell the receiver what kind of reminder fired. resetAlarms is the
 * only entry point. It stores the context and preferences in static fields that every helper
 * reads, so it must run before any of them. Depending on FlavorHelper.isBrimeVan(), it sets either
 * the two daily check-in alarms or the six daily meal alarms, the one-shot churn reminders and a
 * server request. Meal plan and clinical goal alarms are set only later, from that request's
 * success callback, using the stored fields.
 */
package com.teldatia;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.teldatia.helpers.ServerSetting;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.MealPlanAndClinicalGoalsResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.LogWrapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Schedules all local reminder alarms. Each is a broadcast to AlarmReceiver under a fixed request
 * code: meal times 10-15, churn 31-35, check-ins 55 and 56, goals 800 plus index (skipping the
 * meal plan codes), meal plans 900 plus weekday.
 */
public class AlarmResetter {

  /**
   * Preferences stored by the latest resetAlarms call and read by every helper, including the
   * response handler after the request returns.
   */
  private static SharedPreferences conf;
  /**
   * Context from the latest resetAlarms call, used to build every Intent and PendingIntent and to
   * look up string resources.
   */
  @SuppressLint("StaticFieldLeak")
  private static Context context;

  public static void resetAlarms(Context passedContext,
                                 SharedPreferences confSharedPreferences) {
    conf = confSharedPreferences;
    context = passedContext;
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent alarmIntent = new Intent(context, AlarmReceiver.class);
    // Cancels what matches a service PendingIntent with request code 0 before the individual
    // alarms are set again; an exception is only printed, so scheduling still goes on.
    PendingIntent cancelIntent =
        PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_MUTABLE);
    try {
      alarmManager.cancel(cancelIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The branches exclude each other: the isBrimeVan flavor gets only the morning and evening
    // check-ins, and every other flavor gets the meal, churn and remote reminders.
    if (!FlavorHelper.isBrimeVan()) {
      // Each meal reads preference keys built from its display name, e.g. "Lunch" reads LunchTime
      // and LunchTimeToggle; the meal index and discreet key go to the receiver as extras.
      setupAlarm(alarmManager, "Morning", 0, "discreet_reminder0", 10);
      setupAlarm(alarmManager, "MidMorning", 1, "discreet_reminder1", 11);
      setupAlarm(alarmManager, "Lunch", 2, "discreet_reminder2", 12);
      setupAlarm(alarmManager, "AfternoonTea", 3, "discreet_reminder3", 13);
      setupAlarm(alarmManager, "Dinner", 4, "discreet_reminder4", 14);
      setupAlarm(alarmManager, "Supper", 5, "discreet_reminder5", 15);
      setChurnReminders(alarmManager);
      // Only starts the request; meal plan and goal alarms depend on its reply.
      setRemoteDataReminders(alarmManager, confSharedPreferences);
    } else {
      setupRpCheckinAlarm(alarmManager, "morning_checkin_time", true, 55);
      setupRpCheckinAlarm(alarmManager, "evening_checkin_time", false, 56);
    }
  }

  private static void setChurnReminder(AlarmManager alarmManager,
                                       String reminderMessage,
                                       String reminderButtonText,
                                       Calendar time,
                                       int requestCode) {
    // The extras carry the message and button text chosen by the caller, plus the fire time as
    // minutes into the day, e.g. 14:05 gives 845.
    Intent airtelIntent = new Intent(context, AlarmReceiver.class);
    airtelIntent.putExtra("isChurn", true);
    airtelIntent.putExtra("churnMessage", reminderMessage);
    airtelIntent.putExtra("churnButton", reminderButtonText);
    airtelIntent.putExtra("alarmMinsIntoDay",
        time.get(Calendar.HOUR_OF_DAY) * 60
            + time.get(Calendar.MINUTE));
    airtelIntent.putExtra("requestCode", requestCode);
    // The request code alone separates the churn slots. FLAG_UPDATE_CURRENT replaces the extras of
    // an existing PendingIntent under that code, and cancelling first removes any alarm still
    // pending under it.
    PendingIntent airtelPendingIntent = PendingIntent.getBroadcast(context, requestCode,
        airtelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    alarmManager.cancel(airtelPendingIntent);
    alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), airtelPendingIntent);
  }

  private static void setChurnReminders(AlarmManager alarmManager) {
    // Every churn time is now plus a random whole number of days, so it fires at the current time
    // of day; because each call counts from the present, every resetAlarms run pushes all four
    // reminders further out.
    Random random = new Random();
    int daysAhead;
    int promptIndex;
    // The prompt and button lists are parallel: one random index picks both a message and its
    // button text, so both lists must stay the same length.
    ArrayList<String> churnPrompts = new ArrayList<>();
    ArrayList<String> buttonTexts = new ArrayList<>();
    Calendar time;

    // churn 1
    churnPrompts.clear();
    churnPrompts.add(context.getString(R.string.nag_reminder_1_text_1));
    churnPrompts.add(context.getString(R.string.nag_reminder_1_text_2));
    buttonTexts.clear();
    buttonTexts.add(context.getString(R.string.nag_button_text_im_ready));
    buttonTexts.add(context.getString(R.string.nag_button_text_im_ready));
    // 2-3 days ahead
    daysAhead = 2 + random.nextInt(2);
    // nextInt(2) returns 0 or 1, so the offset is exactly 2 or 3 days and the index is 0 or 1.
    promptIndex = random.nextInt(churnPrompts.size());
    // A fresh Calendar for each reminder keeps every offset counted from today rather than from
    // the previous reminder's date.
    time = Calendar.getInstance();
    time.setTime(new Date());
    time.add(Calendar.DATE, daysAhead);
    setChurnReminder(alarmManager,
        churnPrompts.get(promptIndex), buttonTexts.get(promptIndex), time, 31);

    // churn 2
    churnPrompts.clear();
    churnPrompts.add(context.getString(R.string.nag_reminder_2_text_1));
    churnPrompts.add(context.getString(R.string.nag_reminder_2_text_2));
    buttonTexts.clear();
    buttonTexts.add(context.getString(R.string.nag_button_yep));
    buttonTexts.add(context.getString(R.string.nag_button_take_the_step));
    // 5-6 days ahead
    daysAhead = 5 + random.nextInt(2);
    promptIndex = random.nextInt(churnPrompts.size());
    time = Calendar.getInstance();
    time.setTime(new Date());
    time.add(Calendar.DATE, daysAhead);
    setChurnReminder(alarmManager,
        churnPrompts.get(promptIndex), buttonTexts.get(promptIndex), time, 32);

    // churn 3
    churnPrompts.clear();
    churnPrompts.add(context.getString(R.string.nag_reminder_3_text_1));
    churnPrompts.add(context.getString(R.string.nag_reminder_3_text_2));
    buttonTexts.clear();
    buttonTexts.add(context.getString(R.string.nag_button_plant_that_seed));
    buttonTexts.add(context.getString(R.string.nag_button_im_ready));
    // 8-9 days ahead
    daysAhead = 8 + random.nextInt(2);
    promptIndex = random.nextInt(churnPrompts.size());
    time = Calendar.getInstance();
    time.setTime(new Date());
    time.add(Calendar.DATE, daysAhead);
    setChurnReminder(alarmManager,
        churnPrompts.get(promptIndex), buttonTexts.get(promptIndex), time, 33);

    // churn 4
    churnPrompts.clear();
    // The fourth reminder reuses the second text of reminders 2 and 3, paired with their matching
    // buttons.
    churnPrompts.add(context.getString(R.string.nag_reminder_2_text_2));
    churnPrompts.add(context.getString(R.string.nag_reminder_3_text_2));
    buttonTexts.clear();
    buttonTexts.add(context.getString(R.string.nag_button_take_the_step));
    buttonTexts.add(context.getString(R.string.nag_button_im_ready));
    // 13-14 days ahead
    daysAhead = 13 + random.nextInt(2);
    promptIndex = random.nextInt(churnPrompts.size());
    time = Calendar.getInstance();
    time.setTime(new Date());
    time.add(Calendar.DATE, daysAhead);
    setChurnReminder(alarmManager,
        churnPrompts.get(promptIndex), buttonTexts.get(promptIndex), time, 34);

    // Three-week reminder for enrolled review7 users outside the control group
    if (conf.getBoolean("review7_enrolled", false) &&
        !conf.getBoolean("review7_is_control", true)) {
      // The control flag defaults to true, so this runs only when enrolled is true and the control
      // flag was stored as false; it fires 21 days from now at the current time of day.
      Calendar time_r7 = Calendar.getInstance();
      time_r7.setTime(new Date());
      time_r7.add(Calendar.DATE, 21);

      Intent airtelIntent = new Intent(context, AlarmReceiver.class);
      airtelIntent.putExtra("isReview7Churn", true);
      // The message and button text are fixed literals rather than string resources, unlike churn
      // reminders 1 to 4.
      airtelIntent.putExtra("churnMessage", "Hey busy bee! \uD83D\uDC1D We see you haven't visited MealLog in three weeks. We'd love to know why :)");
      airtelIntent.putExtra("churnButton", "Let us know");
      airtelIntent.putExtra("alarmMinsIntoDay", time_r7.get(Calendar.HOUR_OF_DAY) * 60 + time_r7.get(Calendar.MINUTE));
      airtelIntent.putExtra("requestCode", 35);
      PendingIntent airtelPendingIntent = PendingIntent.getBroadcast(context, 35, airtelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      alarmManager.cancel(airtelPendingIntent);
      alarmManager.set(AlarmManager.RTC_WAKEUP, time_r7.getTimeInMillis(), airtelPendingIntent);
    }
  }


  private static void setRemoteDataReminders(AlarmManager alarmManager, SharedPreferences preferences) {
    // The handler keeps the alarm manager and preferences for the reply; the request sends
    // parameterized_meal_names as 1.
    RemoteAlarmResponseHandler responseDelegate = new RemoteAlarmResponseHandler(alarmManager, preferences);
        ObjectMapper oM = new ObjectMapper();
        ObjectNode data = oM.createObjectNode();
        data.put("parameterized_meal_names", Integer.valueOf(1));
        // The server base URL depends on use_europe_hosting_v2, which defaults to false.
        new SAHTTPRequest<>("meal_plan_and_clinical_goals", data,
          responseDelegate, 1, MealPlanAndClinicalGoalsResponse.class,
          new ServerSetting(context).serverBaseUrl(preferences.getBoolean("use_europe_hosting_v2", false)), preferences);
    }

  private static void setupAlarm(AlarmManager alarmManager,
                                 String displayName,
                                 int mealNumber,
                                 String discreetName,
                                 int requestCode) {
    // The time is stored as H:MM text, e.g. "7:45" gives 465 minutes into the day. A value without
    // exactly one colon returns before the cancel below, so an alarm from an earlier run stays
    // set, while non-numeric parts make parseInt throw NumberFormatException.
    String time = conf.getString(displayName + "Time", "");
    String[] timeParts = time.split(":");
    if (timeParts.length != 2) return;
    int hours = Integer.parseInt(timeParts[0]);
    int mins = Integer.parseInt(timeParts[1]);

    Intent intentWithExtras = new Intent(context, AlarmReceiver.class);
    intentWithExtras.putExtra("isMealPlan", false);
    intentWithExtras.putExtra("isChurn", false);
    intentWithExtras.putExtra("mealIdx", mealNumber);
    intentWithExtras.putExtra("alarmMinsIntoDay", hours * 60 + mins);
    intentWithExtras.putExtra("discreetReminderKey", discreetName);
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
        intentWithExtras, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

    // Cancelling before the toggle check means turning the toggle off removes an alarm left by an
    // earlier run.
    alarmManager.cancel(pendingIntent);

    if (!conf.getBoolean(displayName + "TimeToggle", false)) {
      return;
    }

    Calendar rightNow = Calendar.getInstance();
    Calendar alarmTime = Calendar.getInstance();
    alarmTime.set(Calendar.HOUR_OF_DAY, hours);
    alarmTime.set(Calendar.MINUTE, mins);
    alarmTime.set(Calendar.SECOND, 0);
    // A time already passed today moves to tomorrow, e.g. 07:45 checked at 09:00 first fires at
    // 07:45 tomorrow and then repeats every INTERVAL_DAY.
    if (alarmTime.before(rightNow) ) {
      alarmTime.add(Calendar.DAY_OF_MONTH, 1);
    }
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(),
        AlarmManager.INTERVAL_DAY, pendingIntent);
  }

  /**
   * One-shot alarm at the parsed goal time under request code 800 + index, past the meal plan codes.
   */
  private static void setupClinicalGoalAlarm(AlarmManager alarmManager, SharedPreferences preferences, String goalName, String goalDescription, Date alarmTime, int index) {
    int backendGoalsStartRequestCode = 800;
    // index is the running count across all goals, not within one goal, so each scheduled goal
    // date gets its own code, e.g. index 5 gives 805 and index 101 gives 901, shifted to 908.
    int requestCode = skipMealPlanCodes(backendGoalsStartRequestCode + index);
    Calendar time = Calendar.getInstance();
    time.setTime(alarmTime);
    Intent alarmIntent = new Intent(context, AlarmReceiver.class);
    alarmIntent.putExtra("isMealPlan", false);
    alarmIntent.putExtra("isGoalReminder", true);
    alarmIntent.putExtra("isChurn", false);

    alarmIntent.putExtra("goalName", goalName);
    alarmIntent.putExtra("goalDescription", goalDescription);
    // Minutes into the day come from the fire time, e.g. 18:30 gives 1110.
    alarmIntent.putExtra("alarmMinsIntoDay", time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));
    alarmIntent.putExtra("requestCode", requestCode);

    PendingIntent airtelPendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    // Cancel then set replaces any alarm already pending under this code with a single one-shot
    // alarm.
    alarmManager.cancel(airtelPendingIntent);
    alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), airtelPendingIntent);
  }

  private static void setupClinicalGoalAlarms(ArrayList<ClinicalGoal> goals, AlarmManager alarmManager, SharedPreferences preferences) {
    // counter numbers every alarm actually set across all goals; it feeds the request code and
    // tells the cleanup loop below where to start cancelling.
    int counter = 0;
    // Each date is joined with the goal's remindersTime and parsed as yyyy-MM-dd HH:mm in the US
    // locale; a pair that does not parse is printed and skipped without being counted.
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    Date alarmTime;

    for (ClinicalGoal goal : goals) {
      // Goals missing dates, name or reminder time are skipped; description may be null and is
      // passed through as is.
      if (null == goal.dates || null == goal.name || null == goal.remindersTime) {
        continue;
      }
      // Sorts the goal's own list in place; strings in yyyy-MM-dd form sort in calendar order, so
      // the per-goal limit keeps the earliest future dates.
      Collections.sort(goal.dates);
      int goalCounter = 0;
      for (String date : goal.dates) {
        // Scheduling stops once counter passes 450, so at most 451 goal alarms exist; returning
        // here skips the cleanup loop, which would have nothing to cancel anyway because counter
        // is then 451.
        if (counter > 450) { // Cap on the total number of goal alarms
          return;
        }
        // goalCounter counts only this goal's alarms, so each goal gets at most 11; past dates are
        // skipped and count toward neither limit.
        if (goalCounter > 10) {
          break;
        }
        try {
          alarmTime = formatter.parse(String.format("%s %s", date, goal.remindersTime));
          if (alarmTime.after(new Date())) {
            setupClinicalGoalAlarm(alarmManager, preferences, goal.name, goal.description, alarmTime, counter);
            counter++;
            goalCounter++;
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }

      }
    }
    // Cancels goal alarms left from earlier runs under codes no longer used.
    for (int index = counter; index <= 450; index++) {
      // Extras are left out because PendingIntent matching ignores them; FLAG_NO_CREATE returns
      // null instead of creating one, so only codes that still hold a PendingIntent are cancelled.
      PendingIntent stalePendingIntent = PendingIntent.getBroadcast(context,
          skipMealPlanCodes(800 + index), new Intent(context, AlarmReceiver.class),
          PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
      if (stalePendingIntent != null) {
        alarmManager.cancel(stalePendingIntent);
      }
    }
  }

  // Moves goal codes above 900 past the meal plan codes 901-907.
  private static int skipMealPlanCodes(int requestCode) {
    // For example, 900 stays 900, 901 becomes 908 and 1250 becomes 1257, so no goal code ever
    // equals 901 to 907.
    return requestCode > 900 ? requestCode + 7 : requestCode;
  }

  // One weekly alarm per day of the week, on which the day's meal plan is reminded.
  private static void setupMealPlanAlarm(AlarmManager alarmManager, ArrayList<MealPlan.Meal> meals, int dayOfWeek) {
    // dayOfWeek follows Calendar.DAY_OF_WEEK, Sunday 1 to Saturday 7, so the codes run from 901 to
    // 907.
    int mealPlanStartRequestCode = 900;
    int requestCode = mealPlanStartRequestCode + dayOfWeek;

    Intent mealPlanIntent = new Intent(context, AlarmReceiver.class);
    mealPlanIntent.putExtra("isMealPlan", true);
    mealPlanIntent.putExtra("isGoalReminder", false);
    mealPlanIntent.putExtra("isChurn", false);
    mealPlanIntent.putExtra("requestCode", requestCode);
    if (null != meals && ! meals.isEmpty()) {
      mealPlanIntent.putExtra("mealPlanFormatted",
          "");
    }

    // Built only to cancel any pending alarm for this day; because matching ignores extras, it
    // also matches the PendingIntent built later under the same code.
    PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context,
        requestCode, mealPlanIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    alarmManager.cancel(cancelPendingIntent);

    // This toggle defaults to true, unlike the per-meal toggles, so plan reminders stay on unless
    // switched off.
    if (! conf.getBoolean("MealPlanReminderTimeToggle", true)) {
      return;
    }

    // No plan for this day
    if (null == meals) {
      return;
    }

    // Only set an alarm if some meal of this day lists a food.
    boolean isValidDay = false;
    // A food counts only if it is non-null and has non-whitespace text; the inner break and the
    // outer check stop at the first such food.
    for (MealPlan.Meal meal : meals) {
      if (meal.foods != null && !meal.foods.isEmpty()) {
        for (String foodString : meal.foods) {
          if (foodString != null && foodString.trim().length() > 0) {
            isValidDay = true;
            break;
          }
        }
      }

      if (isValidDay) {
        break;
      }
    }
    if (! isValidDay) {
      return;
    }

    Calendar nextTimeToRun = Calendar.getInstance();
    nextTimeToRun.setTime(new Date());
    // Steps day by day to the next date with this weekday, today included, so the loop takes at
    // most six steps.
    while (nextTimeToRun.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
      nextTimeToRun.add(Calendar.DAY_OF_YEAR, 1);
    }

    DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    // Defaults to 9:30 when unset; %02d pads the hour to 09:30 so the text fits the HH:mm pattern.
    String timeString = conf.getString("MealPlanReminderTime", "9:30");
    String[] timeParts = timeString.split(":");
    if (timeParts.length != 2) {
      return;
    }
    int hours = Integer.parseInt(timeParts[0]);
    int mins = Integer.parseInt(timeParts[1]);
    timeString = String.format(Locale.US, "%s %02d:%02d",
        df.format(nextTimeToRun.getTime()), hours, mins);
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    Date alarmDate = null;
    try {
      alarmDate = formatter.parse(timeString);
      Calendar timeDate = Calendar.getInstance();
      timeDate.setTime(alarmDate);

      // If the target day is today and the time has passed, the alarm moves a week ahead, e.g.
      // Wednesday at 10:00 with a 9:30 time gives next Wednesday at 9:30.
      if ((new Date()).after(alarmDate)) {
        timeDate.add(Calendar.DAY_OF_YEAR, 7);
      }

      mealPlanIntent = new Intent(context, AlarmReceiver.class);
      mealPlanIntent.putExtra("isMealPlan", true);
      mealPlanIntent.putExtra("isGoalReminder", false);
      mealPlanIntent.putExtra("isChurn", false);
      mealPlanIntent.putExtra("alarmMinsIntoDay", timeDate.get(Calendar.HOUR_OF_DAY) * 60 + timeDate.get(Calendar.MINUTE));
      mealPlanIntent.putExtra("mealPlanFormatted",
          "");

      // FLAG_UPDATE_CURRENT replaces the extras of the PendingIntent under this code; the alarm is
      // a one-shot set for that single date.
      PendingIntent airtelPendingIntent = PendingIntent.getBroadcast(context, requestCode,
          mealPlanIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

      LogWrapper.d("MEAL PLAN ALARM", timeDate.getTime().toString());
      alarmManager.set(AlarmManager.RTC_WAKEUP, timeDate.getTimeInMillis(), airtelPendingIntent);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  private static void setupMealPlanAlarms(MealPlan mealPlan, AlarmManager alarmManager, SharedPreferences preferences) {
    // Picks the Danish or German day lists by the device's default language and the plain lists
    // otherwise; the numbers 1 to 7 match Calendar.SUNDAY through Calendar.SATURDAY.
    String language = Locale.getDefault().getLanguage();

    if (language.equals("da")) {
      setupMealPlanAlarm(alarmManager, mealPlan.sunday_da, 1);
      setupMealPlanAlarm(alarmManager, mealPlan.monday_da, 2);
      setupMealPlanAlarm(alarmManager, mealPlan.tuesday_da, 3);
      setupMealPlanAlarm(alarmManager, mealPlan.wednesday_da, 4);
      setupMealPlanAlarm(alarmManager, mealPlan.thursday_da, 5);
      setupMealPlanAlarm(alarmManager, mealPlan.friday_da, 6);
      setupMealPlanAlarm(alarmManager, mealPlan.saturday_da, 7);
    } else if (language.equals("de")) {
      setupMealPlanAlarm(alarmManager, mealPlan.sunday_de, 1);
      setupMealPlanAlarm(alarmManager, mealPlan.monday_de, 2);
      setupMealPlanAlarm(alarmManager, mealPlan.tuesday_de, 3);
      setupMealPlanAlarm(alarmManager, mealPlan.wednesday_de, 4);
      setupMealPlanAlarm(alarmManager, mealPlan.thursday_de, 5);
      setupMealPlanAlarm(alarmManager, mealPlan.friday_de, 6);
      setupMealPlanAlarm(alarmManager, mealPlan.saturday_de, 7);
    } else {
      setupMealPlanAlarm(alarmManager, mealPlan.sunday, 1);
      setupMealPlanAlarm(alarmManager, mealPlan.monday, 2);
      setupMealPlanAlarm(alarmManager, mealPlan.tuesday, 3);
      setupMealPlanAlarm(alarmManager, mealPlan.wednesday, 4);
      setupMealPlanAlarm(alarmManager, mealPlan.thursday, 5);
      setupMealPlanAlarm(alarmManager, mealPlan.friday, 6);
      setupMealPlanAlarm(alarmManager, mealPlan.saturday, 7);
    }
  }

  private static void setupRpCheckinAlarm(AlarmManager alarmManager,
                                 String displayName,
                                 boolean isMorning,
                                 int requestCode) {
    // displayName is the whole preference key here, e.g. morning_checkin_time, and the toggle key
    // appends Toggle to it; parsing and the early return work as in setupAlarm.
    String time = conf.getString(displayName, "");
    String[] timeParts = time.split(":");
    if (timeParts.length != 2) return;
    int hours = Integer.parseInt(timeParts[0]);
    int mins = Integer.parseInt(timeParts[1]);

    Intent intentWithExtras = new Intent(context, AlarmReceiver.class);
    intentWithExtras.putExtra("isMealPlan", false);
    intentWithExtras.putExtra("isChurn", false);
    intentWithExtras.putExtra("isRpCheckin", true);
    intentWithExtras.putExtra("is_morning", isMorning);
    intentWithExtras.putExtra("alarmMinsIntoDay", hours * 60 + mins);
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
        intentWithExtras, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

    alarmManager.cancel(pendingIntent);

    if (!conf.getBoolean(displayName + "Toggle", false)) {
      return;
    }

    Calendar rightNow = Calendar.getInstance();
    Calendar alarmTime = Calendar.getInstance();
    alarmTime.set(Calendar.HOUR_OF_DAY, hours);
    alarmTime.set(Calendar.MINUTE, mins);
    alarmTime.set(Calendar.SECOND, 0);
    // The key records whether today's check-in of this kind was logged, using
    // DateHelper.dateString(); either a logged check-in or a passed time pushes the first firing
    // to tomorrow, and it repeats daily after that.
    String loggedCurrentKey = String.format("logged_rp_%s_checkin_%s",
        isMorning ? "morning" : "evening", DateHelper.dateString());
    boolean loggedCurrent = conf.getBoolean(loggedCurrentKey, false);
    if (alarmTime.before(rightNow) || loggedCurrent) {
      alarmTime.add(Calendar.DAY_OF_MONTH, 1);
    }
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(),
        AlarmManager.INTERVAL_DAY, pendingIntent);
  }

  /**
   * Handles the meal plan and goals reply. It keeps the alarm manager and preferences given with
   * the request, while the outer static context and conf are whatever the latest resetAlarms call
   * stored.
   */
  private static class RemoteAlarmResponseHandler
      implements SAHTTPDelegate<MealPlanAndClinicalGoalsResponse> {

    private AlarmManager alarmManager;
    private SharedPreferences preferences;
    public RemoteAlarmResponseHandler(AlarmManager alarmManager, SharedPreferences preferences) {
      this.alarmManager = alarmManager;
      this.preferences = preferences;
    }

    @Override
    public void requestSuccess(MealPlanAndClinicalGoalsResponse response, int requestCode) {
      // The flavor is checked again, so the isBrimeVan flavor sets no plan or goal alarms even
      // from a reply; a null plan or goal list leaves that group untouched.
      if (! FlavorHelper.isBrimeVan()) {
        MealPlan mealPlan = response.mealPlan;
        if (mealPlan != null) {
          setupMealPlanAlarms(mealPlan, alarmManager, preferences);
        }

        ArrayList<ClinicalGoal> goals = response.clinicalGoals;
        if (goals != null) {
          setupClinicalGoalAlarms(goals, alarmManager, preferences);
        }
      }
    }

    /**
     * Nothing is changed on failure, so goal and meal plan alarms from earlier runs stay as they
     * were.
     */
    @Override
    public void requestFailed(FailureType type, String error, int requestCode, HashMap<String, Object> response) {
    }
  }
}
