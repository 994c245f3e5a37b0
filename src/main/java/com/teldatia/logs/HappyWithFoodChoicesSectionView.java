/*
 * A form section that asks how happy the user is with their food choices, using the option texts
 * from a string array resource. The user answers either through a radio group, whose button labels
 * are the 1-based option numbers, or through a dialog list built from the same options. Both paths
 * end in setSelection and onSelected. These switch the view between min/max hints and the text of
 * the chosen option. Outside code reads and writes the answer as a 1-based value; setSelection
 * itself takes a 0-based child index.
 */
package com.teldatia.logs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.util.LogWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HappyWithFoodChoicesSectionView extends LinearLayout {
    private static final String TAG = HungerScaleSectionView.class.getSimpleName();

    /**
     * Filled on the first call to getHappinessStrings(Context) and shared by every instance after
     * that.
     */
    private static String[] sHappinessStrings;

    private RadioGroup mHappinessOptions;
    private ViewGroup mMinMaxHints;
    private TextView mSelectedText;
    private DialogPopup mDialogPopup;

    public HappyWithFoodChoicesSectionView(Context context) {
        this(context, null);
    }

    public HappyWithFoodChoicesSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HappyWithFoodChoicesSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private String getHappinessString(int index) {
        // 0-based index
        String[] happinessOptions = getHappinessStrings();
        return happinessOptions[index];
    }

    /**
     * For example, num 1 gives "1. " followed by the first option text.
     */
    private String getHappinessStringWithHumanIndex(int num) {
        // 1-based index
        return String.format(Locale.US, "%d. %s", num, getHappinessString(num - 1));
    }

    private String[] getHappinessStrings() {
        // 0-based index
        return getHappinessStrings(getContext());
    }

    /**
     * Dialog list position i holds the label for number i+1, so a dialog position equals the
     * 0-based index that setSelection expects.
     */
    private List<String> getHappinessStringsWithHumanIndicies() {
        List<String> hungerOptions = new ArrayList<>();
        for (int i = 1; i <= getHappinessStrings().length; i++) {
            hungerOptions.add(getHappinessStringWithHumanIndex(i));
        }
        return hungerOptions;
    }

    /**
     * A static helper for callers that only have a Context. num is 1-based, and a value outside
     * the array throws ArrayIndexOutOfBoundsException.
     */
    public static String getHungerStringWithHumanIndex(Context context, int num) {
        String[] happinessOptions = getHappinessStrings(context);
        String happinessOption = happinessOptions[num - 1];
        return String.format(Locale.US,"%d. %s", num, happinessOption);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_happy_with_food_choices_scale, this);

        TextView question = (TextView) findViewById(R.id.question);
        TextView selectFromList = (TextView) findViewById(R.id.select_from_list);
        mHappinessOptions = (RadioGroup) findViewById(R.id.options);
        mMinMaxHints = (ViewGroup) findViewById(R.id.min_max_hints);
        TextView minHint = (TextView) findViewById(R.id.min_hint);
        TextView maxHint = (TextView) findViewById(R.id.max_hint);
        // The hints show the first and last options as the ends of the scale.
        minHint.setText(getHappinessStringWithHumanIndex(1));
        maxHint.setText(getHappinessStringWithHumanIndex(getHappinessStrings().length));
        mSelectedText = (TextView) findViewById(R.id.selected_text);
        mHappinessOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onSelected(checkedId);
            }
        });

        // The dialog and its adapter use the themed popup context so the list takes on that style.
        mDialogPopup = new DialogPopup(getPopupContext());
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getPopupContext(), android.R.layout.simple_spinner_item, getHappinessStringsWithHumanIndicies());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDialogPopup.setAdapter(adapter);
        selectFromList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPopup.show();
            }
        });

        question.setText(getContext().getString(R.string.how_happy_are_you_with_your_food_choices));
    }

    private void onSelected(int checkedId) {
        // -1 means nothing is checked, so the hints come back and the selected text is hidden.
        if (checkedId == -1){
            mMinMaxHints.setVisibility(View.VISIBLE);
            mSelectedText.setVisibility(View.GONE);
        } else {
            mMinMaxHints.setVisibility(View.GONE);
            mSelectedText.setVisibility(View.VISIBLE);
            RadioButton button = (RadioButton) mHappinessOptions.findViewById(checkedId);
            // Reads the radio button's own label as the 1-based value. For example, a button
            // labelled "3" shows getHappinessString(2). A label that is not a number throws
            // NumberFormatException.
            int selectedValue = Integer.valueOf(button.getText().toString());
            mSelectedText.setText(getHappinessString(selectedValue - 1));
        }
    }

    public Context getPopupContext() {
        // Returns a new wrapper on each call.
        return new ContextThemeWrapper(getContext(), R.style.HungerSpinnerTheme);
    }

    /**
     * Get the HUMAN value of the selection (not the index)
     * @return the selected value (1-based)
     * If nothing is selected, "-1" is returned.
     */
    public String getSelectedHumanValue() {
        int checkedButtonId = mHappinessOptions.getCheckedRadioButtonId();
        if (checkedButtonId == -1){
            return "-1";
        }
        RadioButton button = (RadioButton) mHappinessOptions.findViewById(checkedButtonId);
        return button.getText().toString();
    }

    /**
     * Converts a 1-based value to the 0-based index for setSelection, while -1 passes through
     * unchanged to clear the selection.
     */
    public void setSelectedValue(int number){
        if (number == -1){
            setSelection(number);
            return;
        }
        setSelection(number - 1);
    }

    public void setSelection(int i){
        // 0-based index
        if (i == -1){
            mHappinessOptions.check(-1);
            onSelected(i);
        } else if (i >= 0 && i < mHappinessOptions.getChildCount()){
            int id = mHappinessOptions.getChildAt(i).getId();
            // check() also fires the group listener, which already runs onSelected, so the direct
            // call that follows just sets the same state again.
            mHappinessOptions.check(id);
            onSelected(id);
        } else {
            // An index outside the group's children leaves the current selection unchanged and
            // only logs a warning.
            LogWrapper.w(TAG, "Invalid selection: " + i);
        }
    }

    private class DialogPopup implements DialogInterface.OnClickListener{
        private AlertDialog mPopup;
        private ListAdapter mListAdapter;
        private Context mContext;

        public DialogPopup(Context context) {
            mContext = context;
        }

        public void dismiss() {
            if (mPopup != null) {
                mPopup.dismiss();
                mPopup = null;
            }
        }

        public Context getContext() {
            return mContext;
        }

        public boolean isShowing() {
            return mPopup != null && mPopup.isShowing();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the adapter position, which equals the 0-based option index. The dialog is
            // then dismissed and mPopup is cleared.
            setSelection(which);
            dismiss();
        }

        public void setAdapter(ListAdapter adapter) {
            mListAdapter = adapter;
        }

        public void show() {
            // Does nothing until setAdapter has been called. Each show builds a new dialog with no
            // item pre-checked.
            if (mListAdapter == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            mPopup = builder.setSingleChoiceItems(mListAdapter, -1, this).create();
            mPopup.show();
        }
    }

    public static String[] getHappinessStrings(Context context) {
        // We don't need multiple instances of this array in memory, so we cache it statically
        if (sHappinessStrings == null) {
            // Uses the resources of whichever context calls first; later calls return the cached
            // array whatever context they pass.
            sHappinessStrings = context.getResources().getStringArray(R.array.happy_with_food_choices_text_values);
        }
        return sHappinessStrings;
    }
}
