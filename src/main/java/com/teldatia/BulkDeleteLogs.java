/*
 * Deletes the user's logs between two chosen dates through a server job, then syncs and closes.
 * The screen shows both dates and a local count of logs in that range, recalculated whenever a
 * date changes. After confirmation it asks the server to start a bulk delete job, polls the job
 * status once a second until it finishes, and then syncs with the server before finishing. The
 * dates, the cached count and the mCancelled flag are shared by the click handlers, the date
 * pickers and the network callbacks.
 */
package com.teldatia;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.databinding.ActivityBulkDeleteLogsBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.jsonmapped.BulkDeleteJobResponse;
import com.teldatia.jsonmapped.CheckBulkDeleteJobStatusResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class BulkDeleteLogs extends RRNoDrawActivity {
    private ActivityBulkDeleteLogsBinding binding;

    /**
     * Start of the range, set in onCreate to the first logged date, or to now when nothing has
     * been logged.
     */
    private Date mFromDate;
    private Date mToDate = new Date();
    /**
     * Count from the last datesUpdated call; askConfirmDelete relies on it to refuse an empty
     * range and to word its message.
     */
    private int mNumberOfLogs = 0;
    /**
     * Once true it stays true for this activity, so every later poll returns without sending a
     * request.
     */
    private boolean mCancelled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBulkDeleteLogsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.bulk_delete_button));

        binding.fromDateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickDate(mFromDate, true);
            }
        });

        binding.toDateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickDate(mToDate, false);
            }
        });

        binding.cancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
                transitionPopVertical();
            }
        });

        binding.deleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askConfirmDelete();
            }
        });

        // The range starts at the first logged date so that by default it covers every log up to
        // today.
        mFromDate = BaseModel.firstDateLogged(app.db());
        if (mFromDate == null) {
            mFromDate = new Date();
        }

        datesUpdated();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
        mCancelled = true;  //stop the job poll timers
    }


    /**
     * The given date only seeds the picker's initial day; isFrom chooses which field the selection
     * replaces.
     */
    private void pickDate(Date date, final boolean isFrom) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        DatePickerDialog fromDialog = new DatePickerDialog(this, (fromDatePicker, year, monthOfYear, dayOfMonth) -> {
            // A fresh Calendar keeps the current time of day and replaces only year, month and
            // day, so a chosen date carries the time at which it was picked.
            Calendar sel = Calendar.getInstance();
            sel.set(Calendar.YEAR, year);
            sel.set(Calendar.MONTH, monthOfYear);
            sel.set(Calendar.DATE, dayOfMonth);

            if (isFrom) {
                mFromDate = sel.getTime();
                datesUpdated();
            }  else {
                mToDate = sel.getTime();
                datesUpdated();
            }

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));

        // Dates after today cannot be picked for either end of the range.
        fromDialog.getDatePicker().setMaxDate(new Date().getTime());

        fromDialog.show();
    }

    private void datesUpdated() {
        binding.fromDateButton.setText(DateFormat.getDateInstance(DateFormat.LONG).format(mFromDate));
        binding.toDateButton.setText(DateFormat.getDateInstance(DateFormat.LONG).format(mToDate));

        // Queries the local database on every change, so the count shown always matches the
        // current pair of dates.
        mNumberOfLogs = BaseModel.numberOfLogsForBulkDelete(app.db(), mFromDate, mToDate);
        binding.numberOfLogsTextView.setText(String.format("%d", mNumberOfLogs));
    }

    private void askConfirmDelete() {
        // An empty range shows a toast and never reaches the confirmation dialog.
        if (mNumberOfLogs == 0) {
            Toast.makeText(this, "No logs in date range to delete", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(String.format("Are you sure you want to delete %d logs? This can't be undone.", mNumberOfLogs));
        builder.setTitle("Please Confirm");
        // Only this button starts the deletion; the neutral Cancel button has no listener and just
        // dismisses the dialog.
        builder.setNegativeButton(getString(R.string.yes), (dialog, which) -> doDelete());
        builder.setNeutralButton("Cancel", null);
        safeShowDialog(builder.create());
    }

    private void doDelete() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        // Both ends of the range are sent as DateHelper date strings under from_date and to_date.
        ObjectNode jsonData = SAMapper.objectMapperInstance().createObjectNode();
        jsonData.put("from_date", DateHelper.dateString(mFromDate));
        jsonData.put("to_date", DateHelper.dateString(mToDate));

        new SAHTTPRequest<>(
                "start_bulk_delete_logs_job",
                jsonData,
                new SAHTTPDelegate<BulkDeleteJobResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String messageFromServer, int statusCode, HashMap<String, Object> details) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // A retry calls doDelete again, which sends a new request to start a job.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                doDelete();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(BulkDeleteJobResponse bulkDeleteJobResponse, int statusCode) {
                        // The first status check is made one second after the job starts, using
                        // the job id from the response.
                        new Handler().postDelayed(() -> {
                            pollForJobComplete(bulkDeleteJobResponse.jobId);
                        }, 1000);
                    }
                }, 0, BulkDeleteJobResponse.class, app);

    }

    private void pollForJobComplete(int jobId) {
        // Delayed polls already posted still run after the back press, but they stop here.
        if (mCancelled) return;

        ObjectNode jsonData = SAMapper.objectMapperInstance().createObjectNode();
        jsonData.put("job_id", jobId);

        new SAHTTPRequest<>(
                "check_bulk_delete_logs_job_status",
                jsonData,
                new SAHTTPDelegate<CheckBulkDeleteJobStatusResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String messageFromServer, int statusCode, HashMap<String, Object> details) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        Toast.makeText(BulkDeleteLogs.this, "Unexpected error when checking on delete status. Please try again", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestSuccess(CheckBulkDeleteJobStatusResponse checkBulkDeleteJobStatusResponse, int statusCode) {
                        // Still running is checked first, so a response with both flags set keeps
                        // polling; a response with neither flag set takes the error branch.
                        if (checkBulkDeleteJobStatusResponse.isStillRunning) {
                            // Re-posts itself every 1000 ms, so polling goes on until the job
                            // completes, fails, a request fails, or the screen is cancelled.
                            new Handler().postDelayed(() -> {
                                pollForJobComplete(jobId);
                            }, 1000);
                        } else if (checkBulkDeleteJobStatusResponse.isCompleted) {
                            syncDeletes();
                        } else {
                            binding.throbber.throbber.setVisibility(View.GONE);
                            //unexpected
                            Toast.makeText(BulkDeleteLogs.this, "Unexpected error when checking on delete status. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 0, CheckBulkDeleteJobStatusResponse.class, app);

    }

    private void syncDeletes() {
        // The callback runs the same steps whether or not the sync reports success: it recounts
        // the range, hides the spinner, reports Done and closes the screen.
        app.syncWithServer((success, retryOnFailure) -> {
            datesUpdated();
            binding.throbber.throbber.setVisibility(View.GONE);

            Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
            finish();
            transitionPopVertical();
        });
    }

}
