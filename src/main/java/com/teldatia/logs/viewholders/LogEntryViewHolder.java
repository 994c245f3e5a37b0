/*
 * Fills a reusable log row from any model: title, time, an optional label from the list's view,
 * icons and a comment count. Each bind sets every view and resets visibility and icons, so a
 * recycled row keeps none of its previous log.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.IsFormatted;
import com.teldatia.logs.LogView;
import com.teldatia.logs.modelview.BaseModelViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A log row: its title and time, the list's label for it, its icons and its comment count.
 */
public class LogEntryViewHolder extends ViewHolderWithClickListeners {
    private final TextView mTitle;
    private final TextView mTime;
    private final TextView mDetail;
    private final LinearLayout mIcons;
    private final TextView mComments;

    public LogEntryViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewWithTag("title");
        mTime = itemView.findViewWithTag("time");
        mDetail = itemView.findViewWithTag("detail");
        mIcons = itemView.findViewWithTag("icons");
        mComments = itemView.findViewWithTag("comments");
    }

    public void bind(Context context, BaseModel model, LogView logView) {
        // Models that aren't IsFormatted fall back to their associated type as the title.
        mTitle.setText(model instanceof IsFormatted ? ((IsFormatted) model).listTitle(context) : model.associatedType());
        // The formatter passed in uses the yyyy-MM-dd HH:mm:ss pattern in US locale; a null result
        // leaves the time empty.
        Date time = model.eventAtBestGuess(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
        mTime.setText(time == null ? "" : BaseModelViewActivity.getTimeFormatter().format(time));

        // A null logView gives no label, which hides the detail view.
        CharSequence detail = logView == null ? null : logView.rightLabelText(model);
        mDetail.setText(detail);
        mDetail.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);

        // Cleared first because a recycled row still holds the icons of the log it showed before.
        mIcons.removeAllViews();
        // Converts 20dp to pixels; for example, density 2.0 gives 40px square icons.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (Integer icon : model.logEntryIconResources()) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(icon);
            mIcons.addView(imageView, new LinearLayout.LayoutParams(size, size));
        }

        int comments = model.comments().size();
        mComments.setText(comments + " " + context.getString(R.string.comments));
        mComments.setVisibility(comments == 0 ? View.GONE : View.VISIBLE);
    }
}
