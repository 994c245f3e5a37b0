package com.teldatia.customquestions;

import android.view.View;

import com.teldatia.jsonmapped.CustomQuestion;

/**
 * One custom question on the log form, and its answer.
 */
public interface CustomQuestionViewHolder {
    View getView();

    boolean hasAnswer();

    CustomQuestion getCustomQuestion();
}
