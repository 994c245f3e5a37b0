/*
 * Builds the heading row of the More menu in code rather than from a layout, and sets its text
 * from a string resource. createSectionHeader makes a bold, all-caps TextView that fills the row's
 * width, and bind only swaps its text, so one holder can be reused for any section.
 */
package com.teldatia.more;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The heading above a group of More menu entries.
 */
public class MoreMenuSectionHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTitle;

    private MoreMenuSectionHeaderViewHolder(TextView title) {
        super(title);
        mTitle = title;
    }

    public static MoreMenuSectionHeaderViewHolder createSectionHeader(Context context, ViewGroup parent) {
        TextView title = new TextView(context);
        // 16 dp converted to pixels for the current screen density; the bottom gets half of it,
        // e.g. 32 px on the sides and top and 16 px below at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding / 2);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setAllCaps(true);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MoreMenuSectionHeaderViewHolder(title);
    }

    public void bind(@StringRes int sectionResId) {
        mTitle.setText(sectionResId);
    }
}
