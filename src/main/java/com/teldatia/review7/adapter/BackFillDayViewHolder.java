/*
 * Fills one backfill row from a day offset. The title reads yesterday or N days ago, the detail
 * names the weekday of that past day, and a click on the row goes to the listener the adapter
 * passes in.
 */
package com.teldatia.review7.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A row of the backfill day list: how long ago on the left, the weekday on the right. */
public class BackFillDayViewHolder extends RecyclerView.ViewHolder {
    private final Context mContext;
    private final TextView mTitle;
    private final TextView mDetail;

    public BackFillDayViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mTitle = itemView.findViewById(android.R.id.text1);
        mDetail = itemView.findViewById(android.R.id.text2);
    }

    public void bind(int daysAgo, View.OnClickListener onClick) {
        // Only 1 takes the yesterday string; 0 or any larger count uses the formatted x_days_ago
        // string, so 3 fills that string with 3.
        mTitle.setText(daysAgo == 1 ? mContext.getString(R.string.yesterday) : mContext.getString(R.string.x_days_ago, daysAgo));
        Calendar day = DateHelper.calWithDayChange(-daysAgo);
        mDetail.setText(new SimpleDateFormat("EEEE").format(day.getTime()));
        itemView.setOnClickListener(onClick);
    }
}
