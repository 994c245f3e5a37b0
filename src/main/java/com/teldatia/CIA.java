/*
 * Runs a sixteen-question multiple-choice questionnaire as a linear sequence of integer states:
 * introduction, instructions, each question, then a result screen. The previous and next buttons
 * call setState with the state minus or plus one. setState posts the current answers, picks the
 * top and bottom panels for the new state, lazily inflates and caches each question's bottom view,
 * and refreshes button visibility. Selection changes in any radio group re-check the next button
 * through onCheckedChanged. On the done state the answers are summed into a score, compared
 * against fixed thresholds, and stored locally as a newest-first JSON history.
 */
package com.teldatia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.databinding.CiaBinding;
import com.teldatia.lock.LockScreen;
import com.teldatia.sahttp.Http;
import com.teldatia.util.BasicNameValuePair;
import com.teldatia.util.NameValuePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CIA extends RRNoDrawActivity implements RadioGroup.OnCheckedChangeListener {
    // State.
    private static final int ES_INTRODUCTION = 0, ES_INSTRUCTIONS = 1, ES_Q1 = 2, ES_Q2 = 3, ES_Q3 = 4, ES_Q4 = 5,
            ES_Q5 = 6, ES_Q6 = 7, ES_Q7 = 8, ES_Q8 = 9, ES_Q9 = 10, ES_Q10 = 11, ES_Q11 = 12, ES_Q12 = 13,
            ES_Q13 = 14, ES_Q14 = 15, ES_Q15 = 16, ES_Q16 = 17, ES_DONE = 18;

    /**
     * Navigation moves by exactly one, so the ES_ constants must stay contiguous and in display
     * order; the button handlers, nextAllowed and the question label all rely on this.
     */
    private int state = ES_INTRODUCTION;

    private CiaBinding binding;

    // Record the uuid to use for saving.
    private String saveUuid;

    @SuppressLint("UseSparseArrays")
    // Bottom views inflated so far, keyed by state.
    private Map<Integer, View> bottomViews = new HashMap<>();

    /**
     * Each group stays null until its question is first shown; answer, score and isChecked treat
     * null the same as nothing selected.
     */
    private RadioGroup rbs_q1, rbs_q2, rbs_q3, rbs_q4,
            rbs_q5, rbs_q6, rbs_q7, rbs_q8, rbs_q9, rbs_q10, rbs_q11, rbs_q12,
            rbs_q13, rbs_q14, rbs_q15, rbs_q16;

    /**
     * setState tests only for Left, so None is handled exactly like Right.
     */
    private enum AnimateDirection {None, Left, Right}

    private void addParam(ArrayList<NameValuePair> params, int question_num, RadioGroup rbs) {
        addParam(params, question_num, answer(rbs));
    }

    /**
     * Keys run from question_1 to question_16; the value is the checked option's zero-based index
     * as text, or "-1" when there is no group or no selection.
     */
    private void addParam(ArrayList<NameValuePair> params, int question_num, String value) {
        params.add(new BasicNameValuePair("question_" + Integer.toString(question_num), value));
    }

    private String answer(RadioGroup rbs) {
        return rbs == null ? "-1" : Integer.toString(checkedIndex(rbs));
    }

    /**
     * getCheckedRadioButtonId gives -1 when nothing is selected; otherwise the button's position
     * among the group's direct children is returned, e.g. the third button gives 2. A checked
     * button that is not a direct child makes indexOfChild return -1.
     */
    private int checkedIndex(RadioGroup rbs) {
        if (rbs == null)
            return -1;

        int id = rbs.getCheckedRadioButtonId();

        if (id >= 0)
            return rbs.indexOfChild(rbs.findViewById(id));

        return -1;
    }

    private RadioGroup setupRbs(RadioGroup rbs, View v) {
        return setupRbs(rbs, v, "rbs");
    }

    // Looks up the radio group by tag anywhere in the view.
    private RadioGroup setupRbs(RadioGroup rbs, View v, String tag) {
        // Returning the existing group attaches the listener only once and skips the search on
        // later visits. The view must contain a view with the tag, because the lookup result is
        // dereferenced right away.
        if (rbs != null)
            return rbs;

        rbs = v.findViewWithTag(tag);
        rbs.setOnCheckedChangeListener(this);

        return rbs;
    }

    /**
     * Every question state gets its own view even though all questions share one layout, because a
     * view can sit in the flipper only once and each keeps its own radio selection. Views are
     * inflated without a parent so setState can attach them. The prompt is set again from the
     * string resource, parsed as HTML, on every call.
     */
    private View getViewBottom(int state, int layout_id, int prompt_id) {
        View view = bottomViews.get(state);

        if (view == null) {
            view = LayoutInflater.from(getBaseContext()).inflate(layout_id, null);
            bottomViews.put(state, view);
        }

        TextView prompt = view.findViewWithTag("text");

        if (prompt != null) {
            prompt.setText(Html.fromHtml(getResources().getString(prompt_id)));
        }

        return view;
    }

    private boolean isChecked(RadioGroup rbs) {
        return rbs != null && rbs.getCheckedRadioButtonId() != -1;
    }

    /**
     * Only question states need a selection before next is shown; the introduction, instructions
     * and done states return true.
     */
    private boolean nextAllowed() {
        switch (state) {
            case ES_Q1:
                return isChecked(rbs_q1);
            case ES_Q2:
              return isChecked(rbs_q2);
            case ES_Q3:
                return isChecked(rbs_q3);
            case ES_Q4:
                return isChecked(rbs_q4);
            case ES_Q5:
                return isChecked(rbs_q5);
            case ES_Q6:
                return isChecked(rbs_q6);
            case ES_Q7:
              return isChecked(rbs_q7);
            case ES_Q8:
              return isChecked(rbs_q8);
            case ES_Q9:
              return isChecked(rbs_q9);
            case ES_Q10:
              return isChecked(rbs_q10);
            case ES_Q11:
              return isChecked(rbs_q11);
            case ES_Q12:
              return isChecked(rbs_q12);
            case ES_Q13:
              return isChecked(rbs_q13);
            case ES_Q14:
              return isChecked(rbs_q14);
            case ES_Q15:
              return isChecked(rbs_q15);
            case ES_Q16:
              return isChecked(rbs_q16);
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCheckedChanged(RadioGroup rgp, int checkedId) {
        updateNext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CiaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A new id is generated for each activity instance and sent with every save, so all posts
        // from one run share it.
        saveUuid = Application.createUuid();

        setupActivity("");

        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        // Danish skips the introduction.
        if (Locale.getDefault().getLanguage().equals("da"))
            setState(ES_INSTRUCTIONS, AnimateDirection.None);
        else
            setState(ES_INTRODUCTION, AnimateDirection.None);

        // Previous and next step by one state and slide in opposite directions; the lower bound is
        // kept only by hiding the previous button.
        binding.previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setState(state - 1, AnimateDirection.Right);
            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setState(state + 1, AnimateDirection.Left);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume, the lock screen is started on top of this activity when the application
        // asks for it.
        if (app.showLockScreen()) {
            Intent intent = new Intent(this, LockScreen.class);
            startActivity(intent);
        }
    }

    private void showDone() {
        int score = 0;

        // Each question adds its selected zero-based index, and an unanswered question adds 0.
        score += score(rbs_q1) + score(rbs_q2) + score(rbs_q3) + score(rbs_q4) + score(rbs_q5) + score(rbs_q6);
        score += score(rbs_q7) + score(rbs_q8) + score(rbs_q9) + score(rbs_q10) + score(rbs_q11) + score(rbs_q12);
        score += score(rbs_q13) + score(rbs_q14) + score(rbs_q15) + score(rbs_q16);

        binding.contentFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.grow_from_middle));
        binding.contentFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink_to_middle));

        // inflate with a root attaches the done layout to contentFlipper and returns the root, so
        // v is the flipper itself. indexOfChild therefore gives -1, which ViewAnimator wraps to
        // its last child, the layout just added. The findViewById calls below search the flipper's
        // descendants.
        View v = LayoutInflater.from(getBaseContext())
                .inflate(R.layout.cia_done, binding.contentFlipper);
        binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(v));

        TextView done_score = v.findViewById(R.id.done_score);
        done_score.setText(String.format(getString(R.string.score_x), score));
        TextView done_sd = v.findViewById(R.id.done_sd);
        double sigma_moderate = 6.4;
        // Example: a score of 16 gives (16 - 6.4) / 7.5 = 1.28, which selects the middle message.
        // A score of 6 gives about -0.05, the lower message. A score of 18 gives about 1.55, and
        // that value is formatted into the upper message.
        double sd = (score - sigma_moderate) / 7.5;
        if(sd < 0)
            done_sd.setText(R.string.cia_below_community_norms);
        else if(sd < 1.5)
            done_sd.setText(R.string.cia_slightly_above_community_norms);
        else
            done_sd.setText(String.format(getString(R.string.cia_over_community_norms), sd));

        try {
            // Stamps the entry in device local time without a zone; the US locale keeps the digits
            // ASCII.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            JSONObject entry = new JSONObject();
            entry.put("score", score);
            entry.put("date", sdf.format(new Date()));
            JSONArray old;
            // A missing key yields "[]"; stored text that cannot be parsed is dropped and replaced
            // by an empty history.
            try {
                old = new JSONArray(app.conf().getString("cia_entries", "[]"));
            } catch (JSONException e) {
                old = new JSONArray();
            }
            // The new entry goes first and the old ones follow, so the history is newest-first and
            // grows without limit.
            JSONArray entries = new JSONArray();
            entries.put(entry);
            for (int i = 0; i<old.length(); i++)
                entries.put(old.getJSONObject(i));
            SharedPreferences.Editor editor = app.conf().edit();
            editor.putString("cia_entries", entries.toString());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button done_button = v.findViewById(R.id.done_button);
        // Closing here ends the questionnaire; the stored cia_entries history remains.
        done_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                transitionPopHorizontal();
            }
        });
    }

    /**
     * An unanswered or absent group counts as 0, so the possible range depends on how many buttons
     * each group has.
     */
    private int score(RadioGroup rbs) {
        int index = checkedIndex(rbs);
        return index < 0 ? 0 : index;
    }

    /**
     * Called on every state change, including the first one from onCreate, so early posts carry
     * "-1" for questions not yet reached. Every post has all sixteen question keys plus the
     * account fields and saveUuid.
     */
    private void saveAnswers() {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, 1, rbs_q1);
        addParam(params, 2, rbs_q2);
        addParam(params, 3, rbs_q3);
        addParam(params, 4, rbs_q4);
        addParam(params, 5, rbs_q5);
        addParam(params, 6, rbs_q6);
        addParam(params, 7, rbs_q7);
        addParam(params, 8, rbs_q8);
        addParam(params, 9, rbs_q9);
        addParam(params, 10, rbs_q10);
        addParam(params, 11, rbs_q11);
        addParam(params, 12, rbs_q12);
        addParam(params, 13, rbs_q13);
        addParam(params, 14, rbs_q14);
        addParam(params, 15, rbs_q15);
        addParam(params, 16, rbs_q16);

        params.add(new BasicNameValuePair("account_v2_device_uuid", app.accountV2DeviceUuid()));
        params.add(new BasicNameValuePair("account_v2_long_lived_secret", app.accountV2LongLivedSecret()));
        params.add(new BasicNameValuePair("save_uuid", saveUuid));

        new SubmitTask().execute(app.serverBaseUrl() + "/save_cia", params);
    }

    /**
     * Expects exactly a URL and a parameter list and returns false without posting otherwise; the
     * result is never used because onPostExecute is empty.
     */
    private class SubmitTask extends AsyncTask<Object, Void, Boolean> {
        protected Boolean doInBackground(Object... inputs) {
            if (inputs.length != 2) {
                return Boolean.FALSE;
            }

            String url = (String) inputs[0];

            @SuppressWarnings("unchecked")
            ArrayList<NameValuePair> nameValuePairs = (ArrayList<NameValuePair>)inputs[1];

            // Runs on the background thread; only the exact response "success" gives true.
            String response = Http.getInstance().postFormBody(url, nameValuePairs);

            return "success".equals(response);
        }

        protected void onPostExecute(Boolean result) {
        }
    }

    private void setState(int nextState, AnimateDirection direction) {
        // Saving before the state changes makes the post include the selection made on the page
        // being left.
        saveAnswers();

        state = nextState;

        if(direction == AnimateDirection.Left)
        {
            binding.topFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            binding.topFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            binding.bottomFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            binding.bottomFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        }
        else
        {
            binding.topFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            binding.topFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            binding.bottomFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            binding.bottomFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        }

        View effective_top = null;
        View bottom = null;

        // ES_DONE leaves top and bottom null, so those flippers keep their current views while the
        // result appears in contentFlipper.
        switch (state) {
            case ES_INTRODUCTION:
            case ES_INSTRUCTIONS:
                effective_top = state == ES_INTRODUCTION ? binding.instructions1 : binding.instructions2;
                bottom = getViewBottom(state, R.layout.cia_empty, R.string.cia_empty_text);
                break;
            case ES_Q1:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_1_text);
                rbs_q1 = setupRbs(rbs_q1, bottom);
                break;
            case ES_Q2:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_2_text);
                rbs_q2 = setupRbs(rbs_q2, bottom);
                break;
            case ES_Q3:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_3_text);
                rbs_q3 = setupRbs(rbs_q3, bottom);
                break;
            case ES_Q4:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_4_text);
                rbs_q4 = setupRbs(rbs_q4, bottom);
                break;
            case ES_Q5:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_5_text);
                rbs_q5 = setupRbs(rbs_q5, bottom);
                break;
            case ES_Q6:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_6_text);
                rbs_q6 = setupRbs(rbs_q6, bottom);
                break;
            case ES_Q7:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_7_text);
                rbs_q7 = setupRbs(rbs_q7, bottom);
                break;
            case ES_Q8:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_8_text);
                rbs_q8 = setupRbs(rbs_q8, bottom);
                break;
            case ES_Q9:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_9_text);
                rbs_q9 = setupRbs(rbs_q9, bottom);
                break;
            case ES_Q10:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_10_text);
                rbs_q10 = setupRbs(rbs_q10, bottom);
                break;
            case ES_Q11:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_11_text);
                rbs_q11 = setupRbs(rbs_q11, bottom);
                break;
            case ES_Q12:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_12_text);
                rbs_q12 = setupRbs(rbs_q12, bottom);
                break;
            case ES_Q13:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_13_text);
                rbs_q13 = setupRbs(rbs_q13, bottom);
                break;
            case ES_Q14:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_14_text);
                rbs_q14 = setupRbs(rbs_q14, bottom);
                break;
            case ES_Q15:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_15_text);
                rbs_q15 = setupRbs(rbs_q15, bottom);
                break;
            case ES_Q16:
                effective_top = binding.instructions3;
                bottom = getViewBottom(state, R.layout.cia_q_1_to_16, R.string.cia_q_16_text);
                rbs_q16 = setupRbs(rbs_q16, bottom);
                break;
            case ES_DONE:
                showDone();
                break;
        }

        binding.questionLabel.setText("");
        // The label counts from the first question; e.g. ES_Q5 is 6, giving "Question 5 of 16".
        if (state >= ES_Q1 && state <= ES_Q16)
            binding.questionLabel.setText("Question " + Integer.toString(state - ES_Q1 + 1) + " of 16");

        if (effective_top != null && binding.topFlipper.getCurrentView() != effective_top) {
            binding.topFlipper.setDisplayedChild(binding.topFlipper.indexOfChild(effective_top));
        }

        if (bottom != null) {
            // The first visit to a state attaches its cached view; later visits reuse the child
            // already in the flipper.
            if (bottom.getParent() == null) {
                binding.bottomFlipper.addView(bottom);
            }

            if (binding.bottomFlipper.getCurrentView() != bottom) {
                binding.bottomFlipper.setDisplayedChild(binding.bottomFlipper.indexOfChild(bottom));
            }
        }

        // Previous is hidden on the first reachable state, instructions for Danish and the
        // introduction otherwise, so the user cannot step below it.
        if(Locale.getDefault().getLanguage().equals("da"))
            binding.previousButton.setVisibility(state != ES_INSTRUCTIONS ? View.VISIBLE : View.INVISIBLE);
         else
            binding.previousButton.setVisibility(state != ES_INTRODUCTION ? View.VISIBLE : View.INVISIBLE);

        // Must run after the switch has assigned the new state's radio group, so that isChecked
        // sees it.
        updateNext();
    }

    private void updateNext() {
        binding.nextButton.setVisibility(nextAllowed() ? View.VISIBLE : View.INVISIBLE);
    }
}
