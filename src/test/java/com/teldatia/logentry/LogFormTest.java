package com.teldatia.logentry;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatia.BackendTest;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.settings.MlConfigureLoggingAndTracking;

import org.codehaus.jackson.node.ObjectNode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Shared steps of the log form tests: opening a form the way home does, waiting for the network
 * and reading what the backend kept.
 */
public abstract class LogFormTest extends BackendTest {

    /** Lets 50 ms pass, on the device's clock and for the background threads. */
    private static void pass() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Gives requests already sent time to reach the backend (0.3 s). */
    protected static void settle() {
        for (int i = 0; i < 6; i++) {
            pass();
        }
    }

    /** Waits until the backend keeps one log in list and returns it. */
    protected ObjectNode awaitLog(String list) {
        waitFor("a log in " + list, () -> account().logs(list).size() == 1);
        return account().logs(list).get(0);
    }

    protected List<ObjectNode> logs(String list) {
        return account().logs(list);
    }

    /** Home, then the nav bar's Log tab, then the menu item of type tag; returns home. */
    protected MLHome tapLogMenu(String tag) {
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        ViewGroup navBar = home.findViewById(com.teldatia.R.id.navBar);
        click(navBar.getChildAt(2));
        View item = home.getWindow().getDecorView().findViewWithTag(tag);
        assertEquals(View.VISIBLE, item.getVisibility());
        click(item);
        return home;
    }

    /** The screen the log menu item of type tag starts, which must be of type screen. */
    protected <T extends Activity> T fromLogMenu(String tag, Class<T> screen) {
        return next(tapLogMenu(tag), screen);
    }

    /** Switches a log type on in Logging and tracking, opened from home. */
    protected void switchOn(int checkBoxId) {
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        click(home.findViewById(com.teldatia.R.id.configureLoggingAndTrackingButton));
        click(next(home, MlConfigureLoggingAndTracking.class).findViewById(checkBoxId));
    }

    /** Clicks the view showing text, or its nearest clickable parent (list rows, grid cells). */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks the button of the dialog showing (a bottom sheet, a list of choices) that reads text. */
    protected static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Whether a view under root shows text. */
    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
