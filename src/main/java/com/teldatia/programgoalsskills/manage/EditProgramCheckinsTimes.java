/*
 * Edits when program check-ins happen, using one checkbox per weekday and a time button backed by
 * checkinTime. load() fetches the saved days and time and ticks the matching boxes, and the time
 * picker rewrites checkinTime. save() sends the ticked days and the time; on success it hands the
 * server's reply back to the caller and closes. A failed request hides the throbber and offers a
 * retry that repeats the same call.
 */
package com.teldatia.programgoalsskills.manage;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.EditProgramCheckinTimesBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The weekdays and the time of day of the program's check-ins. Done saves them and returns result
 * 1 with the server's program state as "currentProgramOrTemplates".
 */
public class EditProgramCheckinsTimes extends RRNoDrawActivity {
    private EditProgramCheckinTimesBinding binding;

    /** "HH:mm" */
    private String checkinTime = "19:00";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProgramCheckinTimesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.program_of_skills_and_goals));
        registerThrobber(binding.throbber.throbber);

        // Checkboxes tagged with their Calendar weekday, Sunday (1) to Saturday (7).
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            CheckBox checkBox = new CheckBox(this);
            // DateFormatSymbols.getWeekdays() leaves index 0 empty and is indexed by Calendar's
            // weekday constants, so weekdays[day] is that day's name in the device locale.
            checkBox.setText(weekdays[day]);
            // The tag is a boxed Integer. The tag lookup in load() and the (Integer) cast in
            // save() both rely on that.
            checkBox.setTag(day);
            binding.checkboxContainer.addView(checkBox);
        }
        // The default "19:00" is shown until load() replaces it.
        showTime();
        binding.timeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Relies on checkinTime having the form "HH:mm". For example, "19:00" opens the
                // picker at hour 19, minute 0.
                String[] hhmm = checkinTime.split(":");
                new TimePickerDialog(EditProgramCheckinsTimes.this, (picker, hour, minute) -> {
                    // The picker is in 12-hour mode (the false argument) but reports a 24-hour
                    // hour, so 7:05 PM is stored as "19:05". Locale.US keeps the digits ASCII for
                    // the split and parse above.
                    checkinTime = String.format(Locale.US, "%02d:%02d", hour, minute);
                    showTime();
                }, Integer.parseInt(hhmm[0]), Integer.parseInt(hhmm[1]), false).show();
            }
        });
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });
        load();
    }

    private void showTime() {
        binding.timeButton.setText(checkinTime);
    }

    private void load() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("program_checkin_times", null, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The time is replaced only when the reply has a textual "checkin_time"; otherwise
                // the current value stays.
                if (response.path("checkin_time").isTextual()) {
                    checkinTime = response.get("checkin_time").asText();
                    showTime();
                }
                // The boxes for listed days are ticked, and days not listed are left as they are
                // rather than unticked. The tag lookup matches by equals, so day 2 finds the
                // Monday box.
                for (JsonNode day : response.path("checkin_days")) {
                    ((CheckBox) binding.checkboxContainer.findViewWithTag(day.asInt())).setChecked(true);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> load());
            }
        }, 1, JsonNode.class, app);
    }

    private void save() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        ArrayNode days = body.putArray("checkin_days");
        // Children are read in the order they were added, so the days go out in ascending order.
        // For example, Monday and Wednesday ticked at 7:30 PM give
        // {"checkin_days":[2,4],"checkin_time":"19:30"}.
        for (int i = 0; i < binding.checkboxContainer.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) binding.checkboxContainer.getChildAt(i);
            if (checkBox.isChecked()) {
                days.add((Integer) checkBox.getTag());
            }
        }
        body.put("checkin_time", checkinTime);
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_program_checkin_times", body, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Intent result = new Intent();
                // The whole reply goes back as a JSON string.
                result.putExtra("currentProgramOrTemplates", response.toString());
                // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller must
                // test for 1.
                setResult(1, result);
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // A retry rebuilds the body from the boxes' state at that moment.
                genericNetworkFailureWithRetry(failureType, () -> save());
            }
        }, 1, JsonNode.class, app);
    }
}
