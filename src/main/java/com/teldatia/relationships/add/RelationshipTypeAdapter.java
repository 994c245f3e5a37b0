/*
 * Binds a list of RelationshipType to rows whose root view is a text view showing the label. A tap
 * passes the bound RelationshipType to the RelationshipTypeChosenListener. The adapter keeps the
 * list it is given rather than copying it, and getItemCount reads that list's current size.
 */
package com.teldatia.relationships.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.ListItemRelationshipTypeBinding;

import java.util.ArrayList;

/**
 * One row per relationship label; a tap reports the label.
 */
public class RelationshipTypeAdapter extends RecyclerView.Adapter<RelationshipTypeAdapter.Holder> {
    public interface RelationshipTypeChosenListener {
        void onRelationshipTypeChosen(RelationshipType relationshipType);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ListItemRelationshipTypeBinding binding;

        Holder(ListItemRelationshipTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Context mContext;
    private final ArrayList<RelationshipType> mTypes;
    private final RelationshipTypeChosenListener mListener;

    public RelationshipTypeAdapter(Context context, ArrayList<RelationshipType> types, RelationshipTypeChosenListener listener) {
        mContext = context;
        mTypes = types;
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ListItemRelationshipTypeBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RelationshipType type = mTypes.get(position);
        // The row's root is the text view itself, so the label is set on it directly.
        holder.binding.getRoot().setText(type.relationship);
        // The click listener is set again on every bind because holders are reused for other
        // positions. The lambda captures the type bound at this position.
        holder.itemView.setOnClickListener(v -> mListener.onRelationshipTypeChosen(type));
    }

    @Override
    public int getItemCount() {
        return mTypes.size();
    }
}
