/*
 * Builds the text row that explains how to add a meditation, as a padded TextView created in code.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The second placeholder row of an empty meditations list: what the add button does.
 */
class DescriptionViewHolder extends RecyclerView.ViewHolder {

    private DescriptionViewHolder(TextView itemView) {
        super(itemView);
    }

    static DescriptionViewHolder create(Context context, ViewGroup parent) {
        TextView text = new TextView(context);
        // 20dp of padding; with density 3 this is 60 px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("Add a meditation: pick a scene and a sound, and a time of day to be reminded.");
        return new DescriptionViewHolder(text);
    }
}
