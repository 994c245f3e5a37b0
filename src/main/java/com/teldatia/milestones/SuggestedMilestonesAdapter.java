/*
 * Shows each CheckableMilestone as a plain CheckBox built in code. Tick changes are written
 * straight back into the shared objects, which getSelectedMilestones later reads. Since the state
 * lives in the list and not in the views, it survives recycling and scrolling.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.jsonmapped.milestones.Milestone;

import java.util.ArrayList;

/**
 * Suggested milestones, one check box each; the ticked ones are the selection.
 */
class SuggestedMilestonesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference; the caller's objects hold the tick state.
     */
    private final ArrayList<CheckableMilestone> mMilestones;

    SuggestedMilestonesAdapter(Context context, ArrayList<CheckableMilestone> milestones) {
        mContext = context;
        mMilestones = milestones;
    }

    /** The ticked milestones, in list order. */
    ArrayList<Milestone> getSelectedMilestones() {
        ArrayList<Milestone> selected = new ArrayList<>();
        for (CheckableMilestone checkable : mMilestones) {
            if (checkable.checked) {
                selected.add(checkable.milestone);
            }
        }
        return selected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(mContext);
        // Converts 12dp to pixels and truncates. For example, density 2.0 gives 24px and density
        // 1.5 gives 18px.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        checkBox.setPadding(padding, padding, padding, padding);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(checkBox) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckableMilestone checkable = mMilestones.get(position);
        CheckBox checkBox = (CheckBox) holder.itemView;
        // Cleared first, so setting the recycled box's state does not tick the previous milestone.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(checkable.milestone.name);
        checkBox.setChecked(checkable.checked);
        // The lambda captures this row's own CheckableMilestone, so a later rebind points the box
        // at its new item.
        checkBox.setOnCheckedChangeListener((button, isChecked) -> checkable.checked = isChecked);
    }

    @Override
    public int getItemCount() {
        return mMilestones.size();
    }
}
