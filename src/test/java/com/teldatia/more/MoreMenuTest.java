/*
 * Tests the More menu and the likes screen it leads to, against the test backend. The first test
 * reads every row straight from the menu's recycler adapter, clicks each item, and checks that the
 * activity it starts is declared, can be built, and does not finish at once. Failures are gathered
 * per item title, so one run reports every broken item rather than stopping at the first. The
 * second test seeds two likes on the backend account, opens YourLikes through the LIKES menu
 * type's intent, deletes the first like through its confirm dialog and checks the backend keeps
 * only the other.
 */
package com.teldatia.more;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.BackendTest;
import com.teldatia.R;
import com.teldatia.YourLikes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.MoreMenuEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More menu, opened as the nav bar opens it: it lists its items and each opens its screen. */
public class MoreMenuTest extends BackendTest {

    @Test
    public void listsEveryItemAndEachOpensItsScreen() {
        // An installed app is signed; AboutUs shows the signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("308201e53082014ea0030201")};
        // These preferences are committed before the menu activity is built, so whatever the menu
        // reads from them during setup is already stored.
        app.conf().edit().putBoolean("is_linked2", true).putBoolean("has_signed_patient_notifications", true)
                .putBoolean("dbt_diary_card_enabled", true).putBoolean("dbt_allow_coping_skills", true).commit();
        // allowBack false is passed the way the nav bar passes it.
        Intent intent = new Intent(app, MoreMenuActivity.class).putExtra("allowBack", false);
        // visible() attaches the window so the recycler view can be used; idling then runs any
        // adapter work posted during setup.
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = more.findViewById(R.id.menu_list);
        RecyclerView.Adapter adapter = list.getAdapter();

        List<String> failures = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound straight from the adapter, so every position is covered
            // whether or not it would be laid out on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Rows of any other holder type are skipped and are not counted in titles.
            if (!(row instanceof MoreMenuItemViewHolder)) {
                continue;
            }
            String title = ((TextView) row.itemView.findViewById(R.id.title)).getText().toString();
            titles.add(title);
            // Throwable is caught, assertion errors included, so each failing item is recorded
            // with its title and the loop moves on.
            try {
                row.itemView.performClick();
                Intent next = shadowOf(more).getNextStartedActivity();
                assertNotNull(next);
                // resolveActivity returns null when no activity is declared for the intent, which
                // fails here with "not declared".
                assertNotNull("not declared", app.getPackageManager().resolveActivity(next, 0));
                // The class named in the intent is loaded and narrowed to Activity so Robolectric
                // can build it.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity opened = Robolectric.buildActivity(screen, next).setup().get();
                ShadowLooper.idleMainLooper();
                assertTrue("finished at once", !opened.isFinishing());
            } catch (Throwable e) {
                failures.add(title + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Exactly one MoreMenuItemType has no row in this setup; with N types the list must show N
        // - 1 titles, and the message lists the titles actually shown.
        assertEquals(titles.toString(), MoreMenuItemType.values().length - 1, titles.size());
    }

    @Test
    public void aLikeIsDeletedFromTheCollection() {
        MoreMenuEndpoints.like(account(), "I am enough", null);
        // Only the second like's id is kept; it is the one that must survive deleting the first.
        int kept = MoreMenuEndpoints.like(account(), "One day at a time", null).get("id").asInt();
        YourLikes likes = start(MoreMenuItemType.LIKES.getIntent(app));
        RecyclerView list = likes.findViewById(R.id.recycler_view);
        waitFor("the likes", () -> list.getAdapter().getItemCount() == 2);
        // Without measure and layout the recycler creates no row views, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("I am enough", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        // The delete only asks for confirmation; pressing the dialog's positive button is what
        // removes the like.
        press(dialog(), POSITIVE);
        waitFor("the like gone", () -> list.getAdapter().getItemCount() == 1);
        // The backend account's likes array is checked as well as the list, so the delete must
        // have reached the server.
        assertEquals(1, account().data.get("likes").size());
        assertEquals(kept, account().data.get("likes").get(0).get("id").asInt());
    }
}
