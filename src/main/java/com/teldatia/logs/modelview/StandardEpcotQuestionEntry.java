/*
 * A list entry that shows one numbered question with a trend icon and a segmented answer selector.
 * The constructor parses the question number from its name and stores the trend, text and starting
 * answer index. findViews must run on the inflated layout before bind, which then draws the icon,
 * label and selected answer.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StandardEpcotQuestionEntry implements Entry {
    private TextView mLabel;
    private SegmentedGroup mAnswerSelector;
    private ImageView mTrendIcon;

    private Integer mQuestionId;
    private Trend mTrend;
    private String mQuestion;
    private int mAnswer;

    public StandardEpcotQuestionEntry(String questionName, Trend trend,
                                      String question, int defaultAnswerIdx) {
        // Strips the question_ prefix and parses what remains, so question_12 gives 12. A
        // remainder that is not an integer throws NumberFormatException.
        mQuestionId = Integer.valueOf(questionName.replace("question_", ""));
        mTrend = trend;
        mQuestion = question;
        mAnswer = defaultAnswerIdx;
    }

    protected enum Trend {
        Up,
        Down,
        Flat,
        None
    }

    @Override
    public void bind() {
        // None hides the icon; each other trend shows it with its own drawable.
        mTrendIcon.setVisibility(mTrend == Trend.None ? View.GONE : View.VISIBLE);

        if (mTrend == Trend.Down) {
            mTrendIcon.setImageResource(R.drawable.trend_down);
        } else if (mTrend == Trend.Up) {
            mTrendIcon.setImageResource(R.drawable.trend_up);
        } else if (mTrend == Trend.Flat) {
            mTrendIcon.setImageResource(R.drawable.trend_flat);
        }

        mLabel.setText(mQuestion);

        // Clearing first means an answer of -1 leaves nothing checked. Otherwise the child at that
        // index is checked by its view id, so index 2 checks the third segment.
        mAnswerSelector.clearCheck();
        if (mAnswer != -1) {
            mAnswerSelector.check(mAnswerSelector.getChildAt(mAnswer).getId());
        }
    }

    @Override
    public void findViews(View localltRoot) {
        mTrendIcon = (ImageView) localltRoot.findViewById(R.id.trendIcon);
        mLabel = (TextView) localltRoot.findViewById(R.id.label);
        mAnswerSelector = (SegmentedGroup) localltRoot.findViewById(R.id.answer);
    }

    public Integer getQuestionId() {
        return mQuestionId;
    }

    @Override
    public Type getType() {
        return Type.STANDARD_EPCOT_QUESTION;
    }

    @Override
    public int getLayout() {
        return R.layout.epcot_question;
    }
}
