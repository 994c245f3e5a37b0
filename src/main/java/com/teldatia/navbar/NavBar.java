/*
 * Lays out four equal-width tabs in code and opens screens or pop-up menus from them. Home, Logs
 * and More start their screens through startTab; Log toggles LogTypeMenu, and a long press on it
 * opens BackLogMenu for today. Each menu is created on first use, wrapped by addMenu in a dimmed
 * holder inside the activity's content view, and kept for reuse. onResume, which the constructor
 * also runs, marks the current tab and hides both menus.
 */
package com.teldatia.navbar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.R;
import com.teldatia.logs.ViewLogs;
import com.teldatia.more.MoreMenuActivity;
import com.teldatia.util.ContextUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The bottom navigation bar: home, the log list, the log menu and the More menu. Log opens the log
 * type menu above the bar; a long press on it opens the logging menu for a day, today first, whose
 * date can be tapped to pick an earlier day.
 */
public class NavBar extends LinearLayout {
    /**
     * Kept for onResume's selection check; the Log tab isn't stored, as it has no screen to match.
     */
    private TextView mHomeTab;
    private TextView mLogsTab;
    private TextView mMoreTab;
    private LogTypeMenu mLogTypeMenu;
    private BackLogMenu mLogDayMenu;

    public NavBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFF5F5F5);

        mHomeTab = addTab(R.string.home, android.R.drawable.ic_menu_today,
                v -> startTab(FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME)));
        mLogsTab = addTab(R.string.logs, android.R.drawable.ic_menu_agenda, v -> startTab(ViewLogs.class));
        TextView logTab = addTab(R.string.log, android.R.drawable.ic_menu_add, v -> toggleLogTypeMenu());
        logTab.setOnLongClickListener(v -> {
            showLogDayMenu(new Date());
            return true;
        });
        mMoreTab = addTab(R.string.title_more, android.R.drawable.ic_menu_more, v -> startTab(MoreMenuActivity.class));
        // Sets selection and alpha right away, so the bar looks right before any resume.
        onResume();
    }

    private TextView addTab(int label, int icon, OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(listener);
        // Width 0 with weight 1 gives each tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    /**
     * Tabs open as top-level screens. One already open is brought back, with the screens above it
     * closed.
     */
    private void startTab(Class<?> cls) {
        hideMenus();
        Activity activity = ContextUtil.findActivity(getContext());
        Intent intent = new Intent(activity, cls);
        intent.putExtra("allowBack", Boolean.FALSE);
        // With both flags, a screen already in the task is brought to the front, those above it
        // are closed, and it gets onNewIntent instead of a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Tab switches run with no visible animation.
        activity.overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    /**
     * Marks the tab of the screen showing, closes any open menu and refreshes the day menu's
     * check boxes.
     */
    public void onResume() {
        Activity activity = ContextUtil.findActivity(getContext());
        // Null when no activity is found, so no tab is marked.
        Class<?> screen = activity != null ? activity.getClass() : null;
        mHomeTab.setSelected(screen == FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
        mLogsTab.setSelected(screen == ViewLogs.class);
        mMoreTab.setSelected(screen == MoreMenuActivity.class);
        for (int i = 0; i < getChildCount(); i++) {
            // Tabs that aren't selected, the Log tab included, are drawn at 60% opacity.
            getChildAt(i).setAlpha(getChildAt(i).isSelected() ? 1f : 0.6f);
        }
        hideMenus();
        if (mLogDayMenu != null) {
            mLogDayMenu.onResume();
        }
    }

    private void hideMenus() {
        if (mLogTypeMenu != null) {
            mLogTypeMenu.fastHide();
        }
        if (mLogDayMenu != null) {
            mLogDayMenu.fastHide();
        }
    }

    private void toggleLogTypeMenu() {
        if (mLogTypeMenu == null) {
            mLogTypeMenu = new LogTypeMenu(ContextUtil.findActivity(getContext()));
            addMenu(mLogTypeMenu);
        }
        // Read before hideMenus, which would otherwise always make it false, so a second tap on
        // Log closes the menu.
        boolean show = !mLogTypeMenu.isShowing();
        hideMenus();
        mLogTypeMenu.changeVisibility(show);
    }

    void showLogDayMenu(Date date) {
        if (mLogDayMenu == null) {
            mLogDayMenu = new BackLogMenu(ContextUtil.findActivity(getContext()));
            addMenu(mLogDayMenu);
            // The date's click listener is set once, when the menu is made, since the menu is
            // reused afterwards.
            mLogDayMenu.findViewById(R.id.back_log_date).setOnClickListener(v -> pickLogDay());
        }
        hideMenus();
        // Set on every call, so reopening shows the given date even after an earlier day was
        // picked.
        mLogDayMenu.setDate(date);
        mLogDayMenu.changeVisibility(true);
    }

    private void pickLogDay() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Only the year, month and day change; the time of day stays at now.
            picked.set(year, month, day);
            mLogDayMenu.setDate(picked.getTime());
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Days after today can't be picked.
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    /**
     * Puts the menu at the bottom of a dimmed holder over the screen's content, just above this
     * bar. A tap on the dimmed part closes the menu.
     */
    private void addMenu(final LogMenu menu) {
        menu.mNavBar = this;
        FrameLayout holder = new FrameLayout(getContext());
        // Translucent black; an alpha of 0x99 is 153 of 255, about 60%.
        holder.setBackgroundColor(0x99000000);
        holder.setVisibility(View.GONE);
        // Hides without animation; LogMenu.changeVisibility also hides this holder, as it is the
        // menu's parent.
        holder.setOnClickListener(v -> menu.changeVisibility(false, false));
        holder.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        int[] barOnScreen = new int[2];
        int[] contentOnScreen = new int[2];
        ViewGroup content = ContextUtil.findActivity(getContext()).findViewById(android.R.id.content);
        getLocationOnScreen(barOnScreen);
        content.getLocationOnScreen(contentOnScreen);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Measured once, when the menu is first made: the part of the content below the bar's top,
        // so the holder ends where the bar begins. E.g. content starting at y 80 with height 1800
        // ends at 1880, and a bar at 1760 gives 120; a bar lying below the content gives a
        // negative value, which becomes 0.
        params.bottomMargin = Math.max(0, contentOnScreen[1] + content.getHeight() - barOnScreen[1]);
        content.addView(holder, params);
    }
}
