/*
 * Converts, formats and compares dates, mostly in the device's default time zone and calendar.
 * Formatting methods build a new SimpleDateFormat on each call with Locale.US, except
 * prettyDayOrFormat, which uses the default locale, and prettyDayOrFormatWithTomorrow, which uses
 * the caller's formatter. Calendar helpers decide "same day" by year, month and day fields through
 * areCalendarDatesEqual. Elapsed times are split into a Duration by duration() or
 * durationFromSecAgo(), then turned into localized text by formatSimpleTimeAgo or
 * formatApproxDuration.
 */
package com.teldatia.util;

import android.content.Context;

import com.teldatia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * date and common date string stuff
 */
public class DateHelper {

	public static final Integer MILLISECONDS_IN_SECOND = 1000;
	public static final Integer MILLISECONDS_IN_MINUTE = MILLISECONDS_IN_SECOND * 60;
	public static final Integer MILLISECONDS_IN_HOUR = MILLISECONDS_IN_MINUTE * 60;
	public static final Integer MILLISECONDS_IN_DAY = MILLISECONDS_IN_HOUR * 24;
	public static final Integer MILLISECONDS_IN_WEEK = MILLISECONDS_IN_DAY * 7;
	/**
	 * Sizes up to a week fit in int (a week is 604,800,000 ms), but 365 days is 31,536,000,000 ms,
	 * past the int range, so this one is a Long built with a long literal.
	 */
	public static final Long MILLISECONDS_IN_YEAR = MILLISECONDS_IN_DAY * 365L;

    public static final Integer SECONDS_IN_MINUTE = 60;
    public static final Integer SECONDS_IN_HOUR = SECONDS_IN_MINUTE * 60;
    public static final Integer SECONDS_IN_DAY = SECONDS_IN_HOUR * 24;
    public static final Integer SECONDS_IN_WEEK = SECONDS_IN_DAY * 7;
    /**
     * Second counts all fit in int: a 365-day year is 31,536,000 seconds.
     */
    public static final Integer SECONDS_IN_YEAR = SECONDS_IN_DAY * 365;

	/**
	 * Holds an elapsed time split greedily from years down to seconds. It has no month unit, and
	 * its year is always 365 days.
	 */
	public static class Duration {
		public int years;
		public int weeks;
		public int days;
		public int hours;
		public int minutes;
		public int seconds;
	}

	/**
	 * Splits at the colon: "07:30" gives hour 7 and minute 30. Text without a colon throws
	 * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 */
	public static Date dateFromDaysAgoAndTimeString(int daysAgo, String timeStr) { // timeStr format: "HH:mm"
		String[] hourMin = timeStr.split(":");
		return DateHelper.dateFromTimeAgo(daysAgo, Integer.valueOf(hourMin[0]), Integer.valueOf(hourMin[1]));
	}
	
	public static String dateString(Calendar cal) {
	    // A new formatter per call means no SimpleDateFormat instance, which is not thread-safe,
	    // is shared. Locale.US keeps ASCII digits, and output is in the default time zone.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	    Date d = cal.getTime();
	    return dateFormat.format(d);
	}
	
	public static String dateString(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		return dateFormat.format(date);
	}

	public static String dateString(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		return dateFormat.format(new Date(time));
	}
	
	public static String dateTimeString(Date date) {
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	    return dateFormat.format(date);
	}
	
	public static String dateTimeNoTString(long time) {
	    // The quoted space gives the same text as dateTimeString's pattern.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
	    Date d = new Date(time);
	    return dateFormat.format(d);
	}

    public static String dateTimeNoTString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
        return dateFormat.format(date);
    }

	/**
	 * ISO 8601 style date and time in UTC, without fraction of a second or time zone designator:
	 * 
	 * YYYY-MM-DDThh:mm:ss
	 * 
	 * YYYY = four-digit year
	 * MM = two-digit month (01=January, etc.)
	 * DD = two-digit day of month (01 through 31)
	 * hh = two digits of hour (00 through 23) (am/pm NOT allowed)
	 * mm = two digits of minute (00 through 59)
	 * ss = two digits of second (00 through 59)
	 */
	public static String UTCDateTimeString(Date d) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		// Setting UTC makes one instant produce the same text on every device, unlike the
		// local-zone formatters above.
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat.format(d);
	}

	public static String UTCDateTimeNoTString(Date d) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat.format(d);
	}
	
	/**
	 * @param dateStr    format: YYYY-MM-DD
	 * @return the parsed date, or null if it can't be parsed
	 */
	public static Date dateFromStringNoThrow(String dateStr) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		try {
			// Parsing is lenient by default and reads only a leading date, so trailing text is
			// ignored and a month of 13 rolls into the next year. Any exception comes back as
			// null.
			return dateFormat.parse(dateStr);
		} catch(Exception e) {
			return null;
		}
	}

    public static Date dateFromString(String dateStr) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Same pattern as dateFromStringNoThrow, but a ParseException reaches the caller.
        return dateFormat.parse(dateStr);
    }
	
	/**
	 * @param dateTimeStr    format: yyyy-MM-dd HH:mm:ss
	 */
	public static Date dateTimeFromString(String dateTimeStr) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		return dateFormat.parse(dateTimeStr);
	}
	
	public static Date dateWithHourChange(Date date, int hours) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Adding HOUR moves by elapsed time. Adding DATE in dateWithDayChange keeps the local time
		// of day instead, so across a daylight-saving change one day is not always 24 hours.
		cal.add(Calendar.HOUR, hours);
		return cal.getTime();
	}
	
	public static Date dateWithDayChange(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}
	
	public static Date dateFromTimeAgo(int daysAgo, int hour, int min) {
		// Steps back daysAgo calendar days from now, then pins the clock. For example, daysAgo 2,
		// hour 9, min 0 gives 09:00:00.000 local time two days before today; a negative daysAgo
		// moves forward.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -daysAgo);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, min);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	public static Date dateAlteredForTime(Date date, String timeStr) { // timeStr format: "HH:mm"
		String time[] = timeStr.split(":");
		return DateHelper.dateAlteredForTime(date, Integer.valueOf(time[0]), Integer.valueOf(time[1]));
	}
	
	public static Date dateAlteredForTime(Date date, int hour, int min) {
		// Keeps the date's day in the default zone and replaces only the time, zeroing seconds and
		// milliseconds.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, min);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static boolean isPastDate(Calendar cal) {
		// Any time on today's date counts as neither past nor future, so an instant one hour ago
		// returns false here.
		if (isToday(cal)) return false;
		Calendar nowCal = Calendar.getInstance();
		return cal.before(nowCal);
	}
	
	public static boolean isFutureDate(Calendar cal) {
		if (isToday(cal)) return false;
		Calendar nowCal = Calendar.getInstance();
		return cal.after(nowCal);
	}
	
	public static String dateTimeWithDOWAndMonth(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd, HH:mm:ss", Locale.US);
		return dateFormat.format(date);
	}
	
	public static String dayLongDateString(Date date) {
		SimpleDateFormat dFormat = new SimpleDateFormat("EEEE MMM d", Locale.US);
		return dFormat.format(date);
	}

	public static boolean isToday(Calendar cal) {
		Calendar nowCal = Calendar.getInstance();
		return areCalendarDatesEqual(cal, nowCal);
	}

	public static boolean isToday(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return isToday(cal);
	}
    /**
     * Checks run as today, yesterday, then tomorrow; any other date is formatted with the caller's
     * formatter and whatever locale and zone it carries.
     */
    public static String prettyDayOrFormatWithTomorrow(Context ctx, Date date, SimpleDateFormat weekdayDateFormat) {
        if(DateHelper.isToday(date)) {
            return ctx.getString(R.string.today);
        } else if(DateHelper.isYesterday(date)) {
            return ctx.getString(R.string.yesterday);
        } else if(DateHelper.isTomorrow(date)) {
            return ctx.getString(R.string.tomorrow);
        } else {
            return weekdayDateFormat.format(date);
        }
    }

    public static boolean isTomorrow(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isTomorrow(cal);
    }

    public static boolean isTomorrow(Calendar cal) {
        Calendar tomorrowCal = Calendar.getInstance();
        tomorrowCal.add(Calendar.DATE, 1);
        return areCalendarDatesEqual(cal, tomorrowCal);
    }

    public static boolean isYesterday(Calendar cal) {
        Calendar yestCal = Calendar.getInstance();
        yestCal.add(Calendar.DATE, -1);
        return areCalendarDatesEqual(cal, yestCal);
    }

    public static boolean isYesterday(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isYesterday(cal);
    }

    public static String formatSimpleTimeAgo(Context ctx, DateHelper.Duration d) {
        // Reports only the largest nonzero unit and drops the rest: 1 week and 5 days gives
        // x_weeks_ago with 1. All fields zero give just_now.
        if(d.years > 0) {
            return ctx.getString(R.string.x_years_ago, d.years);
        } else if(d.weeks > 0) {
            return ctx.getString(R.string.x_weeks_ago, d.weeks);
        } else if(d.days > 0) {
            return ctx.getString(R.string.x_days_ago, d.days);
        } else if(d.hours > 0) {
            return ctx.getString(R.string.x_hours_ago, d.hours);
        } else if(d.minutes > 0) {
            return ctx.getString(R.string.x_minutes_ago, d.minutes);
        } else {
            return ctx.getString(R.string.just_now);
        }
    }

    /**
     * Formats the largest unit of the duration, together with the next smaller one when the
     * larger count is at most 2 and the smaller one is not zero.
     */
    public static String formatApproxDuration(Context ctx, DateHelper.Duration d) {
        // Years pair with weeks whenever weeks are nonzero, for any year count. Lower units each
        // show alone when above 2 or when the next unit is zero: weeks 1 and days 3 give
        // x_weeks_y_days(1, 3), while weeks 3 and days 3 give x_weeks(3).
        if(d.years > 0 && d.weeks > 0) {
            return ctx.getString(R.string.x_years_y_weeks, d.years, d.weeks);
        } else if(d.years > 0) {
            return ctx.getString(R.string.x_years, d.years);
        } else if(d.weeks > 2 || (d.weeks > 0 && d.days == 0)) {
            return ctx.getString(R.string.x_weeks, d.weeks);
        } else if(d.weeks > 0) {
            return ctx.getString(R.string.x_weeks_y_days, d.weeks, d.days);
        } else if(d.days > 2 || (d.days > 0 && d.hours == 0)) {
            return ctx.getString(R.string.x_days, d.days);
        } else if(d.days > 0) {
            return ctx.getString(R.string.x_days_y_hours, d.days, d.hours);
        } else if(d.hours > 2 || (d.hours > 0 && d.minutes == 0)) {
            return ctx.getString(R.string.x_hours, d.hours);
        } else if(d.hours > 0) {
            return ctx.getString(R.string.x_hours_y_minutes, d.hours, d.minutes);
        } else if(d.minutes > 2 || (d.minutes > 0 && d.seconds == 0)) {
            return ctx.getString(R.string.x_minutes, d.minutes);
        } else if(d.minutes > 0) {
            return ctx.getString(R.string.x_minutes_y_seconds, d.minutes, d.seconds);
        } else if(d.seconds > 0) {
            return ctx.getString(R.string.x_seconds, d.seconds);
        } else {
            return ctx.getString(R.string.just_now);
        }
    }

    /**
     * Argument order doesn't matter because the difference is absolute. Each step takes a unit
     * only when the remainder strictly exceeds it, so exactly one week (604,800,000 ms) yields
     * weeks 0 and days 7. Milliseconds below a whole second are dropped, so exactly 1000 ms gives
     * seconds 0.
     */
    public static Duration duration(Date date1, Date date2) {
        Duration d = new Duration();
        long rawDiff = Math.abs(date1.getTime() - date2.getTime());
        if(rawDiff > DateHelper.MILLISECONDS_IN_YEAR) {
            d.years = (int)(rawDiff/DateHelper.MILLISECONDS_IN_YEAR);
            rawDiff -= d.years * DateHelper.MILLISECONDS_IN_YEAR;
        }
        if(rawDiff > DateHelper.MILLISECONDS_IN_WEEK) {
            d.weeks = (int)(rawDiff/DateHelper.MILLISECONDS_IN_WEEK);
            rawDiff -= (long)d.weeks * DateHelper.MILLISECONDS_IN_WEEK;
        }
        if(rawDiff > DateHelper.MILLISECONDS_IN_DAY) {
            // After the week step the remainder is at most one week of milliseconds, which fits in
            // int, so casting before the division keeps the value.
            d.days = (int)rawDiff/DateHelper.MILLISECONDS_IN_DAY;
            rawDiff -= (long)(d.days * DateHelper.MILLISECONDS_IN_DAY);
        }
        if(rawDiff > DateHelper.MILLISECONDS_IN_HOUR) {
            d.hours = (int)rawDiff/DateHelper.MILLISECONDS_IN_HOUR;
            rawDiff -= (long)(d.hours * DateHelper.MILLISECONDS_IN_HOUR);
        }
        if(rawDiff > DateHelper.MILLISECONDS_IN_MINUTE) {
            d.minutes = (int)rawDiff/DateHelper.MILLISECONDS_IN_MINUTE;
            rawDiff -= (long)(d.minutes * DateHelper.MILLISECONDS_IN_MINUTE);
        }
        if(rawDiff > DateHelper.MILLISECONDS_IN_SECOND) {
            d.seconds = (int)rawDiff/DateHelper.MILLISECONDS_IN_SECOND;
        }

        return d;
    }

    /**
     * For example, 45 gives x_minutes(45), 60 gives one_hour, 120 gives x_hours(2), 90 gives
     * one_hour_y_minutes(30) and 150 gives x_hours_y_minutes(2, 30). Zero and negative values fall
     * into the minutes branch.
     */
    public static String durationMinutesAsText(Context ctx, long min) {
        if(min == 1) {
            return ctx.getString(R.string.one_minute);
        } else if(min < 60) {
            return ctx.getString(R.string.x_minutes, min);
        } else if(min == 60) {
            return ctx.getString(R.string.one_hour);
        } else if(min % 60 == 0) {
            return ctx.getString(R.string.x_hours, min / 60);
        } else if(min / 60 == 1) {
            return ctx.getString(R.string.one_hour_y_minutes, min % 60);
        } else {
            return ctx.getString(R.string.x_hours_y_minutes, min / 60, min % 60);
        }
    }

    public static String durationStrFor(Context ctx, Date from, Date to) {
        Duration d = duration(from, to);
        return formatApproxDuration(ctx, d);
    }

	public static long msSince(final Date d) {
        final Date today = new Date();
		// Positive for past dates, negative for future ones.
		return today.getTime() - d.getTime();
	}

    public static String prettyTimeAgo(Context ctx, Integer secondsAgo) {

        Duration d = durationFromSecAgo(secondsAgo);

        return formatSimpleTimeAgo(ctx, d);
    }

	public static boolean isWithinHour(Date d) {
		// The absolute difference means an hour on either side of now counts.
		long diff = Math.abs(d.getTime() - new Date().getTime());
		return diff < DateHelper.MILLISECONDS_IN_HOUR;
	}

	// true if the date lies less than a minute before now (or in the future)
	public static boolean isJustNow(Date d) {
		long diff = System.currentTimeMillis() - d.getTime();
		return diff < 60000L;
	}

    /**
     * Uses the same strict greedy split as duration(), but any remainder goes into seconds. For
     * example, 3,700 gives hours 1, then 100 left gives minutes 1 and seconds 40; exactly 60 gives
     * minutes 0 and seconds 60, and zero or negative input leaves every field 0.
     */
    public static Duration durationFromSecAgo(Integer secondsAgo) {
        Duration d = new Duration();
        // Unboxing a null secondsAgo throws NullPointerException here.
        int seconds = secondsAgo;

        if(seconds > SECONDS_IN_YEAR) {
            d.years = seconds/SECONDS_IN_YEAR;
            seconds -= d.years * SECONDS_IN_YEAR;
        }
        if(seconds > SECONDS_IN_WEEK) {
            d.weeks = seconds/SECONDS_IN_WEEK;
            seconds -= d.weeks * SECONDS_IN_WEEK;
        }
        if(seconds > SECONDS_IN_DAY) {
            d.days = seconds/SECONDS_IN_DAY;
            seconds -= d.days * SECONDS_IN_DAY;
        }
        if(seconds > SECONDS_IN_HOUR) {
            d.hours = seconds/SECONDS_IN_HOUR;
            seconds -= d.hours * SECONDS_IN_HOUR;
        }
        if(seconds > SECONDS_IN_MINUTE) {
            d.minutes = seconds/SECONDS_IN_MINUTE;
            seconds -= d.minutes * SECONDS_IN_MINUTE;
        }
        if(seconds > 0) {
            d.seconds = seconds;
        }

        return d;
    }

    public static boolean isFuture(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return isFutureDate(cal);
    }

    public static Date today() {
        // Returns the current instant, not the start of the day.
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    public static Date yesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }
    public static Date tomorrow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }
    public static Calendar calWithDayChange(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return cal;
    }
    public static Calendar calWithYearChange(int years) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, years); //can take negative years
        return cal;
    }
    public static String dateString() {
        return dateString(new Date());
    }

    public static String dateTimeString() {
        return dateTimeString(new Date());
    }

    /**
     * Moves a calendar set to now one day at a time toward the date until year, month and day
     * match, counting each step. The result is positive for future dates, negative for past ones
     * and 0 for today; a date three days back gives -3, and the loop runs once per day of
     * distance.
     */
    public static Integer relativeCalendarDays(Date date) {
        int retVal = 0;
        Calendar now = Calendar.getInstance();
        Calendar historical = Calendar.getInstance();
        historical.setTime(date);
        int dayInc = -1;
        if(now.before(historical)) {
            dayInc = 1;
        }

        while(!areCalendarDatesEqual(now, historical)) {
            retVal += dayInc;
            now.add(Calendar.DATE, dayInc);
        }

        return retVal;
    }

	// number of calendar days from the date until today; 0 if the date is in the future
	public static Integer daysAgo(Date date) {
		int retVal;
		Calendar now = Calendar.getInstance();
		Calendar historical = Calendar.getInstance();
		historical.setTime(date);

        if(now.before(historical)) {
            return 0;
        }

		// Each pass takes one calendar day off now until its day matches the date's day, so the
		// count is in calendar days rather than 24-hour spans.
		for(retVal = 0; ! areCalendarDatesEqual(now, historical); retVal++) {
			now.add(Calendar.DATE, -1);
		}

		return retVal;
	}

	public static int daysBetweenAbs(Date a, Date b) {
		// Counts whole elapsed 24-hour periods, truncated: 47 hours gives 1, whatever calendar
		// days the span crosses.
		return (int) (Math.abs(a.getTime() - b.getTime()) / MILLISECONDS_IN_DAY);
	}

	public static int daysBetweenNegativeIfInPast(Date future, Date past) {
        long diff =  future.getTime() - past.getTime();
        int dayId = DateHelper.MILLISECONDS_IN_DAY;
        // Long division truncates toward zero: -36 hours gives -1 and 36 hours gives 1.
        return (int) (diff / dayId);
	}

	private static boolean areCalendarDatesEqual(Calendar now, Calendar historical) {
		// Each calendar's fields are read in its own time zone; Calendar.DATE is the day of the
		// month.
		return (now.get(Calendar.YEAR) == historical.get(Calendar.YEAR) && now.get(Calendar.MONTH) == historical.get(Calendar.MONTH) && now.get(Calendar.DATE) == historical.get(Calendar.DATE));
	}

	public static Integer compareToday(Calendar cal) {
		Calendar now = Calendar.getInstance();
		// Measures from today's local midnight back to cal and truncates to whole days, positive
		// when cal is earlier. For example, 09:00 two days ago is 39 hours back and gives 1, noon
		// yesterday gives 0, and any time today gives 0.
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		
		long nowMills = now.getTimeInMillis();
		long calMills = cal.getTimeInMillis();
		
		int days = (int) ((nowMills - calMills) / (1000 * 60 * 60 * 24));
		
		return days;
	}
	
	/**
	 * @return 0 is Sunday, then counts up
	 */
	public static Integer dow() {
		Calendar cal = Calendar.getInstance();
		// Calendar.SUNDAY is 1 and SATURDAY is 7, so subtracting 1 gives 0 to 6.
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

    public static String prettyDayOrFormat(Context ctx, Date repTime, String alternateString) {
        String retVal;
        if(DateHelper.isToday(repTime)) {
            retVal = ctx.getString(R.string.today);
        } else if(DateHelper.isYesterday(repTime)) {
            retVal = ctx.getString(R.string.yesterday);
        } else {
            // Uses the default locale, so month and weekday names follow the device language,
            // unlike the Locale.US formatters above.
            SimpleDateFormat fmt = new SimpleDateFormat(alternateString, Locale.getDefault());
            retVal = fmt.format(repTime);
        }
        return retVal;
    }

    public static String prettyDayOrFormatDateTime(Context ctx, Date dailyReportRoundedTime, String dateFormat, String timeFormat) {
        String day = prettyDayOrFormat(ctx, dailyReportRoundedTime, dateFormat);

        SimpleDateFormat fmt = new SimpleDateFormat(timeFormat, Locale.getDefault());

        // Joins the day text and the formatted time through the date_at_time string resource.
        return ctx.getString(R.string.date_at_time, day, fmt.format(dailyReportRoundedTime));
    }

    public static String prettyDaysWeeksYearsAgo(Context ctx, Date date) {
        // The absolute value makes future dates read as "ago" too. Thresholds work out as 400 days
        // giving x_years_ago(1), 10 giving x_weeks_ago(1) and 5 giving x_days_ago(5).
        Integer ago = Math.abs(DateHelper.relativeCalendarDays(date));
        if(ago == 0) {
            return ctx.getString(R.string.today);
        } else if(ago == 1) {
            return ctx.getString(R.string.yesterday);
        } else if(ago >= 365) {
            return ctx.getString(R.string.x_years_ago, ago/365);
        } else if(ago >= 7) {
            return ctx.getString(R.string.x_weeks_ago, ago/7);
        } else {
            return ctx.getString(R.string.x_days_ago, ago);
        }
    }
}
