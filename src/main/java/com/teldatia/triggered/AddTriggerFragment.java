/*
 * Lets the user attach triggered logs to the entry being written. Tapping the add button runs
 * addTrigger. It offers recent logs within two days of mWhenDate that are not yet attached, plus
 * rows to create a new log or cancel. Logs created or edited in TriggeredLogEntry come back
 * through onActivityResult, are loaded by id from the view model, and are placed into mAddedLogs.
 * Every change to mAddedLogs is followed by updateTriggeredLogs, which clears the candidate cache
 * and redraws the list. getAttachedTriggerLogIds reads mAddedLogs and setAddedTriggerLogIds
 * replaces it; the latter uses mViewModel, which is only set in onCreate.
 */
package com.teldatia.triggered;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAddTriggersBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.TriggeredLog;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class AddTriggerFragment extends Fragment {

    /**
     * Set in onCreateView, so updateTriggeredLogs can only run once the view exists.
     */
    private FragmentAddTriggersBinding binding;

    /**
     * These request codes tell onActivityResult whether the returned log is appended or replaces
     * the log being edited.
     */
    private static final int ADD_TRIGGERED_REQUEST = 1;
    private static final int EDIT_TRIGGERED_REQUEST = 2;

    /**
     * Defaults to now until setWhenDate is called. filterLatestLogs measures its two-day window
     * from this date, and it is sent to the entry activity as "entryDate".
     */
    private Date mWhenDate = new Date();
    /**
     * Attached logs in display order: index i is drawn by triggeredListItemHolders.get(i).
     */
    private ArrayList<TriggeredLog> mAddedLogs = new ArrayList<>();
    /**
     * Stays null until the latest-logs query in onCreate delivers. Until then there are no
     * candidates, so addTrigger goes straight to the entry activity.
     */
    private ArrayList<TriggeredLog> mLatestLogs;
    /**
     * Cache of dialog candidates built by filterLatestLogs. setWhenDate and updateTriggeredLogs
     * clear it, so adding or removing a log rebuilds it.
     */
    private ArrayList<TriggeredLog> mCandidateTriggeredLogs;
    /**
     * This pool only grows. Holders are rebound and reused on each redraw instead of being
     * inflated again.
     */
    private ArrayList<TriggeredListItemHolder> triggeredListItemHolders = new ArrayList<>();
    /**
     * The log whose edit activity is open. It is looked up by identity when the result returns,
     * then cleared.
     */
    private TriggeredLog mEditingLog;
    private TriggeredViewModel mViewModel;








    /**
     * Dialog rows are the candidates' names followed by two fixed rows. For example, two
     * candidates give four items: 0 and 1 are logs, 2 is "add new" and 3 is "cancel".
     */
    private void addTrigger() {

        final ArrayList<TriggeredLog> candidates = filterLatestLogs();

        if (candidates.isEmpty()) {
            startAddTriggerActivity();
            return;
        }

        final String[] items = new String[candidates.size() + 2];
        for (int index = 0; index < candidates.size(); index++) {
            // A null or empty trigger name falls back to the generic trigger label.
            if (candidates.get(index).triggerName() != null && !candidates.get(index).triggerName().isEmpty()) {
                items[index] = candidates.get(index).triggerName();
            }
            else {
                items[index] = getContext().getString(R.string.trigger);
            }
        }
        items[items.length - 2] = getString(R.string.add_new_trigger_log);
        items[items.length - 1] = getString(R.string.cancel);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.add_a_trigger))
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(which == items.length - 1) {
                            dialog.dismiss();
                        }
                        else if(which == items.length - 2) {
                            startAddTriggerActivity();
                            dialog.dismiss();
                        }
                        else {
                            // Indices below candidates.size() map straight to candidates because
                            // the candidates fill the first slots.
                            mAddedLogs.add(candidates.get(which));
                            updateTriggeredLogs();
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Results are cached until the date or mAddedLogs changes. Example: with mWhenDate on the
     * 10th, a log on the 8th (2 days) is kept and one on the 7th (3 days) is dropped. The absolute
     * value keeps logs on either side of the date.
     */
    private ArrayList<TriggeredLog> filterLatestLogs() {

        if (mCandidateTriggeredLogs != null) {
            return mCandidateTriggeredLogs;
        }

        // The empty list is not cached, so the first call after the logs load still filters them.
        if (mLatestLogs == null) {
            return new ArrayList<>();
        }

        final ArrayList<TriggeredLog> filteredLogs = new ArrayList<>();

        for (TriggeredLog log : mLatestLogs) {
            boolean skipLog = false;

            // skip candidate if it's already added
            for (TriggeredLog addedLog : mAddedLogs) {
                // Matching is by rrId, so a reloaded copy of an attached log still counts as
                // attached.
                if (log.rrId() == addedLog.rrId()) {
                    skipLog = true;
                    break;
                }
            }

            if (skipLog) {
                continue;
            }

            // skip triggered logs that are more than 2 days outside the logs date
            int dayDiff = Math.abs(Days.daysBetween(new DateTime(log.localtime()), new DateTime(mWhenDate)).getDays());
            if (dayDiff > 2) {
                continue;
            }

            filteredLogs.add(log);
        }

        mCandidateTriggeredLogs = filteredLogs;

        return mCandidateTriggeredLogs;
    }

    /**
     * The result comes back to onActivityResult under ADD_TRIGGERED_REQUEST.
     */
    private void startAddTriggerActivity() {
        final Intent intent = new Intent(getContext(), TriggeredLogEntry.class);
        intent.putExtra("mode_attach_to_log_type", BaseModel.ModelType.ANGER_LOG);
        intent.putExtra("entryDate", mWhenDate);
        startActivityForResult(intent, ADD_TRIGGERED_REQUEST);
        transitionPushVertical();
    }

    private void updateTriggeredLogs() {

        // Candidates depend on mAddedLogs, so the cache must be dropped before the next dialog.
        mCandidateTriggeredLogs = null;

        binding.triggerListContainer.removeAllViews();

        // Inflates just enough holders to cover the list. Example: 3 logs and 1 holder inflates 2
        // more.
        while (mAddedLogs.size() > triggeredListItemHolders.size()) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item_trigger, binding.triggerListContainer, false);
            triggeredListItemHolders.add(new TriggeredListItemHolder(view));
        }


        binding.triggerListContainer.setVisibility(mAddedLogs.isEmpty() ? View.GONE : View.VISIBLE);

        // All rows share one listener. onRemove calls updateTriggeredLogs again to redraw without
        // the removed log.
        final TriggeredListItemHolder.EditOrRemoveListener listener = new TriggeredListItemHolder.EditOrRemoveListener() {
            @Override
            public void onEdit(TriggeredLog log) {
                mEditingLog = log;
                final Intent intent = new Intent(getContext(), TriggeredLogEntry.class);
                intent.putExtra("editIdentifier", log.identifier());
                startActivityForResult(intent, EDIT_TRIGGERED_REQUEST );
            }

            @Override
            public void onRemove(TriggeredLog log) {
                mAddedLogs.remove(log);
                updateTriggeredLogs();
            }
        };

        for (int index = 0; index < mAddedLogs.size(); index++) {
            triggeredListItemHolders.get(index).bind(mAddedLogs.get(index), listener);
            binding.triggerListContainer.addView(triggeredListItemHolders.get(index).getView());
        }
    }


    /**
     * Returns the attached logs' rrIds in display order, in a new list on each call.
     */
    public ArrayList<Integer> getAttachedTriggerLogIds() {

        final ArrayList<Integer> triggeredLogIds = new ArrayList<>();

        for (TriggeredLog log : mAddedLogs) {
            triggeredLogIds.add(log.rrId());
        }
        
        return triggeredLogIds;

    }


    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A cancelled activity, or a result without a log id, leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (!data.hasExtra("triggered_log_id")) {
            return;
        }

        int logId = data.getIntExtra("triggered_log_id", -1);
        // The log is loaded once by id. requestCode from the enclosing call decides where it goes.
        LiveDataUtils.observeOnce(this, mViewModel.getLog(logId), new Observer<TriggeredLog>() {
            @Override
            public void onChanged(@Nullable TriggeredLog triggeredLog) {
                if (requestCode == ADD_TRIGGERED_REQUEST) {
                    mAddedLogs.add(triggeredLog);
                }
                else if (requestCode == EDIT_TRIGGERED_REQUEST) {
                    // First the edited log is found by identity. If it is no longer in the list,
                    // the loop matches by rrId instead. With no match at all, the log is appended.
                    int index = mAddedLogs.indexOf(mEditingLog);
                    for (int i = 0; index < 0 && i < mAddedLogs.size(); i++) {
                        if (mAddedLogs.get(i).rrId() == triggeredLog.rrId()) {
                            index = i;
                        }
                    }
                    if (index < 0) {
                        mAddedLogs.add(triggeredLog);
                    }
                    else {
                        mAddedLogs.set(index, triggeredLog);
                    }
                    mEditingLog = null;
                }
                updateTriggeredLogs();
            }
        });

    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The view model is scoped to the host activity, so other fragments in that activity
            // share it.
            mViewModel = new ViewModelProvider(getActivity(), new TriggeredViewModelFactory(getActivity()))
                    .get(TriggeredViewModel.class);
        }

        // get latest triggered logs
        LiveDataUtils.observeOnce(this, mViewModel.getLatestLogs(), new Observer<ArrayList<TriggeredLog>>() {
            @Override
            public void onChanged(@Nullable ArrayList<TriggeredLog> triggeredLogs) {
                mLatestLogs = triggeredLogs;
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        binding = FragmentAddTriggersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.addTriggerButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KeyboardUtil.hideKeyboard(getContext(), view);
                addTrigger();
            }
        });
    }


    public void setAddedTriggerLogIds(final ArrayList<Integer> triggeredLogIds) {

        // Unlike the other queries, this keeps observing. Any further value from getLogs replaces
        // mAddedLogs wholesale, including logs picked since.
        mViewModel.getLogs(triggeredLogIds).observe(this, new Observer<ArrayList<TriggeredLog>>() {
            @Override
            public void onChanged(@Nullable ArrayList<TriggeredLog> triggeredLogs) {
                mAddedLogs = triggeredLogs;
                updateTriggeredLogs();
            }
        });
    }


    /**
     * Only the candidate cache is invalidated. The list is not redrawn, because attached logs do
     * not depend on the date.
     */
    public void setWhenDate(Date date) {
        mWhenDate = date;
        mCandidateTriggeredLogs = null;
    }


    /**
     * Gives the started activity a slide-in-from-bottom animation.
     */
    public void transitionPushVertical() {
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

}
