/*
 * A holder that binds an EnjoyableActivity into a scheduled-event row. bind() formats the
 * scheduled date, sets the activity name and shows the expected enjoyment as a percentage. The
 * view binding is created once in the constructor and reused for every bind.
 */
package com.teldatia.enjoyable;

import android.content.Context;
import android.view.View;

import com.teldatia.databinding.ListItemScheduledEventBinding;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse.EnjoyableActivity;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One planned activity in a list_item_scheduled_event row: its day (and time when it has one),
 * its name and how much the user expected to enjoy it.
 */
public class EnjoyableActivityViewHolder extends ViewHolderWithClickListeners {
    private final Context mContext;
    private final ListItemScheduledEventBinding mBinding;

    public EnjoyableActivityViewHolder(Context context, View view) {
        super(view);
        mContext = context;
        mBinding = ListItemScheduledEventBinding.bind(view);
    }

    public void bind(EnjoyableActivity activity) {
        Date date = activity.getScheduledActivityDate();
        String when = "";
        if (date != null) {
            when = DateHelper.prettyDayOrFormat(mContext, date, "EEEE MMM d");
            // A non-null scheduleAnytimeDate means there is no set time, so only the day text
            // shows. Otherwise the time is prefixed, e.g. 3:30 PM puts "3:30 PM " before the day
            // text.
            if (activity.scheduleAnytimeDate == null) {
                when = String.format("%s %s", new SimpleDateFormat("h:mm aa", Locale.getDefault()).format(date), when);
            }
        }
        mBinding.dateText.setText(when);
        mBinding.eventName.setText(activity.activityName);
        // The "%%" escape prints a literal percent sign, so 75 shows as "75%".
        mBinding.details.setText(String.format(Locale.getDefault(), "%d%%", activity.expectedEnjoyPercentage));
    }
}
