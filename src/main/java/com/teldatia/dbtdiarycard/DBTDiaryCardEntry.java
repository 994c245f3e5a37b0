/*
 * Shows and edits one day's DBT diary card as a sectioned list of feelings, urges and behaviors,
 * skills used, and notes. On start it fetches definitions and config from the server. It then
 * either syncs and loads the card stored locally for the current date, or, when an edit_log_id
 * extra is given, loads that stored card in edit-log mode. Add rows open sub-screens that receive
 * the card as JSON and return an updated copy through onActivityResult, which rebuilds the list.
 * Done and the day arrows post the card, retry once, then store a new card locally or report a
 * failed edit; in edit-log mode a successful post triggers a sync, after which the old record is
 * deleted.
 */
package com.teldatia.dbtdiarycard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDbtdiaryCardEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DbtDiaryCard;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.AddDbtDiaryCardResponse;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class DBTDiaryCardEntry extends RRNoDrawActivity {
    private ActivityDbtdiaryCardEntryBinding binding;

    /**
     * Request code for the reminder-times configure screen; onActivityResult doesn't check request
     * codes, so its result is handled like the add screens'.
     */
    private static int REQUEST_CODE_CONFIGURE = 302;
    /**
     * True when the shown date is at most six days ago; it decides whether setupList adds the add
     * rows and the footer.
     */
    private boolean mIsEditable;
    /**
     * True when a stored card exists for the shown date or an edit log was loaded; it selects the
     * replace-record path in mSyncHandler and blocks local saving in submitFailed.
     */
    private boolean mIsEdit;
    /**
     * Set by saveChanges after a successful post that qualifies for the post-log page; Done then
     * calls showPostLog with mPostLogDbtDiaryCardId instead of finishing.
     */
    private boolean mShowPostLogOnDone;
    private int mPostLogDbtDiaryCardId;

    /**
     * Local record id of the card being edited, or -1 for a new card; saveChanges sends it as
     * edit_of_patient_dbt_diary_card_id only when above zero, and mSyncHandler deletes this record
     * once the edit is confirmed.
     */
    private int mEditOfDBTDiaryCardId;
    /**
     * The card being shown; sub-screens receive it as JSON and onActivityResult swaps in their
     * returned copy, so row Entry objects point into whichever instance setupList last read.
     */
    private DBTDiaryCardData.DBTDiaryCardEntry mCurrentDbtDiaryCard;
    /**
     * Holds definitions and config; it is null until getDBTDiaryCardData succeeds, and
     * getDBTDiaryCardForDate and the add rows read from it.
     */
    private DBTDiaryCardData mDBTDiaryCardData;
    private boolean mNeedsRefresh;
    /**
     * Runs after a full sync. When mIsEdit is set, a successful sync that brought in at least one
     * card means the edited copy is stored, so the old record is deleted and the replacement's id
     * is returned to the caller; zero new cards or no card found shows the failure alert.
     */
    SyncWithServer.SyncDelegateActivity mSyncHandler = new SyncWithServer.SyncDelegateActivity() {
        @Override
        public void syncFinished(boolean success, int numNewDbtDiaryCards) {
            if (success) {
                if (mIsEdit) {
                    if (numNewDbtDiaryCards == 0) {
                        alertFailedToCompleteEdit();
                    } else { // check if the local saved model is present
                        // The latest stored card is taken as the server's copy of the edit just
                        // posted; its id goes back under dbt_diary_card_log_id.
                        BaseModel model = DbtDiaryCard.latestDbtDiaryCard(DBTDiaryCardEntry.this.app.db(), DBTDiaryCardEntry.this.app.dbCryptoKey());
                        if (model == null) {
                            alertFailedToCompleteEdit();
                        } else {
                            // The pre-edit local record is deleted only after the new copy is
                            // found, so a failed edit never removes the original.
                            BaseModel.deleteWithId(mEditOfDBTDiaryCardId, BaseModel.ModelType.DBT_DIARY_CARD, app.db());
                            Intent data = new Intent();
                            data.putExtra("dbt_diary_card_log_id", model.rrId());
                            setResult(Activity.RESULT_OK, data);

                            Toast.makeText(DBTDiaryCardEntry.this, DBTDiaryCardEntry.this.getString(R.string.saved), Toast.LENGTH_SHORT).show();

                            finish();
                            transitionPopVertical();
                        }
                    }
                } else {
                    // Not editing: load whatever the sync stored for the shown date and rebuild
                    // the rows.
                    getDBTDiaryCardForDate();
                    setupList();
                }
            } else {
                // In edit mode a failed sync leaves the old record in place. Otherwise the day's
                // card is loaded from the local database and the list rebuilt.
                if (mIsEdit) {
                    alertFailedToCompleteEdit();
                } else {
                    getDBTDiaryCardForDate();
                    setupList();
                }
            }
        }
    };

    /**
     * Retry flag for saveChanges: the first failed post sets it and retries, and a failure while
     * it is set goes to submitFailed. A successful post resets it.
     */
    private boolean mShouldSaveLocally;
    /**
     * Day being shown; onCreate starts it at now and changeDay moves it one day at a time.
     */
    private Date mCurrentDate;

    /**
     * Row kinds for the list. The ordinals double as adapter view types, and COUNT (ordinal 7)
     * equals the number of real kinds.
     */
    enum EntryType {
        FEELING_AND_EMOTION, BEHAVIOR_AND_URGE, SKILL, NOTE, ADD_BUTTON, SECTION_HEADER, TABLE_FOOTER, COUNT
    }

    /**
     * Which sub-screen an add row opens in listItemClicked.
     */
    enum AddEntryType {
        FEELINGS_AND_EMOTIONS, BEHAVIORS_AND_URGES, SKILLS, NOTES
    }

    /**
     * One list row; which field is set decides its kind through entryType.
     */
    private static class Entry {
        public String headerText;
        public String footerText;
        public String note;
        public DBTDiaryCardData.DBTDiaryCardEntryFeeling feeling;
        public DBTDiaryCardData.DBTDiaryCardEntryBehavior behavior;
        public DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skill;
        public AddEntryType addEntryType;

        /**
         * Checks the fields in a fixed order and returns the kind of the first one set. An Entry
         * with none of them set, like the add rows setupList builds with only addEntryType, is an
         * ADD_BUTTON. An entry with both feeling and headerText set would count as
         * FEELING_AND_EMOTION.
         */
        public EntryType entryType() {
            if (feeling != null) {
                return EntryType.FEELING_AND_EMOTION;
            }
            if (behavior != null) {
                return EntryType.BEHAVIOR_AND_URGE;
            }
            if (skill != null) {
                return EntryType.SKILL;
            }
            if (note != null) {
                return EntryType.NOTE;
            }
            if (headerText != null) {
                return EntryType.SECTION_HEADER;
            }
            if (footerText != null) {
                return EntryType.TABLE_FOOTER;
            }
            return EntryType.ADD_BUTTON;
        }
    }

    /**
     * Shown when an edit sync doesn't confirm the new copy; the old record stays in place.
     */
    private void alertFailedToCompleteEdit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);
        safeShowDialog(builder.create());
    }

    /**
     * goBack true moves one day back, false one day forward, through DateHelper.
     */
    private void changeDay(boolean goBack) {
        mCurrentDate = DateHelper.dateWithDayChange(mCurrentDate, goBack ? -1 : 1);
    }

    /**
     * Clears the group first so a recycled row keeps no old selection, then checks the first
     * RadioButton whose text equals title; title "3" checks the button labelled 3. Returns false
     * with nothing checked for an empty title or no match, and skips children that aren't
     * RadioButtons.
     */
    private boolean checkRadioButtonWithText(RadioGroup group, String title) {
        boolean done = false;
        group.clearCheck();
        if (TextUtils.isEmpty(title)) {
            return done;
        }

        for (int idx=0;idx<group.getChildCount();idx++) {
            View v = group.getChildAt(idx);
            if (v instanceof RadioButton) {
                RadioButton b = (RadioButton)v;
                if (title.equals(b.getText().toString())) {
                    b.setChecked(true);
                    done = true;
                    break;
                }
            }
        }

        return done;
    }

    /**
     * Same dialog as alertFailedToCompleteEdit, but also hides the throbber; submitFailed uses it
     * when an edited card can't be posted, and in that case nothing is saved locally.
     */
    private void failedEdit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);
        safeShowDialog(builder.create());

        binding.throbber.throbber.setVisibility(View.GONE);
    }

    /**
     * Edit-log success path: the sync result in mSyncHandler decides whether the old record is
     * replaced and the screen closes.
     */
    private void finalizeEdit() {
        app.syncWithServer(mSyncHandler);
    }

    /**
     * Fetches definitions and config while the throbber shows; on failure the dialog's retry calls
     * this method again.
     */
    private void getDBTDiaryCardData() {
        binding.throbber.throbber.setVisibleWithDelay();
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode requestData = objectMapper.createObjectNode();

        SAHTTPDelegate<DBTDiaryCardData> deleg = new SAHTTPDelegate<DBTDiaryCardData>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> extractedData) {
                binding.throbber.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog dialog = GenericNetworkFailureDialog.createDialog(DBTDiaryCardEntry.this, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getDBTDiaryCardData();
                    }
                });
                dialog.show();
            }

            @Override
            public void requestSuccess(DBTDiaryCardData response, int responseCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                mDBTDiaryCardData = response;
                mDBTDiaryCardData.setup();

                // Caches the two server flags in the app's preferences.
                app.conf().edit().putBoolean("dbt_allow_thought_logs", response.allowThoughtLogs).apply();
                app.conf().edit().putBoolean("dbt_allow_coping_skills", response.allowCopingSkills).apply();

                // editLogId comes from the edit_log_id extra. It is cleared after use so a later
                // fetch doesn't reload it, and loading it switches to edit-log mode with the date
                // fixed to the record's date.
                if (editLogId != null) {
                    BaseModel model = new DbtDiaryCard(app.db(), app.dbCryptoKey(), editLogId);
                    editLogId = null;
                    mIsModeEditLog = true;
                    mIsEdit = true;
                    mEditOfDBTDiaryCardId = model.rrId();
                    String editJSON = model.getJSON();
                    mCurrentDbtDiaryCard = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>().fromJSON(editJSON, DBTDiaryCardData.DBTDiaryCardEntry.class);
                    mCurrentDate = model.date();
                    mCurrentDbtDiaryCard.localDate = mCurrentDate;
                    updateDateLabelAndArrows();
                    mCurrentDbtDiaryCard.setupRequiredBehaviors(mDBTDiaryCardData.definitions.urgesAndBehaviors.behaviors);
                    // A logged card stays editable only within six days: daysAgo 6 is editable,
                    // daysAgo 7 is read-only.
                    mIsEditable = DateHelper.daysAgo(mCurrentDate) <= 6;
                }

                // Normal mode loads the day's card in the sync callback. Edit-log mode already has
                // its card, so the list is built now and the menu refreshed.
                if (!mIsModeEditLog) {
                    app.syncWithServer(mSyncHandler);
                } else {
                    invalidateOptionsMenu();
                    setupList();
                }
            }
        };

        // The request is given the delegate above, which receives the result; the local variable
        // is not used again.
        SAHTTPRequest<DBTDiaryCardData> req = new SAHTTPRequest<DBTDiaryCardData>("get_dbt_diary_card_data", requestData, deleg, 2, DBTDiaryCardData.class, app);
    }

    /**
     * Loads the stored card for mCurrentDate, or starts an empty one with id -1 when none exists,
     * then zeroes the unsaved-change counters. It reads mDBTDiaryCardData, so it must run only
     * after the fetch has succeeded.
     */
    private void getDBTDiaryCardForDate() {
        BaseModel model = DbtDiaryCard.dbtDiaryCardOnDate(mCurrentDate, app.db(), app.dbCryptoKey());
        if (model != null) {
            mEditOfDBTDiaryCardId = model.rrId();
            mIsEdit = true;
            String json = model.getJSON();
            mCurrentDbtDiaryCard = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>().fromJSON(json, DBTDiaryCardData.DBTDiaryCardEntry.class);
            mCurrentDbtDiaryCard.localDate = mCurrentDate;
        } else {
            // new
            mEditOfDBTDiaryCardId = -1;
            mIsEdit = false;
            mCurrentDbtDiaryCard = new DBTDiaryCardData.DBTDiaryCardEntry();
            mCurrentDbtDiaryCard.localDate = mCurrentDate;
        }

        mCurrentDbtDiaryCard.hasUnsavedChanges = false;
        mCurrentDbtDiaryCard.unsavedChangesCount = 0;
        mCurrentDbtDiaryCard.setupRequiredBehaviors(mDBTDiaryCardData.definitions.urgesAndBehaviors.behaviors);
        // Editable means today or up to six days before; older dates show their rows without add
        // buttons or footer.
        mIsEditable = DateHelper.daysAgo(mCurrentDate) > 6 ? false : true;
    }

    /**
     * Request code for the add screens and note editing; onActivityResult doesn't branch on it.
     */
    private int REQUEST_CODE_ADD = 300;

    /**
     * Only add rows react to taps. Each add screen gets the definitions and the current card as
     * JSON; the feelings, behaviors and skills screens also get the config, the notes screen does
     * not. Their result comes back through onActivityResult.
     */
    private void listItemClicked(int position) {
        Entry entry = mEntries.get(position);
        if (entry.entryType() == EntryType.ADD_BUTTON) {
            Intent nextStep = null;
            if (entry.addEntryType == AddEntryType.FEELINGS_AND_EMOTIONS) {
                nextStep = new Intent(DBTDiaryCardEntry.this, DBTDiaryCardEntryFeelings.class);
                nextStep.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDBTDiaryCardData.config));
            } else if (entry.addEntryType == AddEntryType.BEHAVIORS_AND_URGES) {
                nextStep = new Intent(DBTDiaryCardEntry.this, DBTDiaryCardEntryBehaviors.class);
                nextStep.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDBTDiaryCardData.config));
            } else if (entry.addEntryType == AddEntryType.SKILLS) {
                nextStep = new Intent(DBTDiaryCardEntry.this, DBTDiaryCardEntrySkills.class);
                nextStep.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDBTDiaryCardData.config));
            } else if (entry.addEntryType == AddEntryType.NOTES) {
                nextStep = new Intent(DBTDiaryCardEntry.this, DBTDiaryCardEntryNotes.class);
            }

            if (nextStep != null) {
                nextStep.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDBTDiaryCardData.definitions));
                nextStep.putExtra("current_dbt_diary_card_json", new SAMapper().toJSON(mCurrentDbtDiaryCard));
                DBTDiaryCardEntry.this.startActivityForResult(nextStep, REQUEST_CODE_ADD);
                DBTDiaryCardEntry.this.transitionPushVertical();
            }
        }
    }

    /**
     * With unsaved changes it saves first, clears the flag and calls itself, so the second pass
     * takes the day-change branch. If the post fails and a new card is stored locally, onComplete
     * still runs; a failed edit leaves the day unchanged.
     */
    private void nextDayClicked() {
        if (mCurrentDbtDiaryCard.hasUnsavedChanges) {
            saveChanges(() -> {
                mCurrentDbtDiaryCard.hasUnsavedChanges = false;
                nextDayClicked();
            });
        } else {
            // Order matters: the date changes first, then the label, then the card for that date
            // is loaded and the rows rebuilt.
            changeDay(false);
            updateDateLabelAndArrows();
            getDBTDiaryCardForDate();
            setupList();
        }
    }

    /**
     * Mirror of nextDayClicked going back a day; outside edit-log mode the previous arrow is
     * always visible, so there is no lower date bound.
     */
    private void previousDayClicked() {
        if (mCurrentDbtDiaryCard.hasUnsavedChanges) {
            saveChanges(() -> {
                mCurrentDbtDiaryCard.hasUnsavedChanges = false;
                previousDayClicked();
            });
        } else {
            changeDay(true);
            updateDateLabelAndArrows();
            getDBTDiaryCardForDate();
            setupList();
        }
    }

    /**
     * Posts the card as add_dbt_diary_card with the current time as lodged_at, adding the edit id
     * only for an existing record. onComplete runs after a normal success or after a local save;
     * in edit-log mode a success hands off to finalizeEdit instead.
     */
    private void saveChanges(Runnable onComplete) {
        ObjectMapper m = new ObjectMapper();
        ObjectNode requestData = mCurrentDbtDiaryCard.saveData(m);
        requestData.put("lodged_at", DateHelper.dateTimeString());
        if (mEditOfDBTDiaryCardId > 0) {
            requestData.put("edit_of_patient_dbt_diary_card_id", mEditOfDBTDiaryCardId);
        }

        SAHTTPDelegate<AddDbtDiaryCardResponse> delegate = new SAHTTPDelegate<AddDbtDiaryCardResponse>() {
            @Override
            public void requestSuccess(AddDbtDiaryCardResponse response, int responseCode) {
                mShouldSaveLocally = false;
                app.conf().edit().putBoolean("has_lodged_a_dbt_diary_card", true).apply();
                // In edit-log mode onComplete is not run; the sync callback closes the activity.
                if (mIsModeEditLog) {
                    finalizeEdit();
                } else {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    app.syncWithServerBackground();

                    // The post-log page is offered at most once per day and only after enough
                    // changes. With unsavedChangesCount 5, a returned id and no page seen today,
                    // the flag is set and Done shows the page; with a count of 4, Done just
                    // closes.
                    String showedPostLogDate = app.conf().getString("last_seen_dbt_diary_card_post_log_date", null);
                    if (response.patientDBTDiaryCardId != null && (showedPostLogDate == null || !showedPostLogDate.equals(DateHelper.dateString(new Date()))) && !mShowPostLogOnDone && (mCurrentDbtDiaryCard.unsavedChangesCount >= 5)) {
                        mShowPostLogOnDone = true;
                        mPostLogDbtDiaryCardId = response.patientDBTDiaryCardId;
                    }

                    onComplete.run();
                }
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> extractedData) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The first failure retries the whole post with the flag set; a second failure
                // passes that retry's requestData to submitFailed.
                if (mShouldSaveLocally) {
                    submitFailed(requestData, onComplete);
                } else {
                    mShouldSaveLocally = true;
                    saveChanges(onComplete);
                }
            }
        };

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        SAHTTPRequest<AddDbtDiaryCardResponse> request = new SAHTTPRequest<AddDbtDiaryCardResponse>("add_dbt_diary_card", requestData, delegate, 0, AddDbtDiaryCardResponse.class, app);
    }

    /**
     * Stores the failed post as a new local DBT card with a fresh local id and the current time.
     * The request JSON, with account_v2_long_lived_secret removed, is kept under body_string. If
     * the database write fails it returns without running onComplete, so the screen stays where it
     * is.
     */
    private void saveLocally(ObjectNode requestData, Runnable onComplete) {
        requestData.remove("account_v2_long_lived_secret");
        requestData.put("body_string", requestData.toString());

        int localrrId = BaseModel.newLocalrrId(app.db());
        int modelType = BaseModel.ModelType.DBT_DIARY_CARD.intValue();
        BaseModel model = new DbtDiaryCard(app.db(), app.dbCryptoKey(), localrrId, modelType, new Date());
        model.bulkSetAttributes(requestData);
        if (!model.saveToDBLocal()) {
            return;
        }

        // Only after a successful local save does it ask the app to listen for a network
        // connection and continue.
        app.listenForNetworkConnect();
        onComplete.run();
    }

    /**
     * Rebuilds mEntries in four sections: a header, one row per card item in card order, then an
     * add row when editable, with the footer last when editable. Row deletes depend on that order,
     * since entryOfTypeIndex turns a row's place among its kind into the card index. Returns early
     * while no card is loaded.
     */
    private void setupList() {
        if (mCurrentDbtDiaryCard == null) {
            return;
        }

        mEntries.clear();
        {
            Entry entry = new Entry();
            entry.headerText = "Feelings / Emotions Experienced";
            mEntries.add(entry);
        }
        for (DBTDiaryCardData.DBTDiaryCardEntryFeeling feeling : mCurrentDbtDiaryCard.feelings) {
            Entry entry = new Entry();
            entry.feeling = feeling;
            mEntries.add(entry);
        }
        if (mIsEditable) {
            Entry entry = new Entry();
            entry.addEntryType = AddEntryType.FEELINGS_AND_EMOTIONS;
            mEntries.add(entry);
        }
        {
            Entry entry = new Entry();
            entry.headerText = "Urges & Behaviors";
            mEntries.add(entry);
        }
        for (DBTDiaryCardData.DBTDiaryCardEntryBehavior behavior : mCurrentDbtDiaryCard.behaviors) {
            Entry entry = new Entry();
            entry.behavior = behavior;
            mEntries.add(entry);
        }
        if (mIsEditable) {
            Entry entry = new Entry();
            entry.addEntryType = AddEntryType.BEHAVIORS_AND_URGES;
            mEntries.add(entry);
        }
        {
            Entry entry = new Entry();
            entry.headerText = "Skills Used";
            mEntries.add(entry);
        }
        for (DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skill : mCurrentDbtDiaryCard.skillsUsed) {
            Entry entry = new Entry();
            entry.skill = skill;
            mEntries.add(entry);
        }
        if (mIsEditable) {
            Entry entry = new Entry();
            entry.addEntryType = AddEntryType.SKILLS;
            mEntries.add(entry);
        }
        {
            Entry entry = new Entry();
            entry.headerText = "Notes & Written Thoughts";
            mEntries.add(entry);
        }
        for (String note : mCurrentDbtDiaryCard.notesAndThoughts) {
            Entry entry = new Entry();
            entry.note = note;
            mEntries.add(entry);
        }
        if (mIsEditable) {
            Entry entry = new Entry();
            entry.addEntryType = AddEntryType.NOTES;
            mEntries.add(entry);
        }
        if (mIsEditable) {
            Entry entry = new Entry();
            entry.footerText = "Feel free to come back and add to or edit this card throughout the day.";
            mEntries.add(entry);
        }

        // The adapter holds this same mEntries list, so notifying it is enough to redraw.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the post-log page URL from the server base, the account values and the log id, loads
     * it in the WebView inside this layout with JavaScript on, and wires its Done to sync in the
     * background and finish.
     */
    private void showPostLog(int dbtDiaryCardId) {
        String baseURL = app.serverBaseUrl();
        String accountV2DeviceUUID = app.accountV2DeviceUuid();
        String accountV2LongLivedSecret = app.accountV2LongLivedSecret();
        String urlString = String.format(Locale.US, "%s/rr_patient_post_log_v2/post_dbt_diary_card_webview?account_v2_device_uuid=%s&account_v2_long_lived_secret=%s&log_id=%d", baseURL, accountV2DeviceUUID, accountV2LongLivedSecret, dbtDiaryCardId);

        DarkWebViewHelper.darkenIfNeeded(this, binding.postLogLayout.postLogWebView);

        binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
        binding.postLogLayout.postLogWebView.loadUrl(urlString);
        binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                app.syncWithServerBackground();
                finish();
            }
        });

        // The post-log screen replaces the date header, the list and Done in this activity instead
        // of opening a new one.
        binding.dateHeader.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);
        binding.doneButton.setVisibility(View.GONE);
        binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);

        // saveChanges compares this date with today, so the page is offered only once per day.
        app.conf().edit().putString("last_seen_dbt_diary_card_post_log_date", DateHelper.dateString()).apply();
    }

    /**
     * Edits are never stored locally: an edited card that can't be posted shows the failure
     * dialog, while a new card is saved for later upload.
     */
    private void submitFailed(ObjectNode requestData, Runnable onComplete) {
        if (mIsEdit) {
            failedEdit();
        } else {
            binding.throbber.throbber.setVisibility(View.GONE);
            saveLocally(requestData, onComplete);
        }
    }

    /**
     * Edit-log mode hides both arrows because the date is fixed to the record. Otherwise the next
     * arrow is hidden on today, so the card can't move into the future.
     */
    private void updateDateLabelAndArrows() {
        String label = DateHelper.prettyDayOrFormat(this, mCurrentDate, "EEEE MMM d");
        binding.dateLabel.setText(label);
        if (mIsModeEditLog) {
            binding.nextDayButton.setVisibility(View.INVISIBLE);
            binding.previousDayButton.setVisibility(View.INVISIBLE);
        } else {
            binding.previousDayButton.setVisibility(View.VISIBLE);
            binding.nextDayButton.setVisibility(DateHelper.isToday(mCurrentDate) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Each of the three JSON extras replaces its matching state and triggers a rebuild; a result
     * with no data leaves everything as it was. Neither requestCode nor resultCode is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean refresh = false;
        if (data != null && data.hasExtra("current_dbt_diary_card_json")) {
            mCurrentDbtDiaryCard = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>().fromJSON(data.getStringExtra("current_dbt_diary_card_json"), DBTDiaryCardData.DBTDiaryCardEntry.class);
            refresh = true;
        }
        if (data != null && data.hasExtra("dbt_diary_card_config_json")) {
            mDBTDiaryCardData.config = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(data.getStringExtra("dbt_diary_card_config_json"), DBTDiaryCardData.DBTDiaryCardConfig.class);
            refresh = true;
        }
        if (data != null && data.hasExtra("dbt_diary_card_definitions_json")) {
            mDBTDiaryCardData.definitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"), DBTDiaryCardData.DBTDiaryCardDefinitions.class);
            refresh = true;
        }
        if (refresh) {
            setupList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    /**
     * mCurrentDate is null on a new instance, so the date starts at now. The data fetch starts
     * before the listeners and adapter are set, and the list is filled from the fetch and sync
     * callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDbtdiaryCardEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.dbt_diary_card));

        if (mCurrentDate == null) {
            mCurrentDate = new Date();
            updateDateLabelAndArrows();
        }

        getDBTDiaryCardData();

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                listItemClicked(i);
            }
        });

        // Done saves first. After a post or local save it resets the counters, then shows the
        // post-log page if saveChanges flagged one, otherwise closes.
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                saveChanges(() -> {
                    mCurrentDbtDiaryCard.hasUnsavedChanges = false;
                    mCurrentDbtDiaryCard.unsavedChangesCount = 0;
                    if (mShowPostLogOnDone && mPostLogDbtDiaryCardId > 0) {
                        showPostLog(mPostLogDbtDiaryCardId);
                    } else {
                        finish();
                        transitionPopVertical();
                    }
                });
            }
        });
        binding.nextDayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                nextDayClicked();
            }
        });
        binding.previousDayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                previousDayClicked();
            }
        });

        // The adapter shares mEntries by reference, so setupList and the row deletes change its
        // data directly.
        mAdapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_menu_white, menu);
        return true;
    }

    /**
     * The configure item opens reminder-time settings with the current config, and
     * onActivityResult takes the config it returns. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_configure:
                Intent intent = new Intent(DBTDiaryCardEntry.this, ConfigureDBTDiaryCardReminderTimes.class);
                intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDBTDiaryCardData.config));
                DBTDiaryCardEntry.this.startActivityForResult(intent, REQUEST_CODE_CONFIGURE);
                transitionPushVertical();
                return true;

            default:
                return true;
        }
    }

    /**
     * Maps mEntries to rows, one layout per EntryType, and binds card values to them; value
     * changes write straight into the card objects the rows hold.
     */
    public class Adapter extends ArrayAdapter<Entry> {

        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);

            this.context = context;
            this.entries = entries;
        }

        /**
         * Place of entry among rows of its own kind, counting from zero. Rows [header, feeling A,
         * feeling B, add] give feeling B index 1, which matches its index in the card's feelings
         * because setupList adds them in that order. Returns -1 when entry is no longer in the
         * list.
         */
        private int entryOfTypeIndex(Entry entry) {
            int idx = -1;
            for (Entry e : mEntries) {
                if (entry.entryType() == e.entryType()) {
                    idx++;
                }
                if (e == entry) {
                    return idx;
                }
            }
            return -1;
        }

        /**
         * Seven kinds, one per real EntryType, so a recycled convertView always comes from a row
         * of the same kind.
         */
        @Override
        public int getViewTypeCount() {
            return EntryType.COUNT.ordinal();
        }

        @Override
        public int getItemViewType(int position) {
            return mEntries.get(position).entryType().ordinal();
        }

        /**
         * Inflates only when no recycled view is passed. Because view types match entry kinds, a
         * recycled view already has the right layout, and the second switch rebinds it every time.
         */
        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            final Entry entry = entries.get(position);
            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                switch (entry.entryType()) {
                    case FEELING_AND_EMOTION:
                        rowView = inflater.inflate(R.layout.dbt_diary_card_entry_row_feelings_and_emotion, parent, false);
                        break;

                    case BEHAVIOR_AND_URGE:
                        rowView = inflater.inflate(R.layout.dbt_diary_card_entry_row_behavior_and_urge, parent, false);
                        break;

                    case SKILL:
                        rowView = inflater.inflate(R.layout.dbt_diary_card_entry_row_skill_used, parent, false);
                        break;

                    case NOTE:
                        rowView = inflater.inflate(R.layout.dbt_diary_card_entry_row_note, parent, false);
                        break;

                    case ADD_BUTTON:
                        rowView = inflater.inflate(R.layout.dbt_diary_card_add_row, parent, false);
                        break;

                    case SECTION_HEADER:
                        rowView = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);
                        break;

                    case TABLE_FOOTER:
                        rowView = inflater.inflate(R.layout.dbt_diary_card_footer, parent, false);
                        break;

                    default:
                        break;
                }
            }

            switch (entry.entryType()) {
                case FEELING_AND_EMOTION:
                    setupFeelingAndEmotionRow(rowView, entry);
                    break;

                case BEHAVIOR_AND_URGE:
                    setupBehaviorAndUrgeRow(rowView, entry);
                    break;

                case SKILL:
                    setupSkillRow(rowView, entry);
                    break;

                case NOTE:
                    setupNoteRow(rowView, entry);
                    break;

                case SECTION_HEADER:
                    setupHeaderRow(rowView, entry);
                    break;

                // Add rows and the footer show fixed layout content, so nothing is bound.
                case ADD_BUTTON:
                case TABLE_FOOTER:
                default:
                    break;
            }

            return rowView;
        }

        /**
         * A behavior row has an urge part and an action part, each shown only when the behavior
         * has it; both start hidden so a recycled row drops old state. The radio listener is
         * removed before the stored value is checked, so restoring it doesn't write back to the
         * card.
         */
        private void setupBehaviorAndUrgeRow(View rowView, Entry entry) {
            View urgeContainer = rowView.findViewById(R.id.urgeContainer);
            urgeContainer.setVisibility(View.GONE);

            TextView textView = (TextView) rowView.findViewById(R.id.urgeNameTextView);
            textView.setText(String.format("%s urge", entry.behavior.name));
            RadioGroup urgeGroup = (RadioGroup) rowView.findViewById(R.id.segmentedValues);
            urgeGroup.setOnCheckedChangeListener(null);

            View actionContainer = rowView.findViewById(R.id.actionContainer);
            actionContainer.setVisibility(View.GONE);
            TextView actionNameTextView = (TextView) rowView.findViewById(R.id.actionNameTextView);
            actionNameTextView.setText(String.format("%s action", entry.behavior.name));

            if (entry.behavior.hadUrge()) {
                urgeContainer.setVisibility(View.VISIBLE);
                checkRadioButtonWithText(urgeGroup, Integer.toString(entry.behavior.urge.value));
            }

            urgeGroup.setOnCheckedChangeListener((segmentedControl, i) -> {
                RadioButton button = segmentedControl.findViewById(i);
                if (button != null) {
                    entry.behavior.urge.value = Integer.parseInt(button.getText().toString());
                }
            });

            if (entry.behavior.usedAction) {
                actionContainer.setVisibility(View.VISIBLE);
            }

            // Behaviors marked cantDisable keep their delete buttons invisible, still taking
            // space. Deleting the urge removes the whole row only when no action remains, and the
            // reverse for the action; otherwise the rebind hides just that part.
            Button deleteUrgeButton = (Button) rowView.findViewById(R.id.deleteUrgeButton);
            deleteUrgeButton.setVisibility(entry.behavior.cantDisable ? View.INVISIBLE : View.VISIBLE);
            deleteUrgeButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mCurrentDbtDiaryCard.removeBehaviorUrge(entry.behavior);
                    if (!entry.behavior.usedAction) {
                        mEntries.remove(entry);
                    }
                    Adapter.this.notifyDataSetChanged();
                }
            });

            Button deleteActionButton = (Button) rowView.findViewById(R.id.deleteActionButton);
            deleteActionButton.setVisibility(entry.behavior.cantDisable ? View.INVISIBLE : View.VISIBLE);
            deleteActionButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mCurrentDbtDiaryCard.removeBehaviorAction(entry.behavior);
                    if (!entry.behavior.hadUrge()) {
                        mEntries.remove(entry);
                    }
                    Adapter.this.notifyDataSetChanged();
                }
            });
        }

        /**
         * Sets the name and checks the stored value before attaching the listener, so only user
         * taps change entry.feeling.value, parsed from the tapped button's label.
         */
        private void setupFeelingAndEmotionRow(View rowView, Entry entry) {
            TextView textView = (TextView) rowView.findViewById(R.id.feelingNameTextView);
            textView.setText(entry.feeling.name);

            RadioGroup group = (RadioGroup) rowView.findViewById(R.id.segmentedValues);
            group.setOnCheckedChangeListener(null);
            checkRadioButtonWithText(group, Integer.toString(entry.feeling.value));
            group.setOnCheckedChangeListener((segmentedControl, i) -> {
                RadioButton button = segmentedControl.findViewById(i);
                int value = Integer.parseInt(button.getText().toString());
                entry.feeling.value = value;
            });

            Button deleteButton = (Button) rowView.findViewById(R.id.deleteButton);
            deleteButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The row's place among feeling rows is the card index to delete; a row
                    // already gone gives -1 and nothing happens.
                    int index = entryOfTypeIndex(entry);
                    if (index >= 0) {
                        mCurrentDbtDiaryCard.deleteFeelingAtIndex(index);
                        mEntries.remove(entry);
                        Adapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * The header layout's text view is found by its heading tag.
         */
        private void setupHeaderRow(View rowView, Entry entry) {
            TextView textView = (TextView) rowView.findViewWithTag("heading");
            textView.setText(entry.headerText);
        }

        /**
         * Edit reopens the notes screen with thought_index set to this note's index, and the
         * returned card replaces the current one.
         */
        private void setupNoteRow(View rowView, Entry entry) {
            TextView textView = (TextView) rowView.findViewById(R.id.noteTextView);
            textView.setText(entry.note);

            Button editButton = (Button) rowView.findViewById(R.id.editButton);
            editButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    int index = entryOfTypeIndex(entry);
                    Intent intent = new Intent(DBTDiaryCardEntry.this, DBTDiaryCardEntryNotes.class);
                    intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDBTDiaryCardData.definitions));
                    intent.putExtra("current_dbt_diary_card_json", new SAMapper().toJSON(mCurrentDbtDiaryCard));
                    intent.putExtra("thought_index", index);
                    DBTDiaryCardEntry.this.startActivityForResult(intent, REQUEST_CODE_ADD);
                    DBTDiaryCardEntry.this.transitionPushVertical();
                }
            });

            Button deleteButton = (Button) rowView.findViewById(R.id.deleteButton);
            deleteButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    int index = entryOfTypeIndex(entry);
                    if (index >= 0) {
                        mCurrentDbtDiaryCard.deleteThoughtAtIndex(index);
                        mEntries.remove(entry);
                        Adapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * The info button is invisible when the skill has no description HTML; otherwise it opens
         * the description screen with the skill's name and HTML.
         */
        private void setupSkillRow(View rowView, Entry entry) {
            TextView textView = (TextView) rowView.findViewById(R.id.skillNameTextView);
            textView.setText(entry.skill.name);

            View infoButton = rowView.findViewById(R.id.infoButton);
            infoButton.setVisibility(TextUtils.isEmpty(entry.skill.descriptionHTML) ? View.INVISIBLE : View.VISIBLE);
            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(DBTDiaryCardEntry.this, DBTSkillDescription.class);
                    intent.putExtra("skill_name", entry.skill.name);
                    intent.putExtra("skill_description_html", entry.skill.descriptionHTML);
                    DBTDiaryCardEntry.this.startActivity(intent);
                    DBTDiaryCardEntry.this.transitionPushHorizontal();
                }
            });

            Button deleteButton = (Button) rowView.findViewById(R.id.deleteButton);
            deleteButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    int index = entryOfTypeIndex(entry);
                    if (index >= 0) {
                        mCurrentDbtDiaryCard.deleteSkillUsedAtIndex(index);
                        mEntries.remove(entry);
                        Adapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Created in onCreate and notified by setupList after each rebuild.
     */
    private Adapter mAdapter;
    /**
     * Row model shared with the adapter; setupList rebuilds it whole and row deletes trim it.
     */
    ArrayList<Entry> mEntries = new ArrayList<>();

    /**
     * True when opened with edit_log_id: the date is fixed, the arrows are hidden, and a
     * successful save ends in finalizeEdit instead of onComplete.
     */
    private boolean mIsModeEditLog;

    /**
     * Optional extra naming a stored card to edit; getDBTDiaryCardData reads it once and then
     * clears it.
     */
    @InjectExtra(optional = true, value="edit_log_id")
    private Integer editLogId;

}
