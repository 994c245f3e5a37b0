/*
 * Tests the nav bar on this flavour's home, reaching its tabs by child index: 0 is home, 1 the
 * logs screen, 2 the log button and 3 the More menu. The log button opens one of two menus: a
 * short click shows entries tagged by log type, while a long click shows the day menu with its
 * meal grid. clickOpens checks the started screen and returns its intent so tests can check the
 * extras it carries. The second test puts a meal on the backend account and syncs it into the
 * local database, then checks that the day menu ticks only that meal's cell.
 */
package com.teldatia.navbar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.teldatia.BackendTest;
import com.teldatia.LogEntry;
import com.teldatia.db.Meal;
import com.teldatia.helpers.MealNames;
import com.teldatia.R;
import com.teldatia.logs.ViewLogs;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.more.MoreMenuActivity;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nav bar on home: its tabs open their screens, Log opens the log menus. */
public class NavBarTest extends BackendTest {
    private MLHome home;
    private NavBar navBar;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MLHome.class).setup().get();
        navBar = home.findViewById(R.id.navBar);
        ShadowLooper.idleMainLooper();
        // Activities started while home set itself up are dropped, so getNextStartedActivity
        // returns only what a tab click started.
        shadowOf(home).clearNextStartedActivities();
    }

    /** Clicks a view, opens the screen it started and returns that screen's intent. */
    private Intent clickOpens(View view, Class<? extends Activity> screen) {
        view.performClick();
        // Idling before reading the next started activity lets a start that the click posted run
        // first.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(opened.isFinishing());
        return next;
    }

    @Test
    public void tabsOpenTheirScreensAndLogOpensTheLogMenus() {
        // The default passed to getBooleanExtra is true, so the check fails unless the logs tab
        // sets allowBack to false.
        assertFalse(clickOpens(navBar.getChildAt(1), ViewLogs.class).getBooleanExtra("allowBack", true));
        clickOpens(navBar.getChildAt(3), MoreMenuActivity.class);
        // The home tab starts a new MLHome even though home is already showing.
        clickOpens(navBar.getChildAt(0), MLHome.class);

        navBar.getChildAt(2).performClick();
        View feelings = home.getWindow().getDecorView().findViewWithTag("FEELINGS");
        assertTrue(feelings.isShown());
        // The default here is false, so the check passes only when the feelings entry asks for the
        // full form.
        assertTrue(clickOpens(feelings, LogEntry.class).getBooleanExtra("fullForm", false));

        navBar.getChildAt(2).performLongClick();
        BackLogMenu dayMenu = (BackLogMenu) home.findViewById(R.id.back_log_date).getParent();
        assertTrue(dayMenu.isShown());
        // Child 9, the first cell of the grid's fourth row of three, is expected to open the entry
        // for meal index 2.
        View lunch = ((ViewGroup) dayMenu.findViewById(R.id.meal_grid)).getChildAt(3 * 3);
        assertEquals(2, clickOpens(lunch, LogEntry.class).getIntExtra("mealIndex", -1));
    }

    /** The day menu ticks the log box of each meal logged that day, by the meal's name. */
    @Test
    public void dayMenuTicksTheMealsLoggedThatDay() {
        ObjectNode meal = Backend.JSON.createObjectNode();
        // The meal is named from index 2, the same index the grid row used in the first test maps
        // to.
        meal.put("meal_name", new MealNames(app).mealNameFromMealIdx(2));
        account().addLog("meals", meal);
        app.syncWithServerBackground();
        // The sync pulls the backend log into the local database; a latest meal id above 0 shows
        // it was stored.
        waitFor("the meal saved", () -> Meal.latestMealId(app.db()) > 0);

        navBar.getChildAt(2).performLongClick();
        ShadowLooper.idleMainLooper();
        ViewGroup grid = home.findViewById(R.id.meal_grid);
        // Only child 10 is ticked for this meal; children 4 and 11, in other rows and columns,
        // must stay unticked.
        waitFor("the day marked", () -> grid.getChildAt(3 * 3 + 1).isSelected());
        assertFalse(grid.getChildAt(3 + 1).isSelected());
        assertFalse(grid.getChildAt(3 * 3 + 2).isSelected());
    }
}
