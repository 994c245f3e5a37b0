/*
 * Tests the assigned coping tactics screen, opened from the log menu. In one test the tactics are
 * seeded in account data; in the other the backend route is made to fail. The first test seeds one
 * tactic and reads its row. The second makes every load request throw, then checks the failure
 * dialog and that its retry sends a second request, which fails again.
 */
package com.teldatia.copingtactics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.navbar.LogMenuItemType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Coping skills, from home's button bar: the tactics the care team assigned are listed. */
public class CopingTacticsTest extends SkillsScreenTest {

    @Test
    public void assignedTacticsAreListedWithWhoAssignedThem() {
        account().data.put("assigned_coping_tactics", json("[{'name':'Box breathing','description':'Breathe in fours',"
                + "'physician_name':'Dr Lee','examples':['Before a meeting']}]"));
        CopingTacticsAssigned screen = start(LogMenuItemType.COPING_SKILLS.getIntent(app));
        ListView list = screen.findViewById(R.id.listView);
        // One assigned tactic gives two adapter rows, so the tactic itself is at position 1 rather
        // than 0.
        waitFor("tactics", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // ListView children exist only after layout, so the list is laid out before getChildAt is
        // called.
        layout(list);
        View row = list.getChildAt(1);
        assertNotNull(withText(row, "Box breathing"));
        assertNotNull(withText(row, screen.getString(R.string.from_x, "Dr Lee")));
    }

    @Test
    public void failedLoadShowsItsFailureAndRetries() {
        AtomicInteger requests = new AtomicInteger();
        // The counter records each request, so the retry can be confirmed as a second hit on the
        // same route.
        backend.route("/rr_patient/coping_tactic_data", req -> {
            requests.incrementAndGet();
            throw new IllegalStateException("server down");
        });
        CopingTacticsAssigned screen = start(LogMenuItemType.COPING_SKILLS.getIntent(app));
        waitFor("failure shown", () -> ShadowDialog.getLatestDialog() instanceof GenericNetworkFailureDialog);
        Dialog failure = ShadowDialog.getLatestDialog();
        click(((GenericNetworkFailureDialog) failure).getButton(DialogInterface.BUTTON_POSITIVE));
        // A new dialog instance, not the one already answered, shows that the retry failed and was
        // reported again; the list never gets an adapter.
        waitFor("retried and failed again", () -> requests.get() == 2 && ShadowDialog.getLatestDialog() != failure);
        assertNull(((ListView) screen.findViewById(R.id.listView)).getAdapter());
    }
}
