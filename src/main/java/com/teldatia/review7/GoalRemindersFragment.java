/*
 * Shows the 7-day goal reminder screen as two radio groups, one for how often and one for time of
 * day, built from the screen model and then overridden by any saved answers in restoreScreen. The
 * time group's "other" option opens TimePickerFragment, which writes a time label such as
 * "1:30pm", "9am", "Midnight" or "Noon" onto that button. getSaveData reads the checked button of
 * each group and sends its option tag. For "other" it sends the label turned into a four-digit
 * 24-hour "HHmm" string, which restoreScreen turns back into a label.
 */
package com.teldatia.review7;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.GoalRemindersScreen;
import com.teldatia.jsonmapped.review7.Option;
import com.teldatia.util.LogWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

@SuppressLint("SimpleDateFormat")
public class GoalRemindersFragment extends Review7Fragment<GoalRemindersScreen> {

    private static final String TAG = GoalRemindersFragment.class.getSimpleName();

    /**
     * Label form with minutes, such as "1:30pm" after lowercasing; parseTime picks it when the
     * label contains a colon.
     */
    private static final SimpleDateFormat sHourMinuteMeridianFormat = new SimpleDateFormat("h:mma");

    /**
     * Hour-only label form such as "9am", used by formatTime when the minute is 0 and by parseTime
     * when there is no colon.
     */
    private static final SimpleDateFormat sHourMeridianFormat = new SimpleDateFormat("ha");

    /**
     * Zero-padded 24-hour form written to the save data for a custom time, e.g. 13:30 becomes
     * "1330"; restoreScreen relies on its fixed four characters.
     */
    private static final SimpleDateFormat sHourMinuteFormat = new SimpleDateFormat("HHmm");

    /**
     * Labels that formatTime gives for 00:00 and 12:00; the hour formats don't produce them, so
     * parseTime maps them back explicitly.
     */
    private static final String MIDNIGHT = "Midnight";
    private static final String NOON = "Noon";
    /**
     * Label of the other button before a time is picked; any other label is treated as a chosen
     * time.
     */
    private static final String OTHER_OPTION_TEXT = "Other";

    private RadioGroup mOftenGroup;
    private RadioGroup mTimeGroup;
    private RadioButton mOtherButton;

    @Override
    public String getTitle() {
        return getString(R.string.review7_7_day_goal_reminders);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setActionBarColor(R.color.transparent);
        setBottomBarColor(R.color.medium_gray);
        setNextButtonTextColor(R.color.theme_color_primary);

        View view = inflater.inflate(R.layout.fragment_goal_reminders, container, false);

        mOftenGroup = view.findViewById(R.id.how_often_options);
        // Each option becomes a button whose tag holds the option id, so saving and restoring can
        // find it by tag; the model's selected flag gives the initial check.
        for (Option option : getModel().frequencyOptions) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_button_white, mOftenGroup, false);
            radioButton.setText(option.text);
            radioButton.setTag(option.id);
            mOftenGroup.addView(radioButton);

            if (option.selected) {
                mOftenGroup.check(radioButton.getId());
            }
        }

        mTimeGroup = view.findViewById(R.id.what_time_options);
        for (Option option : getModel().timeOfDayOptions) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_button_white, mTimeGroup, false);
            radioButton.setText(option.text);
            radioButton.setTag(option.id);
            // Picking a preset time resets the other button's label, so a previously chosen custom
            // time is no longer shown.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    mOtherButton.setText(OTHER_OPTION_TEXT);
                }
            });

            // The "other" option gets a fixed view id so TimePickerFragment can find it from the
            // activity, and its listener replaces the reset listener so that it opens the time
            // picker instead.
            if (option.id.equals("other")) {
                mOtherButton = radioButton;
                radioButton.setId(R.id.option_other);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        TimePickerFragment timePicker = new TimePickerFragment();
                        timePicker.setOtherButton(mOtherButton);
                        timePicker.show(getActivity().getSupportFragmentManager(), "timePicker");
                    }
                });
            }

            mTimeGroup.addView(radioButton);

            if (option.selected) {
                mTimeGroup.check(radioButton.getId());
            }
        }

        // Runs after both groups are filled, since it looks buttons up by tag and overrides the
        // model's initial checks.
        restoreScreen();

        return view;
    }

    /**
     * Drops the view references along with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mOftenGroup = null;
        mTimeGroup = null;
        mOtherButton = null;
    }

    @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = new ObjectMapper();

        ObjectNode result = mapper.createObjectNode();
        ObjectNode goalReminders = mapper.createObjectNode();

        // get the ID of the selected "how often" option
        int checkedFrequencyId = mOftenGroup.getCheckedRadioButtonId();
        RadioButton frequency = (RadioButton) mOftenGroup.findViewById(checkedFrequencyId);
        goalReminders.put("how_often_id", (String) frequency.getTag());

        // get the ID of the selected "time of day" option
        int checkedTimeId = mTimeGroup.getCheckedRadioButtonId();
        RadioButton time = (RadioButton) mTimeGroup.findViewById(checkedTimeId);
        // A custom time is stored as its label converted to "HHmm": "1:30pm" parses to 13:30 and
        // is written as "1330", and "Midnight" is written as "0000".
        if (time.equals(mOtherButton)) {
            Calendar cal;
            try {
                cal = parseTime(mOtherButton.getText().toString());
            }
            catch (ParseException e) {
                // When the label can't be parsed, the user sees an error dialog and null is
                // returned instead of partial data.
                LogWrapper.e(TAG, "Failed to parse other string: " + mOtherButton.getText() , e);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(true);
                builder.setMessage(R.string.review7_something_went_wrong);
                builder.setTitle(R.string.hmmm);
                builder.setNeutralButton(R.string.ok, null);
                AlertDialog alert = builder.create();
                alert.show();
                return null;
            }

            goalReminders.put("time_of_day_id", sHourMinuteFormat.format(cal.getTime()));
        }
        else {
            goalReminders.put("time_of_day_id", (String) time.getTag());
        }

        result.put("save_goal_reminders", goalReminders);
        return result;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }

    @Override
    public boolean validateFragment() {
        // getSaveData reads the checked button of both groups, so each needs a choice.
        boolean valid = mOftenGroup.getCheckedRadioButtonId() != View.NO_ID
                && mTimeGroup.getCheckedRadioButtonId() != View.NO_ID;
        if (!valid) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.review7_please_make_selection)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
        return valid;
    }

    private void restoreScreen() {
        ObjectNode restoreData = getScreenRestoreData();
        if (restoreData == null) {
            return;
        }

        ObjectNode result = restoreData.with(String.format("save_%s", mModel.id));
        if (result == null) {
            return;
        }

        // how often
        {
            JsonNode savedValue = result.get("how_often_id");
            if (savedValue != null) {
                RadioButton option = (RadioButton) mOftenGroup.findViewWithTag(savedValue.getTextValue());
                if (option != null) {
                    mOftenGroup.check(option.getId());
                }
            }
        }

        // time of day
        {
            JsonNode savedValue = result.get("time_of_day_id");
            // An empty value leaves the model's check. A value matching a tag checks that preset;
            // otherwise a four-character value is read as "HHmm", e.g. "1330" gives hour 13 and
            // minute 30, shown as "1:30pm" on the checked other button.
            if (savedValue != null && savedValue.getTextValue().length() > 0) {
                RadioButton option = (RadioButton) mTimeGroup.findViewWithTag(savedValue.getTextValue());
                if (option != null) {
                    mTimeGroup.check(option.getId());
                }
                else if (savedValue.getTextValue().length() == 4) {
                    // Assume other
                    String time = savedValue.getTextValue();
                    String hours = time.substring(0, 2);
                    String minutes = time.substring(2, 4);
                    mOtherButton.setText(formatTime(Integer.parseInt(hours), Integer.parseInt(minutes)));
                    mTimeGroup.check(mOtherButton.getId());
                }
            }
        }
    }

    /**
     * Turns a button label back into a Calendar whose hour and minute fields are what callers
     * read; throws ParseException when the label fits neither format.
     */
    private static Calendar parseTime(String input) throws ParseException {
        Calendar result = Calendar.getInstance();
        if (input.equals(MIDNIGHT)) {
            result.set(Calendar.HOUR_OF_DAY, 0);
            result.set(Calendar.MINUTE, 0);
        }
        else if (input.equals(NOON)) {
            result.set(Calendar.HOUR_OF_DAY, 12);
            result.set(Calendar.MINUTE, 0);
        }
        else if (input.contains(":")) {
            result.setTime(sHourMinuteMeridianFormat.parse(input));
        }
        else {
            result.setTime(sHourMeridianFormat.parse(input));
        }

        return result;
    }

    /**
     * Inverse of parseTime: at minute 0, hour 0 gives "Midnight", hour 12 gives "Noon", and any
     * other hour gives the hour-only form, e.g. (21, 0) gives "9pm". Other minutes give forms like
     * (13, 30) to "1:30pm". Output is lowercased, so "PM" becomes "pm".
     */
    private static String formatTime(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        if (minute == 0) {
            if (hour == 0) {
                return MIDNIGHT;
            }
            else if (hour == 12) {
                return NOON;
            }
            else {
                now.set(Calendar.HOUR_OF_DAY, hour);
                return sHourMeridianFormat.format(now.getTime()).toLowerCase();
            }
        }
        else {
            now.set(Calendar.HOUR_OF_DAY, hour);
            now.set(Calendar.MINUTE, minute);
            return sHourMinuteMeridianFormat.format(now.getTime()).toLowerCase();
        }
    }

    /**
     * Time picker dialog for the "other" option; the chosen time goes straight into the other
     * button's label, which getSaveData later reads.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        private RadioButton mOtherButton;

        /**
         * Starting time of 13:00, used when the button still reads "Other" or its label fails to
         * parse.
         */
        private final int DEFAULT_HOUR = 13;
        private final int DEFAULT_MINUTE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int hour = DEFAULT_HOUR;
            int minute = DEFAULT_MINUTE;
            // When setOtherButton was not called, for instance after the dialog is recreated, the
            // button is found by the fixed id set in onCreateView.
            if (mOtherButton == null) {
                mOtherButton = (RadioButton) getActivity().findViewById(R.id.option_other);
            }
            if (!mOtherButton.getText().equals(OTHER_OPTION_TEXT)) {
                try {
                    Calendar cal = parseTime(mOtherButton.getText().toString());
                    hour = cal.get(Calendar.HOUR_OF_DAY);
                    minute = cal.get(Calendar.MINUTE);
                }
                catch (ParseException e) {
                    // Ignore, we just use the defaults
                }
            }

            // The final false selects a 12-hour picker, matching the am/pm labels.
            return new TimePickerDialog(getActivity(), this, hour, minute, false);
        }

        @Override
        public void onTimeSet(android.widget.TimePicker timePicker, int hour, int minute) {
            mOtherButton.setText(formatTime(hour, minute));
        }

        /**
         * Must be called before show so that onTimeSet writes to the screen's button.
         */
        public void setOtherButton(RadioButton button) {
            mOtherButton = button;
        }
    }
}
