/*
 * Builds the pages and questions of an eating-behaviour questionnaire, looks up each question's
 * localized text, and turns the answers into six category scores and a closing HTML message.
 * buildPages lays out the standard questions four to a page, then adds the extra pages for English
 * locales and the HMSA pages if asked; mEffectiveIndex numbers questions across all of them.
 * getDoneTemplate stores the answer map for score, builds a new EPCOT record and compares it with
 * the two latest stored records through changeFrom. Which message is returned depends on how many
 * category scores moved past a fixed z-score step in each comparison.
 */
package com.teldatia.epcot;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.EPCOT;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class QuestionData {

  private Context mContext;
  /**
   * Answers keyed by "question_N"; set only by getDoneTemplate and read by score, which returns 0
   * while it is still null.
   */
  private Map<String, Question> mQuestionMap;
  /**
   * Running 1-based display number given to each Question as it is created; buildPages and
   * getStandardQuestions reset it to 1, and the extra and HMSA page builders keep counting from
   * wherever it stands.
   */
  private int mEffectiveIndex = 1;

  /**
   * Caches from "question_N" to display text, one per question type, each filled on first lookup
   * and then reused for this instance.
   */
  private Map<String, String> mStandardQuestionsTextMap;
  private Map<String, String> mAdditionalQuestionsTextMap;
  private Map<String, String> mHmsaQuestionsTextMap;

  /**
   * Standard question numbers grouped by scoring category, each set created lazily by its
   * accessor.
   */
  private Set<Integer> mBodyDissatisfactionIds;
  private Set<Integer> mBingeEatingIds;
  private Set<Integer> mCognitiveRestraintIds;
  private Set<Integer> mPurgingIds;
  private Set<Integer> mRestrictingIds;
  private Set<Integer> mExcessiveExerciseIds;
  private Set<Integer> mIrrelevantIds;

  public QuestionData(Context ctx) {
    mContext = ctx;
  }

  /**
   * Ids are "question_1" to "question_5" in ADDITIONAL text order: the first two share one page,
   * and each of the next three gets its own page.
   */
  private List<PageOfQuestions> additionalQuestionPages() {
    List<PageOfQuestions> pages = new ArrayList<>();

    // The subtraction maps 7..11 onto 1..5, so each id matches the position of its text in
    // additionalQuestionsText.
    final Question q7 = new Question(mEffectiveIndex++,
            "question_" + (7-6),
            Question.Type.ADDITIONAL);

    final Question q8 = new Question(mEffectiveIndex++,
            "question_" + (8-6),
            Question.Type.ADDITIONAL);

    pages.add(new PageOfQuestions(PageOfQuestions.Type.DOUBLE_EDIT, new ArrayList<Question>() {{
      add(q7);
      add(q8);
    }}));

    final Question q10_0 = new Question(mEffectiveIndex++,
            "question_" + (9-6),
            Question.Type.ADDITIONAL);
    pages.add(new PageOfQuestions(PageOfQuestions.Type.SINGLE_EDIT, new ArrayList<Question>() {{
      add(q10_0);
    }}));

    final Question q10 = new Question(mEffectiveIndex++,
            "question_" + (10-6),
            Question.Type.ADDITIONAL);
    pages.add(new PageOfQuestions(PageOfQuestions.Type.SINGLE_EDIT, new ArrayList<Question>() {{
      add(q10);
    }}));

    final Question q12 = new Question(mEffectiveIndex++,
            "question_" + (11-6),
            Question.Type.ADDITIONAL);
    // question_5 resolves to the fifth additional text, the days-free prompt, which is why it gets
    // the EATING_DISORDER_FREE page type.
    pages.add(new PageOfQuestions(PageOfQuestions.Type.EATING_DISORDER_FREE, new ArrayList<Question>() {{
      add(q12);
    }}));

    return pages;
  }

  /**
   * Position in this list defines the id: entry k (0-based) becomes "question_" + (k+1) in
   * getAdditionalQuestionsTextMap.
   */
  private List<String> additionalQuestionsText() {
    return Arrays.asList(
            getString(R.string.edeq_q_13_text),
            getString(R.string.edeq_q_14_text),
            getString(R.string.edeq_q_16_text),
            getString(R.string.edeq_q_18_text),
            getString(R.string.epcot_how_many_days_ed_free),
            getString(R.string.edeq_q_29_text),
            getString(R.string.edeq_q_30_text)
    );
  }

  /**
   * Standardizes each of the six category scores of both records, takes new minus base per
   * category through belowThresholdIsZeroOrDiffTo, and collects a label where the change is at
   * least 0.3 in either direction. increased picks which of the two lists is returned. Both lists
   * are built on every call.
   */
  private ArrayList<String> changeFrom(boolean increased, EPCOT base, EPCOT newEpcot) {
    try {
      // Labels for a falling score; index i must stay aligned with diffs1 entry i (body, binge,
      // cognitive, purging, restricting, exercise).
      ArrayList<String> labelsDecreased = new ArrayList<>();
      labelsDecreased.add(getString(R.string.improvements_in_body_satisfaction));
      labelsDecreased.add(getString(R.string.a_reduction_in_binge_eating));
      labelsDecreased.add(getString(R.string.reduced_thinking_about_dietary_restraint));
      labelsDecreased.add(getString(R.string.reduced_purging));
      labelsDecreased.add(getString(R.string.a_reduction_in_restricting));
      labelsDecreased.add(getString(R.string.reduced_excessive_exercise));

      ArrayList<String> labelsIncreased = new ArrayList<>();
      labelsIncreased.add(getString(R.string.neg_body_satisifcation));
      labelsIncreased.add(getString(R.string.neg_binge_eating));
      labelsIncreased.add(getString(R.string.neg_thinking_about_dietary_restraint));
      labelsIncreased.add(getString(R.string.neg_purging));
      labelsIncreased.add(getString(R.string.neg_restricting));
      labelsIncreased.add(getString(R.string.neg_excessive_exercise));

      double only1PrevScoreBody = base.scoreBodyDissatisfaction();
      double only1PrevScoreBinge = base.scoreBingeEating();
      double only1PrevScoreCognitive = base.scoreCognitiveRestraint();
      double only1PrevScorePurging = base.scorePurging();
      double only1PrevScoreRestricting = base.scoreRestricting();
      double only1PrevScoreExcessive = base.scoreExcessiveExercise();

      // Each score is shifted and scaled by a fixed pair per category, e.g. a body score of 23
      // gives (23 - 15.44) / 7.69 ≈ 0.98.
      double only1PrevZBody = (only1PrevScoreBody - 15.44) / 7.69;
      double only1PrevZBinge = (only1PrevScoreBinge - 11.51) / 7.12;
      double only1PrevZCognitive = (only1PrevScoreCognitive - 4.93) / 3.21;
      double only1PrevZPurging = (only1PrevScorePurging - 1.85) / 3.56;
      double only1PrevZRestricting = (only1PrevScoreRestricting - 5.82) / 5.18;
      double only1PrevZExcessive = (only1PrevScoreExcessive - 4.36) / 4.85;

      // The new record's scores are ints, but the division by a double keeps the z values
      // fractional.
      int thisScoreBody = newEpcot.scoreBodyDissatisfaction();
      int thisScoreBinge = newEpcot.scoreBingeEating();
      int thisScoreCognitive = newEpcot.scoreCognitiveRestraint();
      int thisScorePurging = newEpcot.scorePurging();
      int thisScoreRestricting = newEpcot.scoreRestricting();
      int thisScoreExcessive = newEpcot.scoreExcessiveExercise();

      double thisZBody = (thisScoreBody - 15.44) / 7.69;
      double thisZBinge = (thisScoreBinge - 11.51) / 7.12;
      double thisZCognitive = (thisScoreCognitive - 4.93) / 3.21;
      double thisZPurging = (thisScorePurging - 1.85) / 3.56;
      double thisZRestricting = (thisScoreRestricting - 5.82) / 5.18;
      double thisZExcessive = (thisScoreExcessive - 4.36) / 4.85;

      ArrayList<String> decreaseAttributes = new ArrayList<>();
      ArrayList<String> increaseAttributes = new ArrayList<>();

      ArrayList<Double> diffs1 = new ArrayList<>();
      diffs1.add(belowThresholdIsZeroOrDiffTo(thisZBody, only1PrevZBody)); // Body
      diffs1.add(belowThresholdIsZeroOrDiffTo(thisZBinge, only1PrevZBinge)); // Binge
      diffs1.add(belowThresholdIsZeroOrDiffTo(thisZCognitive, only1PrevZCognitive)); // Cognitive restraint
      diffs1.add(belowThresholdIsZeroOrDiffTo(thisZPurging, only1PrevZPurging)); // Purging
      diffs1.add(belowThresholdIsZeroOrDiffTo(thisZRestricting, only1PrevZRestricting)); // Restricting
      diffs1.add(belowThresholdIsZeroOrDiffTo(thisZExcessive, only1PrevZExcessive)); // Excessive exercise

      // Example: body z goes from 0.50 to 0.98, so diff is 0.48, which is at least 0.3 and adds
      // the body label to increaseAttributes; a diff of -0.35 would add the improvement label
      // instead, and anything in between adds nothing.
      for (int i =0 ; i < diffs1.size(); i+=1) {
        double diff1 = diffs1.get(i);
        if (diff1 >= 0.3) {
          increaseAttributes.add(labelsIncreased.get(i));
        }
        if (diff1 <= -0.3) {
          decreaseAttributes.add(labelsDecreased.get(i));
        }
      }

      return increased ? increaseAttributes : decreaseAttributes;
    } catch (Exception e) {
      return new ArrayList<>();
    }
  }

  private ArrayList<String> decreasedFrom(EPCOT old, EPCOT newEp) {
    return changeFrom(false, old, newEp);
  }

  /**
   * Returns z - otherZ unless both values are under 0.3, so movement among low scores, e.g. 0.1 to
   * -0.5, counts as no change.
   */
  private double belowThresholdIsZeroOrDiffTo(double z, double otherZ) {
    if (z < 0.3f && otherZ < 0.3f) { // if both z scores are below the threshold, the change counts as zero
      return 0;
    }
    return z - otherZ;
  }

  /**
   * Built once: entry i of additionalQuestionsText becomes "question_" + (i+1).
   */
  private Map<String, String> getAdditionalQuestionsTextMap() {
    if (mAdditionalQuestionsTextMap == null) {
      mAdditionalQuestionsTextMap = new HashMap<>();
      List<String> array = additionalQuestionsText();
      for (int i = 0; i < array.size(); i++) {
        mAdditionalQuestionsTextMap.put("question_" + (i+1), array.get(i));
      }
    }
    return mAdditionalQuestionsTextMap;
  }

  private Map<String, String> getHmsaQuestionsTextMap() {
    if (mHmsaQuestionsTextMap == null) {
      mHmsaQuestionsTextMap = new HashMap<>();
      List<String> array = hmsaQuestionsText();
      for (int i = 0; i < array.size(); i++) {
        mHmsaQuestionsTextMap.put("question_" + (i+1), array.get(i));
      }
    }
    return mHmsaQuestionsTextMap;
  }

  private Map<String, String> getStandardQuestionsTextMap() {
    if (mStandardQuestionsTextMap == null) {
      mStandardQuestionsTextMap = new HashMap<>();
      List<String> array = standardQuestionsText();
      for (int i = 0; i < array.size(); i++) {
        mStandardQuestionsTextMap.put("question_" + (i+1), array.get(i));
      }
    }
    return mStandardQuestionsTextMap;
  }

  /**
   * Ids run "question_1" to "question_9" in hmsaQuestionsText order, one question per page, and
   * several follow-up questions carry skip data tied to an earlier answer.
   */
  private List<PageOfQuestions> hmsaQuestionPages() {
    List<PageOfQuestions> pages = new ArrayList<>();

    // Kept in a local so the three follow-up questions below can name it in their skip data.
    final String q1In1 = "question_" + (1);
    final Question q1 = new Question(mEffectiveIndex++,
            q1In1,
            Question.Type.HMSA);
    pages.add(new PageOfQuestions(PageOfQuestions.Type.YES_NO, new ArrayList<Question>() {{
      add(q1);
    }}));

    final Question q1_1 = new Question(mEffectiveIndex++,
            "question_" + (2),
            Question.Type.HMSA);
    // Links this follow-up to question_1 and the localized "no" string through setSkipData; q1_2
    // and q1_3 use the same link.
    q1_1.setSkipData(Question.Type.HMSA, q1In1, getString(R.string.no));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.SINGLE_EDIT, new ArrayList<Question>() {{
      add(q1_1);
    }}));


    final Question q1_2 = new Question(mEffectiveIndex++,
            "question_" + (3),
            Question.Type.HMSA);
    q1_2.setSkipData(Question.Type.HMSA, q1In1, getString(R.string.no));
    q1_2.addAnswerChoice(getString(R.string.epcot_answer_never));
    q1_2.addAnswerChoice(getString(R.string.epcot_answer_sometimes));
    q1_2.addAnswerChoice(getString(R.string.epcot_answer_always));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.CUSTOM_CHOICE, new ArrayList<Question>() {{
      add(q1_2);
    }}));

    final Question q1_3 = new Question(mEffectiveIndex++,
            "question_" + (4),
            Question.Type.HMSA);
    q1_3.setSkipData(Question.Type.HMSA, q1In1, getString(R.string.no));
    q1_3.addAnswerChoice(getString(R.string.received_incomplete_course));
    q1_3.addAnswerChoice(getString(R.string.received_lower_grade_course));
    q1_3.addAnswerChoice(getString(R.string.received_lower_grade_exam));
    q1_3.addAnswerChoice(getString(R.string.performance_not_affected));
    q1_3.addAnswerChoice(getString(R.string.not_applicable));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.CUSTOM_LONG_CHOICE, new ArrayList<Question>() {{
      add(q1_3);
    }}));

    final Question q2 = new Question(mEffectiveIndex++,
            "question_" + (5),
            Question.Type.HMSA);
    q2.addAnswerChoice(getString(R.string.full_time));
    q2.addAnswerChoice(getString(R.string.part_time));
    q2.addAnswerChoice(getString(R.string.variable_hours));
    q2.addAnswerChoice(getString(R.string.not_currently_working));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.CUSTOM_CHOICE, new ArrayList<Question>() {{
      add(q2);
    }}));

    final Question q2_1 = new Question(mEffectiveIndex++,
            "question_" + (6),
            Question.Type.HMSA);
    // The value is read from the same resource as q2's last answer choice, so the two strings
    // match exactly whatever the locale.
    q2_1.setSkipData(Question.Type.HMSA, q2.questionId, getString(R.string.not_currently_working));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.SINGLE_EDIT, new ArrayList<Question>() {{
      add(q2_1);
    }}));

    final Question q3 = new Question(mEffectiveIndex++,
            "question_" + (7),
            Question.Type.HMSA);
    q3.addAnswerChoice(getString(R.string.full_time));
    q3.addAnswerChoice(getString(R.string.part_time));
    q3.addAnswerChoice(getString(R.string.variable_hours));
    q3.addAnswerChoice(getString(R.string.not_currently_working));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.CUSTOM_CHOICE, new ArrayList<Question>() {{
      add(q3);
    }}));

    final Question q3_1 = new Question(mEffectiveIndex++,
            "question_" + (8),
            Question.Type.HMSA);
    q3_1.setSkipData(Question.Type.HMSA, q3.questionId, getString(R.string.not_currently_working));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.SINGLE_EDIT, new ArrayList<Question>() {{
      add(q3_1);
    }}));

    final Question q3_2 = new Question(mEffectiveIndex++,
            "question_" + (9),
            Question.Type.HMSA);
    q3_2.setSkipData(Question.Type.HMSA, q3.questionId, getString(R.string.not_currently_working));
    // Choice labels are formatted from resource templates with the hour bounds passed as format
    // arguments.
    q3_2.addAnswerChoice(getString(R.string.n_to_n_hours, 0, 10));
    q3_2.addAnswerChoice(getString(R.string.n_to_n_hours, 11, 20));
    q3_2.addAnswerChoice(getString(R.string.n_to_n_hours, 21, 30));
    q3_2.addAnswerChoice(getString(R.string.n_to_n_hours, 31, 40));
    q3_2.addAnswerChoice(getString(R.string.n_plus_hours, 50));
    pages.add(new PageOfQuestions(PageOfQuestions.Type.CUSTOM_CHOICE, new ArrayList<Question>() {{
      add(q3_2);
    }}));


    return pages;
  }

  private List<String> hmsaQuestionsText() {
    return Arrays.asList(
            getString(R.string.hmsa_enrolled_school),
            getString(R.string.hmsa_days_missed),
            getString(R.string.hmsa_often_distracted),
            getString(R.string.hmsa_academic_performance),
            getString(R.string.hmsa_parent_work),
            getString(R.string.hmsa_parent_work_missed),
            getString(R.string.hmsa_work_schedule),
            getString(R.string.hmsa_work_missed),
            getString(R.string.hmsa_work_distracted)
    );
  }


  private ArrayList<String> increasedFrom(EPCOT base, EPCOT newEpcot) {
    return changeFrom(true, base, newEpcot);
  }

  /**
   * Standard question numbers that buildPages and getStandardQuestions leave out; none of them is
   * in any scoring set.
   */
  private Set<Integer> irrelevantQuestions() {
    if (mIrrelevantIds == null) {
      mIrrelevantIds =  new HashSet<>(Arrays.asList(
              7,
              15,
              29,
              32,
              35,
              14,
              20,
              26,
              30,
              38));
    }
    return mIrrelevantIds;
  }
  /**
   * Two or fewer items are joined with the localized "and" separator; with more, e.g. [A, B, C],
   * "A, B" and "C" fill the two slots of the s_and_s format.
   */
  private String joinWithCommasAnd(ArrayList<String> array) {
    if (array.size() <= 2) {
      return TextUtils.join(getString(R.string._and_), array);
    } else {
      ArrayList<String> middle = new ArrayList<>(array);
      String last = middle.remove(middle.size()-1);
      return String.format(getString(R.string.s_and_s), TextUtils.join(", ", middle), last);
    }
  }
  /**
   * Sums the answers of the listed standard question numbers, treating a missing question or null
   * answer as 0.
   */
  private int score(Set<Integer> numbers) {
    if (mQuestionMap == null) {
      return 0;
    }
    int score = 0;

    for (Integer qId : numbers) {
      if (qId != null) {
        Question q = mQuestionMap.get("question_" + qId);
        if (q != null && q.answer != null) {
          // Each answer is stored as text and must parse as an integer, or Integer.valueOf throws
          // NumberFormatException.
          score += Integer.valueOf(q.answer);
        }
      }
    }

    return score;
  }

  /**
   * Position defines the standard question number: entry k (0-based) is "question_" + (k+1), the
   * number used by the category and irrelevant sets.
   */
  private List<String> standardQuestionsText() {
    return Arrays.asList(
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
  }


  /**
   * The six category sets and the irrelevant set together cover each number from 1 to 45 exactly
   * once, matching the 45 standard texts.
   */
  public Set<Integer> bingeEatingIds() {
    if (mBingeEatingIds == null) {
      mBingeEatingIds =  new HashSet<>(Arrays.asList(
              3,
              9,
              19,
              28,
              37,
              39,
              44,
              45));
    }
    return mBingeEatingIds;
  }

  public Set<Integer> bodyDissatisfactionIds() {
    if (mBodyDissatisfactionIds == null) {
      mBodyDissatisfactionIds = new HashSet<>(Arrays.asList(
              1,
              12,
              18,
              23,
              24,
              25,
              34));
    }
    return mBodyDissatisfactionIds;
  }

  /**
   * Pages the 35 relevant standard questions into FOUR_FREQUENCY pages of up to four, giving 8
   * full pages and a last page of 3, then appends the extra and HMSA pages.
   */
  List<PageOfQuestions> buildPages(boolean enrolledInHmsa) {
    List<PageOfQuestions> pages = new ArrayList<>();
    List<String> questionsText = standardQuestionsText();
    int totalQuestions = questionsText.size();
    int i = 0;
    Set<Integer> irrelevantQuestions = irrelevantQuestions();
    // Reset so standard questions are numbered from 1 and the appended pages continue from 36.
    mEffectiveIndex = 1;
    while (i < totalQuestions) {
      List<Question> pageQuestions = new ArrayList<>();
      // Fills a page until it holds four kept questions or the texts run out, e.g. the second page
      // scans 5, 6, 7 (skipped), 8 and 9, giving [5, 6, 8, 9].
      while (pageQuestions.size() < 4) {
        int qIndex = i + 1;
        if (i == totalQuestions) {
          break;
        }

        if (!irrelevantQuestions.contains(qIndex)) {
          pageQuestions.add(new Question(
            mEffectiveIndex++,
            "question_" + qIndex,
            Question.Type.STANDARD));
        }

        i = qIndex;
      }
      pages.add(new PageOfQuestions(PageOfQuestions.Type.FOUR_FREQUENCY, pageQuestions));
    }

    // The additional pages are added only when the device's default language is English.
    if (Locale.getDefault().getLanguage().equals("en")) {
      pages.addAll(additionalQuestionPages());
    }

    // HMSA pages come last, so their effective indexes follow either the standard or the
    // additional pages.
    if (enrolledInHmsa) {
      pages.addAll(hmsaQuestionPages());
    }

    return pages;
  }

  public Set<Integer> cognitiveRestraintIds() {
    if (mCognitiveRestraintIds == null) {
      mCognitiveRestraintIds = new HashSet<>(Arrays.asList(
              2,
              21,
              40));
    }
    return mCognitiveRestraintIds;
  }

  public Set<Integer> excessiveExerciseIds() {
    if (mExcessiveExerciseIds == null) {
      mExcessiveExerciseIds = new HashSet<>(Arrays.asList(
              5,
              8,
              22,
              31,
              41));
    }
    return mExcessiveExerciseIds;
  }

  public Context getContext() {
    return mContext;
  }

  /**
   * Scores the answers, puts them in a new EPCOT record dated now, and compares it with the latest
   * stored record and that record with the one before it. The checks run in a fixed order: first
   * result, positive streak, negative streak, improvement only, mixed, worsening only, then a
   * random "maintained" message.
   */
  String getDoneTemplate(Map<String, Question> questionMap,
                                Application app) {
    // score reads this field, so it must be set before the six score calls.
    mQuestionMap = questionMap;
    int bodyDissatisfactionScore = score(bodyDissatisfactionIds());
    int bingeScore = score(bingeEatingIds());
    int cognitiveRestraintScore = score(cognitiveRestraintIds());
    int purgingScore = score(purgingIds());
    int restrictingScore = score(restrictingIds());
    int excessiveExerciseScore = score(excessiveExerciseIds());

    try {
      // Locale.US keeps the date digits and format the same whatever the device locale.
      DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

      EPCOT newEpcot = new EPCOT(app.db(), app.dbCryptoKey(), -1, -1, new Date());
      newEpcot.setValue("score_body_dissatisfaction", bodyDissatisfactionScore);
      newEpcot.setValue("score_binge_eating", bingeScore);
      newEpcot.setValue("score_cognitive_restraint", cognitiveRestraintScore);
      newEpcot.setValue("score_purging", purgingScore);
      newEpcot.setValue("score_restricting", restrictingScore);
      newEpcot.setValue("score_excessive_exercise", excessiveExerciseScore);
      newEpcot.setValue("date", sdf.format(new Date()));
      // Element 0 is used as the baseline for the new record and element 1 as the record before
      // it, so the code treats the list as newest first.
      ArrayList<EPCOT> last2Epcots = EPCOT.latestTwoEpcot(app.db(), app.dbCryptoKey());

      EPCOT only1 = last2Epcots.size() > 0 ? last2Epcots.get(0) : null;
      EPCOT only2 = last2Epcots.size() > 1 ? last2Epcots.get(1) : null;

      // With no stored record there is nothing to compare, so the first-result message is returned
      // with its placeholder filled in.
      if (only1 == null) {
        String template = String.format("<p><b>%s</b></p><p>%s</p><p>%s</p>",
                getString(R.string.post_epcot_first_heading),
                getString(R.string.post_epcot_first_p1),
                getString(R.string.post_epcot_first_p2));
        return template.replace("{{epsiOrEpcot}}", app.useEpcot7() ? "EPCOT" : "EPSI");
      }
      int increasedStuff = 0;

      ArrayList<String> decreasedAttrs = decreasedFrom(only1, newEpcot);
      ArrayList<String> increasedAttrs = increasedFrom(only1, newEpcot);
      increasedStuff = increasedAttrs.size() + increasedStuff;
      int decreasedStuff = decreasedAttrs.size();

      // Example for the streak check: body improved from only2 to only1 (1 decrease, 0 increases),
      // and from only1 to now binge improved and purging rose (1 decrease, 1 increase); 0 + 1 <= 1
      // with a decrease in both steps gives the positive-streak message.
      if (only2 != null) { // at least 3 measurements have been given
        ArrayList<String> increasedAttrs1 = increasedFrom(only2, only1);
        ArrayList<String> decreasedAttrs1 = decreasedFrom(only2, only1);
        int increasedS1 = increasedAttrs1.size();
        int decreasedS1 = decreasedAttrs1.size();

        // first priority: show a positive streak
        if (increasedS1 + increasedStuff <= 1 && decreasedStuff >= 1 && decreasedS1 >= 1) {
          String template = String.format("<p><b>%s</b></p><p>%s</p>",
                  getString(R.string.post_epcot_positive_streak_heading),
                  getString(R.string.post_epcot_positive_streak_p1));
          return template.replace("{{improveDuration}}", app.useEpcot7() ? "several weeks" : "several months");
        }
        // Negative streak: no decrease in either step and at least one increase in each.
        if (decreasedS1 + decreasedStuff == 0 && increasedStuff >= 1 && increasedS1 >= 1) {
          String template = String.format("<p><b>%s</b></p><p>%s</p><p>%s</p>",
                  getString(R.string.post_epcot_negative_streak_heading),
                  getString(R.string.post_epcot_negative_streak_p1),
                  getString(R.string.post_epcot_nagative_streak_p2));
          return template;
        }
      }

      // Only decreases in the latest step: the joined improvement labels fill the placeholder.
      if (decreasedStuff >= 1 && increasedStuff == 0) {
        String template = String.format("<p><b>%s</b></p><p>%s</p>",
                getString(R.string.post_epcot_decrease_no_increase_heading),
                getString(R.string.post_epcot_decrease_no_increase_p1));
        return template.replace("{{decreasedAttrs}}", joinWithCommasAnd(decreasedAttrs));
      }

      // Both directions in the latest step: two placeholders are filled, increases first.
      if (decreasedStuff >= 1 && increasedStuff >= 1) {
        String template = String.format("<p><b>%s</b></p><p>%s</p><p>%s</p>",
                getString(R.string.post_epcot_decrease_one_increase),
                getString(R.string.post_epcot_decrease_one_increase_p1),
                getString(R.string.post_epcot_decrease_one_increase_p2));
        String increasedAttrsJoined = joinWithCommasAnd(increasedAttrs);
        String decreasedAttrsJoined = joinWithCommasAnd(decreasedAttrs);
        return template.replace("{{increasedAttrs}}",  increasedAttrsJoined)
                .replace("{{decreasedAttrs}}", decreasedAttrsJoined);
      }

      // Only increases in the latest step: the joined worsening labels fill the placeholder.
      if (increasedStuff >= 1 && decreasedStuff == 0) {
        String template = String.format("<p><b>%s</b></p><p>%s</p>",
                getString(R.string.post_epcot_slip_heading),
                getString(R.string.post_epcot_slip_p1));
        return template.replace("{{increasedAttrs}}",  joinWithCommasAnd(increasedAttrs));
      }

      // No label in the latest step: one of two "maintained" messages, picked with even odds.
      double rand = Math.random();
      String template;
      if (rand > 0.5) {
        template = String.format("<p><b>%s</b></p><p>%s</p>",
                getString(R.string.post_epcot_maintained_1_heading),
                getString(R.string.post_epcot_maintained_1_p1));
      } else {
        template = String.format("<p><b>%s</b></p><p>%s</p>",
                getString(R.string.post_epcot_maintained_2_heading),
                getString(R.string.post_epcot_maintained_2_p1));
      }
      return template;

    } catch (Exception e) {
      // Any failure while building or comparing records falls through to the second "maintained"
      // message below.
      e.printStackTrace();
    }
    return String.format("<p><b>%s</b></p><p>%s</p>",
            getString(R.string.post_epcot_maintained_2_heading),
            getString(R.string.post_epcot_maintained_2_p1));
  }

  /**
   * Resolves text by 1-based position in the list for that type; returns null for an id beyond the
   * list or a type with no case.
   */
  public String getQuestionText(String questionId, Question.Type type) {
    switch (type) {
      case STANDARD:
        return getStandardQuestionsTextMap().get(questionId);
      case ADDITIONAL:
        return getAdditionalQuestionsTextMap().get(questionId);
      case HMSA:
        return getHmsaQuestionsTextMap().get(questionId);
    }
    return null;
  }

  /**
   * Same numbering as the standard pages of buildPages but in one flat list, e.g. question_8 gets
   * effective index 7 because 7 is skipped; it also resets the shared counter.
   */
  public List<Question> getStandardQuestions() {
    List<Question> questions = new ArrayList<>();
    List<String> questionsText = standardQuestionsText();
    Set<Integer> irrelevantQuestions = irrelevantQuestions();
    int i = 0;
    mEffectiveIndex = 1;
    while (i < questionsText.size()) {
      i += 1;

      if (irrelevantQuestions.contains(i)) {
        continue;
      }

      questions.add(new Question(
          mEffectiveIndex++,
          "question_" + i,
          Question.Type.STANDARD
      ));
    }
    return questions;
  }

  /**
   * Resolves the string through the stored Context, so the text follows the app's current
   * resources.
   */
  public String getString(@StringRes int resId) {
    return getContext().getString(resId);
  }
  public Set<Integer> purgingIds() {
    if (mPurgingIds == null) {
      mPurgingIds = new HashSet<>(Arrays.asList(
              11,
              13,
              16,
              17,
              27,
              42));
    }
    return mPurgingIds;
  }

  public Set<Integer> restrictingIds() {
    if (mRestrictingIds == null) {
      mRestrictingIds = new HashSet<>(Arrays.asList(
              4,
              6,
              10,
              33,
              36,
              43));
    }
    return mRestrictingIds;
  }

  /**
   * Same as getString(int) but fills the resource's format placeholders, as the HMSA hour choices
   * need.
   */
  public String getString(@StringRes int resId, Object... formatArgs) {
    return getContext().getString(resId, formatArgs);
  }

  private int score(int qNo) {
    if (mQuestionMap == null) {
      return 0;
    }
    int value = 0;
    if (mQuestionMap.containsKey("question_" + qNo)) {
      Question q = mQuestionMap.get("question_" + qNo);
      if (q != null && q.answer == null) {
        return 0;
      } else {
        value = Integer.valueOf(q.answer);
      }
    }
    return value;
  }
}
