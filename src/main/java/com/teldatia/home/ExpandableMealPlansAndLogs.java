package com.teldatia.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.Application;
import com.teldatia.R;

/**
 * The home card with today's and tomorrow's meal plans above the logs header. It expands and
 * collapses like the other expandable home cards and remembers its state.
 */
public class ExpandableMealPlansAndLogs extends ExpandableItemLayout {

    public ExpandableMealPlansAndLogs(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableMealPlansAndLogs(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableMealPlansAndLogs(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected int getExpandButtonId() {
        return R.id.mealCheckBoxesExpand;
    }

    protected int getCollapseButtonId() {
        return R.id.mealCheckBoxesCollapse;
    }

    protected int getLayoutId() {
        return R.layout.expandable_meal_plans_and_logs;
    }

    public void reset() {
        // Nothing is loaded in the background; the plans are shown as laid out.
    }

    public boolean isCollapsed() {
        return Application.getConf(getContext()).getBoolean("home_meal_plans_collapsed", true);
    }

    public void setCollapsed(boolean collapsed) {
        Application.getConf(getContext()).edit().putBoolean("home_meal_plans_collapsed", collapsed).apply();
    }
}
