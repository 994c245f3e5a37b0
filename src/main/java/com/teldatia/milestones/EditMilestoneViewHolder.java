package com.teldatia.milestones;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.ListItemEditMilestoneBinding;
import com.teldatia.jsonmapped.milestones.Milestone;

/**
 * One editable milestone: name, description and its date, with delete, edit and date buttons.
 * Subclasses say which date the date button shows.
 */
abstract class EditMilestoneViewHolder<M extends Milestone> extends RecyclerView.ViewHolder {
    final ListItemEditMilestoneBinding binding;

    EditMilestoneViewHolder(ListItemEditMilestoneBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    abstract void bindDateButton(Context context, M milestone);

    void bind(Context context, M milestone, OnMilestoneActionListener<M> listener) {
        binding.name.setText(milestone.name);
        binding.description.setText(milestone.description);
        bindDateButton(context, milestone);
        // The position is read at click time, so it is right after rows above were removed.
        binding.deleteButton.setOnClickListener(v -> listener.delete(milestone, getAdapterPosition()));
        binding.editButton.setOnClickListener(v -> listener.edit(milestone, getAdapterPosition()));
        binding.dateButton.setOnClickListener(v -> listener.setDate(milestone, getAdapterPosition()));
    }
}
