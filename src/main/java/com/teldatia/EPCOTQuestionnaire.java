/*
 * Runs a paged questionnaire. onCreate builds the asked question list (45 prompts minus ten
 * skipped ids), and updatePageQuestions copies four at a time into the list that Adapter shows.
 * Radio selections go from Adapter's per-row listener into answerChanged, which stores the answer
 * on the shared question object and re-checks whether Next may appear. Each Next press posts every
 * answer so far in a background SubmitTask and then advances the page. Once a page comes up empty,
 * allDone sums answers into six subscale scores and picks a feedback message by comparing them
 * with the two latest stored results.
 */
package com.teldatia;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.databinding.EpcotBinding;
import com.teldatia.db.EPCOT;
import com.teldatia.jsonmapped.EPCOTQA;
import com.teldatia.lock.LockScreen;
import com.teldatia.sahttp.Http;
import com.teldatia.util.BasicNameValuePair;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.NameValuePair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Registered as a RadioGroup.OnCheckedChangeListener, but its own callback is empty; answers
 * arrive through the listeners that Adapter installs on each row.
 */
public class EPCOTQuestionnaire
        extends RRNoDrawActivity
        implements RadioGroup.OnCheckedChangeListener{

    /**
     * Raised by Adapter.getView while it restores a row's saved selection, so that the
     * programmatic check does not reach answerChanged and overwrite an answer.
     */
    protected boolean ignoreChanges = false;
    private String saveUuid;
    private EpcotBinding binding;

    /**
     * Zero-based page index. Next and Previous change it, and updatePageQuestions derives the
     * visible slice from it. It can go one past the last page, which is what triggers allDone.
     */
    private int page = 0;
    /**
     * The same list object is handed to the Adapter, so refilling it in place and then notifying
     * the adapter changes what the list shows.
     */
    private ArrayList<EPCOTQA> pageQuestions;
    /**
     * Asked questions in id order. Entries keep their 1-based id after skipped ids are removed, so
     * list index and id differ; for example, index 6 holds id 8 because id 7 is skipped.
     */
    private ArrayList<EPCOTQA> questions;
    private int questionsPerPage = 4;

    /**
     * Each answer is sent under the key question_ followed by the question's id, for example
     * question_8. Unanswered questions go out with -1.
     */
    private void addParam(ArrayList<NameValuePair> params, int questionNumber, int answer) {
        params.add(new BasicNameValuePair("question_" + Integer.toString(questionNumber), Integer.toString(answer)));
    }

    /**
     * Replaces the wizard with the done layout, then computes scores and loads one of several HTML
     * messages into the WebView. Each branch returns after loading its message, so the first
     * matching case wins.
     */
    private void allDone() {
        binding.wizardContent.setVisibility(View.GONE);
        binding.doneContent.setVisibility(View.VISIBLE);
        LayoutInflater.from(getBaseContext()).inflate(R.layout.epcot_done, binding.doneContent);
        Button doneButton = (Button)binding.doneContent.findViewById(R.id.done_button);
        WebView webView = (WebView)binding.doneContent.findViewById(R.id.doneWebView);
        DarkWebViewHelper.darkenIfNeeded(this, webView);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        
        // Each subscale is the plain sum of the stored answers for its listed ids. None of these
        // ids is in the skip list, so each lookup finds an asked question.
        int bodyDissatisfaction = answerForQuestion(1) + answerForQuestion(12) + answerForQuestion(18) + answerForQuestion(23) + answerForQuestion(24) + answerForQuestion(25) + answerForQuestion(34);
        int bingeEating = answerForQuestion(3) + answerForQuestion(9) + answerForQuestion(19) + answerForQuestion(28) + answerForQuestion(37) + answerForQuestion(39) + answerForQuestion(44) + answerForQuestion(45);
        int cognitiveRestraint = answerForQuestion(2) + answerForQuestion(21) + answerForQuestion(40);
        int purging = answerForQuestion(11) + answerForQuestion(13) + answerForQuestion(16) + answerForQuestion(17) + answerForQuestion(27) + answerForQuestion(42);
        int restricting = answerForQuestion(4) + answerForQuestion(6) + answerForQuestion(10) + answerForQuestion(33) + answerForQuestion(36) + answerForQuestion(43);
        int excessiveExercise = answerForQuestion(5) + answerForQuestion(8) + answerForQuestion(22) + answerForQuestion(31) + answerForQuestion(41);

        app.syncWithServerBackground();
        app.notificationAckedType("time_for_an_epcot");
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Builds an EPCOT from the fresh scores so it can be compared with stored results. The
            // date field is a local timestamp with no zone.
            EPCOT current = new EPCOT(app.db(), app.dbCryptoKey(), -1, -1, new Date());
            current.setValue("score_body_dissatisfaction", bodyDissatisfaction);
            current.setValue("score_binge_eating", bingeEating);
            current.setValue("score_cognitive_restraint", cognitiveRestraint);
            current.setValue("score_purging", purging);
            current.setValue("score_restricting", restricting);
            current.setValue("score_excessive_exercise", excessiveExercise);
            current.setValue("date", sdf.format(new Date()));

            // Index 0 is used as the most recent earlier result and index 1 as the one before it;
            // either may be absent.
            ArrayList<EPCOT> previousEpcots = EPCOT.latestTwoEpcot(app.db(), app.dbCryptoKey());
            EPCOT previous = previousEpcots.size() > 0 ? previousEpcots.get(0) : null;
            EPCOT beforePrevious = previousEpcots.size() > 1 ? previousEpcots.get(1) : null;

            webView.getSettings().setDefaultTextEncodingName("utf-8");
            DarkWebViewHelper.darkenIfNeeded(this, webView);
            // With no earlier result there is nothing to compare, so the first-time message is
            // shown, its placeholder filled with the questionnaire name chosen by useEpcot7.
            if (previous == null) {
                String bodyText = String.format("<p><b>%s</b></p><p>%s</p><p>%s</p>", getString(R.string.post_epcot_first_heading), getString(R.string.post_epcot_first_p1), getString(R.string.post_epcot_first_p2)).replace("{{epsiOrEpcot}}", app.useEpcot7() ? "EPCOT" : "EPSI");
                webView.loadData(bodyText, "text/html; charset=utf-8", "utf-8");
                return;
            }

            // Arguments go in earlier-then-later order, so a listed change means that subscale's
            // later standardized score moved by at least 0.3 from the earlier one.
            ArrayList<String> increased = increasedFrom(previous, current);
            ArrayList<String> decreased = decreasedFrom(previous, current);
            int numIncreases = increased.size();
            int numDecreases = decreased.size();
            ArrayList<String> increasedBefore = null;
            ArrayList<String>  decreasedBefore = null;
            int numIncreasesBefore = 0;
            int numDecreasesBefore = 0;
            // The streak checks need three results, so they run only when a second earlier result
            // exists. They take precedence over the single-step messages below.
            if (beforePrevious != null) {
                increasedBefore = increasedFrom(beforePrevious, previous);
                decreasedBefore = decreasedFrom(beforePrevious, previous);
                numIncreasesBefore = increasedBefore.size();
                numDecreasesBefore = decreasedBefore.size();

                // Positive streak: at most one increase across both intervals and at least one
                // decrease in each. Example: one decrease last time, two now and no increases
                // gives 0 <= 1, so this branch is taken.
                if ((numIncreases + numIncreasesBefore) <= 1 && numDecreases >= 1 && numDecreasesBefore >= 1) {
                    String body = String.format("<p><b>%s</b></p><p>%s</p>", getString(R.string.post_epcot_positive_streak_heading), getString(R.string.post_epcot_positive_streak_p1)).replace("{{improveDuration}}", app.useEpcot7() ? "several weeks" : "several months");
                    webView.loadData(body, "text/html; charset=utf-8", "utf-8");
                    return;
                }

                // Negative streak: no decrease in either interval and at least one increase in
                // each.
                if ((numDecreasesBefore + numDecreases) == 0 && numIncreases >= 1 && numIncreasesBefore >= 1) {
                    String body = String.format("<p><b>%s</b></p><p>%s</p><p>%s</p>", getString(R.string.post_epcot_negative_streak_heading), getString(R.string.post_epcot_negative_streak_p1), getString(R.string.post_epcot_nagative_streak_p2));
                    webView.loadData(body, "text/html; charset=utf-8", "utf-8");
                    return;
                }
            }

            // Single-step cases are tried in order: only improvements, then improvements together
            // with worsenings, then only worsenings. The attribute lists are joined into readable
            // text for the placeholders.
            if (numDecreases >= 1 && numIncreases == 0) {
                String body = String.format("<p><b>%s</b></p><p>%s</p>", getString(R.string.post_epcot_decrease_no_increase_heading), getString(R.string.post_epcot_decrease_no_increase_p1)).replace("{{decreasedAttrs}}", joinWithCommasAnd(decreased));
                webView.loadData(body, "text/html; charset=utf-8", "utf-8");
                return;
            }
            if (numDecreases >= 1 && numIncreases >= 1) {
                String body = String.format("<p><b>%s</b></p><p>%s</p><p>%s</p>", getString(R.string.post_epcot_decrease_one_increase), getString(R.string.post_epcot_decrease_one_increase_p1), getString(R.string.post_epcot_decrease_one_increase_p2));
                String increasedStr = joinWithCommasAnd(increased);
                String decreasedStr = joinWithCommasAnd(decreased);
                body = body.replace("{{increasedAttrs}}", increasedStr).replace("{{decreasedAttrs}}", decreasedStr);
                webView.loadData(body, "text/html; charset=utf-8", "utf-8");
                return;
            }
            if (numIncreases >= 1 && numDecreases == 0) {
                String body = String.format("<p><b>%s</b></p><p>%s</p>", getString(R.string.post_epcot_slip_heading), getString(R.string.post_epcot_slip_p1)).replace("{{increasedAttrs}}", joinWithCommasAnd(increased));
                webView.loadData(body, "text/html; charset=utf-8", "utf-8");
                return;
            }

            // No subscale moved past the threshold, so one of two maintained messages is picked at
            // random with roughly equal odds.
            if (Math.random() > 0.5) {
                String maintainedText = String.format("<p><b>%s</b></p><p>%s</p>", getString(R.string.post_epcot_maintained_1_heading), getString(R.string.post_epcot_maintained_1_p1));
                webView.loadData(maintainedText, "text/html; charset=utf-8", "utf-8");
            } else {
                String maintainedText = String.format("<p><b>%s</b></p><p>%s</p>", getString(R.string.post_epcot_maintained_2_heading), getString(R.string.post_epcot_maintained_2_p1));
                webView.loadData(maintainedText, "text/html; charset=utf-8", "utf-8");
            }
        } catch (Exception e) {
            // Any failure while building or comparing results is printed and logged. The done
            // layout and its button are already in place by this point.
            e.printStackTrace();
            LogWrapper.i("EPCOTQuestionnaire", "No return");
        }
    }

    /**
     * questionPage is the row position within the current page, carried in the RadioGroup's tag.
     * For example, row 2 on page 3 maps to index 3*4+2 = 14.
     */
    private void answerChanged(Integer questionPage, Integer answer) {
        if (ignoreChanges) return;

        int questionIdx = page * questionsPerPage + questionPage;
        questions.get(questionIdx).answer = answer;

        updateNextPreviousVisible();
    }

    /**
     * Standardizes the six subscale scores of both results and takes per-scale differences through
     * belowThresholdIsZeroOrDiffTo. A scale is labelled as risen when its delta is >= 0.3 and as
     * fallen when it is <= -0.3; the label lists are in the same order as the deltas. The delta is
     * previous's value minus current's, and callers pass the earlier result as current, so it
     * comes out as later minus earlier.
     */
    private ArrayList<String> changeFrom(boolean increased /* else decreased */,
                                         EPCOT current,
                                         EPCOT previous) {
        try {
            ArrayList<String> decreases = new ArrayList<String>();
            decreases.add(getString(R.string.improvements_in_body_satisfaction));
            decreases.add(getString(R.string.a_reduction_in_binge_eating));
            decreases.add(getString(R.string.reduced_thinking_about_dietary_restraint));
            decreases.add(getString(R.string.reduced_purging));
            decreases.add(getString(R.string.a_reduction_in_restricting));
            decreases.add(getString(R.string.reduced_excessive_exercise));
            ArrayList<String> increases = new ArrayList<String>();
            increases.add(getString(R.string.neg_body_satisifcation));
            increases.add(getString(R.string.neg_binge_eating));
            increases.add(getString(R.string.neg_thinking_about_dietary_restraint));
            increases.add(getString(R.string.neg_purging));
            increases.add(getString(R.string.neg_restricting));
            increases.add(getString(R.string.neg_excessive_exercise));
            int bodyDissatisfactionCurrent = current.scoreBodyDissatisfaction();
            int bingeEatingCurrent = current.scoreBingeEating();
            int cognitiveRestraintCurrent = current.scoreCognitiveRestraint();
            int purgingCurrent = current.scorePurging();
            int restrictingCurrent = current.scoreRestricting();
            int excessiveExerciseCurrent = current.scoreExcessiveExercise();
            // Standardize each score with a fixed mean and standard deviation
            double curr0 = (bodyDissatisfactionCurrent - 15.44) / 7.69;
            double curr1 = (bingeEatingCurrent - 11.51) / 7.12;
            double curr2 = (cognitiveRestraintCurrent - 4.93) / 3.21;
            double curr3 = (purgingCurrent - 1.85) / 3.56;
            double curr4 = (restrictingCurrent - 5.82) / 5.18;
            double curr5 = (excessiveExerciseCurrent - 4.36) / 4.85;
            int bodyDissatisfactionPrevious = previous.scoreBodyDissatisfaction();
            int bingeEatingPrevious = previous.scoreBingeEating();
            int cognitiveRestraintPrevious = previous.scoreCognitiveRestraint();
            int purgingPrevious = previous.scorePurging();
            int restrictingPrevious = previous.scoreRestricting();
            int excessiveExercisePrevious = previous.scoreExcessiveExercise();
            // Example: a body dissatisfaction score of 23 gives (23 - 15.44) / 7.69 ≈ 0.98, and a
            // score of 15 gives about -0.06.
            double prev0 = (bodyDissatisfactionPrevious - 15.44) / 7.69;
            double prev1 = (bingeEatingPrevious - 11.51) / 7.12;
            double prev2 = (cognitiveRestraintPrevious - 4.93) / 3.21;
            double prev3 = (purgingPrevious - 1.85) / 3.56;
            double prev4 = (restrictingPrevious - 5.82) / 5.18;
            double prev5 = (excessiveExercisePrevious - 4.36) / 4.85;
            ArrayList<String> increasedResult = new ArrayList<String>();
            ArrayList<String> decreasedResult = new ArrayList<String>();
            ArrayList<Double> deltas = new ArrayList<Double>();
            deltas.add(belowThresholdIsZeroOrDiffTo(prev0, curr0));
            deltas.add(belowThresholdIsZeroOrDiffTo(prev1, curr1));
            deltas.add(belowThresholdIsZeroOrDiffTo(prev2, curr2));
            deltas.add(belowThresholdIsZeroOrDiffTo(prev3, curr3));
            deltas.add(belowThresholdIsZeroOrDiffTo(prev4, curr4));
            deltas.add(belowThresholdIsZeroOrDiffTo(prev5, curr5));
            // A delta strictly between -0.3 and 0.3 adds nothing, and no delta can fall in both
            // ranges. Example: moving from -0.06 to 0.98 gives 1.04, which marks body
            // dissatisfaction as risen.
            for (int i = 0; i < deltas.size(); ++i) {
                double delta = deltas.get(i);
                if (delta >= 0.3) {
                    increasedResult.add(increases.get(i));
                }
                if (delta <= -0.3) {
                    decreasedResult.add(decreases.get(i));
                }
            }

            return increased ? increasedResult : decreasedResult;
        } catch (Exception e) {
            // Any failure yields an empty list, which allDone reads as no change in that
            // direction.
            return new ArrayList<String>();
        }
    }

    private ArrayList<String> decreasedFrom(EPCOT current, EPCOT previous) {
        return changeFrom(false, current, previous);
    }
    private ArrayList<String> increasedFrom(EPCOT current, EPCOT previous) {
        return changeFrom(true, current, previous);
    }

    /**
     * Joins labels as English prose: [] gives "", [A] gives "A", [A, B] gives "A and B", and [A,
     * B, C] gives "A, B and C".
     */
    private String joinWithCommasAnd(ArrayList<String> a) {
        if (a.size() <= 2) {
            return TextUtils.join(" and ", a);
        }
        // The list is copied before its last element is removed, so the caller's list is left
        // intact.
        a = new ArrayList<>(a);
        String lastElement = a.remove(a.size() - 1);
        return String.format("%s and %s", TextUtils.join(", ", a), lastElement);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the horizontal pop transition after the default back handling.
        transitionPopHorizontal();
    }

    /**
     * Empty; per-row listeners set in Adapter.getView handle selections instead.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
    }

    /**
     * Wires the view binding, the instruction toggles and the Next/Previous buttons, then builds
     * the question list and shows the first page. The list must exist before updatePageQuestions
     * runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EpcotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created once per activity instance, so every page submission from this run carries the
        // same save_uuid.
        saveUuid = Application.createUuid();
        binding.hiddenInstructions.setVisibility(View.GONE);
        setupActivity("");
        app.syncWithServerBackground();
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);
        binding.instructionsText7.setVisibility(app.useEpcot7() ? View.VISIBLE : View.GONE);
        binding.instructionsText28.setVisibility(app.useEpcot7() ? View.GONE : View.VISIBLE);

        binding.hideInstructionsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                binding.hiddenInstructions.setVisibility(View.VISIBLE);
                binding.instructions.setVisibility(View.GONE);
            }
        });
        binding.showInstructionsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                binding.instructions.setVisibility(View.VISIBLE);
                binding.hiddenInstructions.setVisibility(View.GONE);
            }
        });

        // Next posts all answers before advancing, so the full answer set, with -1 for pages not
        // yet reached, goes out after each page. Previous does not post.
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveAnswers();
                page += 1;
                updatePageQuestions();
            }
        });

        binding.previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                page -= 1;
                updatePageQuestions();
            }
        });

        // Prompts are in id order: the element at index i becomes the question with id i + 1.
        // Inserting or reordering entries therefore shifts every id used by the scoring in allDone
        // and by the skip list.
        List<String> questionStrings = Arrays.asList(
            getString(R.string.epcot_i_did_not_like_how_clothes_fit_the_shape_of_my_body),
            getString(R.string.epcot_i_tried_to_exclude_unhealthy_foods_from_my_diet),
            getString(R.string.epcot_i_ate_when_i_was_not_hungry),
            getString(R.string.epcot_people_told_me_that_i_do_not_eat_very_much),
            getString(R.string.epcot_i_felt_that_i_needed_to_exercise_nearly_every_day),
            getString(R.string.epcot_people_would_be_surprised_if_they_knew_how_little_i_ate),
            getString(R.string.epcot_i_used_muscle_building_supplements),
            getString(R.string.epcot_i_pushed_myself_extremely_hard_when_i_exercised),
            getString(R.string.epcot_i_snacked_throughout_the_evening_without_realizing_it),
            getString(R.string.epcot_i_got_full_more_easily_than_most_people),
            getString(R.string.epcot_i_considered_taking_diuretics_to_lose_weight),
            getString(R.string.epcot_i_tried_on_different_outfits_because_i_did_not_like_how_i_looked),
            getString(R.string.epcot_i_thought_laxatives_are_a_good_way_to_lose_weight),
            getString(R.string.epcot_i_thought_that_obese_people_lack_self_control),
            getString(R.string.epcot_i_thought_about_taking_steroids_as_a_way_to_get_more_muscular),
            getString(R.string.epcot_i_used_diet_teas_or_cleansing_teas_to_lose_weight),
            getString(R.string.epcot_i_used_diet_pills),
            getString(R.string.epcot_i_did_not_like_how_my_body_looked),
            getString(R.string.epcot_i_ate_until_i_was_uncomfortably_full),
            getString(R.string.epcot_i_felt_that_overweight_people_are_lazy),
            getString(R.string.epcot_i_counted_the_calories_of_foods_i_ate),
            getString(R.string.epcot_i_planned_my_days_around_exercising),
            getString(R.string.epcot_i_thought_my_butt_was_too_big),
            getString(R.string.epcot_i_did_not_like_the_size_of_my_thighs),
            getString(R.string.epcot_i_wished_the_shape_of_my_body_was_different),
            getString(R.string.epcot_i_was_disgusted_by_the_sight_of_an_overweight_person_wearing_tight_clothes),
            getString(R.string.epcot_i_made_myself_vomit_in_order_to_lose_weight),
            getString(R.string.epcot_i_did_not_notice_how_much_i_ate_until_after_i_had_finished_eating),
            getString(R.string.epcot_i_considered_taking_a_muscle_building_supplement),
            getString(R.string.epcot_i_felt_that_overweight_people_are_unattractive),
            getString(R.string.epcot_i_engaged_in_strenuous_exercise_at_least_five_days_per_week),
            getString(R.string.epcot_i_thought_my_muscles_were_too_small),
            getString(R.string.epcot_i_got_full_after_eating_what_most_people_would_consider_a_small_amount_of_food),
            getString(R.string.epcot_i_was_not_satisfied_with_the_size_of_my_hips),
            getString(R.string.epcot_i_used_protein_supplements),
            getString(R.string.epcot_people_encouraged_me_to_eat_more),
            getString(R.string.epcot_if_someone_offered_me_food_i_felt_that_i_could_not_resist_eating_it),
            getString(R.string.epcot_i_was_disgusted_by_the_sight_of_obese_people),
            getString(R.string.epcot_i_stuffed_myself_with_food_to_the_point_of_feeling_sick),
            getString(R.string.epcot_i_tried_to_avoid_foods_with_high_calorie_content),
            getString(R.string.epcot_i_exercised_to_the_point_of_exhaustion),
            getString(R.string.epcot_i_used_diuretics_in_order_to_lose_weight),
            getString(R.string.epcot_i_skipped_two_meals_in_a_row),
            getString(R.string.epcot_i_ate_as_if_i_was_on_auto_pilot),
            getString(R.string.epcot_i_ate_a_very_large_amount_of_food_in_a_short_period_of_time_eg_within_2_hours)
        );

        questions = new ArrayList<EPCOTQA>();
        for (int i = 0; i < questionStrings.size(); ++i) {
            EPCOTQA item = new EPCOTQA();
            item.text = questionStrings.get(i);
            item.id = i + 1;
            item.answer = -1;
            questions.add(item);
        }

        // Question ids that are not asked
        int[] skips = new int[]{7, 15, 29, 32, 35, 14, 20, 26, 30, 38};
        // Removing through the iterator avoids a ConcurrentModificationException. 45 prompts minus
        // 10 skipped ids leaves 35 questions: nine pages, with 3 on the last.
        Iterator<EPCOTQA> iter = questions.iterator();
        while (iter.hasNext()) {
            EPCOTQA item = iter.next();
            for (int skip : skips) {
                if (item.id == skip) {
                    iter.remove();
                    break;
                }
            }

        }

        // The adapter keeps a reference to pageQuestions, so it must be created before
        // updatePageQuestions fills that list.
        pageQuestions = new ArrayList<EPCOTQA>();
        Adapter adapter = new Adapter(this, R.layout.edeq, pageQuestions);
        binding.list.setAdapter(adapter);
        updatePageQuestions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, when the app requires it, the lock screen is started on top of this
        // questionnaire.
        if (app.showLockScreen()) {
            Intent myIntent = new Intent(this, LockScreen.class);
            startActivity(myIntent);
        }
    }

    /**
     * Returns zero when both standardized values are below the threshold, so moves among low
     * scores never count; otherwise it returns a - b. Example: a = -0.45 and b = -0.7 give 0,
     * while a = 0.98 and b = -0.06 give 1.04. The threshold comes from the float literal 0.3f, so
     * as a double it is slightly above 0.3.
     */
    private double belowThresholdIsZeroOrDiffTo(double a, double b) {
        double thresh = 0.3f;
        if (a < thresh && b < thresh)  { return 0.0; }
        return a - b;
    }

    /**
     * Collects every question's answer plus account credentials, the save id, a local timestamp
     * and the questionnaire-variant flag. It then posts them to /save_epcot on a background
     * thread.
     */
    private void saveAnswers() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        for (EPCOTQA qa: questions) {
            addParam(params, qa.id, qa.answer);
        }
        params.add(new BasicNameValuePair("account_v2_device_uuid", app.accountV2DeviceUuid()));
        params.add(new BasicNameValuePair("account_v2_long_lived_secret", app.accountV2LongLivedSecret()));
        params.add(new BasicNameValuePair("save_uuid", saveUuid));
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String localTime = df.format(new Date());
        params.add(new BasicNameValuePair("local_time", localTime));
        params.add(new BasicNameValuePair("is_epcot_7", app.useEpcot7() ? "1" : "0"));
        SubmitTask task = new SubmitTask();
        task.execute(app.serverBaseUrl() + "/save_epcot", params);
    }

    /**
     * Looks up by id, not by index. An id that is not among the asked questions yields 0, and an
     * unanswered question yields -1.
     */
    private int answerForQuestion(int id) {
        for (EPCOTQA qa: questions) {
            if (qa.id == id) {
                return qa.answer;
            }
        }
        return 0;
    }

    /**
     * Next appears only when every question on the current page has an answer; INVISIBLE keeps the
     * button's space in the layout. Previous is hidden on the first page.
     */
    private void updateNextPreviousVisible() {
        int start = page * questionsPerPage;
        // The end index is clamped to the last question so the short final page works. For
        // example, page 8 gives 32 to 35, which is clamped to 34.
        int end = (page + 1) * questionsPerPage - 1;
        if (end > questions.size() - 1) {
            end = questions.size() - 1;
        }
        boolean nextVisible = true;
        for (int i = start; i <= end; ++i) {
            EPCOTQA qa = questions.get(i);
            if (qa.answer == -1) {
                nextVisible = false;
                break;
            }
        }
        binding.nextButton.setVisibility(nextVisible ? View.VISIBLE : View.INVISIBLE);
        binding.previousButton.setVisibility(page == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Refills pageQuestions in place with the current page's slice. An empty slice means the page
     * is past the end, and the questionnaire finishes.
     */
    private void updatePageQuestions() {
        pageQuestions.clear();
        int start = page * questionsPerPage;
        int end = (page + 1) * questionsPerPage - 1;
        if (end > questions.size() - 1) {
            end = questions.size() - 1;
        }
        for (int i = start; i <= end; ++i) {
            pageQuestions.add(questions.get(i));
        }
        if (pageQuestions.isEmpty()) {
            allDone();
            return;
        }

        binding.questionLabel.setVisibility(View.VISIBLE);
        // Label numbers are 1-based; on the last page it reads questions 33 to 35 of 35.
        binding.questionLabel.setText(String.format(getString(R.string.epcot_questions_x_to_y_of_z), start + 1, end + 1, questions.size()));
        updateNextPreviousVisible();
        binding.list.smoothScrollToPosition(0);
        ((BaseAdapter)binding.list.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Renders each question row with its radio choices. Rows are recycled, so each call re-applies
     * the text, position tag, checked state and listener for the row's current entry.
     */
    private class Adapter extends ArrayAdapter<EPCOTQA> {

        private ArrayList<EPCOTQA> entries;

        public Adapter(Context context, int textViewResourceId, ArrayList<EPCOTQA> objects) {
            super(context, textViewResourceId, objects);
            entries = objects;
        }

        @Override
        public @NotNull View getView(int position, View v, @NotNull ViewGroup parent) {
            View view = v;
            if (view == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.epcot_question, parent, false);
                // On tiny screens the radio buttons tagged 0 to 4 get smaller text; tags missing
                // from the layout are skipped.
                if (app.isTinyScreen()) {
                    for (int tag = 0; tag < 5; ++tag) {
                        RadioButton button = (RadioButton)view.findViewWithTag(String.format(Locale.US, "%d", tag));
                        if (button == null) continue;
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    }
                }
            }
            EPCOTQA entry = entries.get(position);
            if (entry != null) {
                TextView label = (TextView)view.findViewById(R.id.label);
                if (label != null) {
                    label.setText(entry.text);
                }
                RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.answer);
                // The row position is stored on the group so the listener can map a selection back
                // to its question.
                radioGroup.setTag(position);
                // A recycled row still carries the previous row's listener. ignoreChanges stops
                // both clearCheck and the restoring check from reaching answerChanged.
                ignoreChanges = true;
                radioGroup.clearCheck();
                if (entry.answer != -1) {
                    // A button's tag is its answer number as text, so the stored answer selects
                    // the button whose tag has the same digits.
                    RadioButton button = (RadioButton)radioGroup.findViewWithTag(String.format(Locale.US, "%d", entry.answer));
                    if (button != null) {
                        radioGroup.check(button.getId());
                    }
                }
                ignoreChanges = false;
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // -1 arrives when the group is cleared; there is no answer to record then.
                        if (i == -1) return;
                        RadioButton checkedRadioButton = (RadioButton)radioGroup.findViewById(i);
                        // The checked button's tag is parsed back into the integer answer.
                        answerChanged((Integer) radioGroup.getTag(), Integer.valueOf(checkedRadioButton.getTag().toString()));
                    }
                });
            }
            return view;
        }

    }

    /**
     * Posts a form body on a background thread and returns true only when the response text is
     * exactly success.
     */
    private class SubmitTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            // Expects exactly two arguments, the URL and then the parameter list, as passed by
            // saveAnswers.
            if (params.length != 2) return false;

            String fullUrl = (String)params[0];
            @SuppressWarnings("unchecked") ArrayList<NameValuePair> requestParams = (ArrayList<NameValuePair>)params[1];
            String responseString = Http.getInstance().postFormBody(fullUrl, requestParams);

            return "success".equals(responseString);
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }
    }

}
