package com.teldatia.meditations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A blank row one list row high, used to pad a list (the meditations list fills its remaining
 * space with these) or to stand in for a row that has nothing to show.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    private EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static EmptyViewHolder create(Context context, ViewGroup parent) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
        return new EmptyViewHolder(view);
    }
}
