/*
 * Tests the safety plan opened from the More menu, where each step is a fragment inside a dialog
 * tagged "safety_plan_dialog". create() opens the screen and starts a new plan, and step() finds
 * the current step fragment in the dialog's child fragment manager. The first test fills the
 * warning signs and coping skills steps, closes the dialog, then edits one section from the plan,
 * checking each save in the fake server's account data. The second makes the first save fail and
 * checks that the retry in the failure dialog saves and moves to the next step.
 */
package com.teldatia.safetyplan;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.safetyplan.dialogfragment.CopingSkillsFragment;
import com.teldatia.safetyplan.dialogfragment.WarningSignsFragment;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The safety plan, from the More menu: fill in its first steps, then edit one from the plan. */
public class SafetyPlanTest extends SkillsScreenTest {
    private SafetyPlanActivity screen;

    private DialogFragment safetyPlanDialog() {
        // The dialog that holds the plan's steps; null once it has closed.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("safety_plan_dialog");
    }

    private Fragment step() {
        // Steps are swapped inside the dialog, so they live in its child fragment manager, not the
        // activity's.
        return safetyPlanDialog().getChildFragmentManager().findFragmentById(android.R.id.widget_frame);
    }

    private JsonNode plan() {
        // The plan as the fake server last stored it.
        return account().data.path("safety_plan");
    }

    /** Opens the plan from the More menu and starts a new one at its first step. */
    private void create() {
        screen = start(MoreMenuItemType.SAFETY_PLAN.getIntent(app));
        // The intro button shows only once the screen has loaded, so the test waits for it.
        waitFor("intro", () -> screen.findViewById(R.id.button) != null && screen.findViewById(R.id.button).isShown());
        click(screen.findViewById(R.id.button));
    }

    @Test
    public void planIsFilledInAndEdited() {
        create();
        ((EditText) step().getView().findViewById(R.id.edit1)).setText("Not sleeping");
        click(step().getView().findViewById(R.id.action_button));
        // Saving goes through the server before the next step shows, so the test waits for both.
        waitFor("warning signs saved", () -> "Not sleeping".equals(plan().path("warning_signs").path("warning_sign_1").asText()));
        waitFor("coping skills step", () -> step() instanceof CopingSkillsFragment && step().getView() != null);
        ((EditText) step().getView().findViewById(R.id.edit1)).setText("Go for a walk");
        click(step().getView().findViewById(R.id.action_button));
        waitFor("coping skills saved", () -> "Go for a walk".equals(plan().path("coping_skills").path("strategy_1").asText()));
        // Closing the dialog leaves the plan screen showing the saved sections.
        safetyPlanDialog().dismiss();

        // The share button exists only once the plan itself is shown.
        waitFor("plan shown", () -> screen.findViewById(R.id.shareWithTreatmentTeamButton) != null);
        // The view right after the Warning signs title in its section opens that step for editing.
        View title = withText(screen.findViewById(R.id.fragment_container), screen.getString(R.string.warning_signs));
        ViewGroup section = (ViewGroup) title.getParent();
        click(section.getChildAt(section.indexOfChild(title) + 1));
        ((EditText) step().getView().findViewById(R.id.edit1)).setText("Staying in bed");
        click(step().getView().findViewById(R.id.action_button));
        waitFor("edit saved", () -> "Staying in bed".equals(plan().path("warning_signs").path("warning_sign_1").asText()));
        // Editing one section sends the whole plan, so the earlier coping skill must still be
        // there.
        assertEquals("Go for a walk", plan().path("coping_skills").path("strategy_1").asText());
        // A single-section edit closes its dialog once saved, instead of going on to the next
        // step.
        waitFor("edit closes", () -> safetyPlanDialog() == null);
    }

    @Test
    public void failedSaveOffersARetryThatSavesTheStep() {
        AtomicInteger tries = new AtomicInteger();
        // Only the first save fails; later ones store the plan sent and succeed.
        backend.route("/rr_patient/save_safety_plan", req -> {
            if (tries.incrementAndGet() == 1) {
                throw new IllegalStateException("server down");
            }
            req.account().data.put("safety_plan", req.body.path("safety_plan"));
            return Backend.success();
        });
        create();
        ((EditText) step().getView().findViewById(R.id.edit1)).setText("Not sleeping");
        click(step().getView().findViewById(R.id.action_button));
        waitFor("failure shown", () -> ShadowDialog.getLatestDialog() instanceof GenericNetworkFailureDialog);
        // After the failure the dialog stays on the warning signs step.
        assertTrue(step() instanceof WarningSignsFragment);

        // Try again resends the same step.
        click(((GenericNetworkFailureDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("saved on retry", () -> "Not sleeping".equals(plan().path("warning_signs").path("warning_sign_1").asText()));
        // Only after the retry succeeds does the plan move on to coping skills.
        waitFor("next step", () -> step() instanceof CopingSkillsFragment);
    }
}
