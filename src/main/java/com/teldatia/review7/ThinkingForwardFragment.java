/*
 * Builds a thinking-forward screen with a required radio group for how the user feels about the
 * coming days, an optional radio group for how helpful the review was, and a free-text feedback
 * field. Picking a feeling shows that option's reaction text, and scrolling past half the bar
 * height toggles the action bar between transparent and a title colour. Radio buttons carry option
 * ids in their tags, which getSaveData reads back and restoreScreen uses to find buttons again.
 * restoreScreen runs last in onCreateView so all views exist, and onDestroy drops the view
 * references.
 */
package com.teldatia.review7;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.Option;
import com.teldatia.jsonmapped.review7.ThinkingForwardScreen;
import com.teldatia.util.DecentScrollView;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnScrollViewListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ThinkingForwardFragment extends Review7Fragment<ThinkingForwardScreen> {

    /**
     * Last seen scroll offset, compared with the new one to detect crossing the half-bar threshold
     * in either direction.
     */
    private int mOldScrollY = 0;

    private RadioGroup mUpcomingFeelingOptions;
    private RadioGroup mHowHelpfulOptions;
    private TextView mFeelingReactionText;
    private MaterialEditText mMoreHelpfulText;


    /** Private **/

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(getContext(), mMoreHelpfulText);
        informKeyboardHidden();
    }


    private void restoreScreen() {
        ObjectNode screenData = getScreenRestoreData();
        if (screenData == null) {
            return;
        }
        // The key is built from the model id; an id of abc looks under save_abc.
        String saveKey = String.format("save_%s", mModel.id);
        // with returns the object under the key, adding an empty one when missing, so absent data
        // restores nothing below.
        ObjectNode tkaDataNode = screenData.with(saveKey);
        if (tkaDataNode == null) {
            return;
        }
        JsonNode id;
        // Each field is restored on its own, so any subset present in the saved node is applied
        // and empty strings are skipped.
        if ((id = tkaDataNode.get("feedback")) != null && !id.getTextValue().isEmpty()) {
            mMoreHelpfulText.setText(id.getTextValue());
        }
        if ((id = tkaDataNode.get("how_helpful_id")) != null && !id.getTextValue().isEmpty()) {
            final String sid = id.getTextValue();
            RadioButton buttonHelpful = mHowHelpfulOptions.findViewWithTag(sid);
            if (buttonHelpful != null) {
                mHowHelpfulOptions.check(buttonHelpful.getId());
            }
        }
        if ((id = tkaDataNode.get("feeling_id")) != null && !id.getTextValue().isEmpty()) {
            final String sid = id.getTextValue();
            RadioButton button = mUpcomingFeelingOptions.findViewWithTag(sid);
            if (button != null) {
                // check fires the button's own listener, so a restored feeling also shows its
                // reaction text.
                mUpcomingFeelingOptions.check(button.getId());
            }
        }
    }

    /** Life Cycle */

    @Override
    public void cleanup() {
        hideKeyboard();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The action bar starts transparent; the scroll listener below switches its colour.
        setActionBarColor(R.color.transparent);
        setBottomBarColor(R.color.bluish_gray);
        setNextButtonTextColor(R.color.bright_blue);
        setNextButtonText(getModel().nextButtonText);

        final View root = inflater.inflate(R.layout.fragment_thinking_forward, container, false);
        mUpcomingFeelingOptions = root.findViewById(R.id.upcoming_feeling_options);
        mFeelingReactionText = root.findViewById(R.id.feeling_reaction_text);

        for (final Option option : getModel().feelingsAboutNext7DaysOptions) {
            RadioButton button = (RadioButton)inflater.inflate(R.layout.radio_button_white, mUpcomingFeelingOptions, false);
            button.setText(option.text);
            button.setTag(option.id);
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only the newly checked button reacts; the button losing its check gets b
                    // false and leaves the text alone.
                    if (b) mFeelingReactionText.setText(option.onSelectText);
                }
            });
            mUpcomingFeelingOptions.addView(button);
        }
        mUpcomingFeelingOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // -1 means the group was cleared; no button listener fires with true then, so the
                // reaction text is blanked here.
                if (checkedId == -1) mFeelingReactionText.setText("");
            }
        });

        mHowHelpfulOptions = root.findViewById(R.id.how_helpful_options);
        for (Option option : getModel().howHelpfulWasReviewOptions) {
            RadioButton button = (RadioButton)inflater.inflate(R.layout.radio_button_white, mHowHelpfulOptions, false);
            button.setText(option.text);
            button.setTag(option.id);
            mHowHelpfulOptions.addView(button);
        }

        // Text
        TextView feedbackQuestion = root.findViewById(R.id.feedback_question);
        feedbackQuestion.setText(getModel().feedbackQuestion);
        mMoreHelpfulText = root.findViewById(R.id.more_helpful_edit_text);
        mMoreHelpfulText.setHint(getModel().feedbackPlaceholder);

        // Scrolls
        DecentScrollView scrollView = root.findViewById(R.id.scroll_view);
        scrollView.setOnScrollViewListener(new OnScrollViewListener() {
            @Override
            public void onScrollChanged(DecentScrollView scrollView) {
                // A bar height of 100 px gives a threshold of 50; scrolling from 40 to 60 colours
                // the bar, from 60 back to 30 makes it transparent, and moves on one side change
                // nothing.
                int halfBarHeight = getResources().getDimensionPixelSize(R.dimen.review7_bar_height) / 2;
                int scrollY = scrollView.getScrollY();
                if (mOldScrollY <= halfBarHeight && scrollY >= halfBarHeight) {
                    setActionBarColor(R.color.thinking_forward_title_background);
                } else if (scrollY <= halfBarHeight &&  mOldScrollY >= halfBarHeight) {
                    setActionBarColor(R.color.transparent);
                }
                // Stored after every event so the next event compares against this position.
                mOldScrollY = scrollY;
            }
        });


        restoreScreen();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear references
        mHowHelpfulOptions = null;
        mFeelingReactionText = null;
        mUpcomingFeelingOptions = null;
        // After this, validateFragment and getSaveData would meet null fields, so both must run
        // while the view exists.
        mMoreHelpfulText = null;
    }

    /** Fragment Overrides */

    @Override
    public boolean validateFragment() {
        // Only the feeling answer is required; helpfulness and feedback may stay empty.
        boolean valid = mUpcomingFeelingOptions.getCheckedRadioButtonId() != -1;
        if (!valid) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Please answer how you are feeling")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        return valid;
    }

   @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();

        ObjectNode tbNode = mapper.createObjectNode();

        // feelings
        int checkedId = mUpcomingFeelingOptions.getCheckedRadioButtonId();
        // Requires that validateFragment passed: with no feeling checked the id is -1, no button
        // is found and getTag cannot be called on it.
        RadioButton checkedButton = mUpcomingFeelingOptions.findViewById(checkedId);
        // Tags are cast to String, so option ids must be strings.
        tbNode.put("feeling_id", (String)checkedButton.getTag());

        // helpfulness
        if ((checkedId = mHowHelpfulOptions.getCheckedRadioButtonId()) >= 0) {
            checkedButton = mHowHelpfulOptions.findViewById(checkedId);
            tbNode.put("how_helpful_id", (String)checkedButton.getTag());
        }

        // feedback edit text
        tbNode.put("feedback", mMoreHelpfulText.getText().toString());
        tbNode.put("textarea_question", getModel().feedbackQuestion);
        data.put("save_thinking_forward", tbNode);
        return data;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }
    @Override
    public boolean shouldHideBottomBarOnKeyboardShown() { return true; }
    @Override
    public boolean shouldShowNextButtonTopRightOnKeyboardShown() { return true; }

    @Override
    public String getTitle() {
        return getString(R.string.review7_thinking_forward);
    }
}
