/*
 * Tests the triggers list opened through the MY_ANXIETY_TRIGGERS menu intent, with the backend
 * account seeded with two triggers of one category. Adding goes through three screens: the list
 * starts the category picker, the picker starts the editor, and returnResult hands each result
 * back one step at a time. Reordering drags a row on the reorder screen with raw touch events and
 * saves it with done. saved() reads the backend's my_triggers array afresh on every call, so the
 * waitFor checks observe what the app sent to the server.
 */
package com.teldatia.mytriggers;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My triggers, from the More menu: listed by category, a new one added, a category reordered. */
public class MyTriggersTest extends SkillsScreenTest {
    private MyTriggerList screen;
    private ListView list;

    @Before
    public void triggers() {
        // Both triggers share the "places" category; the list shows three rows for them, which the
        // waitFor below expects.
        account().data.put("my_triggers", json("[{'category_id':'places','primary_text':'Mall'},{'category_id':'places','primary_text':'Bus station'}]"));
        screen = start(MoreMenuItemType.MY_ANXIETY_TRIGGERS.getIntent(app));
        list = screen.findViewById(R.id.listView);
        waitFor("triggers", () -> list.getAdapter().getCount() == 3);
    }

    private JsonNode saved() {
        // path() rather than get(), so a missing key gives a missing node whose size is 0 instead
        // of null.
        return account().data.path("my_triggers");
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, with meta state 0; the event is recycled
        // once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Drags row from by its handle down past row to, then lets go. While the row is held the list
     * keeps scrolling itself, so time moves on only after the drop.
     */
    private static void drag(RecyclerView rows, int from, int to) {
        // Laying out the whole window first keeps the child positions read below current.
        layout(rows.getRootView());
        View handle = rows.findViewHolderForAdapterPosition(from).itemView.findViewById(R.id.handle);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        // y is the handle's vertical middle in list coordinates: the row's top plus the handle's
        // offset in the row plus half its height. endY is one pixel below the target row, so the
        // held row passes it completely.
        float y = rows.getChildAt(from).getTop() + handle.getTop() + handle.getHeight() / 2f;
        float endY = rows.getChildAt(to).getBottom() + 1;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        // Moves go in 8-pixel steps, with a layout after each so the list sees the row moving. For
        // example, from y = 50 to endY = 201 that is 19 moves, at 50, 58, up to 194.
        for (float at = y; at < endY; at += 8) {
            touch(rows, MotionEvent.ACTION_MOVE, x, at);
            layout(rows.getRootView());
        }
        touch(rows, MotionEvent.ACTION_UP, x, endY);
        // One second of main-looper time lets whatever the drop posted run.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    /** Add: the category at position picked; returns the pick screen, which starts the trigger editor. */
    private AddMyTriggerPickCategory pickCategory(int position) {
        click(screen.findViewById(R.id.addButton));
        AddMyTriggerPickCategory pick = next(screen, AddMyTriggerPickCategory.class);
        ListView categories = pick.findViewById(R.id.listView);
        // Without a layout the list view has no children, and getChildAt(position) would return
        // null.
        layout(categories);
        // The position doubles as the item id.
        categories.performItemClick(categories.getChildAt(position), position, position);
        return pick;
    }

    @Test
    public void triggerIsAddedAndCategoryReordered() {
        AddMyTriggerPickCategory pick = pickCategory(4);
        EditMyTrigger edit = next(pick, EditMyTrigger.class);
        ((EditText) withText(edit.getWindow().getDecorView(), edit.getString(R.string.trigger_name))).setText("Loud music");
        click(withText(edit.getWindow().getDecorView(), edit.getString(R.string.done)));
        // The editor's result goes to the picker and the picker's result to the list; skipping
        // either step leaves the list without the new trigger.
        returnResult(edit, pick);
        returnResult(pick, screen);
        // The new trigger is appended after the two seeded ones, at index 2.
        waitFor("trigger saved", () -> saved().size() == 3);
        assertEquals("things", saved().get(2).path("category_id").asText());
        assertEquals("Loud music", saved().get(2).path("primary_text").asText());
        // Five rows: the three rows for the seeded category plus two for the new trigger in its
        // own category.
        waitFor("listed", () -> list.getAdapter().getCount() == 5);

        layout(list);
        // Child 0 is the first category's row, so its reorder button opens the reorder screen for
        // the two seeded triggers.
        click(list.getChildAt(0).findViewById(R.id.reorderButton));
        ReorderMyTriggerCategory reorder = next(screen, ReorderMyTriggerCategory.class);
        // Dragging row 0 below row 1 swaps them, so the saved array must then start with the
        // second seeded trigger.
        drag(reorder.findViewById(R.id.recycler_view), 0, 1);
        click(reorder.findViewById(R.id.done_button));
        returnResult(reorder, screen);
        waitFor("order saved", () -> "Bus station".equals(saved().get(0).path("primary_text").asText()));
        assertEquals("Mall", saved().get(1).path("primary_text").asText());
    }

    @Test
    public void triggerNeedsAName() {
        AddMyTriggerPickCategory pick = pickCategory(1);
        EditMyTrigger edit = next(pick, EditMyTrigger.class);
        // Done is pressed with the name field still empty.
        click(withText(edit.getWindow().getDecorView(), edit.getString(R.string.done)));
        EditText name = (EditText) withText(edit.getWindow().getDecorView(), edit.getString(R.string.trigger_name));
        assertEquals(edit.getString(R.string.name_required), String.valueOf(name.getError()));
        // The error keeps the editor open, so nothing is returned to the picker.
        assertFalse(edit.isFinishing());
    }
}
