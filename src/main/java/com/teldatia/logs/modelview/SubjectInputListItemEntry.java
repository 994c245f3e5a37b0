/*
 * A list entry holding two strings, which it writes into the subject and input views of the
 * question-answer layout.
 */
package com.teldatia.logs.modelview;

import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.QuestionAnswerEntryBinding;

/**
 * A subject with the answer given for it.
 */
public class SubjectInputListItemEntry implements Entry {
    private final String mSubject;
    private final String mInput;
    private QuestionAnswerEntryBinding mBinding;

    public SubjectInputListItemEntry(String subject, String input) {
        mSubject = subject;
        mInput = input;
    }

    @Override
    public Type getType() {
        return Type.SUBJECT_INPUT_LIST_ITEM;
    }

    @Override
    public int getLayout() {
        return R.layout.question_answer_entry;
    }

    @Override
    public void findViews(View view) {
        // findViews must run before bind, because bind writes through this binding and it is null
        // until then.
        mBinding = QuestionAnswerEntryBinding.bind(view);
    }

    @Override
    public void bind() {
        mBinding.subject.setText(mSubject);
        mBinding.input.setText(mInput);
    }
}
