/*
 * Base for lists of editable milestones. A subclass builds the view holder and so decides the date
 * button. The adapter inflates each row's binding and hands every row the same context, milestone
 * and listener. The list is held by reference, not copied.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.ListItemEditMilestoneBinding;
import com.teldatia.jsonmapped.milestones.Milestone;

import java.util.ArrayList;

/**
 * A list of editable milestones whose row buttons report to one listener. setMilestones keeps the
 * list given (null shows none).
 */
abstract class EditMilestonesAdapter<M extends Milestone> extends RecyclerView.Adapter<EditMilestoneViewHolder<M>> {
    private final Context mContext;
    private ArrayList<M> mMilestones;
    private final OnMilestoneActionListener<M> mListener;

    EditMilestonesAdapter(Context context, ArrayList<M> milestones, OnMilestoneActionListener<M> listener) {
        mContext = context;
        mMilestones = milestones;
        mListener = listener;
    }

    protected abstract EditMilestoneViewHolder<M> createViewHolder(ListItemEditMilestoneBinding binding);

    public ArrayList<M> getMilestones() {
        // Returns the held list itself when set. When it is null, the new empty list is not
        // stored, so adding to it does not change the adapter.
        return mMilestones == null ? new ArrayList<>() : mMilestones;
    }

    public void setMilestones(ArrayList<M> milestones) {
        mMilestones = milestones;
        // Every row is rebound, because nothing tells which rows changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EditMilestoneViewHolder<M> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(ListItemEditMilestoneBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EditMilestoneViewHolder<M> holder, int position) {
        // Only called for positions below getItemCount, so a null list, which gives zero rows, is
        // never read here.
        holder.bind(mContext, mMilestones.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mMilestones == null ? 0 : mMilestones.size();
    }
}
