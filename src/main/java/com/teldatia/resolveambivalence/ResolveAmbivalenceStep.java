/*
 * One step of a multi-step exercise where the user enters at least three reasons in eight text
 * boxes, either typing them or copying shown examples. Screen and exercise data arrive as JSON
 * extras, are parsed in onCreate, and the entries list for the current step is bound two-way to
 * the edit texts by index. next() validates, launches either another instance of this screen for
 * the following step or the pros/cons screen, and passes both JSON blobs forward. Returning
 * screens send the data back, and onActivityResult reparses it so edits made later survive going
 * back. setupViews must run before refreshFromData, which fills the edit texts from the entries.
 */
package com.teldatia.resolveambivalence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityResolveAmbivalenceStepBinding;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

public class ResolveAmbivalenceStep extends RRNoDrawActivity {
    /**
     * Fixed count of edit text rows; refreshFromData pads the entries list up to this many so
     * every row has an entry at the same index.
     */
    private static final int numberOfTextEntries = 8;
    /**
     * Kept in row order, so position i here always corresponds to mEntriesForStep.get(i).
     */
    private ArrayList<EditText> mEditTexts = new ArrayList<EditText>();

    /**
     * Result code sent by onBackPressed; it is not checked in onActivityResult, which instead
     * reacts to the JSON extras it carries.
     */
    private static final int RESULT_BACK = 14;
    private static final int REQUEST_CODE_NEXT = 13;

    @InjectExtra("screen_data_json")
    protected String mScreenDataJSON;
    @InjectExtra(value = "exercise_data_json", optional = true)
    protected String mExerciseDataJSON;
    @InjectExtra("exercise_step")
    protected int mExerciseStep;

    private ActivityResolveAmbivalenceStepBinding binding;
    private ResolveAmbivalenceData.ResolveAmbivalenceScreenData mScreenData;
    private ResolveAmbivalenceData.ResolveAmbivalenceExercise mExerciseData;
    private ResolveAmbivalenceData.ResolveAmbivalenceScreen mThisScreenData;
    private ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> mEntriesForStep;
    private boolean mShowNextTopRight = false;

    /**
     * Indices at or past the end of examples continue into alcoholSpecificExamples; with three
     * examples, index 4 returns alcoholSpecificExamples.get(1).
     */
    private String examplesForIndex(int index) {
        if (index < mThisScreenData.examples.size()) {
            return mThisScreenData.examples.get(index);
        } else {
            return mThisScreenData.alcoholSpecificExamples.get(index - mThisScreenData.examples.size());
        }
    }

    /**
     * Counts entries whose text is non-empty and returns true as soon as the third is found. For
     * "a", "", "b", "c" it returns true on the fourth entry. A string of only spaces counts as
     * filled, because isEmpty is used.
     */
    private boolean hasThreeReasons() {
        int numberDone = 0;
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon entry : mEntriesForStep) {
            if (!entry.text.isEmpty()) {
                numberDone++;
            }
            if (numberDone > 2) {
                return true;
            }
        }
        return false;
    }

    private void next() {
        if (!hasThreeReasons()) {
            Toast.makeText(ResolveAmbivalenceStep.this, getString(R.string.please_spend_more_time), Toast.LENGTH_SHORT).show();
            return;
        }
        // Blank padding rows are dropped before serialising, so the next screen gets only real
        // entries; refreshFromData re-pads them if the user comes back here.
        mExerciseData.removeEmptyEntries();

        Intent i;
        // Steps below 4 chain to a new copy of this activity with the step number raised by one;
        // step 4 hands over to the pros/cons summary instead.
        if (mExerciseStep < 4) {
            i = new Intent(ResolveAmbivalenceStep.this, ResolveAmbivalenceStep.class);
            i.putExtra("screen_data_json", mScreenData.toJSON());
            i.putExtra("exercise_data_json", mExerciseData.toJSON());
            i.putExtra("exercise_step", mExerciseStep+1);
            startActivityForResult(i, REQUEST_CODE_NEXT);
            transitionPushHorizontal();
        } else {
            i = new Intent(ResolveAmbivalenceStep.this, ResolveAmbivalenceProsCons.class);
            i.putExtra("screen_data_json", mScreenData.toJSON());
            i.putExtra("exercise_data_json", mExerciseData.toJSON());
            i.putExtra("exercise_step", mExerciseStep+1);
            startActivityForResult(i, REQUEST_CODE_NEXT);
            transitionPushHorizontal();
        }
    }

    /**
     * The watcher looks up mEntriesForStep each time it fires rather than capturing the list, so
     * it keeps writing into the new list after onActivityResult replaces it. The entry at index
     * must already exist, which the padding in refreshFromData ensures.
     */
    private void setupEditText(EditText et, final int index) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                mEntriesForStep.get(index).text = editable.toString();
            }
        });
    }

    private void setupUseThisButton(Button button, final int index) {
        button.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                useExampleAtIndex(index);
            }
        });
    }
    /**
     * Example rows get buttons numbered from 0 in example order. Edit text rows are created once;
     * the last one shows a Done key and the others a Next key, so the keyboard moves through the
     * boxes in order.
     */
    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < mThisScreenData.examples.size(); i++) {
            String example = mThisScreenData.examples.get(i);
            LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.resolve_ambivalence_example, binding.examplesContainer, false);
            TextView exampleLabel = rowView.findViewById(R.id.textView);
            exampleLabel.setText(example);

            Button button = rowView.findViewById(R.id.button);
            setupUseThisButton(button, i);

            binding.examplesContainer.addView(rowView);
        }

        for (int i = 0; i<numberOfTextEntries; i++) {
            LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.resolve_ambivalence_edit_text, binding.contentContainer, false);
            EditText et = rowView.findViewById(R.id.editText);
            if (i == numberOfTextEntries-1) {
                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            et.setRawInputType(InputType.TYPE_CLASS_TEXT);

            mEditTexts.add(et);
            setupEditText(et, i);

            binding.contentContainer.addView(rowView);
        }
    }

    /**
     * Does nothing if any entry already holds exactly this example text. Otherwise it writes the
     * example into the first empty entry and the edit text at the same index; setText then fires
     * the watcher, which stores the same text again. If all rows are filled, a toast is shown.
     */
    private void useExampleAtIndex(final int index) {
        String example = examplesForIndex(index);
        boolean alreadyUsed = false;
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon entry : mEntriesForStep) {
            if (entry.text.equals(example)) {
                alreadyUsed = true;
                break;
            }
        }
        if (!alreadyUsed) {
            int i = 0;
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon entry : mEntriesForStep) {
                if (entry.text.isEmpty()) {
                    entry.text = example;
                    mEditTexts.get(i).setText(entry.text);
                    return;
                }
                i++;
            }

            if (mEntriesForStep.size() < numberOfTextEntries) {
                ResolveAmbivalenceData.ResolveAmbivalenceProCon entry = new ResolveAmbivalenceData.ResolveAmbivalenceProCon();
                entry.text = example;
                mEntriesForStep.add(entry);
                mEditTexts.get(mEntriesForStep.size()-1).setText(entry.text);
            } else {
                Toast.makeText(this,"Too many entries", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent response) {
        super.onActivityResult(requestCode, resultCode, response);

        // A child asking to return home forwards its own response upward with RESULT_OK and closes
        // without animation, so each screen in the chain closes in turn.
        if (response != null && response.hasExtra("go_to_home_screen")) {
            setResult(RESULT_OK, response);
            finish();
            transitionNone();
            return;
        }

        // Data returned by a later screen replaces the local copies, and the step's screen and
        // entry list are looked up again from it before the views are redrawn.
        if (response != null && response.hasExtra("screen_data_json") && response.hasExtra("exercise_data_json")) {
            mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.fromJSON(response.getStringExtra("screen_data_json"));
            mExerciseData = ResolveAmbivalenceData.ResolveAmbivalenceExercise.fromJSON(response.getStringExtra("exercise_data_json"));
            mThisScreenData = mScreenData.screenForStep(mExerciseStep);
            mEntriesForStep = mExerciseData.entriesForStep(mExerciseStep);
            refreshFromData();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the current, possibly edited, data back so the previous step can reload it in its
        // onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("screen_data_json", mScreenData.toJSON());
        intent.putExtra("exercise_data_json", mExerciseData.toJSON());
        setResult(RESULT_BACK, intent);
        finish();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityResolveAmbivalenceStepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.fromJSON(mScreenDataJSON);
        mThisScreenData = mScreenData.screenForStep(mExerciseStep);
        // The first step receives no exercise data and starts a new exercise; later steps continue
        // the one passed along.
        if (mExerciseDataJSON == null) {
            mExerciseData = new ResolveAmbivalenceData.ResolveAmbivalenceExercise();
        } else {
            mExerciseData = ResolveAmbivalenceData.ResolveAmbivalenceExercise.fromJSON(mExerciseDataJSON);
        }
        mEntriesForStep = mExerciseData.entriesForStep(mExerciseStep);

        // This title is replaced right away by the step title that refreshFromData sets.
        resetTitle(mScreenData.exerciseDescription.title);

        setupViews();
        refreshFromData();

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                next();
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
                // Next button should move up to the top.
                binding.nextButton.setVisibility(View.GONE);
                // The flag is read by onCreateOptionsMenu, and invalidateOptionsMenu makes the
                // framework call it again so the Next action appears in the action bar.
                mShowNextTopRight = true;
                invalidateOptionsMenu();
            }

            @Override
            public void onSoftKeyboardHide() {
                // The bottom button is restored only after 200 ms, and layout changes are ignored
                // for 500 ms at that point, so that showing the button again is not taken as
                // another keyboard change.
                binding.mainView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.mainView.ignoreChangesFor(500);
                        binding.nextButton.setVisibility(View.VISIBLE);
                        mShowNextTopRight = false;
                        invalidateOptionsMenu();
                    }
                }, 200);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu from being shown, so the Next action is visible only
        // while the keyboard is up.
        if (mShowNextTopRight) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.next_menu, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            next();
        }
        return true;
    }

    /**
     * Pads the entries list with blank entries until it matches the number of edit texts; after
     * three entries come back from next(), five blanks are added. Then it copies each entry into
     * its box. The list must not hold more entries than there are edit texts.
     */
    void refreshFromData() {
        resetTitle(mThisScreenData.title);
        binding.descriptionLabel.setText(mThisScreenData.primaryDescription);
        binding.nextButton.setText(mThisScreenData.nextButtonText);

        for (int i=mEntriesForStep.size(); i < mEditTexts.size(); i++) {
            ResolveAmbivalenceData.ResolveAmbivalenceProCon added = new ResolveAmbivalenceData.ResolveAmbivalenceProCon();
            added.text = "";
            mEntriesForStep.add(added);
        }

        for (int i = 0; i < mEntriesForStep.size(); i++) {
            ResolveAmbivalenceData.ResolveAmbivalenceProCon entry = mEntriesForStep.get(i);
            EditText et = mEditTexts.get(i);
            et.setText(entry.text);
        }
    }
}
