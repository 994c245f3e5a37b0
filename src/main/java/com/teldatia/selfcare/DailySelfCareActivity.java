/*
 * Shows self-care items with one checkbox each and posts the ticks to the server as
 * add_daily_self_care_checklist. The activity owns all the state. mItems and mChecked are parallel
 * lists, filled in onCreate either from the edited checklist or from DailySelfCareHelper. The
 * nested ChecklistFragment reads and writes these lists through its host. On success, save
 * triggers a server sync and then returns the newest local checklist id. Tick states survive
 * recreation through the saved-instance bundle.
 */
package com.teldatia.selfcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDailySelfCareBinding;
import com.teldatia.databinding.FragmentSelfCareChecklistBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DailySelfCareChecklist;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Ticks the day's self-care checklist, for today, yesterday or the day before, or edits the one
 * in "editIdentifier" (its own day and items). After saving and syncing it returns the saved
 * checklist's id as "daily_self_care_checklist_id".
 */
public class DailySelfCareActivity extends RRNoDrawActivity {

    /**
     * Null means a new checklist is being ticked; otherwise the checklist it identifies is loaded
     * for editing.
     */
    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;

    private ActivityDailySelfCareBinding binding;
    /**
     * Set only in edit mode; onCreate, checklistDate and save each branch on whether it is null.
     */
    private DailySelfCareChecklist mForEdit;
    /**
     * Parallel to mChecked: index i in both lists describes the same item, so the two must keep
     * the same size and order.
     */
    private final ArrayList<String> mItems = new ArrayList<>();
    private final ArrayList<Boolean> mChecked = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDailySelfCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.self_care_checklist));
        binding.autotext.setVisibility(View.GONE);

        if (editIdentifier != null) {
            mForEdit = BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
            // Each stored item map gives a name and a checked flag; Boolean.TRUE.equals turns a
            // missing or non-Boolean flag into false instead of throwing.
            for (Map<String, Object> item : mForEdit.getMapHelper().hashMapArrayListForKey("items")) {
                mItems.add(String.valueOf(item.get("name")));
                mChecked.add(Boolean.TRUE.equals(item.get("checked")));
            }
            // An edited checklist keeps its own day, so the day selector is hidden.
            binding.screenSelectorContainer.setVisibility(View.GONE);
        } else {
            // A new checklist starts with every configured item unticked; when none are set up,
            // the lists stay empty and the fragment disables Save.
            for (String item : new DailySelfCareHelper(this).getItems()) {
                mItems.add(item);
                mChecked.add(false);
            }
            binding.selector0.setText(R.string.today);
            binding.selector1.setText(R.string.yesterday);
            // The third choice is two days back, labelled through DateHelper with the weekday
            // pattern EEEE.
            binding.selector2.setText(DateHelper.prettyDayOrFormat(this, DateHelper.dateWithDayChange(new Date(), -2), "EEEE"));
            // Today is preselected, which matches daysAgo 0 in checklistDate.
            binding.screenSelector.check(binding.selector0.getId());
        }

        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores it, so only the ticks need restoring here.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new ChecklistFragment())
                    .commit();
        } else {
            boolean[] checked = savedInstanceState.getBooleanArray("checked");
            // Saved ticks are applied only when their count matches the items just reloaded, for
            // example 5 saved for 5 items; otherwise the freshly loaded values stand.
            if (checked != null && checked.length == mChecked.size()) {
                for (int i = 0; i < checked.length; i++) {
                    mChecked.set(i, checked[i]);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the ArrayList<Boolean> into a primitive array because Bundle stores boolean[].
        boolean[] checked = new boolean[mChecked.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = mChecked.get(i);
        }
        outState.putBooleanArray("checked", checked);
    }

    /** The day being ticked: the edited checklist's, or the chosen one. */
    private Date checklistDate() {
        if (mForEdit != null) {
            return mForEdit.localtime();
        }
        int checkedId = binding.screenSelector.getCheckedRadioButtonId();
        // Maps the checked button to a day offset: selector2 gives 2, selector1 gives 1, anything
        // else 0. With selector1 checked on a Wednesday, the date is Tuesday.
        int daysAgo = checkedId == binding.selector2.getId() ? 2 : checkedId == binding.selector1.getId() ? 1 : 0;
        return DateHelper.dateWithDayChange(new Date(), -daysAgo);
    }

    private void save() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("local_time", DateHelper.dateTimeString(checklistDate()));
        // An edit keeps the original logging time; a new checklist is stamped with the current
        // time.
        params.put("logged_at_local_time", mForEdit != null ? mForEdit.loggedAtLocalTime() : DateHelper.dateTimeString(new Date()));
        ArrayNode items = mapper.createArrayNode();
        for (int i = 0; i < mItems.size(); i++) {
            ObjectNode item = mapper.createObjectNode();
            item.put("name", mItems.get(i));
            item.put("checked", mChecked.get(i));
            items.add(item);
        }
        params.put("items", items);
        if (mForEdit != null) {
            // Links the post to the edited checklist's id; this key is absent for a new checklist.
            params.put("edit_of_daily_self_care_checklist_id", mForEdit.rrId());
        }

        // The throbber stays visible across the post and the sync that follows; each outcome path
        // hides it.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_daily_self_care_checklist", params, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                app.conf().edit().putBoolean("has_lodged_a_form", true).apply();
                // The saved checklist comes down with the sync; its id is what the caller shows.
                app.syncWithServer((success, count) -> {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    // A failed sync shows a dialog and keeps the activity open, even though the
                    // post itself succeeded.
                    if (!success) {
                        safeShowDialog(new AlertDialog.Builder(DailySelfCareActivity.this).setTitle(R.string.hmmm)
                                .setMessage(R.string.failed_to_complete_the_edit_please).setPositiveButton(R.string.ok, null).create());
                        return;
                    }
                    Intent result = new Intent();
                    // Takes the newest checklist id from the local database once the sync has
                    // finished.
                    result.putExtra("daily_self_care_checklist_id", DailySelfCareChecklist.latestDailySelfCareChecklistId(app.db()));
                    setResult(RESULT_OK, result);
                    finish();
                });
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry calls save again, which rebuilds the params from the current ticks.
                genericNetworkFailureWithRetry(failureType, () -> save());
            }
        }, 1, EmptyResponse.class, app);
    }

    /** The checklist itself: one box per item, and Save. */
    public static class ChecklistFragment extends Fragment {
        /**
         * Keeps no state of its own: items, ticks and saving all go through the host activity.
         */
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FragmentSelfCareChecklistBinding binding = FragmentSelfCareChecklistBinding.inflate(inflater, container, false);
            // The cast requires the fragment to be hosted by DailySelfCareActivity.
            DailySelfCareActivity host = (DailySelfCareActivity) requireActivity();
            binding.configureButton.setVisibility(View.GONE);
            binding.description.setText(host.mItems.isEmpty()
                    ? "Your self-care checklist has not been set up yet."
                    : "Tick what you did to take care of yourself.");
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Each row is a bare CheckBox built in code; the empty anonymous subclass is
                    // needed because ViewHolder is abstract.
                    return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {};
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    CheckBox box = (CheckBox) holder.itemView;
                    // The old listener is cleared before setChecked, so rebinding a recycled box
                    // does not write its previous state into another item's slot.
                    box.setOnCheckedChangeListener(null);
                    box.setText(host.mItems.get(position));
                    box.setChecked(host.mChecked.get(position));
                    // Reads the holder's position at change time rather than capturing position,
                    // which can shift while the row is on screen.
                    box.setOnCheckedChangeListener((button, checked) -> host.mChecked.set(holder.getAdapterPosition(), checked));
                }

                @Override
                public int getItemCount() {
                    return host.mItems.size();
                }
            });
            binding.saveButton.setText(R.string.save);
            // Save is disabled when there are no items, so an empty checklist is never posted.
            binding.saveButton.setEnabled(!host.mItems.isEmpty());
            binding.saveButton.setOnClickListener(v -> host.save());
            return binding.getRoot();
        }
    }
}
