/*
 * Binds a questionnaire's title on the left and its day on the right.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldatia.db.EPCOT;
import com.teldatia.util.DateHelper;

/**
 * A questionnaire row: its name, and the day it was taken.
 */
public class LogEpcotViewHolder extends ViewHolderWithClickListeners {
    private final TextView mDayLeft;
    private final TextView mDayRight;

    public LogEpcotViewHolder(View itemView) {
        super(itemView);
        mDayLeft = itemView.findViewWithTag("dayLeft");
        mDayRight = itemView.findViewWithTag("dayRight");
    }

    public void bind(Context context, EPCOT epcot) {
        mDayLeft.setText(epcot.title(context));
        // The pattern passed in is short weekday, day of month and short month name.
        mDayRight.setText(DateHelper.prettyDayOrFormat(context, epcot.localtime(), "EEE d MMM"));
    }
}
