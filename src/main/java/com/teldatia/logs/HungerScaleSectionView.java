/*
 * A hunger-scale picker: it inflates its own layout, fills the min and max hint labels from a
 * shared string array, and lets the user choose either by tapping a radio button or through a
 * single-choice list dialog. Both paths end in the radio group: the dialog's row position goes to
 * setSelection, which checks the radio child at that position, and the radio group's listener runs
 * onSelected to swap the hints for the chosen text. Radio button labels are parsed as 1-based
 * numbers into that same array, so the radio children, the array and the dialog rows must stay in
 * the same order. The question text depends on the before/after, realtime and skipped flags, and
 * setIsBefore must run before setRealtimeCopy for the realtime wording to apply.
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

public class HungerScaleSectionView extends LinearLayout {
    /** Log tag. */
    private final static String TAG = HungerScaleSectionView.class.getSimpleName();

    /**
     * Offers the same options as the radio group as a list; a tapped row's 0-based position
     * becomes the radio child index in setSelection.
     */
    private DialogPopup mDialogPopup;
    private TextView mHungerQuestion;
    private RadioGroup mHungerOptions;
    /** Contains strings indicating minimum and maximum on hunger scale */
    private ViewGroup mMinMaxHints;
    /** Presents text of the users selection. */
    private TextView mSelectedText;
    /**
     * Read by setRealtimeCopy and setWasMealSkipped to pick the question wording; the default
     * false gives the after-meal wording.
     */
    private boolean mIsBefore = false;
    private boolean mWasMealSkipped = false;
    /**
     * Shared by every instance and by the static helpers; filled from whichever context asks first
     * and never reloaded afterwards.
     */
    private static String[] sHungerStrings = null;

    public HungerScaleSectionView(Context context) {
        this(context, null);
    }

    public HungerScaleSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HungerScaleSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Attaches the inflated layout to this view; every id looked up below must exist in that
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_hunger_scale, this);
        mHungerQuestion         = findViewById(R.id.hunger_question);
        TextView selectFromList = findViewById(R.id.select_from_list);
        mHungerOptions          = findViewById(R.id.hunger_options);
        mMinMaxHints            = findViewById(R.id.min_max_hints);
        TextView minHint        = findViewById(R.id.min_hint);
        TextView maxHint        = findViewById(R.id.max_hint);
        mSelectedText           = findViewById(R.id.selected_text);

        // The hints show the first and last scale entries; for an array of N entries the max hint
        // reads "N. " followed by the last string.
        minHint.setText(getHungerStringWithHumanIndex(1));
        maxHint.setText(getHungerStringWithHumanIndex(getHungerStrings().length));

        // RadioGroup.check also triggers this listener, so setSelection's own call to onSelected
        // runs a second time with the same id, which only repeats the same visibility and text
        // updates.
        mHungerOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onSelected(checkedId);
            }
        });

        // The dialog and the adapter each get their own themed wrapper, because getPopupContext
        // builds a new one on every call.
        mDialogPopup = new DialogPopup(getPopupContext());
        // Row p shows human value p + 1, e.g. row 0 reads "1. " plus the first string.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getPopupContext(),
                android.R.layout.simple_spinner_item, getHungerStringsWithHumanIndicies());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDialogPopup.setAdapter(adapter);

        selectFromList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogPopup.show();
            }
        });
    }

    /**
     * Returns a new wrapper each time rather than a cached one.
     */
    public Context getPopupContext() {
        return new ContextThemeWrapper(getContext(), R.style.HungerSpinnerTheme);
    }

    private String getHungerString(int index) {
        return HungerScaleSectionView.getHungerStrings(getContext())[index];
    }

    private String getHungerStringWithHumanIndex(final int humanIndex) {
        return HungerScaleSectionView.getHungerStringWithHumanIndex(getContext(), humanIndex);
    }

    /**
     * humanIndex is 1-based: 3 reads element [2] and gives "3. " plus that text, while 0 or a
     * value above the array length throws ArrayIndexOutOfBoundsException. Locale.US keeps the
     * digits ASCII.
     */
    public static String getHungerStringWithHumanIndex(Context context,
                                                                 final int humanIndex) {
        final String hungerString = HungerScaleSectionView.getHungerStrings(context)[humanIndex - 1];
        return String.format(Locale.US, "%d. %s", humanIndex, hungerString);
    }

    private String[] getHungerStrings() {
        return HungerScaleSectionView.getHungerStrings(getContext());
    }

    /**
     * Lazily loads the array once, then returns the cached reference to every caller.
     */
    public static String[] getHungerStrings(Context context) {
        if (sHungerStrings == null) {
            sHungerStrings = context.getResources().getStringArray(R.array.hunger_scale);
        }
        return sHungerStrings;
    }

    /**
     * Builds entries for 1 through the array length inclusive, so the list size equals the array
     * length.
     */
    private List<String> getHungerStringsWithHumanIndicies() {
        List<String> strings = new ArrayList<>();
        for (int i = 1; i <= getHungerStrings().length; ++i) {
            strings.add(getHungerStringWithHumanIndex(i));
        }
        return strings;
    }

    /** Simulated Spinner, built from a single-choice dialog. */
    private class DialogPopup implements DialogInterface.OnClickListener {
        /**
         * Themed context that the dialog is built with.
         */
        private Context mContext;
        /**
         * Non-null only between show and dismiss; isShowing and dismiss both check it for null.
         */
        private AlertDialog mPopup;
        /**
         * Until set, show returns without doing anything.
         */
        private ListAdapter mListAdapter;

        public DialogPopup(Context context) {
            mContext = context;
        }

        public void dismiss() {
            if (mPopup != null) {
                // Clearing the reference makes isShowing false and makes repeated dismiss calls do
                // nothing.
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

        public void onClick(DialogInterface dialog, int which) {
            // which is the 0-based row, passed unchanged as the radio child position.
            HungerScaleSectionView.this.setSelection(which);
            dismiss();
        }

        public void setAdapter(ListAdapter adapter) {
            mListAdapter = adapter;
        }

        /**
         * A new dialog is built on every call, with checked item -1, so no row is marked even when
         * a value is already selected.
         */
        public void show() {
            if (mListAdapter == null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            mPopup = builder.setSingleChoiceItems(mListAdapter, -1, this).create();

            mPopup.show();
        }
    }

    private void onSelected(int checkedId) {
        // -1 means the group has no checked button, so the min/max hints come back and the
        // selected text is hidden.
        if (checkedId == -1) {
            mMinMaxHints.setVisibility(VISIBLE);
            mSelectedText.setVisibility(GONE);
        } else {
            mMinMaxHints.setVisibility(GONE);
            mSelectedText.setVisibility(VISIBLE);
            final RadioButton selectedRadioButton = mHungerOptions.findViewById(checkedId);
            // The button label must be a number; a button labelled "4" shows getHungerString(3),
            // and a non-numeric label throws NumberFormatException.
            int hunger = Integer.valueOf(selectedRadioButton.getText().toString());
            mSelectedText.setText(getHungerString(hunger - 1));
        }
    }

    /** Returns the human value of the selected option. I.e. 1-based. Returns -1 if nothing selected. */
    public String getSelectedHumanValue() {
        final int checkedRadioButtonId = mHungerOptions.getCheckedRadioButtonId();
        if (checkedRadioButtonId == -1) {
            // The "no selection" value is the string "-1", not a number.
            return String.valueOf(-1);
        } else {
            final RadioButton selectedRadioButton = mHungerOptions.findViewById(checkedRadioButtonId);
            // Returns the button's label, such as "4", not the scale text.
            return selectedRadioButton.getText().toString();
        }

    }

    public void setIsBefore(boolean isBefore) {
        mIsBefore = isBefore;
        mHungerQuestion.setText(isBefore ? R.string.on_a_scale_hunger_before : R.string.on_a_scale_hunger_after);
    }

    /**
     * Does nothing when the view is set to after; calling setIsBefore later puts the non-realtime
     * wording back.
     */
    public void setRealtimeCopy(boolean isRealTime) {
        if (mIsBefore) {
            mHungerQuestion.setText(isRealTime ? R.string.on_a_scale_hunger_before_are : R.string.on_a_scale_hunger_before);
        }
    }

    /**
     * @param humanIndex The human (one based) index of the selection.
     */
    public void setSelectedValue(int humanIndex) {
        // -1 clears the selection; any other value is shifted to 0-based, so 5 becomes position 4,
        // and 0 becomes -1, which also clears.
        if (humanIndex == -1) {
            setSelection(humanIndex);
            return;
        }
        setSelection(humanIndex - 1);
    }

    public void setSelection(int position) {
        // 0 based.
        if (position == -1) {
            mHungerOptions.check(-1); // -1 clears the selection.
            onSelected(position);
        } else if (position >= 0 && position < mHungerOptions.getChildCount()) {
            final View child = mHungerOptions.getChildAt(position);
            // Checks by the child's view id, so every radio child needs an id.
            final int checkedId = child.getId();
            mHungerOptions.check(checkedId);
            onSelected(checkedId);
        } else {
            LogWrapper.w(TAG, "Invalid selection: " + position);
        }
    }

    /**
     * True to toggle indication of skipping a meal.
     *
     * @param wasMealSkipped {@code true} to indicate meal not eaten; {@code false} for normal.
     */
    public void setWasMealSkipped(boolean wasMealSkipped) {
        // Only the question text changes; the current selection is kept.
        mWasMealSkipped = wasMealSkipped;

        // Passing false restores the before or after question text.
        if (wasMealSkipped) {
            mHungerQuestion.setText(R.string.on_a_scale_hunger_skipped);
        } else {
            // Restores the plain before/after wording even if realtime wording was showing before.
            mHungerQuestion.setText(mIsBefore ? R.string.on_a_scale_hunger_before : R.string.on_a_scale_hunger_after);
        }
    }

    /**
     * True if the user indicated skipping the meal.
     *
     * @return Indication if the user skipped the meal.
     */
    public boolean wasMealSkipped() {
        return mWasMealSkipped;
    }
}
