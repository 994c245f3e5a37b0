package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.util.DateHelper;

import java.util.Date;

/**
 * A day header: Today, Yesterday, or the day's date.
 */
public class LogHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView mDate;

    public LogHeaderViewHolder(View itemView) {
        super(itemView);
        mDate = itemView.findViewWithTag("date");
    }

    /**
     * dateStr is yyyy-MM-dd; one that doesn't parse is shown as it is.
     */
    public void bind(Context context, String dateStr) {
        Date date = DateHelper.dateFromStringNoThrow(dateStr);
        mDate.setText(date == null ? dateStr : DateHelper.prettyDayOrFormat(context, date, "EEEE, MMM d"));
    }
}
