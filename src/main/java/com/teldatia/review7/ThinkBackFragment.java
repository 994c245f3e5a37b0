/*
 * Builds a think-back question where the user either picks one progress-feeling option from a
 * radio group or types an own answer, each input clearing the other. The choice becomes a
 * progress_feeling_id (an option id, the literal other for typed text, or null) that drives
 * validation, the saved payload and the header texts handed to the REFLECT screen. restoreScreen
 * runs at the end of onCreateView, after both views and listeners exist, and refills one of the
 * two inputs from earlier saved data. onDestroy drops the view references, which the header-text
 * getters check for.
 */
package com.teldatia.review7;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.Review7Screen;
import com.teldatia.jsonmapped.review7.ThinkBackOption;
import com.teldatia.jsonmapped.review7.ThinkingBackScreen;
import com.teldatia.util.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ThinkBackFragment extends Review7Fragment<ThinkingBackScreen> {

    private EditText mEditText;
    private RadioGroup mRadioGroup;

    /**
     * Raised only around the clearCheck call in the text watcher so the radio listener does not
     * treat that change as a user pick.
     */
    boolean mIgnoreCheckChange = false; // to ignore selector toggle caused by code

    /** Life Cycle */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_think_back, container, false);
        // Changes the hosting activity's window background, not just this fragment's views.
        getActivity().getWindow().setBackgroundDrawableResource(R.drawable.think_back_background);

        mRadioGroup = root.findViewById(R.id.think_back_radio_group);
        for (int x=0; x<getModel().progressFeelingOptions.size(); x++) {
            ThinkBackOption option = getModel().progressFeelingOptions.get(x);
            RadioButton button = (RadioButton)inflater.inflate(R.layout.radio_button_white, mRadioGroup, false);
            // The view id equals the option's index, so a checked id doubles as a list index; the
            // third option gets id 2 and maps back to progressFeelingOptions.get(2).
            button.setId(x);
            button.setTag(option.id);  // id is stored in tag
            button.setText(option.text);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Inserted at position x so the buttons keep the model list's order.
            mRadioGroup.addView(button, x, params);
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // if an option is checked by the user (not by code), clear the custom text
                if (checkedId != -1 && !mIgnoreCheckChange) {
                    // Picking an option hides the keyboard and empties the typed answer; a -1 from
                    // clearing the group skips this, so clearing never wipes text.
                    KeyboardUtil.hideKeyboard(ThinkBackFragment.this.getContext(), mEditText);
                    mEditText.setText("");
                }
            }
        });

        // mEditText is assigned after the radio listener is registered; the listener reads the
        // field only when it fires, which is after this point.
        mEditText = root.findViewById(R.id.edit_text_custom);
        mEditText.setBackground(getResources().getDrawable(R.drawable.box2_background));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text clears the radio selection; emptying the field, as the radio
                // listener does, leaves the checked option alone.
                if (charSequence.length() > 0) {
                    mIgnoreCheckChange = true;
                    mRadioGroup.clearCheck();
                    mIgnoreCheckChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mEditText.setOnEditorActionListener(getEditorActionListener());

        restoreScreen();
        return root;
    }

    /**
     * Returns the checked option's id, else other when text was typed, else null; index 1 checked
     * gives progressFeelingOptions.get(1).id. A checked radio takes precedence over text.
     */
    private String getSelectedOptionId() {
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedId >= 0) {  // -1 means nothing is checked
            return getModel().progressFeelingOptions.get(checkedId).id;
        } else if (mEditText.getText().length() > 0) {  // if other is selected
            return "other";
        }

        return null;
    }

    /**
     * Same precedence as getSelectedOptionId, returning the chosen option's single-form header
     * text or the model's text for other.
     */
    private String getSelectedReflectHeaderSingleText() {
        if (mRadioGroup == null) return null; // in case called again after cleanup

        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedId >= 0) {  // -1 means nothing is checked
            return getModel().progressFeelingOptions.get(checkedId).reflectHeaderSingleText;
        } else if (mEditText.getText().length() > 0) {
            return getModel().reflectHeaderSingleTextForOther;  // for other is selected
        }

        return null;
    }

    /**
     * Same precedence again, returning the full header text of the chosen option or the model's
     * text for other.
     */
    private String getSelectedReflectHeaderText() {
        if (mRadioGroup == null) return null; // in case called again after cleanup

        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedId >= 0) {  // -1 means nothing is checked
            return getModel().progressFeelingOptions.get(checkedId).reflectHeaderText;
        } else if (mEditText.getText().length() > 0) {
            return getModel().reflectHeaderTextForOther;  // for other is selected
        }

        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear references
        mRadioGroup = null;
        // Both are cleared together, so the null check on mRadioGroup in the header getters also
        // covers mEditText.
        mEditText = null;
    }

    @Override
    public Map<Review7Screen.ScreenType, Parcelable> buildInterScreenData() {
        // Only the REFLECT screen receives data; both strings are null when nothing is chosen.
        final Map<Review7Screen.ScreenType, Parcelable> args = new HashMap<>();
        Bundle reflectHeaderTextData = new Bundle();  // data used for the next screen reflect header
        reflectHeaderTextData.putString("reflect_header_text_data", getSelectedReflectHeaderText());
        reflectHeaderTextData.putString("reflect_header_single_text_data", getSelectedReflectHeaderSingleText());
        args.put(Review7Screen.ScreenType.REFLECT, reflectHeaderTextData);
        return args;
    }

    /** Overrides */

    @Override
    public boolean validateFragment() {
        // make sure something is selected
        boolean valid = validate();
        // The dialog only informs; false is returned whether or not it is dismissed.
        if (!valid) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.review7_please_make_selection))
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
        // The id may be an option id, other, or null; typed text with no radio checked saves
        // progress_feeling_id other with the text beside it.
        tbNode.put("progress_feeling_id", this.getSelectedOptionId());
        // Text is saved only when non-empty, so a radio answer carries no text key.
        if (mEditText.getText().length() > 0) {
            tbNode.put("text", mEditText.getText().toString());
        }
        data.put("save_thinking_back", tbNode);
        return data;
    }

    @Override
    public boolean shouldHideBottomBarOnKeyboardShown() {
        return true;
    }

    @Override
    public boolean shouldShowNextButtonTopRightOnKeyboardShown() { return true; }

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.review7_think_back_title);
    }

    /** Privates */

    private boolean validate() {
        // Valid when a radio is checked or any text has been typed.
        return getSelectedOptionId() != null;
    }

    private void restoreScreen() {
        // restore data if it exists
        ObjectNode screenData = getScreenRestoreData();
        if (screenData == null) {
            return;
        }
        // The key is built from the model id; an id of abc looks under save_abc.
        String saveKey = String.format("save_%s", mModel.id);
        // with returns the object stored under the key, adding an empty one when none exists, in
        // which case neither input is set below.
        ObjectNode tbNode = screenData.with(saveKey);
        if (tbNode == null) {
            return;
        }
        JsonNode id, text;
        // Saved text wins over the saved id: non-empty text fills the edit field and the radio
        // stays clear, otherwise the id selects the radio whose tag matches.
        if ((text = tbNode.get("text")) != null && text.getTextValue() != null && text.getTextValue().length() > 0) {
            mEditText.setText(text.getTextValue());
        } else if ((id = tbNode.get("progress_feeling_id")) != null) {
            String identifier = id.getTextValue();
            RadioButton button = mRadioGroup.findViewWithTag(identifier);
            if (button != null) {
                // check fires the radio listener with mIgnoreCheckChange false, which empties the
                // edit text; this branch runs only when no text was restored, so nothing is lost.
                mRadioGroup.check(button.getId());
            }
        }
    }
}
