package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.db.Meal;
import com.teldatia.logs.LogView;

/**
 * A meal row, shown at the time the meal was eaten.
 */
public class LogMealViewHolder extends LogEntryViewHolder {

    public LogMealViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Context context, Meal meal, LogView logView) {
        super.bind(context, meal, logView);
    }
}
