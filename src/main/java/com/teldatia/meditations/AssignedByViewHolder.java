/*
 * Builds and fills the heading row that says whether the meditations below were added by the user
 * or assigned by the care team.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section heading above meditations, naming who assigned them.
 */
class AssignedByViewHolder extends RecyclerView.ViewHolder {

    private AssignedByViewHolder(TextView itemView) {
        super(itemView);
    }

    static AssignedByViewHolder create(Context context, ViewGroup parent) {
        TextView text = new TextView(context);
        // 12dp converted to pixels; on a screen with density 2 this gives 24 px of padding on
        // every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return new AssignedByViewHolder(text);
    }

    /**
     * true gives "Added by you"; false gives the care team heading.
     */
    void bind(boolean assignedByYou) {
        ((TextView) itemView).setText(assignedByYou ? "Added by you" : "Assigned by your care team");
    }
}
