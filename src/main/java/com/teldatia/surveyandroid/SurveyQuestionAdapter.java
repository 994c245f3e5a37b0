/*
 * Turns SurveyState into list rows: getRowCount gives the number of rows, and a position with no
 * question state is the submit row. Rows are plain LinearLayouts built in code. Question rows are
 * rebuilt in full on each bind, and their widgets write straight into the QuestionState's answer
 * list and then call answerChanged. The submit button calls SurveyState.submit.
 */
package com.teldatia.surveyandroid;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.surveyandroid.util.SimpleTextWatcher;

import java.util.List;

/**
 * The survey's rows: each shown question with its choices (one pick, several ticks, or free text),
 * then the submit button.
 */
public class SurveyQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final SurveyState mState;

    public SurveyQuestionAdapter(Context context, SurveyState state) {
        mContext = context;
        mState = state;
    }

    @Override
    public int getItemCount() {
        return mState.getRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the submit row and type 0 a question; a position with no question state gives
        // 1.
        return mState.getQuestionState(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; on a screen of density 2.0 that is 32 px.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Submit rows get their button once, here; onBindViewHolder returns early for them, so
        // they are never rebuilt.
        if (viewType == 1) {
            Button submit = new Button(mContext);
            submit.setText(R.string.submit);
            submit.setOnClickListener(v -> mState.submit());
            row.addView(submit);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionState state = mState.getQuestionState(position);
        if (state == null) {
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the previous question's views, so they are cleared before new
        // ones are built.
        row.removeAllViews();
        TextView text = new TextView(mContext);
        text.setText(state.question.question);
        row.addView(text);
        List<String> answers = state.answers();
        // No choices means free text, stored as a single answer at index 0.
        if (state.question.answers.isEmpty()) {
            EditText edit = new EditText(mContext);
            // setText runs before the watcher is added, so filling the field does not count as an
            // edit.
            edit.setText(answers.isEmpty() ? "" : answers.get(0));
            edit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit replaces the whole list with the field's current text, so clearing
                    // the field leaves one blank answer, which isAnswered treats as unanswered.
                    answers.clear();
                    answers.add(s.toString());
                    mState.answerChanged(state);
                }
            });
            row.addView(edit);
        } else if (state.question.multiple) {
            for (String choice : state.question.answers) {
                CheckBox box = new CheckBox(mContext);
                box.setText(choice);
                // Set before the listener is attached, so restoring the saved state fires no
                // change.
                box.setChecked(answers.contains(choice));
                box.setOnCheckedChangeListener((b, checked) -> {
                    // Removing first keeps a choice from being listed twice if it is checked
                    // again.
                    answers.remove(choice);
                    if (checked) {
                        answers.add(choice);
                    }
                    mState.answerChanged(state);
                });
                row.addView(box);
            }
        } else {
            RadioGroup group = new RadioGroup(mContext);
            for (String choice : state.question.answers) {
                RadioButton button = new RadioButton(mContext);
                button.setText(choice);
                // Added to the group before being checked, so the group keeps at most one button
                // checked.
                group.addView(button);
                button.setChecked(answers.contains(choice));
                button.setOnCheckedChangeListener((b, checked) -> {
                    // Unchecking also fires when another button is picked; only the newly checked
                    // button records its choice, replacing the old one.
                    if (checked) {
                        answers.clear();
                        answers.add(choice);
                        mState.answerChanged(state);
                    }
                });
            }
            row.addView(group);
        }
    }
}
