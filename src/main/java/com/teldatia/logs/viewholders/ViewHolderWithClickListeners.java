/*
 * Base holder that sets click and long-click listeners on the row's root view, so a tap anywhere
 * on the row triggers them.
 */
package com.teldatia.logs.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder whose whole row takes the click and long-click listeners.
 */
public abstract class ViewHolderWithClickListeners extends RecyclerView.ViewHolder {

    public ViewHolderWithClickListeners(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Replaces any click listener set before.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }
}
