/*
 * Keeps one answer state per survey question and works out which rows a list shows: the questions
 * whose condition holds, cut off just after the first unanswered required one, plus a trailing
 * submit row. Rows report edits through answerChanged. It tells question listeners, recomputes the
 * rows and sends survey listeners the removals and insertions that turn the old rows into the new
 * ones. mShown starts empty, so initFilter must run after the setters and before the row getters.
 * submit validates, then hands the survey JSON and the answer JSON to the submit handler.
 */
package com.teldatia.surveyandroid;

import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.surveyandroid.condition.CustomConditionHandler;
import com.teldatia.surveyandroid.validation.Validator;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The answers of a survey and the rows it shows: the asked questions (those whose condition holds)
 * up to the first unanswered required one, then the submit row once all asked required questions
 * are answered.
 */
public class SurveyState {
    private final SurveyQuestions mSurveyQuestions;
    /**
     * One state per question, in the order of surveyQuestions.questions; this list is built once
     * in the constructor and never changes afterwards.
     */
    private final List<QuestionState> mQuestionStates = new ArrayList<>();
    private final List<OnQuestionStateChangedListener> mQuestionListeners = new ArrayList<>();
    private final List<OnSurveyStateChangedListener> mSurveyListeners = new ArrayList<>();
    private Validator mValidator;
    private CustomConditionHandler mConditionHandler;
    private SubmitSurveyHandler mSubmitSurveyHandler;
    /**
     * Replaced by a fresh list on each recompute rather than changed in place, so answerChanged
     * can still compare the old list against the new one.
     */
    private List<QuestionState> mShown = new ArrayList<>();
    /**
     * When true, getRowCount adds one row at position mShown.size().
     */
    private boolean mSubmitShown;

    public SurveyState(SurveyQuestions surveyQuestions) {
        mSurveyQuestions = surveyQuestions;
        for (SurveyQuestions.Question q : surveyQuestions.questions) {
            mQuestionStates.add(new QuestionState(q));
        }
    }

    public SurveyState setValidator(Validator validator) {
        mValidator = validator;
        return this;
    }

    public SurveyState setCustomConditionHandler(CustomConditionHandler handler) {
        mConditionHandler = handler;
        return this;
    }

    public SurveyState setSubmitSurveyHandler(SubmitSurveyHandler handler) {
        mSubmitSurveyHandler = handler;
        return this;
    }

    /** Works out the rows shown before any answer. */
    public SurveyState initFilter() {
        mShown = shownQuestions();
        // Submit shows only when the cut-off dropped no asked question and every shown required
        // one is answered. Example: asked A, B (required, unanswered), C gives shown A, B; 2
        // differs from 3, so there is no submit row.
        mSubmitShown = mShown.size() == askedQuestions().size() && allRequiredAnswered();
        return this;
    }

    public void addOnQuestionStateChangedListener(OnQuestionStateChangedListener listener) {
        mQuestionListeners.add(listener);
    }

    public void addOnSurveyStateChangedListener(OnSurveyStateChangedListener listener) {
        mSurveyListeners.add(listener);
    }

    public void removeOnSurveyStateChangedListener(OnSurveyStateChangedListener listener) {
        mSurveyListeners.remove(listener);
    }

    public List<QuestionState> askedQuestions() {
        List<QuestionState> asked = new ArrayList<>();
        for (QuestionState q : mQuestionStates) {
            // With no handler every question is asked; the handler gets this state so a condition
            // can read other answers.
            if (mConditionHandler == null || mConditionHandler.isConditionMet(q.question, this)) {
                asked.add(q);
            }
        }
        return asked;
    }

    private boolean allRequiredAnswered() {
        // Reads mShown, so it is correct only after mShown has been recomputed.
        for (QuestionState q : mShown) {
            if (q.question.required && !q.isAnswered()) {
                return false;
            }
        }
        return true;
    }

    private List<QuestionState> shownQuestions() {
        List<QuestionState> shown = new ArrayList<>();
        for (QuestionState q : askedQuestions()) {
            // The blocking question is added before the break, so the user sees the unanswered
            // required question itself.
            shown.add(q);
            if (q.question.required && !q.isAnswered()) {
                break;
            }
        }
        return shown;
    }

    public int getRowCount() {
        return mShown.size() + (mSubmitShown ? 1 : 0);
    }

    /** The question shown at position, or null for the submit row. */
    public QuestionState getQuestionState(int position) {
        // Any position at or past mShown.size() returns null rather than throwing.
        return position < mShown.size() ? mShown.get(position) : null;
    }

    /** Called by the rows when an answer changes: tells the listeners and shows or hides rows. */
    public void answerChanged(QuestionState questionState) {
        // Loops over a copy so a listener may add or remove listeners while being called.
        for (OnQuestionStateChangedListener l : new ArrayList<>(mQuestionListeners)) {
            l.questionStateChanged(questionState);
            if (questionState.isAnswered()) {
                l.questionAnswered(questionState);
            }
        }
        List<QuestionState> old = mShown;
        boolean oldSubmit = mSubmitShown;
        mShown = shownQuestions();
        mSubmitShown = mShown.size() == askedQuestions().size() && allRequiredAnswered();
        // Length of the prefix holding the same QuestionState objects in both lists; old [A,B] and
        // new [A,B,C] give 2.
        int common = 0;
        while (common < old.size() && common < mShown.size() && old.get(common) == mShown.get(common)) {
            common++;
        }
        List<OnSurveyStateChangedListener> listeners = new ArrayList<>(mSurveyListeners);
        // True only when submit stays and the question rows are unchanged; then the submit row
        // keeps its position and sends no event.
        boolean submitKept = oldSubmit && mSubmitShown && common == old.size() && common == mShown.size();
        for (OnSurveyStateChangedListener l : listeners) {
            // Removals run from the highest index down, submit row first, so each index is still
            // valid when it is sent; insertions then run upward. Old [A,B]+submit and new [A,C]
            // give removed 2, removed 1, inserted 1.
            if (oldSubmit && !submitKept) {
                l.questionRemoved(old.size());
            }
            for (int i = old.size() - 1; i >= common; i--) {
                l.questionRemoved(i);
            }
            for (int i = common; i < mShown.size(); i++) {
                l.questionInserted(i);
            }
            if (mSubmitShown && !submitKept) {
                l.submitButtonInserted(mShown.size());
            }
        }
    }

    /** Passes the answers to the submit handler when the validator lets them through. */
    public void submit() {
        if (mValidator == null || mValidator.validate(this)) {
            // The submit handler has no null check, so it must be set before submit.
            mSubmitSurveyHandler.submit(mSurveyQuestions.json, allAnswersJson());
        }
    }

    /** {"<question id>": answer}, the answer a list of choices for a multiple choice question. */
    public String allAnswersJson() {
        ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
        // Only asked and answered questions are written; a repeated question id keeps the later
        // question's answer.
        for (QuestionState q : askedQuestions()) {
            if (!q.isAnswered()) {
                continue;
            }
            if (q.question.multiple) {
                ArrayNode answers = json.putArray(q.question.id);
                for (String answer : q.answers()) {
                    answers.add(answer);
                }
            } else {
                json.put(q.question.id, q.answers().get(0));
            }
        }
        return json.toString();
    }
}
