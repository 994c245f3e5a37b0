/*
 * Builds each custom question's view in code: a vertical layout with bold question text above an
 * answer widget that the subclass supplies through answerView(). Each of the three nested
 * subclasses maps its widget to and from a text answer through getValue() and setValue().
 * getCustomQuestion() packs the name, question, type and that text into a CustomQuestion. Two
 * public create() factories pick the subclass by type string. One restores a saved answer; the
 * other first filters a definition by its section setting and by the log it is asked on.
 */
package com.teldatia.customquestions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedYesNo;

/**
 * A custom question on the log form: its text over an answer of its type (yes/no, a 1 to 10
 * scale or free text). The answer is kept as text, e.g. "Yes" or "7".
 */
public abstract class AbstractCustomQuestionViewHolder implements CustomQuestionViewHolder {

    /**
     * Type strings as stored in definitions and saved answers. create() matches them exactly, and
     * any other value gives no view holder.
     */
    public static final String TYPE_YES_NO = "yes_no";
    public static final String TYPE_SCALE = "scale";
    public static final String TYPE_TEXT = "text";

    protected final Context mContext;
    private final LinearLayout mView;
    private final String mName;
    private final String mQuestion;
    private final String mType;

    /**
     * answerView() is called here, before the subclass's constructor body and field initializers
     * run. Subclasses therefore assign their widget inside answerView() and declare that field
     * without an initializer, which would otherwise reset it afterwards.
     */
    AbstractCustomQuestionViewHolder(Context context, String name, String question, String type) {
        mContext = context;
        mName = name;
        mQuestion = question;
        mType = type;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        // The left/right padding dimension is applied to all four sides.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.feeling_entry_padding_left_right);
        mView.setPadding(padding, padding, padding, padding);
        TextView questionText = new TextView(context);
        questionText.setText(question);
        questionText.setTypeface(null, Typeface.BOLD);
        mView.addView(questionText);
        mView.addView(answerView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract View answerView();

    /** The answer, or null while unanswered. */
    protected abstract String getValue();

    protected abstract void setValue(String value);

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean hasAnswer() {
        // An empty string counts as unanswered, so a text answer of only spaces, trimmed to "",
        // has no answer.
        String value = getValue();
        return value != null && !value.isEmpty();
    }

    @Override
    public CustomQuestion getCustomQuestion() {
        CustomQuestion customQuestion = new CustomQuestion();
        customQuestion.name = mName;
        customQuestion.question = mQuestion;
        customQuestion.type = mType;
        // Null while unanswered, for the yes/no and scale types.
        customQuestion.value = getValue();
        return customQuestion;
    }

    /**
     * A question of a saved log, with its saved answer; null for an unknown type.
     */
    public static AbstractCustomQuestionViewHolder create(Context context, ViewGroup parent, CustomQuestion customQuestion) {
        AbstractCustomQuestionViewHolder viewHolder =
                create(context, customQuestion.name, customQuestion.question, customQuestion.type);
        // A null saved value leaves the widget in its unanswered state.
        if (viewHolder != null && customQuestion.value != null) {
            viewHolder.setValue(customQuestion.value);
        }
        return viewHolder;
    }

    /**
     * A question for a new log of logType ("feelings", "behaviors", or "all" for the meal form);
     * null when the definition is not asked on that log, its section is turned off, or its type
     * is unknown.
     */
    public static AbstractCustomQuestionViewHolder create(Context context, ViewGroup parent,
                                                          CustomQuestionDefinition defn, String logType) {
        // Example: a question named "Sleep" is checked under
        // "full_form_enable_custom_question[Sleep]Section". A missing key counts as enabled.
        String sectionKey = "full_form_enable_custom_question[" + defn.name + "]Section";
        if (!Application.getConf(context).getBoolean(sectionKey, true)) {
            return null;
        }
        boolean askedOnLog;
        if ("feelings".equals(logType)) {
            askedOnLog = defn.feelingLog;
        } else if ("behaviors".equals(logType)) {
            askedOnLog = defn.behaviorLog;
        } else {
            askedOnLog = defn.mealLog;
        }
        return askedOnLog ? create(context, defn.name, defn.question, defn.type) : null;
    }

    private static AbstractCustomQuestionViewHolder create(Context context, String name, String question, String type) {
        if (TYPE_YES_NO.equals(type)) {
            return new YesNo(context, name, question);
        } else if (TYPE_SCALE.equals(type)) {
            return new Scale(context, name, question);
        } else if (TYPE_TEXT.equals(type)) {
            return new Text(context, name, question);
        }
        return null;
    }

    static class YesNo extends AbstractCustomQuestionViewHolder {
        private SegmentedYesNo mAnswer;

        YesNo(Context context, String name, String question) {
            super(context, name, question, TYPE_YES_NO);
        }

        @Override
        protected View answerView() {
            mAnswer = new SegmentedYesNo(mContext);
            return mAnswer;
        }

        @Override
        protected String getValue() {
            // Null until a segment is checked. The answer is the localized Yes or No string, so
            // its text depends on the app language at logging time.
            return mAnswer.isChecked() ? mContext.getString(mAnswer.isYes() ? R.string.yes : R.string.no) : null;
        }

        @Override
        protected void setValue(String value) {
            // Compares against the same localized strings; a value matching neither leaves nothing
            // checked.
            if (value.equals(mContext.getString(R.string.yes))) {
                mAnswer.checkYes();
            } else if (value.equals(mContext.getString(R.string.no))) {
                mAnswer.checkNo();
            }
        }
    }

    static class Scale extends AbstractCustomQuestionViewHolder {
        private Segmented1To10Scale mAnswer;

        Scale(Context context, String name, String question) {
            super(context, name, question, TYPE_SCALE);
        }

        @Override
        protected View answerView() {
            mAnswer = new Segmented1To10Scale(mContext);
            return mAnswer;
        }

        @Override
        protected String getValue() {
            Integer value = mAnswer.getSelectedValue();
            // Example: selecting 7 gives "7".
            return value == null ? null : String.valueOf(value);
        }

        @Override
        protected void setValue(String value) {
            // A saved value that does not parse as an integer, such as "seven", clears the
            // selection instead of throwing.
            try {
                mAnswer.selectValue(Integer.valueOf(value));
            } catch (NumberFormatException e) {
                mAnswer.selectValue(null);
            }
        }
    }

    static class Text extends AbstractCustomQuestionViewHolder {
        private EditText mAnswer;

        Text(Context context, String name, String question) {
            super(context, name, question, TYPE_TEXT);
        }

        @Override
        protected View answerView() {
            mAnswer = new EditText(mContext);
            // Free text over several lines, with the first letter of each sentence capitalized.
            mAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            return mAnswer;
        }

        @Override
        protected String getValue() {
            // Trimmed, so input of only spaces becomes "" and hasAnswer() reports no answer.
            return mAnswer.getText().toString().trim();
        }

        @Override
        protected void setValue(String value) {
            mAnswer.setText(value);
        }
    }
}
