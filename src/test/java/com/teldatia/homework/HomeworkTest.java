/*
 * Robolectric tests of the list of homework not yet done, run against the test backend. Setup
 * stores two assignable homeworks in the account data. One test opens the list, fills in and
 * submits one safety plan step, then reopens the list, finds one assignment left, and syncs until
 * a completed assignment is recorded in the local database. The other test makes the homework
 * request throw, so the screen shows the network failure dialog with the list hidden, and pressing
 * the dialog's positive button sends the request again.
 */
package com.teldatia.homework;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.db.CompletedHomeworkAssignment;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.safetyplan.SafetyPlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Homework. The developer settings' "show homework" button opens the list of assignments not yet
 * done (it builds a plain intent); doing the work - here the safety plan - completes one.
 */
public class HomeworkTest extends SkillsScreenTest {

    @Before
    public void assignments() {
        account().data.put("homework_top_text", "From your team");
        // The first entry's type id is the safety plan that the test completes, so the second
        // entry is the one left over.
        account().data.put("assignable_homeworks", json("[{'type_id':'safety_plan','title':'Safety plan','requested_by':['Dr Lee']},"
                + "{'type_id':'words_that_describe_you','title':'Words that describe you'}]"));
    }

    private ListView homework() {
        // Each call starts a new screen, so calling it again after the plan is saved shows the
        // backend's updated list.
        UncompletedHomeworkAssignments screen = start(new Intent(app, UncompletedHomeworkAssignments.class));
        ListView list = screen.findViewById(R.id.listView);
        waitFor("homework", () -> list.isShown());
        return list;
    }

    @Test
    public void doingTheWorkCompletesTheAssignment() {
        assertEquals(2, homework().getAdapter().getCount());

        SafetyPlanActivity plan = start(MoreMenuItemType.SAFETY_PLAN.getIntent(app));
        // The intro button may not exist until the plan has loaded, so the wait checks that it
        // exists before calling isShown on it.
        waitFor("intro", () -> plan.findViewById(R.id.button) != null && plan.findViewById(R.id.button).isShown());
        click(plan.findViewById(R.id.button));
        DialogFragment dialog = (DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("safety_plan_dialog");
        // The step's fields are inside a fragment held by the dialog's child fragment manager, in
        // the widget_frame container.
        View step = dialog.getChildFragmentManager().findFragmentById(android.R.id.widget_frame).getView();
        ((EditText) step.findViewById(R.id.edit1)).setText("Not sleeping");
        click(step.findViewById(R.id.action_button));
        // The plan showing up in the account data is the sign that the step reached the backend.
        waitFor("plan saved", () -> account().data.has("safety_plan"));

        ListView left = homework();
        assertEquals(1, left.getAdapter().getCount());
        // The list is laid out first so that its rows can be searched for the remaining title.
        layout(left);
        assertNotNull(withText(left, "Words that describe you"));
        boolean[] synced = new boolean[1];
        // Only a successful sync ends the wait, so a sync that fails keeps the test waiting.
        app.syncWithServer((success, count) -> synced[0] = success);
        waitFor("synced", () -> synced[0]);
        assertTrue(CompletedHomeworkAssignment.latestCompletedHomeworkAssignmentId(app.db()) > 0);
    }

    @Test
    public void failedLoadShowsItsFailureAndRetries() {
        AtomicInteger requests = new AtomicInteger();
        backend.route("/rr_patient/get_homework_assignments", req -> {
            // Every request is counted before it fails, so the count shows how many times the
            // screen asked for the list.
            requests.incrementAndGet();
            throw new IllegalStateException("server down");
        });
        UncompletedHomeworkAssignments screen = start(new Intent(app, UncompletedHomeworkAssignments.class));
        waitFor("failure shown", () -> ShadowDialog.getLatestDialog() instanceof GenericNetworkFailureDialog);
        assertFalse(screen.findViewById(R.id.listView).isShown());
        Dialog failure = ShadowDialog.getLatestDialog();
        click(((GenericNetworkFailureDialog) failure).getButton(DialogInterface.BUTTON_POSITIVE));
        // Two requests and a dialog other than the first one together show that the retry was sent
        // and failed again.
        waitFor("retried and failed again", () -> requests.get() == 2 && ShadowDialog.getLatestDialog() != failure);
    }
}
