/*
 * Lays out items as a grid built at bind time. The vertical root layout gets a new horizontal row
 * every three items, and each cell stacks the item's drawable above its name. The whole grid is
 * rebuilt on every bind.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.activity.Activity;

import java.util.List;

/**
 * Items shown as icons with their names under them, three to a row.
 */
public class IconTextGridEntry<T extends Activity> implements Entry {
    private static final int COLUMNS = 3;
    private final Context mContext;
    private final List<T> mItems;
    private LinearLayout mGrid;

    public IconTextGridEntry(Context context, List<T> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public Type getType() {
        return Type.ICON_TEXT_GRID;
    }

    @Override
    public int getLayout() {
        return R.layout.entry_linear_layout_vertical;
    }

    @Override
    public void findViews(View view) {
        mGrid = (LinearLayout) view;
    }

    @Override
    public void bind() {
        // Clearing first keeps a repeated bind from stacking duplicate rows.
        mGrid.removeAllViews();
        // 48 scaled by screen density gives the icon size in pixels, so a density of 2.0 gives 96
        // pixels.
        int iconSize = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < mItems.size(); i++) {
            // Items 0, 3 and 6 open rows, so seven items give rows of 3, 3 and 1; the weight sum
            // of three keeps a short row's cells at a third of the width each.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(mContext);
                row.setWeightSum(COLUMNS);
                mGrid.addView(row);
            }
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(mContext);
            icon.setImageDrawable(mItems.get(i).getDrawable(mContext));
            cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView name = new TextView(mContext);
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            name.setText(mItems.get(i).getName());
            cell.addView(name);
            // Width 0 with weight 1 splits the row evenly among its columns.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
