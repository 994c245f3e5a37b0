/*
 * Shows today's scheduled activities as a list of check boxes, filled from the server. Every tick
 * or untick posts the full set of ticked activities. The ticked set starts from the newest
 * checklist for today that is stored locally. Each post names that checklist's id as the one it
 * edits. After a successful post, a sync reloads that id and keeps the ticks on screen. The Edit
 * Schedule button opens the editor for today, and the list reloads when the editor returns.
 */
package com.teldatia.dailyschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityDayScheduleChecklistEntryBinding;
import com.teldatia.databinding.DailyScheduleCheckEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DayScheduleChecklist;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Today's scheduled activities as a checklist. Each tick is logged at once as today's
 * checklist (replacing the one logged before), which reaches the logs by sync.
 */
public class DayScheduleChecklistEntry extends RRNoDrawActivity {
    /**
     * Any return with this code reloads the schedule, whatever the result code is.
     */
    private static final int REQUEST_CODE_EDIT = 35;

    private ActivityDayScheduleChecklistEntryBinding binding;
    private final ArrayList<DailySchedule.DayScheduleActivity> mActivities = new ArrayList<>();
    /**
     * Holds the activity refs, not list positions. Refs that are not in today's schedule are never
     * sent, because save walks mActivities.
     */
    private final ArrayList<Integer> mChecked = new ArrayList<>();
    /**
     * The rrId of the newest checklist stored for today, or null. When set, it goes out in
     * edit_of_day_schedule_checklist_ids.
     */
    private Integer mLastChecklistId;

    /** Today's latest checklist in the local database: its id and its ticked activities. */
    private void loadChecked() {
        mChecked.clear();
        mLastChecklistId = null;
        for (BaseModel m : BaseModel.modelsOnDate(new Date(), null, BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST, app.db(), app.dbCryptoKey())) {
            // Keeps the model with the largest rrId. For ids 4, 9, 7 it ends on 9 and that model's
            // ticked refs.
            if (mLastChecklistId == null || m.rrId() > mLastChecklistId) {
                mLastChecklistId = m.rrId();
                mChecked.clear();
                mChecked.addAll(((DayScheduleChecklist) m).integerArrayListForKey("checked_activity_refs", new ArrayList<>()));
            }
        }
    }

    private void load() {
        DayScheduleEditor.loadSchedule(this, new Date(), binding.throbber.throbber, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // A retry calls load again, which shows the throbber again through loadSchedule.
                genericNetworkFailureWithRetry(type, () -> load());
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                mActivities.clear();
                // A null day schedule leaves the list empty and shows the "Nothing is scheduled"
                // text.
                if (response.daySchedule != null) {
                    mActivities.addAll(response.daySchedule.activities);
                }
                binding.infoText.setText(mActivities.isEmpty() ? "Nothing is scheduled for today." : "Tick each activity as you do it.");
                ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the whole checklist each time, not a change. Example: three activities with refs 11
     * and 13 ticked give refs [11, 13], their two names and a total_activities of 3.
     */
    private void save() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("local_time", DateHelper.dateTimeString());
        body.put("date", DateHelper.dateString());
        ArrayNode refs = body.putArray("checked_activity_refs");
        ArrayNode names = body.putArray("checked_activity_names");
        for (DailySchedule.DayScheduleActivity a : mActivities) {
            if (mChecked.contains(a.ref)) {
                refs.add(a.ref);
                names.add(a.name);
            }
        }
        body.put("total_activities", mActivities.size());
        if (mLastChecklistId != null) {
            // This is left out on the day's first post, when no earlier checklist is stored.
            body.putArray("edit_of_day_schedule_checklist_ids").add(mLastChecklistId);
        }
        new SAHTTPRequest<>("add_day_schedule_checklist", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                genericNetworkFailureWithRetry(type, () -> save());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                // loadChecked replaces mChecked with the stored list, so the ticks made on screen
                // are saved first and put back afterwards. Only the newer checklist id is taken
                // from the reload.
                app.syncWithServer((newChanges, code) -> {
                    ArrayList<Integer> checked = new ArrayList<>(mChecked);
                    loadChecked();
                    mChecked.clear();
                    mChecked.addAll(checked);
                });
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT) {
            load();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDayScheduleChecklistEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Today's Checklist");
        registerThrobber(binding.throbber.throbber);
        binding.screenSelectorContainer.setVisibility(View.GONE);
        binding.editScheduleButton.setText("Edit Schedule");
        binding.editScheduleButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, DayScheduleEditor.class);
            intent.putExtra("dayOffset", 0);
            startActivityForResult(intent, REQUEST_CODE_EDIT);
            transitionPushHorizontal();
        });

        binding.listView.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return mActivities.size(); }
            @Override public Object getItem(int position) { return mActivities.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DailyScheduleCheckEntryBinding row = convertView != null ? DailyScheduleCheckEntryBinding.bind(convertView)
                        : DailyScheduleCheckEntryBinding.inflate(getLayoutInflater(), parent, false);
                DailySchedule.DayScheduleActivity a = mActivities.get(position);
                row.name.setText(a.name);
                row.riskIndicator.setVisibility(a.isPotentiallyHighRisk ? View.VISIBLE : View.INVISIBLE);
                // A recycled row still has its old listener, and setChecked would fire it. That
                // would post a save and change the tick of another activity.
                row.checkBox.setOnCheckedChangeListener(null);
                row.checkBox.setChecked(mChecked.contains(a.ref));
                row.checkBox.setOnCheckedChangeListener((b, checked) -> {
                    // a.ref is an Integer, so this removes by value, not by index. Removing before
                    // adding keeps a ref from appearing twice.
                    mChecked.remove(a.ref);
                    if (checked) {
                        mChecked.add(a.ref);
                    }
                    save();
                });
                return row.getRoot();
            }
        });
        // The ticks are loaded before the fetch, so rows are drawn with their stored state.
        loadChecked();
        load();
    }
}
