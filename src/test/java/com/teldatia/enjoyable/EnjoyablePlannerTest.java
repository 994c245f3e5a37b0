/*
 * Opens the enjoyable activity planner from the More menu and exercises its add-activity form.
 * plan starts the activity, waits for button_2, taps it, and reaches through the add_activity
 * dialog into the child fragment held in android.R.id.widget_frame, whose view the tests fill
 * directly. The first test checks the activity saved in the account data and waits for the
 * scheduled list to gain a row. The second checks that the two validation toasts come in order and
 * that nothing is saved.
 */
package com.teldatia.enjoyable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The enjoyable activity planner, from the More menu: plan an activity for today. */
public class EnjoyablePlannerTest extends SkillsScreenTest {

    /**
     * Set by plan and read later by the listing wait, so each test must call plan first.
     */
    private EnjoyablePlannerActivity planner;

    /** Opens the planner from the More menu and starts planning; returns the plan form. */
    private View plan() {
        planner = start(MoreMenuItemType.ENJOYABLE_ACTIVITIES.getIntent(app));
        // button_2 can exist before it is shown, so the wait checks both before the click.
        waitFor("start", () -> planner.findViewById(R.id.button_2) != null && planner.findViewById(R.id.button_2).isShown());
        click(planner.findViewById(R.id.button_2));
        DialogFragment dialog = (DialogFragment) planner.getSupportFragmentManager().findFragmentByTag("add_activity");
        // The form sits in a child fragment of the dialog, not in the dialog's own view, so its
        // views are looked up there.
        return dialog.getChildFragmentManager().findFragmentById(android.R.id.widget_frame).getView();
    }

    @Test
    public void plannedActivityIsSavedAndListed() {
        View add = plan();
        ((EditText) add.findViewById(R.id.edit_name)).setText("Walk in the park");
        click(add.findViewById(R.id.sometime_today));
        // The selector's first child is taken as the yes answer; the test expects
        // has_foreseen_obstacles to read true once it is saved.
        click(((ViewGroup) add.findViewById(R.id.any_obstacles_selector)).getChildAt(0));
        ((EditText) add.findViewById(R.id.obstacles_edit)).setText("Rain");
        ((EditText) add.findViewById(R.id.solutions_edit)).setText("Umbrella");
        click(add.findViewById(R.id.done_button));

        waitFor("activity saved", () -> account().data.path("enjoyable_activities").size() == 1);
        JsonNode walk = account().data.get("enjoyable_activities").get(0);
        assertEquals("Walk in the park", walk.path("activity_name").asText());
        assertTrue(walk.path("has_foreseen_obstacles").asBoolean());
        assertEquals("Umbrella", walk.path("obstacle_solutions").asText());
        waitFor("listed", () -> planner.findViewById(R.id.scheduled_recycler_view) != null
                && ((RecyclerView) planner.findViewById(R.id.scheduled_recycler_view)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void activityNeedsANameAndAnObstaclesAnswer() {
        View add = plan();
        click(add.findViewById(R.id.sometime_today));
        // Picking a time alone is not enough: the missing name is reported first.
        click(add.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.please_enter_an_activity_name), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edit_name)).setText("Walk in the park");
        // With the name filled in, the unanswered obstacles question becomes the next check, so
        // the toasts follow the form's order of validation.
        click(add.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.please_answer_the_obstacles_question), ShadowToast.getTextOfLatestToast());
        assertEquals(0, account().data.path("enjoyable_activities").size());
    }
}
