/*
 * Holds the server's medication list and, for each medication, works out the text of its next
 * reminder. Medication.nextReminderString branches on the schedule type and uses static helpers
 * that parse HHmm strings, compare them with each other and with the device clock, step them by
 * whole hours, and format the chosen time with an optional day name. Medication, Schedule,
 * ScheduleDefinition and OutstandingDose are mapped from JSON and are also Parcelable. Each writes
 * its fields in an order that its Parcel constructor reads back identically, and nullable numbers
 * are preceded by a presence byte.
 */
package com.teldatia.jsonmapped;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.R;
import com.teldatia.util.DateHelper;
import com.teldatia.util.MathUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

public class MedicationsResponse {
    public ArrayList<Medication> medications;

    public static class Medication implements Parcelable {
        /**
         * HHmm parses the server's four-digit times such as 0930, and HH and mm pull the hour and
         * minute back out of the parsed Date. h:mm a renders 0930 as 9:30 followed by the locale's
         * AM marker.
         */
        private static final SimpleDateFormat formatterHHmm = new SimpleDateFormat("HHmm", Locale.getDefault());
        private static final SimpleDateFormat formatterHH = new SimpleDateFormat("HH", Locale.getDefault());
        private static final SimpleDateFormat formattermm = new SimpleDateFormat("mm", Locale.getDefault());
        private static final SimpleDateFormat formatterHHmma = new SimpleDateFormat("h:mm a", Locale.getDefault());

        public static final Creator<Medication> CREATOR = new Creator<Medication>() {
            @Override
            public Medication createFromParcel(Parcel in) {
                return new Medication(in);
            }

            @Override
            public Medication[] newArray(int size) {
                return new Medication[size];
            }
        };
        public String id;
        @JsonProperty("medication_name")
        public String medicationName;
        @JsonProperty("dosage_type")
        public String dosageType;
        @JsonProperty("dosage_quantity")
        public Float dosageQuantity;
        @JsonProperty("schedule")
        public Schedule schedule;
        @JsonProperty("outstanding_medication_doses_last_7_days")
        public ArrayList<OutstandingDose> outstandingMedicationDoses;
        @JsonProperty("dosage_string")
        public String dosageString;

        public Medication() {}

        /* Helper function to check if time1 (formatted HHmm) is earlier than time2.
         */
        static boolean compare(String time1, String time2) {
            int hours1;
            int minutes1;

            int hours2;
            int minutes2;

            try {
                Date date1 = formatterHHmm.parse(time1);
                hours1 = Integer.valueOf(formatterHH.format(date1));
                minutes1 = Integer.valueOf(formattermm.format(date1));
                Date date2 = formatterHHmm.parse(time2);
                hours2 = Integer.valueOf(formatterHH.format(date2));
                minutes2 = Integer.valueOf(formattermm.format(date2));
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable time counts as not earlier, which also ends any loop guarded by
                // this comparison.
                return false;
            }

            // Hours decide first and minutes only break a tie, so 0959 against 1000 is true, while
            // 1015 against 1015 is false because equal is not earlier.
            if (hours1 < hours2) {
                return true;
            } else {
                return hours1 == hours2 && minutes1 < minutes2;
            }
        }

        /* Helper function to build the time formatted HHmm that lies
           intervalHours after timeString, wrapping past midnight
         */
        static String addIntervalHours(String timeString, int intervalHours) {
            int hours = 0;
            int minutes = 0;

            try {
                Date date = formatterHHmm.parse(timeString);
                hours = Integer.valueOf(formatterHH.format(date));
                minutes = Integer.valueOf(formattermm.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only the hour moves, wrapped modulo 24: 2030 plus 6 hours gives 0230, and the
            // minutes carry over unchanged.
            hours = (hours + intervalHours) % 24;
            return String.format(Locale.getDefault(), "%02d%02d", hours, minutes);
        }

        /* Helper function to check if timeString is after system time
         */
        static boolean isAfterNow(String timeString) {
            Calendar today = Calendar.getInstance();

            int todayHours = today.get(Calendar.HOUR_OF_DAY);
            int todayMinutes = today.get(Calendar.MINUTE);

            int hours;
            int minutes;

            try {
                Date date = formatterHHmm.parse(timeString);
                hours = Integer.valueOf(formatterHH.format(date));
                minutes = Integer.valueOf(formattermm.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                // A time that cannot be parsed counts as not after now.
                return false;
            }

            // Only the clock's hour and minute are compared, and a time in the current minute is
            // not after now: at 13:05, 1305 gives false and 1306 gives true.
            if (hours > todayHours) {
                return true;
            } else {
                return hours == todayHours && minutes > todayMinutes;
            }
        }

        /**
         * Returns the reminder text for the next dose. An unrecognised schedule type, or custom
         * days with no day enabled, gives null; a day flag list without exactly seven entries
         * gives an empty string. Needs schedule and its definition to be present.
         */
        public String nextReminderString(Context context) {
            if (schedule.scheduleType.equals("once_per_day")) {
                // A single daily time is shown without a day name.
                return getFormattedReminder(context, schedule.scheduleDefinition.timeHHmm);
            }
            if (schedule.scheduleType.equals("fixed_times_per_day")) {
                // Starts from the first listed time, so once every time today has passed the first
                // entry is shown. The loop takes the first entry still ahead of now in list order,
                // so an ascending list yields the nearest one.
                String next_time = schedule.scheduleDefinition.timesHHmm.get(0);
                for (String timeString : schedule.scheduleDefinition.timesHHmm) {
                    if (isAfterNow(timeString)) {
                        next_time = timeString;
                        break;
                    }
                }
                return getFormattedReminder(context, next_time);
            }
            if (schedule.scheduleType.equals("fixed_intervals_per_day")) {
                String next_time = null;
                String time = schedule.scheduleDefinition.startTimeHHmm;
                // Walks slots while they are strictly before the end time, so the end time itself
                // is never a slot. With start 0800, end 2000, interval 4 and the clock at 13:00,
                // 0800 and 1200 are skipped and 1600 is chosen. At 17:00 the walk reaches 2000 and
                // stops, so the start time is used.
                while (compare(time, schedule.scheduleDefinition.endTimeHHmm)) {
                    if (isAfterNow(time)) {
                        next_time = time;
                        break;
                    } else {
                        // An interval of 0 or 24 hours returns the same time, which the check
                        // below treats as no further slot, so the loop cannot spin forever.
                        String next = addIntervalHours(time, schedule.scheduleDefinition.intervalHours);
                        // Stepping wrapped past midnight, so no slot is left today.
                        if (!compare(time, next)) {
                            break;
                        }
                        time = next;
                    }
                }
                // No slot is left today, so the start time, the first slot, is shown.
                if (next_time == null) {
                    next_time = schedule.scheduleDefinition.startTimeHHmm;
                }
                return getFormattedReminder(context, next_time);
            }
            if (schedule.scheduleType.equals("once_on_custom_days")) {
                String time_string = schedule.scheduleDefinition.timeHHmm;
                Integer next_offset = null;

                // Seven flags are needed, with Monday first. Any other count, including the empty
                // list that unparcelling produces when no flags were written, gives an empty
                // string.
                if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.size() != 7) {
                    return "";
                } else {
                    Calendar today = Calendar.getInstance();
                    // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 2 puts
                    // Monday at index 0. Sunday's result of -1 is wrapped by positiveMod into the
                    // 0 to 6 range of the flag list.
                    int weekday_index = MathUtil.positiveMod((today.get(Calendar.DAY_OF_WEEK) - 2), 7);
                    // Today counts only if its flag is set and the dose time has not passed yet;
                    // offset 0 then means today.
                    if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(weekday_index) && isAfterNow(schedule.scheduleDefinition.timeHHmm)) {
                        next_offset = 0;
                    } else {
                        // Searches the rest of this week first, then wraps to Monday. For example,
                        // on Wednesday (index 2) with only Monday enabled, the first loop finds
                        // nothing and the second finds index 0, giving 0 - 2 + 7 = 5 days ahead.
                        for (int i = weekday_index + 1; i < 7; ++i) {
                            if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(i)) {
                                next_offset = i - weekday_index;
                                break;
                            }
                        }
                        if (next_offset == null) {
                            // The wrapped search includes today, so an enabled day whose time has
                            // already passed gives offset 7, the same weekday next week.
                            for (int i = 0; i <= weekday_index; ++i) {
                                if (schedule.scheduleDefinition.enabledDayFlagsMondayToSunday.get(i)) {
                                    next_offset = i - weekday_index + 7;
                                    break;
                                }
                            }
                        }
                        if (next_offset == null) {
                            return null;
                        }
                    }
                }
                return getFormattedReminder(context, time_string, next_offset);
            }
            return null;
        }

        /* Helper function to convert time formatted HHmm to h:mm (AM/PM) format.
         */
        static String getFormattedTime(String timeString) {
            try {
                Date date = formatterHHmm.parse(timeString);
                return formatterHHmma.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A time that cannot be parsed gives an empty string, so the reminder text then shows
            // no time.
            return "";
        }

        /**
         * Names the day that lies offset days ahead, using the today or tomorrow string when
         * DateHelper recognises the date, and otherwise the full weekday name in the default
         * locale.
         */
        static String getFormattedDOW(Context context, Integer offset) {
            Calendar date = Calendar.getInstance(Locale.getDefault());
            date.add(Calendar.DATE, offset);
            if (DateHelper.isToday(date)) {
                return context.getString(R.string.today);
            }
            if (DateHelper.isTomorrow(date)) {
                return context.getString(R.string.tomorrow);
            }
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date.getTime());
        }

        static String getFormattedReminder(Context context, String timeString) {
            return getFormattedReminder(context, timeString, null);
        }

        /**
         * A null offset picks the time-only string; any offset, including 0, picks the string that
         * also names the day.
         */
        static String getFormattedReminder(Context context, String timeString, Integer offset) {
            if (offset == null) {
                return context.getString(R.string.reminder_at_x_time, getFormattedTime(timeString));
            } else {
                return context.getString(R.string.reminder_at_x_time_day, getFormattedTime(timeString), getFormattedDOW(context, offset));
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(medicationName);
            dest.writeString(dosageType);
            // A presence byte of 0 or 1 precedes the float so that a null quantity survives the
            // round trip; the Parcel constructor reads the same byte to decide whether a float
            // follows.
            if (dosageQuantity == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeFloat(dosageQuantity);
            }
            dest.writeParcelable(schedule, flags);
            dest.writeString(dosageString);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them; reordering either side
         * shifts every later value.
         */
        protected Medication(Parcel in) {
            id = in.readString();
            medicationName = in.readString();
            dosageType = in.readString();
            byte dosageQuantityByte = in.readByte();
            if (dosageQuantityByte == 0) {
                dosageQuantity = null;
            } else {
                dosageQuantity = in.readFloat();
            }
            // The class loader is needed so the nested Parcelable can be recreated as a Schedule.
            schedule = in.readParcelable(Schedule.class.getClassLoader());
            dosageString = in.readString();
        }
    }

    public static class Schedule implements Parcelable {
        public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
            @Override
            public Schedule createFromParcel(Parcel in) {
                return new Schedule(in);
            }

            @Override
            public Schedule[] newArray(int size) {
                return new Schedule[size];
            }
        };
        @JsonProperty("schedule_definition")
        public ScheduleDefinition scheduleDefinition;
        /**
         * Selects the branch in nextReminderString: once_per_day, fixed_times_per_day,
         * fixed_intervals_per_day or once_on_custom_days.
         */
        @JsonProperty("schedule_type")
        public String scheduleType;

        public Schedule() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(scheduleDefinition, flags);
            dest.writeString(scheduleType);
        }

        protected Schedule(Parcel in) {
            scheduleDefinition = in.readParcelable(ScheduleDefinition.class.getClassLoader());
            scheduleType = in.readString();
        }
    }

    public static class ScheduleDefinition implements Parcelable {
        public static final Creator<ScheduleDefinition> CREATOR = new Creator<ScheduleDefinition>() {
            @Override
            public ScheduleDefinition createFromParcel(Parcel in) {
                return new ScheduleDefinition(in);
            }

            @Override
            public ScheduleDefinition[] newArray(int size) {
                return new ScheduleDefinition[size];
            }
        };
        /**
         * Which fields matter depends on the schedule type. time_HHmm serves once_per_day and
         * once_on_custom_days, times_HHmm serves fixed_times_per_day, and start, end and interval
         * serve fixed_intervals_per_day.
         */
        @JsonProperty("start_time_HHmm")
        public String startTimeHHmm;
        @JsonProperty("end_time_HHmm")
        public String endTimeHHmm;
        @JsonProperty("time_HHmm")
        public String timeHHmm;
        @JsonProperty("times_HHmm")
        public ArrayList<String> timesHHmm;
        @JsonProperty("interval_hours")
        public Integer intervalHours;
        /**
         * Expected to hold seven flags, index 0 for Monday through 6 for Sunday, as
         * nextReminderString reads them.
         */
        @JsonProperty("enabled_day_flags_monday_to_sunday")
        public ArrayList<Boolean> enabledDayFlagsMondayToSunday;

        public ScheduleDefinition() {}

        /**
         * A Parcel carries day flags as a primitive boolean array, so the list is unboxed here and
         * boxed back by primitiveToBoolList when read.
         */
        private static boolean[] boolListToPrimitive(ArrayList<Boolean> list) {
            boolean[] res = new boolean[list.size()];
            for (int i = 0; i < list.size(); ++i) res[i] = list.get(i);
            return res;
        }

        private static ArrayList<Boolean> primitiveToBoolList(boolean[] prim) {
            ArrayList<Boolean> res = new ArrayList<>(prim.length);
            for (int i = 0; i < prim.length; ++i) res.add(prim[i]);
            return res;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(timeHHmm);
            dest.writeStringList(timesHHmm);
            dest.writeString(startTimeHHmm);
            dest.writeString(endTimeHHmm);
            // Same presence-byte scheme as the dosage quantity: 0 means no interval follows.
            if (intervalHours == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(intervalHours);
            }
            // A null flag list is written as an empty array, so after unparcelling the field is an
            // empty list rather than null.
            if (enabledDayFlagsMondayToSunday == null) {
                dest.writeBooleanArray(boolListToPrimitive(new ArrayList<Boolean>()));
            } else {
                dest.writeBooleanArray(boolListToPrimitive(enabledDayFlagsMondayToSunday));
            }
        }

        /**
         * Reads in the same order writeToParcel writes: single time, time list, start, end,
         * optional interval, flags.
         */
        protected ScheduleDefinition(Parcel in) {
            timeHHmm = in.readString();
            timesHHmm = in.createStringArrayList();
            startTimeHHmm = in.readString();
            endTimeHHmm = in.readString();
            byte intervalHoursByte = in.readByte();
            if (intervalHoursByte == 0) {
                intervalHours = null;
            } else {
                intervalHours = in.readInt();
            }
            boolean[] flags = in.createBooleanArray();
            enabledDayFlagsMondayToSunday = new ArrayList<>(primitiveToBoolList(flags));
        }
    }

    public static class OutstandingDose implements Parcelable {
        public static final Creator<OutstandingDose> CREATOR = new Creator<OutstandingDose>() {
            @Override
            public OutstandingDose createFromParcel(Parcel in) {
                return new OutstandingDose(in);
            }

            @Override
            public OutstandingDose[] newArray(int size) {
                return new OutstandingDose[size];
            }
        };
        @JsonProperty("medication_dose_id")
        public Integer medicationDoseId;
        public String localtime;

        public OutstandingDose() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same presence-byte scheme as the other nullable numbers: 0 means no dose id follows.
            if (medicationDoseId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(medicationDoseId);
            }
            dest.writeString(localtime);
        }

        protected OutstandingDose(Parcel in) {
            byte medicationDoseIdByte = in.readByte();
            if (medicationDoseIdByte == 0) {
                medicationDoseId = null;
            } else {
                medicationDoseId = in.readInt();
            }
            localtime = in.readString();
        }
    }
}
