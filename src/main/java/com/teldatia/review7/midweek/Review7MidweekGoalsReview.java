/*
 * Runs a midweek goal check-in built from extras: goalsJSON is parsed into goals, and showGoal
 * puts the card for goals[goalIdx] on screen. next reads the checked option and posts it with the
 * review number and goal index. Only after the server accepts it does next advance to the
 * following card or, after the last one, close the screen. A failed post hides the throbber and
 * offers a retry that calls next again, rereading the card's current choice.
 */
package com.teldatia.review7.midweek;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.Review7MidweekGoalReviewCardBinding;
import com.teldatia.databinding.Review7MidweekGoalsReviewBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Review7Goal;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Midweek check on the weekly review's goals: one card per goal with three progress answers.
 * Each answer is sent before the next card shows; after the last the screen closes.
 */
public class Review7MidweekGoalsReview extends RRNoDrawActivity {
    private Review7MidweekGoalsReviewBinding binding;
    private Review7MidweekGoalReviewCardBinding card;

    @InjectExtra(value = "reviewNumber", optional = true)
    protected Integer reviewNumber;

    @InjectExtra(value = "infoHTML", optional = true)
    protected String infoHTML;

    @InjectExtra("goalsJSON")
    protected String goalsJSON;

    private Review7Goal[] goals;
    /**
     * Changes only in requestSuccess, so while a post is pending or after it fails, the same goal
     * stays on screen.
     */
    private int goalIdx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Review7MidweekGoalsReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.goals_checkin));
        registerThrobber(binding.throbber.throbber);

        goals = new SAMapper<Review7Goal[]>().fromJSON(goalsJSON, Review7Goal[].class);
        // An unparseable or empty goal list closes the screen before any card or click listener is
        // set up, so showGoal never indexes an empty array.
        if (goals == null || goals.length == 0) {
            finish();
            return;
        }
        if (infoHTML != null) {
            binding.introWebView.loadDataWithBaseURL(null, infoHTML, "text/html", "UTF-8", null);
        }
        showGoal();
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });
    }

    private void showGoal() {
        Review7Goal goal = goals[goalIdx];
        // The last card's button reads done: with 3 goals, index 2 shows done and indexes 0 and 1
        // show next.
        binding.nextButton.setText(goalIdx == goals.length - 1 ? R.string.done : R.string.next);
        binding.goalContainer.removeAllViews();
        card = Review7MidweekGoalReviewCardBinding.inflate(getLayoutInflater(), binding.goalContainer, false);
        ((TextView) card.getRoot().findViewWithTag("name")).setText(goal.name);
        ((TextView) card.getRoot().findViewWithTag("description")).setText(goal.description);
        RadioButton[] options = {card.progressOption1, card.progressOption2, card.progressOption3};
        for (int i = 0; i < options.length; i++) {
            // Each goal needs at least three midweekReviewOptions; only the first three are shown,
            // one per radio button.
            options[i].setText(goal.midweekReviewOptions.get(i));
        }
        binding.goalContainer.addView(card.getRoot());
    }

    private void next() {
        RadioGroup group = card.getRoot().findViewWithTag("progressOptions");
        RadioButton checked = group.findViewById(group.getCheckedRadioButtonId());
        if (checked == null) {
            Toast.makeText(this, R.string.please_pick_an_option, Toast.LENGTH_SHORT).show();
            return;
        }
        ObjectNode data = SAMapper.objectMapperInstance().createObjectNode();
        data.put("review_number", reviewNumber);
        data.put("goal_index", goalIdx);
        data.put("goal_name", goals[goalIdx].name);
        // The sent index is the button's position among the group's children, so it lines up with
        // midweekReviewOptions only while the group holds just those three buttons in that order.
        data.put("response_option_idx", group.indexOfChild(checked));
        data.put("response_option_text", checked.getText().toString());
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("review7/midweek_goal_reviewed", data, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Advancing here rather than before the request means a retry after a failure
                // resends the same goal index.
                goalIdx++;
                if (goalIdx >= goals.length) {
                    finish();
                    transitionPopVertical();
                } else {
                    showGoal();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> next());
            }
        }, 1, EmptyResponse.class, app);
    }
}
