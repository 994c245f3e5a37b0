/*
 * Steps the user through a list of goals one card at a time, recording a progress choice and an
 * optional note for each. onCreate parses the goals from the JSON extra, renders the intro HTML
 * and shows the first card. The next button calls next(), which checks the card and posts one
 * review request. Only a successful reply reaches doNext(), which swaps in the following card or
 * closes the activity after the last one. goalIdx, currentGoalCard and otherText are shared
 * between these steps, and captureOther() sets otherText from its dialog.
 */
package com.teldatia.programgoalsskills;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ProgramGoalsReviewBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.ProgramGoal;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class ProgramGoalsReview extends RRNoDrawActivity {
    @InjectExtra("saveUuid")
    private String saveUuid;

    @InjectExtra("goalsJSON")
    private String goalsJSON;

    /**
     * Optional; when present, each review is marked as a backlog entry and dated on this day.
     */
    @InjectExtra(value = "backFillDate", optional = true)
    private Date backFillDate;

    @InjectExtra("infoHTML")
    private String infoHTML;

    private ProgramGoalsReviewBinding binding;
    private ArrayList<ProgramGoal> goals;
    /**
     * Free text from the "other" prompt; null until the prompt is confirmed with more than two
     * trimmed characters.
     */
    private String otherText;
    /**
     * Index into goals of the card on screen; it moves forward only after the server accepts the
     * current review.
     */
    private int goalIdx;
    View currentGoalCard;

    /**
     * Handles the reply for each posted review: success moves on, and failure hides the spinner
     * and offers a retry.
     */
    private SAHTTPDelegate<EmptyResponse> nextHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
            binding.throbber.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    next();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse response, int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            doNext();
        }
    };


    /**
     * With three goals, a success at index 2 makes goalIdx 3, which is not below the size, so the
     * activity finishes; a success at index 0 makes it 1 and shows the second card.
     */
    private void doNext() {
        goalIdx++;
        if (goalIdx >= goals.size()) {
            finish();
            transitionPopVertical();
        } else {
            // The button switches to "done" only when the card about to be shown is the last one.
            if (goalIdx == goals.size() - 1) {
                binding.nextButton.setText(R.string.done);
            }
            // The old card is removed first so that the container holds one card, matching
            // currentGoalCard.
            binding.goalContainer.removeAllViews();
            currentGoalCard = viewForGoal(goals.get(goalIdx), binding.goalContainer);
            binding.goalContainer.addView(currentGoalCard);
        }
    }

    /**
     * Returns the time to send as lodged_at: now, or the backfill day with the current clock time.
     * For example, a backfill day at 00:00 with the clock at 14:05:30 gives that day at 14:05:30.
     * Milliseconds keep the backfill value.
     */
    private Date getLodgedAtDate() {
        if (backFillDate == null) {
            return new Date();
        }

        // Keep the backfilled day but use the current time of day
        Calendar now = Calendar.getInstance();
        Calendar ret = Calendar.getInstance();
        ret.setTime(backFillDate);
        ret.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        ret.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        ret.set(Calendar.SECOND, now.get(Calendar.SECOND));
        return ret.getTime();
    }

    /**
     * Checks the current card, builds the JSON payload and sends it; nothing is sent and the index
     * does not move when a check fails.
     */
    private void next() {
        RadioGroup rg = (RadioGroup) currentGoalCard.findViewWithTag("progressOptions");

        EditText noteEdit = currentGoalCard.findViewById(R.id.noteEdit);

        // RadioGroup reports -1 when no button is checked.
        if (rg.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, R.string.please_pick_an_option, Toast.LENGTH_SHORT).show();
            return;
        }
        // "Other" is checked but the prompt was cancelled or got too little text, so the user must
        // specify again.
        if (rg.getCheckedRadioButtonId() == R.id.progressOptionOther && otherText == null) {
            Toast.makeText(this, R.string.please_specify, Toast.LENGTH_SHORT).show();
            return;
        }

        ProgramGoal goal = goals.get(goalIdx);
        // The spinner stays up until nextHandler hides it on either outcome.
        binding.throbber.throbber.setVisibility(View.VISIBLE);


        ObjectNode data = SAMapper.objectMapperInstance().createObjectNode();
        data.put("save_uuid", saveUuid);
        data.put("goal_name", goal.name);
        data.put("goal_description", goal.description);
        data.put("goal_index", goalIdx);
        // Formatted with Locale.US so the digits and pattern do not change with the device locale.
        data.put("lodged_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(getLodgedAtDate()));
        data.put("was_backlog", backFillDate != null );
        int selID;
        // Maps the checked button id to the index sent as response_option_idx: the three fixed
        // options give 1 to 3, "other" gives 4, and any other id gives 0.
        switch (rg.getCheckedRadioButtonId()) {
            case R.id.progressOption1:
                selID = 1;
                break;
            case R.id.progressOption2:
                selID = 2;
                break;
            case R.id.progressOption3:
                selID = 3;
                break;
            case R.id.progressOptionOther:
                selID = 4;
                break;
            default:
                selID = 0;
                break;
        }

        data.put("response_option_idx", selID);
        if (selID < 4) {
            // For indices below 4, the text sent is the goal's option at that same index.
            data.put("response_option_text", goal.midweekReviewOptions.get(selID));
        } else {
            // otherText is cleared each time the prompt opens, so it holds the text accepted for
            // this choice and is never null here.
            data.put("response_option_text", otherText);
        }

        // A note made only of whitespace is left out, but a note with content is sent untrimmed.
        if (noteEdit.getText().toString().trim().length() > 0) {
            data.put("attached_note", noteEdit.getText().toString());
        }

        // The request reports back through nextHandler, so the next step runs only from its
        // callbacks.
        new SAHTTPRequest<>("program_goal_reviewed", data, nextHandler, 1, EmptyResponse.class, app);
    }

    /**
     * Inflates one goal card without attaching it; the caller adds it to the container. The goal
     * needs at least four entries in midweekReviewOptions to fill the option labels.
     */
    private View viewForGoal(ProgramGoal goal, ViewGroup toGroup) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ret = inflater.inflate(R.layout.program_goal_review_card, toGroup, false);

        final EditText noteEdit = ret.findViewById(R.id.noteEdit);
        final Button noteButton = ret.findViewById(R.id.noteButton);
        // The note field stays hidden until the user taps the note button, which then disappears.
        noteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                noteButton.setVisibility(View.GONE);
                noteEdit.setVisibility(View.VISIBLE);
            }
        });

        TextView name = ret.findViewWithTag("name");
        TextView description = ret.findViewWithTag("description");

        name.setText(goal.name);
        description.setText(goal.description);

        final RadioGroup rg = ret.findViewWithTag("progressOptions");
        RadioButton option0 = rg.findViewWithTag("option_0");
        RadioButton option1 = rg.findViewWithTag("option_1");
        RadioButton option2 = rg.findViewWithTag("option_2");
        RadioButton option3 = rg.findViewWithTag("option_3");

        option0.setText(goal.midweekReviewOptions.get(0));
        option1.setText(goal.midweekReviewOptions.get(1));
        option2.setText(goal.midweekReviewOptions.get(2));
        option3.setText(goal.midweekReviewOptions.get(3));

        // Choosing "other" opens the prompt each time. Choosing any other option puts the default
        // label back on the "other" button, but otherText keeps its value.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton otherButton = radioGroup.findViewWithTag("option_other");
                if (i == otherButton.getId()) {
                    captureOther(otherButton);
                } else {
                    otherButton.setText(R.string.other);
                }
            }
        });


        return ret;
    }

    /**
     * Opens a prompt for free text and writes the accepted text into both the button label and
     * otherText.
     */
    protected void captureOther(final RadioButton rbOther) {
        // Cleared first, so cancelling or dismissing the prompt leaves otherText null and next()
        // asks the user again.
        otherText = null;
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_other, null);
        AlertDialog.Builder  alert = new AlertDialog.Builder(this);
        alert.setView(dialogView);
        alert.setCancelable(true);
        alert.setTitle(R.string.please_specify);
        alert.setPositiveButton(getString(R.string.done), null);

        final AlertDialog dialog = alert.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface di) {
                // The positive button is looked up in onShow, once the dialog is showing, and its
                // click handler replaces the default one. The dialog therefore closes only through
                // the explicit dismiss below.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText et = dialogView.findViewById(R.id.reason_edit);
                        // Input must be longer than 2 characters after trimming. Otherwise the
                        // label goes back to the default and otherText stays null.
                        if(et.getText().toString().trim().length() > 2) {
                            rbOther.setText(et.getText().toString().trim());
                            // Read back from the label so that otherText is exactly the trimmed
                            // text shown.
                            otherText = rbOther.getText().toString();
                        } else {
                            rbOther.setText(R.string.other);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the exit transition goes with the finishing activity.
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProgramGoalsReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.goals_checkin));

        SAMapper<ProgramGoal[]> jsonMapper = new SAMapper<>();
        ProgramGoal[] goals = jsonMapper.fromJSON(goalsJSON, ProgramGoal[].class);
        this.goals = new ArrayList<>(Arrays.asList(goals));
        // With no goals there is nothing to review, so the activity closes before any views are
        // set up.
        if (this.goals.isEmpty()) {
            finish();
            return;
        }

        // The content stays hidden until the intro page finishes loading, then appears 10 ms
        // later.
        binding.contentView.setVisibility(View.INVISIBLE);
        DarkWebViewHelper.darkenIfNeeded(this, binding.introWebView);
        // The intro HTML is rendered with JavaScript disabled.
        binding.introWebView.getSettings().setJavaScriptEnabled(false);
        binding.introWebView.loadDataWithBaseURL(null, infoHTML, "text/html", "UTF-8", null);
        binding.introWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.introWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.contentView.setVisibility(View.VISIBLE);
                    }
                }, 10);
            }
        });

        goalIdx = 0;
        currentGoalCard = viewForGoal(this.goals.get(goalIdx), binding.goalContainer);
        binding.goalContainer.addView(currentGoalCard);
        // With only one goal, the first card is also the last, so the button reads "done" from the
        // start.
        if (goalIdx == this.goals.size() - 1) {
            binding.nextButton.setText(R.string.done);
        }

        // A single-click listener guards the button, and each click goes through next() rather
        // than straight to doNext().
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                next();
            }
        });
    }
}
