/*
 * Drives a payor selection screen in which the user types into an auto-complete box, picks an
 * insurer from a fuzzily ranked dropdown, and then continues with Done, Not insured or Skip.
 * PayorAdapter filters the model's payor names on each keystroke, using scoreAgainst to score them
 * and keep the matches. A click on a suggestion copies it into the selected-insurer label.
 * getSaveData later turns that label, or the not-insured or skipped flag, into the saved JSON.
 * While the input has focus, a height animation collapses the header and the top toolbar; onStop
 * stops it and detaches the listener, and onStart attaches it again.
 */
package com.teldatia.review7;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.jsonmapped.review7.PickPayorScreen;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.LogWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PickPayorFragment extends Review7Fragment<PickPayorScreen> {
    /**
     * Heights measured when the input gains focus, kept so the focus-loss animation can grow the
     * views back to the same sizes.
     */
    private int mHeaderHeight;
    private int mTitleHeight;
    private WebView mHeaderHtml;
    private AutoCompleteTextView mInsurerInput;
    private ViewGroup mSelectedContainer;
    private TextView mSelectedInsurer;
    private Button mCancelButton;
    private ValueAnimator mHeightAnimator;
    private View.OnFocusChangeListener mFocusListener;
    /**
     * Set by the Skip button just before handleNext; when true, getSaveData writes no
     * selected_payor at all.
     */
    private boolean mIsSkipped = false;
    private boolean mIsNotInsured = false;

    /**
     * Dropdown adapter whose filter ranks the full payor list by similarity to the typed text
     * instead of plain prefix matching.
     */
    private class PayorAdapter extends ArrayAdapter<String> implements Filterable {
        /**
         * mOriginalValues is the full list that every filter pass starts from; mObjects is the
         * list currently shown, which publishResults replaces with each filter result.
         */
        private List<String> mOriginalValues;
        private final Object mLock = new Object();
        private List<String> mObjects;

        PayorAdapter(Context context, int resource, int textViewResourceId,
                     List<String> objects) {
            super(context, resource, textViewResourceId, objects);
            mObjects = objects;
            mOriginalValues = objects;
        }

        @Override
        public int getCount() {
            // Count and items come from the filtered list, so a dropdown position passed to the
            // click listener refers to the filtered, sorted order.
            return mObjects.size();
        }

        @NonNull
        @Override
        public Filter getFilter() {
            return new PayorFilter();
        }

        @Override
        public String getItem(int pos) {
            return mObjects.get(pos);
        }

        /**
         * Pairs a payor name with its score so the matches can be sorted and then unwrapped back
         * to plain strings.
         */
        class StringFloatPair {
            String value;
            float score;
        }

        private class PayorFilter extends Filter {

            class SortBySimilarity implements Comparator<StringFloatPair> {
                /**
                 * Sorts in descending order of score; equal scores return 0, and because
                 * Collections.sort is stable those names keep their original list order.
                 */
                public int compare(StringFloatPair a, StringFloatPair b) {
                    if (a.score == b.score) {
                        return 0;
                    } else if (a.score > b.score) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<>(mObjects);
                    }
                }

                // An empty or null query returns a copy of the whole list, so clearing the box
                // shows every payor again.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<String> list;
                    synchronized (mLock) {
                        list = new ArrayList<>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    // The query and each name are both lowercased before scoring, which makes
                    // matching case-insensitive.
                    String query = prefix.toString().toLowerCase();

                    ArrayList<String> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(mOriginalValues);
                    }

                    final int count = values.size();
                    ArrayList<StringFloatPair> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        final String value = values.get(i);
                        final String valueText = value.toLowerCase();

                        // Score the lowercased value against the query
                        float similarity = scoreAgainst(query, valueText, 0.f);

                        // Only names scoring above 0.8 are kept. A name with a word starting with
                        // the query scores 1 or 0.99 and always passes.
                        if (similarity > 0.8) {
                            StringFloatPair pair = new StringFloatPair();
                            pair.value = value;
                            pair.score = similarity;
                            newValues.add(pair);
                        }
                    }

                    Collections.sort(newValues, new SortBySimilarity());

                    // Logs each kept name with its score at error level, one line per match, under
                    // a separator line.
                    LogWrapper.e("SCORE", "-----------");

                    ArrayList<String> values2 = new ArrayList<>();
                    for (StringFloatPair pair : newValues) {
                        LogWrapper.e("SCORE", String.format(Locale.US, "%s %f",
                                pair.value, pair.score));
                        values2.add(pair.value);
                    }

                    results.values = values2;
                    results.count = newValues.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the new list; with no matches it invalidates the data set instead of
                // reporting a change.
                mObjects = (List<String>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    @Override
    protected boolean validateFragment() {
       return true;
    }

    @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode root = mapper.createObjectNode();
        ObjectNode payorSave = mapper.createObjectNode();
        root.put("save_pick_payor", payorSave);
        // Skipped saves an empty save_pick_payor object; not insured saves "not_insured";
        // otherwise the selected label's text is saved, which stays empty if no suggestion was
        // picked.
        if (!mIsSkipped) {
            if (mIsNotInsured) {
                payorSave.put("selected_payor", "not_insured");
            } else {
                payorSave.put("selected_payor", mSelectedInsurer.getText().toString());
            }
        }
        return root;
    }

    /**
     * Returns a similarity score, usually between 0 and about 1. The filter always passes
     * mismatchWeight 0, so only the second branch below runs for it. Example: query "bue" against
     * "blue cross" has no word prefix match, so the loop matches b, u and e in order, each scoring
     * 0.7 plus the 0.1 bonus, for a total of 2.4; dividing by minLength 3 gives 0.8, and the equal
     * first character adds 0.15, giving 0.95.
     */
    private float scoreAgainst(String prefix, String value, float mismatchWeight) {
        float similarity;

        // If a space-separated word of the value starts with the prefix, it is a match:
        // 1 for the first word, 0.99 for any later word
        String[] parts = value.split(" ");
        for (int i = 0; i < parts.length; ++i) {
            String partText = parts[i];
            if (partText.length() >= prefix.length() && partText.startsWith(prefix)) {
                float val = 1.f;
                if (i != 0) {
                    val = 0.99f;
                }
                return val;
            }
        }

        // The word loop above already matches a whole-string equality, except where the value
        // contains no space-separated word long enough for the prefix.
        if (prefix.equals(value)) {
            return 1;
        }
        // An empty value returns 0 here, before the charAt(0) check at the end would be reached.
        if (value.isEmpty()) {
            return 0;
        }

        String prefixText = prefix.toLowerCase();
        String valueText = value.toLowerCase();
        int prefixLength = prefix.length();
        int valueLength = value.length();
        float mismatchPenalty = 1;
        int mismatchDivisor = 1;
        float matchReward = 0;

        // Matches found right where the previous match left off
        final float kGoodMatchReward = 0.7f;

        // Matches found at the very start of the prefix
        final float kBadMatchReward  = 0.1f;
        final float kNearMatchReward = (float) (kBadMatchReward + 0.8);

        // We give a bit of bonus for exact char matches
        final double kCharSimilarityBonus = 0.1;

        // The summed reward is divided by the shorter length, so a short query is not diluted by a
        // long name.
        int minLength = Math.min(prefixLength, valueLength);

        if (mismatchWeight != 0) {
            //-- incorrect prefix allowed
            mismatchPenalty = 1 - mismatchWeight;
            int pi = 0;
            float reward = 0;
            for (int vi = 0; vi < valueLength; ++vi) {
                char valueChar = valueText.charAt(vi);
                int index = prefixText.indexOf(valueChar, pi);
                if (index == -1) {
                    mismatchDivisor = (int) (mismatchDivisor + mismatchPenalty);
                } else if (pi == index) {
                    // good match
                    reward = kGoodMatchReward;
                } else if (index == 0) {
                    // match at the start of the prefix
                    reward = kNearMatchReward;
                } else {
                    // bad match
                    reward = kBadMatchReward;
                }
                // character similarity bonus
                if (prefix.charAt(index) == value.charAt(vi)) {
                    reward = (float) (reward + kCharSimilarityBonus);
                }
                matchReward += reward;
                pi = index + 1;
            }
            similarity = matchReward / minLength;
            similarity /= mismatchDivisor;
        } else {
            //-- incorrect prefix not allowed
            int pi = 0;
            // Walks the value left to right and searches the prefix forward from just after the
            // last matched position, so prefix characters are used in order and each at most once.
            for (int vi = 0; vi < valueLength; ++vi) {
                char valueChar = valueText.charAt(vi);
                int index = prefixText.indexOf(valueChar, pi);

                // characters missing from the prefix are skipped without penalty
                if (-1 != index) {
                    float reward;
                    if (pi == index) {
                        // good match
                        reward = kGoodMatchReward;
                    } else if (index == 0) {
                        // match at the start of the prefix
                        reward = kNearMatchReward;
                    } else {
                        // bad match
                        reward = kBadMatchReward;
                    }

                    // character similarity bonus
                    if (prefix.charAt(index) == value.charAt(vi)) {
                        // The filter passes already lowercased strings, so every character found
                        // here also earns this bonus.
                        reward = (float) (reward + kCharSimilarityBonus);
                    }
                    matchReward += reward;
                    pi = index + 1;
                }
            }
            similarity = matchReward / minLength;
            // mismatchDivisor stays 1 in this branch, so this division leaves the score unchanged.
            similarity /= mismatchDivisor;
        }

        // ramp up unnormalized scores that exactly match the first char
        if ((valueText.charAt(0) == prefixText.charAt(0)) && (similarity < 0.85)) {
            similarity = (float) (similarity + 0.15);
        }

        return similarity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pick_payor, container, false);

        mHeaderHtml = rootView.findViewById(R.id.header_html);
        // The header is HTML from the screen model, shown on a transparent background.
        mHeaderHtml.loadData(getModel().headerHtml, "text/html", "UTF-8");

        mHeaderHtml.setBackgroundColor(getResources().getColor(R.color.transparent));
        mHeaderHtml.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mInsurerInput = rootView.findViewById(R.id.insurer_input);
        mInsurerInput.setCompletionHint(getModel().searchBoxPlaceholder);
        mInsurerInput.setHint(getModel().searchBoxPlaceholder);

        mInsurerInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter's current filtered list, shows it in the
                // selected container, then empties the box and hides the keyboard.
                String value = (String) mInsurerInput.getAdapter().getItem(position);
                mSelectedInsurer.setText(value);
                mSelectedContainer.setVisibility(View.VISIBLE);
                mInsurerInput.setText("");
                mInsurerInput.clearFocus();
                KeyboardUtil.hideKeyboard(getContext(), mInsurerInput);
            }
        });

        // The adapter wraps the model's payors list itself as its starting data.
        PayorAdapter adapter = new PayorAdapter(getContext(),
                R.layout.payor_dropdown_item, R.id.text,
                getModel().payors);
        mInsurerInput.setAdapter(adapter);

        // Accept any text as typed
        mInsurerInput.setValidator(new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                return true;
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                return invalidText;
            }
        });

        mCancelButton = rootView.findViewById(R.id.cancel_button);
        mInsurerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The cancel button is shown only while the box holds text.
                if (s.length() > 0) {
                    mCancelButton.setVisibility(View.VISIBLE);
                } else {
                    mCancelButton.setVisibility(View.GONE);
                }
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus here also fires the focus listener, which animates the header
                // back to its full height.
                mInsurerInput.setText("");
                mInsurerInput.clearFocus();
                KeyboardUtil.hideKeyboard(getContext(), mInsurerInput);
            }
        });

        // On focus gain, the animation runs from toolbar plus header height down to 0, using the
        // heights measured at that moment; on focus loss it runs from 0 back up to the stored sum.
        mFocusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int fromValue = 0;
                int toValue = 0;
                if (hasFocus) {
                    mTitleHeight = getTopToolBar().getHeight();
                    mHeaderHeight = mHeaderHtml.getHeight();
                    fromValue = mTitleHeight + mHeaderHeight;
                } else {
                    toValue = mTitleHeight + mHeaderHeight;
                }
                // The old animator is not cancelled, but removing its listeners stops it from
                // writing heights while the new one runs.
                if (mHeightAnimator != null) {
                    mHeightAnimator.removeAllUpdateListeners();
                    mHeightAnimator.removeAllListeners();
                }
                mHeightAnimator = ValueAnimator.ofInt(fromValue, toValue);
                mHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int val = (Integer)valueAnimator.getAnimatedValue();
                        final ViewGroup.MarginLayoutParams params2 =
                                (ViewGroup.MarginLayoutParams) mHeaderHtml.getLayoutParams();
                        View topBar = getTopToolBar();
                        // The header shrinks first and the toolbar second. Example: with a 100 px
                        // toolbar and a 300 px header, a value of 250 gives a 150 px header; a
                        // value of 60 gives a 0 px header and a 60 px toolbar, with the header's
                        // top margin following it.
                        if (val > mTitleHeight) {
                            mHeaderHtml.getLayoutParams().height = val-mTitleHeight;
                            topBar.getLayoutParams().height = mTitleHeight;
                            params2.topMargin = mTitleHeight;
                        } else {
                            mHeaderHtml.getLayoutParams().height = 0;
                            params2.topMargin = val;
                            topBar.getLayoutParams().height = val;
                        }
                        topBar.requestLayout();
                        mHeaderHtml.requestLayout();
                    }
                });
                mHeightAnimator.setDuration(500);
                mHeightAnimator.start();
            }
        };
        mInsurerInput.setOnFocusChangeListener(mFocusListener);

        Button notInsuredButton = rootView.findViewById(R.id.not_insured_button);
        notInsuredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before handleNext, so it can be read when the screen's data is
                // saved.
                mIsNotInsured = true;
                handleNext();
            }
        });
        Button skipButton = rootView.findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSkipped = true;
                handleNext();
            }
        });

        mSelectedContainer = rootView.findViewById(R.id.selected_container);
        mSelectedInsurer = rootView.findViewById(R.id.insurer_name);
        Button doneButton = rootView.findViewById(R.id.done_button);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done saves whatever the selected label holds, including nothing if no suggestion
                // was clicked.
                handleNext();
            }
        });

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Attaches the focus listener again after onStop removed it; the null checks cover a start
        // before onCreateView has run.
        if (mInsurerInput != null && mFocusListener != null) {
            mInsurerInput.setOnFocusChangeListener(mFocusListener);
        }
    }

    /**
     * Stops focus changes and a running height animation from touching views after stop. The focus
     * listener is set again in onStart.
     */
    @Override
    public void onStop() {
        if (mInsurerInput != null) {
            mInsurerInput.setOnFocusChangeListener(null);
        }
        if (mHeightAnimator != null) {
            if (mHeightAnimator.isRunning()) {
                mHeightAnimator.end();
            }
            mHeightAnimator.removeAllUpdateListeners();
            mHeightAnimator.removeAllListeners();
        }
        super.onStop();
    }

    @Override
    public String getTitle() {
        return getModel().title;
    }

    @Override
    public boolean shouldShowBottomBar() {
        return false;
    }
}
