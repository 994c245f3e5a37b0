package com.teldatia.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picking with optional bounds. A picked date keeps the time of day picked before,
 * and a picked time keeps the day; the result is held inside the bounds. getPickedDate() is null
 * until setInitialDate() is called or something is picked.
 */
public class DateTimePickerUtil {

    public interface OnDateTimeSetListener {
        void onDateTimeSet(Date date);
    }

    private final Context mContext;
    private Date mPickedDate;
    private Date mMinDate;
    private Date mMaxDate;
    private OnDateTimeSetListener mListener;

    public DateTimePickerUtil(Context context) {
        mContext = context;
    }

    public DateTimePickerUtil setInitialDate(Date date) {
        mPickedDate = date;
        return this;
    }

    public DateTimePickerUtil setMinDate(Date minDate) {
        mMinDate = minDate;
        return this;
    }

    public DateTimePickerUtil setMaxDate(Date maxDate) {
        mMaxDate = maxDate;
        return this;
    }

    public DateTimePickerUtil setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        mListener = listener;
        return this;
    }

    public Date getPickedDate() {
        return mPickedDate;
    }

    public void pickDate() {
        showDatePicker(false);
    }

    public void pickTime() {
        Calendar cal = currentCalendar();
        new TimePickerDialog(mContext, (view, hourOfDay, minute) -> {
            mPickedDate = withTime(currentCalendar().getTime(), hourOfDay, minute, mMinDate, mMaxDate);
            notifyListener();
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), DateFormat.is24HourFormat(mContext)).show();
    }

    public void pickDateAndTime() {
        showDatePicker(true);
    }

    private void showDatePicker(final boolean thenTime) {
        Calendar cal = currentCalendar();
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            mPickedDate = withDate(currentCalendar().getTime(), year, month, dayOfMonth, mMinDate, mMaxDate);
            if (thenTime) {
                pickTime();
            } else {
                notifyListener();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        if (mMinDate != null) {
            dialog.getDatePicker().setMinDate(mMinDate.getTime());
        }
        if (mMaxDate != null) {
            dialog.getDatePicker().setMaxDate(mMaxDate.getTime());
        }
        dialog.show();
    }

    private Calendar currentCalendar() {
        Calendar cal = Calendar.getInstance();
        if (mPickedDate != null) {
            cal.setTime(mPickedDate);
        }
        return cal;
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onDateTimeSet(mPickedDate);
        }
    }

    /** base moved to the given day, keeping its time of day, then held within min and max. */
    static Date withDate(Date base, int year, int month, int dayOfMonth, Date min, Date max) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(base);
        cal.set(year, month, dayOfMonth);
        return clamp(cal.getTime(), min, max);
    }

    /** base set to the given time of day, keeping its day, then held within min and max. */
    static Date withTime(Date base, int hourOfDay, int minute, Date min, Date max) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(base);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return clamp(cal.getTime(), min, max);
    }

    private static Date clamp(Date date, Date min, Date max) {
        if (min != null && date.before(min)) {
            return min;
        }
        if (max != null && date.after(max)) {
            return max;
        }
        return date;
    }
}
