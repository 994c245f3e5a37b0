/*
 * Lets the user pick a cutoff date and shows how many logs, log comments and team messages in the
 * local database fall before it, plus a direct-message count fetched from the server. The cutoff
 * is saved under "hide_activity_before_date" in app config, and reset removes it. mBeforeDate is
 * the only state: every change passes through beforeDateChanged(), which refreshes the labels, the
 * stored value and the reset button's visibility. onCreate restores the stored date first.
 */
package com.teldatia;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.teldatia.databinding.ActivityHideMessagesAndLogsBeforeDateBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.jsonmapped.MessageCountResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class HideMessagesAndLogsBeforeDate extends RRNoDrawActivity {
    private ActivityHideMessagesAndLogsBeforeDateBinding binding;
    /**
     * Null means no cutoff is set; the UI then shows placeholders and the stored key is removed.
     */
    private Date mBeforeDate = null;

    private void beforeDateChanged() {
        if (mBeforeDate == null) {
            binding.beforeDateButton.setText("Select");
            binding.numberOfLogsTextView.setText("-");
            binding.numberOfCommentsTextView.setText("-");
            binding.numberOfTeamMessagesTextView.setText("-");
            binding.numberOfDirectMessagesTextView.setText("-");
            app.conf().edit().remove("hide_activity_before_date").apply();

            binding.resetButton.setVisibility(View.GONE);
        } else {
            // DateFormat.getDateInstance uses the default locale, so the button text follows the
            // device language, while the counts below are formatted with Locale.US.
            binding.beforeDateButton.setText(DateFormat.getDateInstance(DateFormat.LONG).format(mBeforeDate));
            int logsHiddenCount = BaseModel.numberOfLogsForHiding(app.db(), mBeforeDate);
            int commentsHiddenCount = Comment.numberOfLogCommentsBefore(app.db(), mBeforeDate);
            int teamsMessagesHiddenCount = Comment.numberOfTeamMessagesBefore(app.db(), mBeforeDate);

            binding.numberOfLogsTextView.setText(String.format(Locale.US, "%d",logsHiddenCount));
            binding.numberOfCommentsTextView.setText(String.format(Locale.US, "%d",commentsHiddenCount));
            binding.numberOfTeamMessagesTextView.setText(String.format(Locale.US, "%d",teamsMessagesHiddenCount));
            // Left blank until the asynchronous server count arrives.
            binding.numberOfDirectMessagesTextView.setText("");
            app.conf().edit().putString("hide_activity_before_date", DateHelper.dateString(mBeforeDate)).apply();

            binding.resetButton.setVisibility(View.VISIBLE);

            updateDirectMessageHiddenCount();
        }
    }

    private void pickDate() {
        Calendar now = Calendar.getInstance();
        // The picker opens on the current cutoff, or on today when none is set.
        now.setTime(mBeforeDate == null ? new Date() : mBeforeDate);
        DatePickerDialog dp = new DatePickerDialog(
                this,
                (DatePicker view, int year, int month, int dayOfMonth) -> {
                    // Calendar.getInstance() starts at the current moment, so only the date fields
                    // are replaced and the stored Date keeps the current time of day; the picker's
                    // month is zero-based, like Calendar.MONTH, so it is passed through unchanged.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    mBeforeDate = cal.getTime();
                    beforeDateChanged();
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DATE)
        );
        // Caps the picker at today, so a future cutoff cannot be chosen.
        dp.getDatePicker().setMaxDate(new Date().getTime());
        dp.show();
    }

    private void updateDirectMessageHiddenCount() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode obj = mapper.createObjectNode();
        // The request body is a single field, before_date, in DateHelper's string form.
        obj.put("before_date", DateHelper.dateString(mBeforeDate));
        new SAHTTPRequest<>(
                "count_of_direct_messages_before_date",
                obj,
                new SAHTTPDelegate<MessageCountResponse>() {
                    @Override
                    public void requestSuccess(MessageCountResponse messageCountResponse, int n) {
                        // If the user reset the date before the response came back, the label
                        // keeps its "-" placeholder.
                        if (mBeforeDate != null) {
                            binding.numberOfDirectMessagesTextView.setText(String.format(Locale.US, "%d", messageCountResponse.count));
                        }
                    }

                    // On failure the direct-message label stays blank.
                    @Override
                    public void requestFailed(FailureType ft, String msg, int n, HashMap<String, Object> hm) {

                    }
                },
                1,
                MessageCountResponse.class,
                app
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so the vertical pop animation matches the done button.
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHideMessagesAndLogsBeforeDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Hide data before date");

        binding.beforeDateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickDate();
            }
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
                transitionPopVertical();
            }
        });

        binding.resetButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mBeforeDate = null;
                beforeDateChanged();
            }
        });

        mBeforeDate = null;
        try {
            // If parsing throws, mBeforeDate stays null and the screen starts with no cutoff.
            mBeforeDate = DateHelper.dateFromString(app.conf().getString("hide_activity_before_date", null));
        } catch(Exception e) {
            // ignore invalid dates.
        }
        // Runs in either case to set up the first display; when no date was restored it also
        // removes the stored key, so a value that could not be parsed is dropped.
        beforeDateChanged();
    }
}
