/*
 * Builds the entry's rich text once, in the constructor, from the log's bed and wake times and its
 * detail.
 */
package com.teldatia.logs.modelview;

import android.content.Context;

import com.teldatia.db.SleepTrackingLog;

/**
 * The night's times in bed, then how long was slept and how well.
 */
public class SleepDataEntry extends RichTextEntry {

    public SleepDataEntry(Context context, SleepTrackingLog log) {
        super(text(context, log));
    }

    private static CharSequence text(Context context, SleepTrackingLog log) {
        // If either time is missing, the times line is left out and only the detail is shown.
        if (log.bedtime() == null || log.wakeTime() == null) {
            return log.formattedDetail(context);
        }
        // For example, both times present give "<bed> - <wake>" on the first line and the detail
        // on the next.
        return BaseModelViewActivity.getTimeFormatter().format(log.bedtime()) + " - "
                + BaseModelViewActivity.getTimeFormatter().format(log.wakeTime()) + "\n"
                + log.formattedDetail(context);
    }

    @Override
    public Type getType() {
        return Type.SLEEP_DATA;
    }
}
