/*
 * Shows one EPCOT record as a list: a header, one row per standard question with its score and a
 * trend against the previous record, then any additional and HMSA answers under their own header.
 * onCreate stores the previous record and builds the filter choices behind the extra button.
 * Picking one in selectFilter calls doFilter, which sets the active filter and has reloadSections
 * rebuild the list. addModelSections then keeps only the standard rows whose question id is in the
 * filter's set. The standard rows are built once and cached, so switching filters reuses them
 * instead of rereading scores.
 */
package com.teldatia.logs.modelview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.db.EPCOT;
import com.teldatia.epcot.Question;
import com.teldatia.epcot.QuestionData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

public class EpcotView extends BaseModelViewActivity<EPCOT> {
    /**
     * Record before this one, or null; trendIcon compares against it and returns None when it is
     * null.
     */
    private EPCOT mPrevious;
    private QuestionData mQuestionData;
    private List<StandardEpcotQuestionEntry> mStandardEntries;
    private List<FilterAttribute> mFilterAttributes;
    /**
     * Null means no filtering: every standard question is shown under the standard-questions
     * header.
     */
    private FilterAttribute mActiveFilter;

    /**
     * One filter choice: a label for the dialog and the list header, and the question ids it
     * keeps; a null set stands for showing everything.
     */
    private class FilterAttribute {
        String label;
        Set<Integer> filterQuestionIds;
        FilterAttribute(String label, Set<Integer> filterIds) { this.label = label; this.filterQuestionIds = filterIds; }
    }

    private void doFilter(FilterAttribute attr) {
        mActiveFilter = attr;
        // The "all" choice carries a null id set, so it clears the filter; otherwise
        // addModelSections would call contains on a null set.
        if (attr.filterQuestionIds == null) {
            mActiveFilter = null;
        }
        reloadSections();
    }

    /**
     * Created on first use and kept, so the filter setup in onCreate and the row building share
     * one instance.
     */
    private QuestionData getQuestionData() {
        if (mQuestionData == null) {
            mQuestionData = new QuestionData(this);
        }
        return mQuestionData;
    }

    /**
     * Built once from the standard questions, each with its trend and current score. Later calls
     * return the cached list, so scores and trends stay as they were when it was first built.
     */
    private List<StandardEpcotQuestionEntry> getStandardEntries() {
        if (mStandardEntries == null) {
            List<Question> standardQuestions = getQuestionData().getStandardQuestions();
            mStandardEntries = new ArrayList<>();
            for (Question question : standardQuestions) {
                StandardEpcotQuestionEntry entry = new StandardEpcotQuestionEntry(question.questionId,
                        trendIcon(question.questionId),
                        getQuestionData().getQuestionText(question.questionId, question.type),
                        getBaseModel().scoreForStandardQuestion(question.questionId));
                mStandardEntries.add(entry);
            }
        }
        return mStandardEntries;
    }

    @Override
    protected void addModelSections() {
        // The header names the active filter, or shows the standard-questions title when none is
        // set.
        String header = mActiveFilter==null?getString(R.string.standard_questions):mActiveFilter.label;
        addEntry(new HeaderEntry(header));
        for (StandardEpcotQuestionEntry entry : getStandardEntries()) {
            if (mActiveFilter == null || mActiveFilter.filterQuestionIds.contains(entry.getQuestionId())) {
                addEntry(entry);
            }
        }
        // The flags alone are not enough: the extra header appears only if at least one of the two
        // maps holds answers. These rows ignore the scale filter.
        if (getBaseModel().hasAdditionalQuestions() || getBaseModel().hasHMSAQuestions()) {
            if (!getBaseModel().getAdditionalQuestions().isEmpty() || !getBaseModel().getHMSAQuestions().isEmpty()) {
                addEntry(new HeaderEntry(getString(R.string.additional_questions)));
                TreeMap<String, String> map = getBaseModel().getAdditionalQuestions();
                // TreeMap yields its keys in sorted order, and each key is turned into question
                // text for its row.
                for (String subjectAdded : map.keySet()) {
                    addEntry(new SubjectInputListItemEntry(getQuestionData().getQuestionText(subjectAdded, Question.Type.ADDITIONAL), map.get(subjectAdded)));
                }
                map = getBaseModel().getHMSAQuestions();
                for (String subjectAdded : map.keySet()) {
                    addEntry(new SubjectInputListItemEntry(getQuestionData().getQuestionText(subjectAdded, Question.Type.HMSA), map.get(subjectAdded)));
                }
            }
        }
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_epcot";
    }

    @Override
    protected String getActivityTitle() {
        // Abbreviated month, day and four-digit year in the device locale; the prefix is EPCOT or
        // EPSI depending on isEPCOT7.
        DateFormat df = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        return (getBaseModel().isEPCOT7() ? "EPCOT " : "EPSI ") + df.format(getBaseModel().localtime());
    }

    @Override
    protected String getHeaderText() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no record, stop before the previous-record lookup and the button setup.
        if (getBaseModel() == null) {
            return;
        }
        mPrevious = getBaseModel().previousEpcot();
        binding.extraButton.setVisibility(View.VISIBLE);
        binding.extraButton.setText(R.string.filter_by_scale_scores);
        binding.extraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFilter();
            }
        });
        // This order is the order in the picker dialog; selectFilter maps the chosen index
        // straight back into this list, and the first choice keeps a null set.
        mFilterAttributes = new ArrayList<>();
        mFilterAttributes.add(new FilterAttribute(getString(R.string.all), null));
        mFilterAttributes.add(new FilterAttribute(getString(R.string.epcot_body_dissatisfaction), getQuestionData().bodyDissatisfactionIds()));
        mFilterAttributes.add(new FilterAttribute(getString(R.string.epcot_binge_eating), getQuestionData().bingeEatingIds()));
        mFilterAttributes.add(new FilterAttribute(getString(R.string.epcot_cognitive_restraint), getQuestionData().cognitiveRestraintIds()));
        mFilterAttributes.add(new FilterAttribute(getString(R.string.epcot_purging), getQuestionData().purgingIds()));
        mFilterAttributes.add(new FilterAttribute(getString(R.string.epcot_restricting), getQuestionData().restrictingIds()));
        mFilterAttributes.add(new FilterAttribute(getString(R.string.epcot_excessive_exercise), getQuestionData().excessiveExerciseIds()));
        binding.header1.setVisibility(View.GONE);
    }

    private void selectFilter() {
        // Labels are collected in list order, so the index of the dialog item equals the index
        // into mFilterAttributes.
        List<String> labels = new ArrayList<>();
        for (FilterAttribute attr : mFilterAttributes) {
            labels.add(attr.label);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.pick_a_scale_score_to_filter_by))
                .setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doFilter(mFilterAttributes.get(which));
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Compares this record's score with the previous one's for the same question: 3 now against 5
     * before gives Down, 5 against 3 gives Up, and equal scores give Flat.
     */
    private StandardEpcotQuestionEntry.Trend trendIcon(String questionId) {
        if (mPrevious == null) {
            return StandardEpcotQuestionEntry.Trend.None;
        }
        EPCOT current = getBaseModel();
        int now = current.scoreForStandardQuestion(questionId);
        int then = mPrevious.scoreForStandardQuestion(questionId);
        if (now < then) {
            return StandardEpcotQuestionEntry.Trend.Down;
        } else if (then < now) {
            return StandardEpcotQuestionEntry.Trend.Up;
        } else {
            return StandardEpcotQuestionEntry.Trend.Flat;
        }
    }
}
