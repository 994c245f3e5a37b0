/*
 * Runs one ranking step of a multi-step exercise in which the user fills four pro rows and four
 * con rows with reasons, either picked in a chooser activity or typed in. Screen and exercise data
 * arrive as JSON extras and are parsed in onCreate. They travel forward to a new instance of this
 * activity for the next step, and back to the previous step through onActivityResult, so each step
 * sees the latest rankings. Rankings are derived from row text by updateRankings, and row text is
 * written from rankings by refreshFromData while a flag mutes the text watchers. From the last
 * step the exercise is posted to the server, with one retry and a local fallback for new
 * exercises.
 */
package com.teldatia.resolveambivalence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityResolveAmbivalenceProsConsBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.ResolveAmbivalenceExercise;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ResolveAmbivalenceProsCons extends RRNoDrawActivity {

    /**
     * Number of rows per column; the row at index i stands for rank i + 1, so ranks run from 1 to
     * 4.
     */
    private static final int numberOfTextEntries = 4;
    private static final int REQUEST_CODE_NEXT = 435;
    private static final int REQUEST_CODE_CHOOSE = 35;
    /**
     * Custom result code sent by onBackPressed together with both JSON extras, which lets the
     * previous step reload the current data in onActivityResult.
     */
    private static final int RESULT_BACK = 14;

    @InjectExtra("screen_data_json")
    protected String mScreenDataJSON;
    @InjectExtra("exercise_data_json")
    protected String mExerciseDataJSON;
    /**
     * Step 5 reads entry sets 3 and 4, and any other step reads sets 1 and 2; below 6, Next opens
     * the following step, otherwise it saves.
     */
    @InjectExtra("exercise_step")
    protected int mExerciseStep;


    private ResolveAmbivalenceData.ResolveAmbivalenceScreen mThisScreenData;

    private ResolveAmbivalenceData.ResolveAmbivalenceScreenData mScreenData;
    private ResolveAmbivalenceData.ResolveAmbivalenceExercise mExerciseData;
    private ArrayList<ResolveAmbivalenceData.ResolveAmbivalenceProCon> mProsEntries, mConsEntries;
    /**
     * Kept in row order, so a list index plus one equals the rank of that row.
     */
    private ArrayList<EditText> mProsEditTexts = new ArrayList<>();
    private ArrayList<EditText> mConsEditTexts = new ArrayList<>();
    private ActivityResolveAmbivalenceProsConsBinding binding;
    
    /**
     * Set while code writes row text itself, so afterTextChanged does not write that text back
     * into the entries.
     */
    private boolean mIgnoreTextWatchers = false;

    private void editFailed() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        b.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        b.setTitle(R.string.hmmm);
        b.setPositiveButton(R.string.ok, null);
        safeShowDialog(b.create());
    }

    /**
     * Deletes the local record under the exercise rrId, then returns go_to_home_screen so that
     * every earlier step in the chain also finishes through onActivityResult.
     */
    private void editSucceeded() {
        BaseModel.deleteWithId(mExerciseData.rrId, BaseModel.ModelType.RESOLVE_AMBIVALENCE_EXERCISE, app.db());
        Intent intent = new Intent();
        intent.putExtra("go_to_home_screen", true);
        intent.putExtra("exercise_data_json", mExerciseData.toJSON());
        setResult(Activity.RESULT_OK, intent);
        finish();
        transitionNone();
    }

    private void finalizeEditOrSave() {
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int numObjectsDownloaded) {
                // A sync that succeeds but downloads zero objects is still treated as a failed
                // edit.
                if (success && numObjectsDownloaded > 0) {
                    editSucceeded();
                } else {
                    editFailed();
                }
            }
        });
    }

    /**
     * Counts entries with non-empty text that are ranked in a row. Both lists need at least
     * 3.
     */
    private boolean hasThreeReasons() {
        int prosFilled = 0, consFilled = 0;
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon p : mProsEntries) {
            if (!p.text.isEmpty() && p.rank > 0) prosFilled++;
        }
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon p : mConsEntries) {
            if (!p.text.isEmpty() && p.rank > 0) consFilled++;
        }
        return prosFilled >= 3 && consFilled >= 3;
    }

    private void next() {
        // Ranks are rebuilt from the on-screen row text first, so the count in hasThreeReasons
        // matches what the user sees.
        updateRankings();

        if (!hasThreeReasons()) {
            Toast.makeText(this, getString(R.string.please_rank_at_least_your_top_three_reasons_in_each_category), Toast.LENGTH_SHORT).show();
            return;
        }

        // For example, step 4 pushes step 5 with the current JSON, while step 6 saves instead of
        // pushing.
        if (mExerciseStep < 6) {
            Intent intent = new Intent(this, ResolveAmbivalenceProsCons.class);
            intent.putExtra("screen_data_json", mScreenData.toJSON());
            intent.putExtra("exercise_data_json", mExerciseData.toJSON());
            intent.putExtra("exercise_step", mExerciseStep+1);
            startActivityForResult(intent, REQUEST_CODE_NEXT);
            transitionPushHorizontal();
        } else {
            saveExerciseData();
        }
    }

    private void saveExerciseData() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode requestData = mapper.createObjectNode();
        // Device local time in a fixed US locale, so the formatted digits do not depend on the
        // user's locale.
        requestData.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        requestData.put("patient_resolve_ambivalence_exercise", mapper.valueToTree(mExerciseData));
        // The edit id is sent only for an edit whose rrId is zero or greater.
        if (mExerciseData.isBeingEdited && mExerciseData.rrId >= 0) {
            requestData.put("edit_of_resolve_ambivalence_exercise_id", mExerciseData.rrId);
        }

        binding.throbber.throbber.setVisibility(View.VISIBLE);

        // The retry in requestFailed calls this method again, which rebuilds the whole body,
        // including a fresh local_time.
        new SAHTTPRequest<>(
                "save_resolve_ambivalence_exercise", requestData,
                new SAHTTPDelegate<SaveResolveAmbivalenceExerciseResponse>() {
                    // The first failure retries once with mShouldSaveLocally set. A second failure
                    // saves a new exercise locally and moves on, or reports failure for an edit. The
                    // flag is reset after the second failure.
                    public void requestFailed(FailureType failureType, String errorMessage, int httpResponseCode, HashMap<String, Object> customInfoMap) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        if (mShouldSaveLocally) {
                            mShouldSaveLocally = false;
                            if (mExerciseData.isBeingEdited) {
                                // editing already existing data
                                editFailed();
                            } else {
                                saveLocally(requestData);
                                Intent intent = new Intent(ResolveAmbivalenceProsCons.this, ResolveAmbivalenceDone.class);
                                intent.putExtra("exercise_data_json", mExerciseData.toJSON());
                                intent.putExtra("screen_data_json", mScreenData.toJSON());
                                startActivityForResult(intent, REQUEST_CODE_NEXT);
                                transitionPushHorizontal();
                            }
                        } else {
                            mShouldSaveLocally = true;
                            saveExerciseData();
                        }
                    }

                    public void requestSuccess(SaveResolveAmbivalenceExerciseResponse response, int httpResponseCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // When completed is null, the only effect is hiding the throbber, and the
                        // user stays on this screen.
                        if (response.completed != null) {
                            if (mExerciseData.isBeingEdited) {
                                finalizeEditOrSave();
                            } else {
                                // The server id replaces the current id before the data is handed
                                // to the done screen.
                                mExerciseData.rrId = response.rrId;
                                mExerciseData.completed = true;
                                app.syncWithServerBackground();
                                binding.throbber.throbber.setVisibility(View.GONE);
                                if (!mExerciseData.isBeingEdited) {
                                    Intent intent = new Intent(ResolveAmbivalenceProsCons.this, ResolveAmbivalenceDone.class);
                                    intent.putExtra("exercise_data_json", mExerciseData.toJSON());
                                    intent.putExtra("screen_data_json", mScreenData.toJSON());
                                    startActivityForResult(intent, REQUEST_CODE_NEXT);
                                    transitionPushHorizontal();
                                }
                            }
                        } else {
                            binding.throbber.throbber.setVisibility(View.GONE);
                        }
                    }
                }, 1, SaveResolveAmbivalenceExerciseResponse.class, app);
    }

    /**
     * Shared between the first request and its retry, and true only while the retry is
     * outstanding.
     */
    private boolean mShouldSaveLocally = false;

    private void saveLocally(ObjectNode requestData) {
        int newLocalrrId = BaseModel.newLocalrrId(app.db());
        int modelType = BaseModel.ModelType.CRAVINGS_AND_URGES_LOG.intValue();
        // The key is removed before body_string is built, so the stored body does not contain it.
        requestData.remove("account_v2_long_lived_secret");
        requestData.put("body_string", requestData.toString());
        BaseModel m = new ResolveAmbivalenceExercise(
                app.db(), app.dbCryptoKey(), newLocalrrId, modelType, new Date());
        m.bulkSetAttributes(requestData);
        boolean isSaved = m.saveToDBLocal();
        // When the local save fails, no network-connect listener is registered.
        if (!isSaved)
            return;
        app.listenForNetworkConnect();
    }

    private void selectForIndex(int index, boolean isPros) {
        Intent intent = new Intent(this, ResolveAmbivalenceChooseReason.class);
        intent.putExtra("index", index);
        intent.putExtra("is_pro", isPros);
        ArrayList<ResolveAmbivalenceChooseReason.Entry> entries = new ArrayList<>();
        // Each entry's existingPos becomes the 1-based row that shows its exact text, so text in
        // the third row gives 3; an entry shown in no row keeps the Entry default.
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon x : (isPros ? mProsEntries : mConsEntries)) {
            ResolveAmbivalenceChooseReason.Entry entry = new ResolveAmbivalenceChooseReason.Entry();
            entry.text = x.text;
            int pos = 0;
            for (EditText editText : isPros ? mProsEditTexts : mConsEditTexts) {
                // Only the first row with matching text is counted.
                if (editText.getText().toString().equals(entry.text)) {
                    entry.existingPos = pos + 1;
                    break;
                }
                pos++;
            }
            entries.add(entry);
        }
        intent.putExtra("entries_json", (new SAMapper()).toJSON(entries));
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
        transitionPushVertical();
    }

    private void setupChooseButton(Button button, int idx, boolean isPros) {
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectForIndex(idx, isPros);
            }
        });
    }

    private void setupEditText(EditText editText, int idx, boolean isPros) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while code fills rows, so only user edits reach updateEntryText.
                if (!mIgnoreTextWatchers) {
                    updateEntryText(idx, isPros, s.toString());
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing an empty row opens the chooser, while a filled row can be edited in
                // place.
                if (hasFocus && ((EditText)v).getText().toString().isEmpty()) {
                    selectForIndex(idx, isPros);
                }
            }
        });
    }

    private void setupViews() {
        int i;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (i = 0; i < numberOfTextEntries; i++) {
            LinearLayout rowLayout = (LinearLayout) inflater.inflate(
                    R.layout.resolve_ambivalence_pros_cons_row, binding.contentContainer, false);

            EditText proEditText = (EditText) rowLayout.findViewById(R.id.proEditText);
            proEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            proEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            mProsEditTexts.add(proEditText);
            // The loop index is captured by the listeners, so each handler knows which row, and
            // therefore which rank, it serves.
            setupEditText(proEditText, i, true);
            EditText conEditText = (EditText) rowLayout.findViewById(R.id.conEditText);
            conEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            conEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            mConsEditTexts.add(conEditText);
            setupEditText(conEditText, i, false);
            setupChooseButton((Button) rowLayout.findViewById(R.id.proChooseButton), i, true);
            setupChooseButton((Button) rowLayout.findViewById(R.id.conChooseButton), i, false);

            binding.contentContainer.addView(rowLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResolveAmbivalenceProsConsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.fromJSON(mScreenDataJSON);
        mThisScreenData = mScreenData.screenForStep(mExerciseStep);
        mExerciseData = ResolveAmbivalenceData.ResolveAmbivalenceExercise.fromJSON(mExerciseDataJSON);
        // The entry lists are chosen by step here and again in onActivityResult, so the two places
        // must agree.
        mProsEntries = mExerciseData.entriesForStep(mExerciseStep == 5 ? 3 : 1);
        mConsEntries = mExerciseData.entriesForStep(mExerciseStep == 5 ? 4 : 2);

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                next();
            }
        });

        setupViews();

        // Must run after setupViews, because it writes into the edit texts created there.
        refreshFromData();
    }

    /**
     * Works in two passes: every rank is cleared to -1, then each row gives rank row + 1 to the
     * first entry whose text equals the row text exactly. For example, rows "A", "", "B", "" with
     * entries A, B and C give A rank 1, B rank 3 and C rank -1.
     */
    private void updateRankings() {
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon p : mProsEntries) {
            p.rank = -1;
        }
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon c : mConsEntries) {
            c.rank = -1;
        }

        int pos = 0;
        for (EditText editText : mProsEditTexts) {
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon p : mProsEntries) {
                if (p.text.equals(editText.getText().toString())) {
                    p.rank = pos+1;
                    break;
                }
            }
            pos++;
        }

        pos = 0;
        for (EditText editText : mConsEditTexts) {
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon c : mConsEntries) {
                if (c.text.equals(editText.getText().toString())) {
                    c.rank = pos+1;
                    break;
                }
            }
            pos++;
        }
    }

    void refreshFromData() {
        resetTitle(mThisScreenData.title);
        binding.descriptionLabel.setText(mThisScreenData.primaryDescription);
        binding.prosHeaderLabel.setText(mThisScreenData.prosLabelText);
        binding.consHeaderLabel.setText(mThisScreenData.consLabelText);

        // Muted so that each setText call below does not run updateEntryText and change entries
        // mid-loop.
        mIgnoreTextWatchers = true;
        for (EditText editText : mProsEditTexts) {
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon p : mProsEntries) {
                // A row with no entry ranked for it keeps its current text; if two entries share a
                // rank, the later one's text is the one left in the row.
                if (p.rank == mProsEditTexts.indexOf(editText) + 1 && p.text != null) {
                    editText.setText(p.text);
                }
            }
        }
        for (EditText editText : mConsEditTexts) {
            for (ResolveAmbivalenceData.ResolveAmbivalenceProCon p : mConsEntries) {
                if (p.rank == mConsEditTexts.indexOf(editText) + 1 && p.text != null) {
                    editText.setText(p.text);
                }
            }
        }
        mIgnoreTextWatchers = false;
    }

    /**
     * Finds the entry ranked for this row. Clearing the row unranks that entry and keeps its text,
     * and any other text renames the entry in place. Text typed into a row with no ranked entry
     * changes no entry.
     */
    private void updateEntryText(int idx, boolean isPros, String newText) {
        for (ResolveAmbivalenceData.ResolveAmbivalenceProCon entry : isPros ? mProsEntries : mConsEntries) {
            // ranks are 1-based, row indexes 0-based
            if (entry.rank == idx + 1) {
                if (newText.isEmpty()) {
                    entry.rank = -1;
                } else {
                    entry.text = newText;
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the home request up the chain of steps, whatever the request code, until the
        // first step hands it to its own caller.
        if (data != null && data.hasExtra("go_to_home_screen")) {
            // if we had to go home in response to data we should
            // just return it there, ignoring requestCode
            setResult(RESULT_OK, data);
            finish();
            transitionNone();
            return;
        }
        // Arrives when a later step or the done screen returns its data, so this step reloads the
        // entry lists and redraws the rows from the newer rankings.
        if (data != null && data.hasExtra("screen_data_json") && data.hasExtra("exercise_data_json")) {
            mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.fromJSON(data.getStringExtra("screen_data_json"));
            mExerciseData = ResolveAmbivalenceData.ResolveAmbivalenceExercise.fromJSON(data.getStringExtra("exercise_data_json"));
            mProsEntries = mExerciseData.entriesForStep(mExerciseStep == 5 ? 3 : 1);
            mConsEntries = mExerciseData.entriesForStep(mExerciseStep == 5 ? 4 : 2);
            mThisScreenData = mScreenData.screenForStep(mExerciseStep);
            refreshFromData();
        }
        // Result from the chooser: index is the row that asked, is_pro is its column, and
        // selection is the chosen text.
        if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            int idx = data.getIntExtra("index", 0);
            boolean isPros = data.getBooleanExtra("is_pro", false);
            String selection = data.getStringExtra("selection");

            mIgnoreTextWatchers = true;
            ArrayList<EditText> editTexts = isPros ? mProsEditTexts : mConsEditTexts;
            // Empties any row already showing the selection, so a reason appears at most once per
            // column. For example, choosing row 0's text for row 2 clears row 0 and then fills row
            // 2.
            for (EditText editText : editTexts) {
                if (editText.getText().toString().equals(selection)) {
                    editText.setText("");
                }
            }
            editTexts = isPros ? mProsEditTexts : mConsEditTexts;
            editTexts.get(idx).setText(selection);
            mIgnoreTextWatchers = false;
            // Ranks are recomputed here because the watchers were muted while the rows changed.
            updateRankings();
        }
    }

    @Override
    public void onBackPressed() {
        // Hands the current JSON back with RESULT_BACK, so the previous step picks up rankings
        // changed here.
        Intent intent = new Intent();
        intent.putExtra("screen_data_json", mScreenData.toJSON());
        intent.putExtra("exercise_data_json", mExerciseData.toJSON());
        setResult(RESULT_BACK, intent);
        finish();
        transitionPopHorizontal();
    }
}
