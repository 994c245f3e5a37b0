package com.teldatia.exchangefeed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.logs.ViewLogs;
import com.teldatia.mealplanning.MealsBackendTest;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange feed, reached from the logs tab's Exchanges selector. */
public class ExchangesFeedTest extends MealsBackendTest {

    /** A meal (mealIdx 0 is breakfast, 2 lunch) the server keeps with the exchanges it consumed, daysAgo days back. */
    private void mealWithStarch(int daysAgo, int mealIdx, float consumed) {
        ObjectNode meal = Backend.JSON.createObjectNode();
        meal.put("meal_name", "_meal_name_1");
        meal.put("log_type", "meal");
        meal.put("lodged_at", new SimpleDateFormat("yyyy-MM-dd 12:30:00", Locale.US)
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))));
        meal.put("exchanges_consumed_json", "{\"meal_idx\":" + mealIdx + ",\"exchanges_consumed\":[{\"name\":\"Starch\",\"value_consumed\":"
                + consumed + ",\"daily_min\":6,\"daily_max\":8}]}");
        account().addLog("meals", meal);
    }

    private static int countText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    /** The feed's list, laid out, once the meals are synced and the feed is opened from the logs tab. */
    private RecyclerView syncedFeed() throws Exception {
        boolean[] synced = {false};
        app.syncWithServer((ok, n) -> synced[0] = true);
        waitFor("sync", () -> synced[0]);

        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.navBar)).getChildAt(1).performClick();
        ViewLogs logs = next(home, ViewLogs.class);
        RadioButton exchanges = logs.findViewById(R.id.exchanges_radio_button);
        waitFor("exchanges shown", exchanges::isShown);
        exchanges.setChecked(true);
        ExchangesFeed feed = next(logs, ExchangesFeed.class);
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        waitFor("exchanges listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void feedShowsTheLastTenDaysOfExchanges() throws Exception {
        mealWithStarch(0, 1, 2);
        mealWithStarch(12, 1, 5);
        RecyclerView list = syncedFeed();
        // One day (its header and grid): today's Starch, 2 of a 6 - 8 target; the meal 12 days back is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(countText(list, "6 - 8") > 0);
        assertTrue(countText(list, "2.0") > 0);
        assertEquals(0, countText(list, "5.0"));
    }

    @Test
    public void dayTotalKeepsTheHalfExchange() throws Exception {
        mealWithStarch(0, 0, 3.0f);
        mealWithStarch(0, 2, 3.5f);
        RecyclerView list = syncedFeed();
        // Breakfast 3.0 and lunch 3.5: Starch's total and the day's both read 6.5 (the day's read 6.0 when summed as int).
        assertEquals(2, countText(list, "6.5"));
        assertEquals(0, countText(list, "6.0"));
    }

    @Test
    public void calendarSelectorReturnsToTheLogs() throws Exception {
        ExchangesFeed feed = Robolectric.buildActivity(ExchangesFeed.class,
                new Intent().putExtra("showDailyBGSelector", false)).setup().get();
        ((RadioButton) feed.findViewById(R.id.calendar_radio_button)).setChecked(true);
        assertEquals(ViewLogs.NAVIGATE_CALENDAR, shadowOf(feed).getResultCode());
        assertTrue(feed.isFinishing());
    }
}
