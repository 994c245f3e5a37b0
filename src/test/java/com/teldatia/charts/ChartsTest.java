/*
 * Tests the trends, insights and events charts. Meals are logged at chosen days and hours, the app
 * syncs, and the test reads back what each chart was given. meal builds and logs a meal, and sync
 * waits for app.syncWithServer to report. plotted and labels read a chart's data through
 * reflection. pick waits out the screen's start-up delay before changing a spinner, and the
 * insights tests share a setup that selects a week of binges by location.
 */
package com.teldatia.charts;

import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.teldatia.R;
import com.teldatia.mealplanning.MealsBackendTest;

import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The charts. Nothing in this flavour starts them (they start only each other), so the
 * tests start each with the plain intent they use for one another.
 */
public class ChartsTest extends MealsBackendTest {

    /** A meal logged at the backend hour o'clock, daysAgo days back, with the given fields. */
    private ObjectNode meal(int daysAgo, int hour, Object... fields) {
        // The time is taken in local time, moved back daysAgo days and set to hour. meal(14, 12,
        // "binged", true) logs a meal 14 days ago at 12:00:00 with binged true.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_YEAR, -daysAgo);
        at.set(Calendar.HOUR_OF_DAY, hour);
        ObjectNode meal = Backend.JSON.createObjectNode();
        meal.put("meal_name", "Lunch");
        meal.put("lodged_at", new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.US).format(at.getTime()));
        // fields holds alternating name and value pairs. An odd count makes fields[i + 1] go out
        // of bounds.
        for (int i = 0; i < fields.length; i += 2) {
            meal.put((String) fields[i], Backend.JSON.valueToTree(fields[i + 1]));
        }
        return account().addLog("meals", meal);
    }

    private void sync() throws Exception {
        // A one-element array lets the lambda set the flag, which waitFor polls.
        boolean[] synced = {false};
        app.syncWithServer((ok, n) -> synced[0] = true);
        waitFor("sync", () -> synced[0]);
    }

    /** What the chart stand-in in container was given: each data set's values. */
    private static List<List<Float>> plotted(ViewGroup container) throws Exception {
        // getChartData is reached through reflection, and the container's first child is taken to
        // be the chart.
        Method data = Chart.class.getDeclaredMethod("getChartData");
        data.setAccessible(true);
        List<List<Float>> sets = new ArrayList<>();
        for (Object set : ((ChartData<?>) data.invoke(container.getChildAt(0))).getDataSets()) {
            List<Float> values = new ArrayList<>();
            // Each data set's y values are collected in entry order.
            for (Object e : ((DataSet<?>) set).getYVals()) {
                values.add(((Entry) e).getVal());
            }
            sets.add(values);
        }
        return sets;
    }

    private static List<String> labels(ViewGroup container) throws Exception {
        Method data = Chart.class.getDeclaredMethod("getChartData");
        data.setAccessible(true);
        return ((ChartData<?>) data.invoke(container.getChildAt(0))).getXVals();
    }

    /** Picks option position of the spinner, once the screen listens (400 ms after it opens). */
    private static void pick(Spinner spinner, int position) throws Exception {
        // Idling 500 ms runs past the 400 ms before the screen listens to the spinner, so the
        // selection is not missed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
        waitForRequests();
    }

    @Test
    public void trendsCountWeeklyMealsThenBinges() throws Exception {
        // The meals fall 14 days ago (a binge), today (a binge) and today at 18:00 (not a binge).
        // Two weeks back gives three weekly buckets: 1, 0, 2 meals, and 1, 0, 1 binges.
        meal(14, 12, "binged", true);
        meal(0, 12, "binged", true);
        meal(0, 18);
        sync();
        DataTrendsChart trends = Robolectric.buildActivity(DataTrendsChart.class).setup().get();
        ViewGroup chart = trends.findViewById(R.id.chart1);
        waitForRequests();
        // The weeks from the first meal's: meals logged per week, then binges (option 3).
        assertEquals(Arrays.asList(1f, 0f, 2f), plotted(chart).get(0));
        assertEquals(7, labels(chart).size());
        pick(trends.findViewById(R.id.selector), 3);
        assertEquals(Arrays.asList(1f, 0f, 1f), plotted(chart).get(0));
    }

    /** Syncs, then opens the insights chart's week of binges (left option 2) by location (right option 2). */
    private DataInsightsChart weekOfBingesByLocation() throws Exception {
        sync();
        DataInsightsChart insights = Robolectric.buildActivity(DataInsightsChart.class).setup().get();
        waitForRequests();
        ((RadioGroup) insights.findViewById(R.id.weeklyMonthlyToggle)).check(R.id.weeklyMonthlyToggle_week);
        ((Spinner) insights.findViewById(R.id.leftSelector)).setSelection(2);
        pick(insights.findViewById(R.id.rightSelector), 2);
        return insights;
    }

    @Test
    public void insightsGroupBingesByLocation() throws Exception {
        // The home label comes from the app's resources so it matches the label the chart shows.
        String home = app.getString(R.string.where_home);
        meal(0, 8, "location", home, "binged", true);
        meal(0, 12, "location", home);
        meal(0, 18, "location", "Work", "binged", true);
        DataInsightsChart insights = weekOfBingesByLocation();
        ViewGroup chart = insights.findViewById(R.id.chart1);
        assertEquals(Arrays.asList(home, "Work"), labels(chart));
        // Home has one binge, because its 12:00 meal is not a binge, and Work has one.
        assertEquals(Arrays.asList(1f, 1f), plotted(chart).get(0));
    }

    @Test
    public void insightsWeekEndsWithItsSunday() throws Exception {
        // The Monday that begins the week holding yesterday, and the Sunday before it.
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DAY_OF_YEAR, -1);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // daysAgo counts the days from that Monday to today. The meals then land on the Sunday at
        // 20:00 and the Monday at 08:00.
        int daysAgo = Days.daysBetween(new LocalDate(monday.getTime()), new LocalDate()).getDays();
        String home = app.getString(R.string.where_home);
        meal(daysAgo + 1, 20, "location", home, "binged", true);
        meal(daysAgo, 8, "location", home, "binged", true);
        DataInsightsChart insights = weekOfBingesByLocation();
        ViewGroup chart = insights.findViewById(R.id.chart1);
        // Moving back one week leaves only the Sunday's binge in range.
        insights.findViewById(R.id.previousButton).performClick();
        waitForRequests();
        // The week before holds the Sunday's binge, not the following Monday's.
        assertEquals(Arrays.asList(1f), plotted(chart).get(0));
    }

    @Test
    public void eventsPlotFeelingsAndMarkDisorderedMealsThenEnergy() throws Exception {
        // The scales are stored as fractions: 0.7 and 0.2 plot as 7 and 2, and energetic_scale 0.4
        // plots as 4 once events option 1 is picked.
        meal(0, 8, "feelings_scale", 0.7, "energetic_value", "yes", "energetic_scale", 0.4);
        meal(0, 12, "feelings_scale", 0.2, "binged", true);
        sync();
        DataEventsChart events = Robolectric.buildActivity(DataEventsChart.class).setup().get();
        ViewGroup chart = events.findViewById(R.id.chart1);
        waitForRequests();
        // The week's meals by feeling (0-10), the disordered one again in the second set.
        assertEquals(Arrays.asList(Arrays.asList(7f, 2f), Arrays.asList(2f)), plotted(chart));
        pick(events.findViewById(R.id.selector), 1);
        assertEquals(Arrays.asList(4f), plotted(chart).get(0));
    }

    @Test
    public void emptyRangesShowTheirEmptyState() throws Exception {
        meal(0, 12);
        sync();
        DataInsightsChart insights = Robolectric.buildActivity(DataInsightsChart.class).setup().get();
        // With one plain meal, insights opens on its propaganda view and hides the chart and its
        // controls.
        assertTrue(insights.findViewById(R.id.propaganda).isShown());
        assertFalse(insights.findViewById(R.id.chartAndControlsContainer).isShown());

        DataEventsChart events = Robolectric.buildActivity(DataEventsChart.class).setup().get();
        waitForRequests();
        // The week before today has no meals, so events shows both of its data sets empty.
        events.findViewById(R.id.previousButton).performClick();
        waitForRequests();
        assertEquals(Arrays.asList(new ArrayList<Float>(), new ArrayList<Float>()), plotted((ViewGroup) events.findViewById(R.id.chart1)));
    }
}
