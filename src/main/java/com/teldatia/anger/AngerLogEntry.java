/*
 * Records one anger episode and submits it to the server, or fills in and resubmits an existing
 * log for editing. The episode covers when it happened, who was involved, physical sensations,
 * thoughts, how the anger was expressed, its strength, duration, constructive responses,
 * satisfaction with the response and attached trigger logs. onCreate builds the checkbox lists,
 * wires the listeners and, when an edit identifier is injected, loads that log and prefills the
 * form. submit turns the form into a JSON object and posts it to "add_anger_log", retrying once
 * before it saves a new entry locally or shows an error for an edit. mWhenDate is the shared
 * timestamp that the selector and pickers set and that submission, trigger candidate filtering and
 * the post-log screen read.
 */
package com.teldatia.anger;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.brimevan.PeopleSelectList;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAngerLogEntryBinding;
import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.TriggeredLog;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.meditations.BreathingExerciseOnDemand;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.triggered.TriggeredListItemHolder;
import com.teldatia.triggered.TriggeredLogEntry;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Uses app, setupActivity, safeShowDialog and the transition helpers without declaring them, so
 * they come from RRNoDrawActivity.
 */
public class AngerLogEntry extends RRNoDrawActivity {

    /**
     * Assigned first thing in onCreate, so any method that touches views only works after onCreate
     * has inflated the layout.
     */
    private ActivityAngerLogEntryBinding binding;

    /**
     * When present, onCreate switches to edit mode through setupForEdit, and saveSucceeded deletes
     * the record it identifies once the edited copy has synced.
     */
    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;


    /**
     * When supplied, it becomes the initial mWhenDate and the when selector is hidden, so the time
     * can only be changed through the when button.
     */
    @InjectExtra(value = "entryDate", optional = true)
    protected Date entryDate;

    /**
     * Starts as now or entryDate and is replaced by the selector and the pickers. submit sends it
     * as local_time, candidatesForAddExistingTriggerLog measures day distances from it, new
     * trigger entries receive it, and showPostLog compares it with the current time.
     */
    private Date mWhenDate;
    /**
     * Twelve-hour time with an am/pm marker, so 14:05 formats as "2:05 PM". It is static, so the
     * pattern and default locale are fixed once for all instances.
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

    /**
     * Every relationship known for the picker. It is filled by fetchRelationships and replaced by
     * the list PeopleSelectList returns.
     */
    private ArrayList<Relationship> mRelationships = new ArrayList<>();
    /**
     * Named relationships the user picked. In submit each one becomes a who_with_multi entry with
     * a name and an optional relationship.
     */
    private ArrayList<Relationship> mSelectedRelationships = new ArrayList<>();
    /**
     * Generic labels the user picked, such as a spouse or co-worker label. In submit each one
     * becomes a who_with_multi entry with only a name.
     */
    private ArrayList<String> mSelectedGenericRelationships = new ArrayList<>();
    /**
     * The fixed generic label list from setupGenericWhoWithOptions. It is passed to the picker as
     * the options to choose from.
     */
    private ArrayList<String> mGenericRelationshipOptions = new ArrayList<>();

    /**
     * Distinct from the two trigger request codes, so onActivityResult can tell a people-picker
     * result from a trigger result.
     */
    private static final int PEOPLE_SELECT_LIST_REQUEST_CODE = 12;

    private ArrayList<TriggeredLog> mCandidateTriggeredLogs = new ArrayList<>();
    /**
     * Trigger logs attached to this entry, in display order. updateTriggeredLogs renders them, and
     * submit sends their rrIds as attached_trigger_log_ids.
     */
    private ArrayList<TriggeredLog> mAddedLogs = new ArrayList<>();
    /**
     * A pool of row holders reused across redraws. It only grows, so after removals it can hold
     * more holders than there are attached logs.
     */
    private ArrayList<TriggeredListItemHolder> triggeredListItemHolders = new ArrayList<>();

    /**
     * Kept so that tapping another info button cancels the toast on screen instead of queueing a
     * second one behind it.
     */
    private Toast mToast;

    /**
     * Created in setupConstructiveResponses. fillInWithLog and checkedConstructiveResponses
     * iterate it, so it must be set up before an edit is prefilled, and onCreate keeps that order.
     */
    private ArrayList<CheckBox> mConstructiveResponsesCheckboxes;

    private int mHowLongNumeric = 10;

    /**
     * The trigger log handed to TriggeredLogEntry for editing. onActivityResult uses it to put the
     * edited result back at the same position, then clears it.
     */
    private TriggeredLog mEditingLog;

    /**
     * Set only in setupForEdit. It changes which timestamps and flags submit sends and how success
     * and failure are handled.
     */
    private boolean mIsEdit = false;
    /**
     * The log being edited. submit reuses its rrId, logged_at_local_time and
     * was_logged_in_the_moment, and fillInWithLog reads its attached trigger ids.
     */
    private AngerLog mForEdit;

    /**
     * Raised around a programmatic check of the when selector. The change listener then still
     * refreshes the labels but leaves mWhenDate alone and opens no picker.
     */
    private boolean mIgnoreSegmentedChange;

    /**
     * Request codes for TriggeredLogEntry results. onActivityResult appends the log for ADD and
     * replaces it in place for EDIT.
     */
    private static final int ADD_TRIGGERED_REQUEST = 1;
    private static final int EDIT_TRIGGERED_REQUEST = 2;

    ArrayList<TriggeredLog> mTriggeredLogs = new ArrayList<>();

    /**
     * A retry flag. It is false on the first attempt and set true after the first failure so that
     * the resubmitted request's failure goes to submitLogFailed; it is reset to false at that
     * point.
     */
    private boolean mShouldSaveLocally = false;

    /**
     * The tag and the text are both the label, and checkedValues and checkAllValues match saved
     * values against the text.
     */
    private void addCheckbox(ViewGroup parent, final String label) {
        CheckBox cb = new CheckBox(this);
        cb.setTag(label);
        cb.setText(label);
        cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        parent.addView(cb);
    }

    /**
     * The row is inflated without attaching (false) and added at the end, so checkboxes appear in
     * call order. mConstructiveResponsesCheckboxes keeps the same order.
     */
    private void addConstructiveResponseCheckbox(LayoutInflater inflater, final String label, final String infoText) {
        View v = inflater.inflate(R.layout.checkbox_and_info_button, binding.constructiveResponsesCheckboxContainer, false);
        CheckBox cb = v.findViewById(R.id.checkbox);
        cb.setText(label);
        cb.setTag(label);

        mConstructiveResponsesCheckboxes.add(cb);

        ImageButton infoButton = v.findViewById(R.id.infoButton);
        // The info button shows infoText as a long toast and replaces any toast still showing from
        // an earlier tap.
        infoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(AngerLogEntry.this, infoText, Toast.LENGTH_LONG);
                mToast.show();
            }
        });

        binding.constructiveResponsesCheckboxContainer.addView(v);
    }

    /**
     * Offers recent unattached trigger logs plus two fixed items at the end. With three
     * candidates, items has length 5: indices 0 to 2 pick a log, 3 opens a new trigger entry and 4
     * cancels.
     */
    private void addTrigger() {
        ArrayList<TriggeredLog> candidates = candidatesForAddExistingTriggerLog();

        // If no candidates, then go right to add trigger screen
        if (candidates.isEmpty()) {
            startAddTriggerActivity();
            return;
        }

        final ArrayList<TriggeredLog> finalCandidates = candidates;
        final String [] items = new String[candidates.size()+2];
        for (int i = 0; i < candidates.size(); i++) {
            // A null or empty trigger name falls back to the literal "Trigger", so every candidate
            // gets a visible label.
            if (candidates.get(i).triggerName() != null
                    && !candidates.get(i).triggerName().isEmpty()) {
                items[i] = candidates.get(i).triggerName();
            }
            else {
                items[i] = "Trigger";
            }
        }
        items[items.length-2] = getString(R.string.add_new_trigger_log);
        items[items.length-1] = getString(R.string.cancel);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.add_a_trigger))
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The last two indices are checked before the candidate branch, so which
                        // reaches finalCandidates.get only for values below candidates.size().
                        if (which == items.length-1) {
                            dialog.dismiss();
                        }
                        else if (which == items.length-2) {
                            startAddTriggerActivity();
                            dialog.dismiss();
                        }
                        else {
                            TriggeredLog selected = finalCandidates.get(which);
                            // Attaching an existing log changes only local state; it reaches the
                            // server when submit sends attached_trigger_log_ids.
                            mAddedLogs.add(selected);
                            updateTriggeredLogs();
                        }
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Asks the server for an image affirmation URL, flagging that GIFs are supported, and loads it
     * in a WebView that is never added to the layout, so the only effect is the fetch. A null URL
     * or a failed request does nothing.
     */
    private void cacheImageAffirmation() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("supports_gifs", "1");
        new SAHTTPRequest<ImageAffirmationResponse>("image_affirmation_for_feelings_only_log", params, new SAHTTPDelegate<ImageAffirmationResponse>() {
            @Override
            public void requestSuccess(ImageAffirmationResponse result, int statusCode) {
                if (result.imageAffirmationUrl != null) {
                    WebView imageCacheView = new WebView(AngerLogEntry.this);
                    imageCacheView.loadUrl(result.imageAffirmationUrl);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String failMessage, int statusCode, HashMap<String, Object> userInfo) {
            }
        }, 1, ImageAffirmationResponse.class, app);
    }

    /**
     * Returns up to ten of the latest trigger logs, leaving out logs already attached (matched by
     * rrId) and logs too far from mWhenDate.
     */
    private ArrayList<TriggeredLog> candidatesForAddExistingTriggerLog() {
        ArrayList<TriggeredLog> existingTriggers = TriggeredLog.latestLogs(app.db(), app.dbCryptoKey(), 10);
        ArrayList<TriggeredLog> filtered = new ArrayList<>();
        for (TriggeredLog existingTrigger : existingTriggers) {
            // Don't include if already in the list
            boolean found = false;
            for (TriggeredLog log : mAddedLogs) {
                if (existingTrigger.rrId() == log.rrId()) {
                    found = true;
                    break;
                }
            }
            if (found) {
                continue;
            }

            // Skip any logs that aren't from today, the last day, or the one before that
            if (Math.abs(Days.daysBetween(new DateTime(existingTrigger.localtime()), new DateTime(mWhenDate)).getDays()) > 2) {
                // Days.daysBetween counts whole days and the absolute value covers both
                // directions. A log 2 days 23 hours from mWhenDate counts as 2 and is kept; one 3
                // days away is skipped.
                continue;
            }

            filtered.add(existingTrigger);
        }

        return filtered;

    }

    /**
     * Restores a saved value list onto a checkbox group whose last child is the "Other" checkbox.
     * Fixed boxes are checked by exact text match, and every value that matches none of them
     * checks Other and is written into otherEdit; with several unmatched values, the last one
     * wins.
     */
    private void checkAllValues(ArrayList<String> values, ViewGroup parent, EditText otherEdit) {
        ArrayList<String> allValues = new ArrayList<>();
        // The bound stops before the last child so that the "Other" checkbox is never matched by
        // text. A saved literal "Other" therefore lands in the Other path with "Other" as its
        // text.
        for (int i = 0; i < parent.getChildCount()-1; i++) {
            CheckBox cb = (CheckBox)parent.getChildAt(i);
            cb.setChecked(values.contains(cb.getText().toString()));
            allValues.add(cb.getText().toString());
        }

        for (String v : values) {
            if (!allValues.contains(v)) {
                CheckBox cb = (CheckBox)parent.getChildAt(parent.getChildCount()-1);
                // Checking Other fires the listener from setupSensations, which also makes the
                // free-text field visible.
                cb.setChecked(true);
                otherEdit.setText(v);
            }
        }
    }

    /**
     * Appends the text of each checked box in creation order to the array it is given, and returns
     * that same array so submit can put it in directly.
     */
    private ArrayNode checkedConstructiveResponses(ArrayNode responses) {
        for (CheckBox responseEdit : mConstructiveResponsesCheckboxes) {
            if (responseEdit.isChecked()) {
                responses.add(responseEdit.getText().toString());
            }

        }

        return responses;
    }

    /**
     * Collects the checked fixed labels, then handles "Other", which must be the last child. If
     * Other's field holds "  tingling ", the value is "tingling"; if the field is blank, the label
     * itself is added.
     */
    private ArrayNode checkedValues(ViewGroup parent, EditText otherEdit, ArrayNode sensations) {
        for (int i = 0; i < parent.getChildCount()-1; i++) {
            CheckBox cb = (CheckBox)parent.getChildAt(i);
            if (cb.isChecked()) {
                sensations.add(cb.getText().toString());
            }
        }

        CheckBox otherCB = (CheckBox)parent.getChildAt(parent.getChildCount()-1);
        if (otherCB.isChecked()) {
            if (otherEdit.getText().toString().trim().length() > 0) {
                sensations.add(otherEdit.getText().toString().trim());
            }
            else {
                sensations.add(otherCB.getText().toString());
            }
        }

        return sensations;
    }

    /**
     * Sends no parameters and replaces mRelationships on success. A failure keeps whatever list
     * was there, which may be empty, so the picker opens without named relationships.
     */
    private void fetchRelationships() {
        String endpoint = "recovery_path/get_interpersonal_relationships";
        SAHTTPRequest<InterpersonalRelationshipsResponse> cpReq = new SAHTTPRequest<InterpersonalRelationshipsResponse>(endpoint, null, new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse result, int statusCode) {
                mRelationships = result.relationships;
            }

            @Override
            public void requestFailed(FailureType failureType, String failMessage, int statusCode, HashMap<String, Object> userInfo) {

            }
        }, 0, InterpersonalRelationshipsResponse.class, app);
    }

    /**
     * Copies each answered field of a saved log back into the form; unanswered fields keep their
     * defaults.
     */
    private void fillInWithLog(AngerLog log) {
        if (log.answeredSensations()) {
            ArrayList<String> sensations = log.sensations();
            checkAllValues(sensations, binding.sensationsCheckboxContainer, binding.sensationsOtherEdit);
        }

        if (log.answeredWhoAtMulti()) {
            ArrayList<String> people = new ArrayList<>();
            ArrayList<Relationship> relationships = new ArrayList<>();
            // Entries that have a relationship become Relationship objects. Entries with only a
            // name become generic labels, and entries with neither are dropped.
            for (Map<String, Object> person : log.whoWithMulti()) {
                if (person.get("relationship") != null) {
                    Relationship r = new Relationship();
                    r.relationship = (String)person.get("relationship");
                    r.name = (String)person.get("name");
                    relationships.add(r);
                }
                else if (person.get("name") != null) {
                    people.add((String)person.get("name"));
                }
            }

            mSelectedRelationships = relationships;
            mSelectedGenericRelationships = people;
            updateWhoAtLabelValue();
        }

        if (log.answeredThoughts()) {
            binding.thoughts.setText(log.thoughts());
        }

        if (log.answeredHowExpressed()) {
            binding.howExpressedTextView.setText(log.howExpressed());
        }

        if (log.answeredStrength1to10()) {
            // Strength is stored as 1 to 10 and the buttons are zero-indexed, so a strength of 7
            // checks child 6. Out-of-range values leave the group unchecked.
            int idx = log.strength1to10()-1;
            if (idx >= 0 && idx < binding.strengthSegmented.getChildCount()) {
                RadioButton rb = (RadioButton) binding.strengthSegmented.getChildAt(idx);
                rb.setChecked(true);
            }
        }

        // Duration
        binding.durationView.setDurationMinutes(log.durationMinutes());
        // The tense of the labels depends on the when selector's current state, which setupForEdit
        // hides without changing.
        updateLabelTextBasedOnIsNow();

        if (log.answeredConstructiveResponses()) {
            ArrayList<String> responses = log.constructiveResponses();

            for (CheckBox responseEdit : mConstructiveResponsesCheckboxes) {
                // Only exact text matches are checked; a saved response with no matching checkbox
                // is not shown.
                responseEdit.setChecked(responses.contains(responseEdit.getText().toString()));
            }
        }

        if (log.answeredHowHappyWithResponse0to10()) {
            // This score is 0 to 10, so it maps straight to the child index with no offset, unlike
            // strength.
            int idx = log.howHappyWithResponse0to10();
            if (idx >= 0 && idx < binding.howHappyWithResponseSegmented.getChildCount()) {
                RadioButton rb = (RadioButton) binding.howHappyWithResponseSegmented.getChildAt(idx);
                rb.setChecked(true);
            }
        }

        if (log.answeredTimeOverHowRespond()) {
            binding.timeOverTextView.setText(log.timeOverHowRespond());
        }

        // Reads mForEdit rather than the log parameter; setupForEdit passes the same object, so
        // both refer to the log being edited.
        if (mForEdit.hasAttachedTriggerLogIds()) {
            mAddedLogs = mForEdit.attachedTriggerLogs(app.db(), app);
            updateTriggeredLogs();
        }
    }

    /**
     * Waits for a full sync after an edit. Only a successful sync that also brings at least one
     * new inbound message counts as success; a zero count goes to saveFailed like an error.
     */
    private void finalizeEditOrSave() {

        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int newInboundMessageCount) {
                if (!success || newInboundMessageCount == 0) {
                    saveFailed();
                }
                else {
                    saveSucceeded();
                }
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService can return null, so the calls run only when the manager exists.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(binding.thoughts.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(binding.sensationsOtherEdit.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(binding.howExpressedTextView.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(binding.howExpressedTextView.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(binding.timeOverTextView.getWindowToken(), 0);
        }
    }

    /**
     * Only the "Just now" option counts as happening now; both earlier options give false.
     */
    private boolean isHappeningNow() {
        return binding.whenSelector.getCheckedRadioButtonId() == R.id.selectorJustNow;
    }

    /**
     * A cancelable error dialog. Edits use it when the sync check fails, when no anger log is
     * found afterwards, or when the server rejects the edit twice.
     */
    private void saveFailed() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        alertDialog.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        alertDialog.setTitle(R.string.hmmm);
        alertDialog.setPositiveButton(R.string.ok, null);
        safeShowDialog(alertDialog.create());
    }

    /**
     * Stores a new entry on the device when the server is unreachable. It builds an AngerLog with
     * a new local rrId, the ANGER_LOG type and mWhenDate, and fills it from params.
     */
    private void saveLocally(ObjectNode params) {
        int rrId = BaseModel.newLocalrrId(app.db());
        int modelTypeId = BaseModel.ModelType.ANGER_LOG.intValue();

        // Drops that key, if present, before the parameters are serialized into body_string.
        // body_string is computed before it is added, so it holds the other parameters but not
        // itself.
        params.remove("account_v2_long_lived_secret");
        params.put("body_string", params.toString());

        AngerLog newModel = new AngerLog(app.db(), app.dbCryptoKey(), rrId, modelTypeId, mWhenDate);
        newModel.bulkSetAttributes(params);
        // The network-connect listener is registered only after the local row has been written.
        if (!newModel.saveToDBLocal()) {
            return;
        }

        app.listenForNetworkConnect();
    }

    /**
     * Takes the newest anger log in the local database as the saved result and returns its rrId to
     * the caller as "anger_log_id". No log found counts as a failure.
     */
    private void saveSucceeded() {
        AngerLog latestLog = AngerLog.latestAngerLog(app.db(), app.dbCryptoKey());
        if (latestLog == null) {
            saveFailed();
            return;
        }

        // For an edit, the original record is removed only after the edited copy has been found.
        if (editIdentifier != null) {
            BaseModel.deleteWithIdentifier(editIdentifier, app.db());
        }

        Intent result = new Intent();
        result.putExtra("anger_log_id", latestLog.rrId());
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Gives each direct child of sectionContainer the card background drawable.
     */
    private void setupCardBackgrounds() {
        for(int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
            View subview = binding.sectionContainer.getChildAt(i);
            subview.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_background_color));
            subview.setBackgroundResource(R.drawable.log_card_bg);
        }
    }

    /**
     * Builds the constructive-response checkboxes. There are seven option labels but only six info
     * texts.
     */
    private void setupConstructiveResponses() {
        final String [] constructiveOptions = { "Internal dialogue about how to respond",
                "Be assertive that you were upset and need some space/time",
                "Left the situation",
                "Focused on your breath",
                "Counted to ten",
                "Allowed yourself to cry",
                "Other" };

        final String [] infoTexts = { "Helpful inner dialogues you might like to use\n\n - I can keep my cool and remain in control of myself\n\n - It's up to me to remain in control. I know I can do it\n\n - I can stay relaxed and get through this in a  way that I can feel good about in the end\n\n - I can't control how other people act and feel. Even if the actions of others upset me, I  can only control my own behavior",
                "By being assertive upfront about your feelings and expressing a desire to take some time allows you the freedom to gather your binding.thoughts and feelings before you talk through the issues.",
                "If you feel you are unable to control your anger it is often best to leave the situation. Leaving is a perfectly fine coping strategy to get through triggered anger.",
                "Relaxation and meditation can be very helpful to bring your nervous system back to baseline when you are angry or worked up.",
                "The simple act of counting to 10 can buy you some time to calm yourself down so you don't react impulsively in a way you may regret later",
                "If you need an emotional outlet, take it. Crying is healthier than lashing out."};

        mConstructiveResponsesCheckboxes = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Stopping at length-1 leaves out "Other" and keeps infoTexts[i] in range: i runs 0 to 5
        // against six texts.
        for (int i = 0; i < constructiveOptions.length-1; i++) {
            addConstructiveResponseCheckbox(inflater, constructiveOptions[i], infoTexts[i]);
        }
    }

    /**
     * Loads the log by editIdentifier, shows its time on the when button and hides the selector.
     * mForEdit must be set before fillInWithLog, which reads it.
     */
    private void setupForEdit() {
        mIsEdit = true;
        AngerLog log = (AngerLog)BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
        mForEdit = log;
        mWhenDate = log.localtime();
        updateWhenButtonText();
        binding.whenSelector.setVisibility(View.GONE);
        fillInWithLog(log);
    }

    /**
     * The order added here is the order passed to PeopleSelectList as generic options.
     */
    private void setupGenericWhoWithOptions() {
        mGenericRelationshipOptions.add(getString(R.string.who_with_partner));
        mGenericRelationshipOptions.add(getString(R.string.who_with_spouse));
        mGenericRelationshipOptions.add(getString(R.string.who_with_parents));
        mGenericRelationshipOptions.add(getString(R.string.who_with_sibling));
        mGenericRelationshipOptions.add(getString(R.string.who_with_siblings));
        mGenericRelationshipOptions.add(getString(R.string.who_with_child));
        mGenericRelationshipOptions.add(getString(R.string.who_with_children));
        mGenericRelationshipOptions.add(getString(R.string.who_with_relative));
        mGenericRelationshipOptions.add(getString(R.string.who_with_relatives));
        mGenericRelationshipOptions.add(getString(R.string.who_with_co_worker));
        mGenericRelationshipOptions.add(getString(R.string.who_with_co_workers));
        mGenericRelationshipOptions.add(getString(R.string.boss));
        mGenericRelationshipOptions.add(getString(R.string.collegue));
        mGenericRelationshipOptions.add(getString(R.string.collegues));
        mGenericRelationshipOptions.add(getString(R.string.stranger));
        mGenericRelationshipOptions.add(getString(R.string.strangers));
        mGenericRelationshipOptions.add(getString(R.string.acquaintance));
        mGenericRelationshipOptions.add(getString(R.string.acquaintances));
        mGenericRelationshipOptions.add(getString(R.string.other));
    }

    /**
     * Adds eleven sensation checkboxes. "Other" is last, so checkedValues and checkAllValues can
     * treat the final child as the free-text option.
     */
    private void setupSensations() {
        final String [] sensations = { "Feeling hot in the neck/face",
                "Racing heart",
                "Shaking or trembling",
                "Pacing",
                "Sweating, e.g. your palms, head",
                "Clenching your fists",
                "Clenching your jaw or grinding your teeth",
                "Headache",
                "Stomach ache",
                "Dizziness",
                "Other" };

        for (String sensation : sensations) {
            addCheckbox(binding.sensationsCheckboxContainer, sensation);
        }

        ((CheckBox)binding.sensationsCheckboxContainer.getChildAt(binding.sensationsCheckboxContainer.getChildCount()-1)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The free-text field is shown only while Other is checked. onCreate hides it
                // first so it starts hidden.
                binding.sensationsOtherEdit.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showBreathingExercise() {
        Intent exercise = new Intent(this, BreathingExerciseOnDemand.class);
        startActivity(exercise);
        transitionPushVertical();
    }

    /**
     * Opens a date picker that keeps the hour and minute of the current mWhenDate and then chains
     * to the time picker. Picking two days earlier from 14:30 sets that day at 14:30 and opens the
     * time picker at 14:30.
     */
    private void showDateTimePicker() {
        final Calendar c = Calendar.getInstance();
        c.setTime(mWhenDate);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                newDate.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                newDate.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
                mWhenDate = newDate.getTime();
                showTimePicker();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Caps the date at the current moment, so future days cannot be chosen.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    /**
     * Replaces the form with a server-rendered follow-up page for the new log, identified by the
     * server base URL, device uuid, long-lived secret and log id.
     */
    private void showPostLog(int logId) {
        String postUrlTemplate = "%s/rr_patient_post_log_v2/post_anger_log_webview?account_v2_device_uuid=%s&account_v2_long_lived_secret=%s&log_id=%d";
        // Locale.US keeps the %d log id in ASCII digits whatever the device locale.
        String url = String.format(Locale.US, postUrlTemplate, app.serverBaseUrl(), app.accountV2DeviceUuid(), app.accountV2LongLivedSecret(), logId);

        DarkWebViewHelper.darkenIfNeeded(this, binding.postLogLayout.postLogWebView);
        binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
        binding.postLogLayout.postLogWebView.loadUrl(url);

        binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The done button starts a background sync and closes the screen.
                app.syncWithServerBackground();
                finish();
            }
        });

        long tDiff = Math.abs(mWhenDate.getTime() - (new Date()).getTime());
        // 3600000 ms is one hour, in either direction. A log for 45 minutes ago shows the
        // breathing button; one for 90 minutes ago does not.
        if (tDiff < 3600000) {
            binding.postLogLayout.postLogAction1Button.setVisibility(View.VISIBLE);
            binding.postLogLayout.postLogAction1Button.setText("Do a breathing exercise");
            binding.postLogLayout.postLogAction1Button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    showBreathingExercise();
                }
            });
        }

        binding.scrollView.setVisibility(View.GONE);
        binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a 12-hour time picker (false) seeded from mWhenDate. The chosen hour and minute are
     * set on a copy that keeps the date, and the button text is refreshed.
     */
    private void showTimePicker() {
        final Calendar c = Calendar.getInstance();
        c.setTime(mWhenDate);
        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hr, int min) {
                c.set(Calendar.HOUR_OF_DAY, hr);
                c.set(Calendar.MINUTE, min);
                mWhenDate = c.getTime();
                updateWhenButtonText();
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);

        tpd.show();
    }

    /**
     * The trigger entry receives the anger-log model type and mWhenDate. Its result returns to
     * onActivityResult under ADD_TRIGGERED_REQUEST.
     */
    private void startAddTriggerActivity() {
        Intent addTrigger = new Intent(this, TriggeredLogEntry.class);
        addTrigger.putExtra("mode_attach_to_log_type", BaseModel.ModelType.ANGER_LOG);
        addTrigger.putExtra("entryDate", mWhenDate);
        startActivityForResult(addTrigger, ADD_TRIGGERED_REQUEST);
        transitionPushVertical();
    }

    /**
     * Builds the request body from the form and posts it. A retry calls submit again, so the
     * parameters are rebuilt from the form as it is at that moment.
     */
    private void submit() {

        hideKeyboard();

        ObjectMapper mapper = new ObjectMapper();
        final ObjectNode params = mapper.createObjectNode();
        // Sets the server timestamp format; 2:05 PM is written as 14:05:00 in 24-hour time with US
        // digits.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // An edit keeps the original id and first-logged time; a new entry is stamped with the
        // current time.
        if (mIsEdit) {
            params.put("edit_of_anger_log_id", mForEdit.rrId());
            params.put("logged_at_local_time", mForEdit.loggedAtLocalTime());
        }
        else {
            params.put("logged_at_local_time", sf.format(new Date()));
        }

        params.put("local_time", sf.format(mWhenDate));

        // who_with_multi is sent only when something is selected. A relationship key is added only
        // when it is non-empty.
        if (mSelectedRelationships.size() > 0 || mSelectedGenericRelationships.size() > 0) {
            ArrayNode whoWith = mapper.createArrayNode();
            for (Relationship r : mSelectedRelationships) {
                ObjectNode pair = mapper.createObjectNode();
                pair.put("name", r.name);
                if (r.relationship != null && r.relationship.length() > 0) {
                    pair.put("relationship", r.relationship);
                }
                whoWith.add(pair);
            }
            for (String r : mSelectedGenericRelationships) {
                ObjectNode pair = mapper.createObjectNode();
                pair.put("name", r);
                whoWith.add(pair);
            }
            params.put("who_with_multi", whoWith);
        }

        // An edit keeps the original in-the-moment flag, because the selector is hidden in edit
        // mode.
        if (mIsEdit) {
            params.put("was_logged_in_the_moment", mForEdit.wasLoggedInTheMoment());
        }
        else {
            params.put("was_logged_in_the_moment", isHappeningNow());
        }
        ArrayNode sensations = mapper.createArrayNode();
        // Sensations and constructive_responses are always sent, as empty arrays when nothing is
        // checked, while blank text fields are left out.
        params.put("sensations", checkedValues(binding.sensationsCheckboxContainer, binding.sensationsOtherEdit, sensations));

        if (binding.thoughts.getText().toString().trim().length() != 0) {
            params.put("thoughts", binding.thoughts.getText().toString().trim());
        }

        if (binding.howExpressedTextView.getText().toString().trim().length() != 0) {
            params.put("how_expressed", binding.howExpressedTextView.getText().toString().trim());
        }

        params.put("duration_minutes", binding.durationView.getDurationMinutes());

        if (binding.strengthSegmented.getCheckedRadioButtonId() != -1) {
            // The score comes from the checked button's text, so the strength and happiness
            // buttons must be labelled with plain integers or parseInt throws.
            params.put("strength_1_to_10", Integer.parseInt(getSelectedRadioButtonText(binding.strengthSegmented)));
        }

        if (binding.howHappyWithResponseSegmented.getCheckedRadioButtonId() != -1) {
            params.put("how_happy_with_response_0_to_10", Integer.parseInt(getSelectedRadioButtonText(binding.howHappyWithResponseSegmented)));
        }

        // Constructive responses
        ArrayNode constructiveResponses = mapper.createArrayNode();
        params.put("constructive_responses", checkedConstructiveResponses(constructiveResponses));

        // Time over
        if (binding.timeOverTextView.getText().toString().trim().length() != 0) {
            params.put("time_over_how_respond", binding.timeOverTextView.getText().toString().trim());
        }

        // Trigger logs
        ArrayNode triggerLogIds = mapper.createArrayNode();
        for (TriggeredLog tl : mAddedLogs) {
            triggerLogIds.add(tl.rrId());
        }
        params.put("attached_trigger_log_ids", triggerLogIds);

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The first failure sets mShouldSaveLocally and resubmits; the second clears it and hands
        // the parameters to submitLogFailed.
        new SAHTTPRequest<>("add_anger_log", params, new SAHTTPDelegate<AddAngerLogResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String failMessage, int statusCode, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);

                if (mShouldSaveLocally) {
                    mShouldSaveLocally = false;
                    submitLogFailed(params);
                }
                else {
                    mShouldSaveLocally = true;
                    submit();
                }
            }

            @Override
            public void requestSuccess(AddAngerLogResponse result, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);

                // Keep track that user has gotten through the forms once
                app.conf().edit().putBoolean("has_lodged_a_form", true).apply();

                if (mIsEdit) {
                    finalizeEditOrSave();
                }
                else {
                    // A new entry moves to the post-log screen with the id the server returned. An
                    // edit waits for a sync in finalizeEditOrSave.
                    showPostLog(result.angerLogId);
                }
            }
        }, 1, AddAngerLogResponse.class, app);
    }

    /**
     * Called after two failed submissions. An edit is not stored offline and only shows an error.
     * A new entry is saved locally, the form is hidden, a toast explains the later upload, and the
     * screen closes without an animation.
     */
    private void submitLogFailed(ObjectNode params) {
        if (mIsEdit) {
            saveFailed();
            return;
        }

        saveLocally(params);

        binding.submitButton.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);

        Toast.makeText(this, R.string.offline_log_upload_later, Toast.LENGTH_LONG).show();

        finish();
        transitionNone();
    }

    /**
     * Switches every question label between present and past tense, depending on whether "Just
     * now" is selected.
     */
    private void updateLabelTextBasedOnIsNow() {
        if (isHappeningNow()) {
            binding.sensationsLabel.setText(getString(R.string.what_are_or_were_the_physical_sensations));
            binding.thoughtsLabel.setText(getString(R.string.what_are_or_were_the_thoughts_going_through_your_head));
            binding.howExpressedLabel.setText(getString(R.string.how_have_you_expressed_your_anger));
            binding.whoAtMultiLabel.setText(getString(R.string.who_are_you_angry_with_if_applicable));
            binding.howLongLabel.setText(getString(R.string.approx_how_long_have_you_been_feeling_angry_for));
            binding.constructiveResponsesLabel.setText(getString(R.string.which_constructive_ways_have_you_been_dealing_with_the_anger_if_any));
        }
        else {
            binding.sensationsLabel.setText(getString(R.string.what_were_the_physical_sensations));
            binding.thoughtsLabel.setText(getString(R.string.what_were_the_thoughts_going_through_your_head));
            binding.howExpressedLabel.setText(getString(R.string.how_did_you_express_your_anger));
            binding.whoAtMultiLabel.setText(getString(R.string.who_were_you_angry_with_if_applicable));
            binding.howLongLabel.setText(getString(R.string.approx_how_long_did_you_feel_angry));
            binding.constructiveResponsesLabel.setText(getString(R.string.which_constructive_ways_did_you_deal_with_the_anger_if_any));
        }

    }

    /**
     * Redraws the attached-trigger list. It clears the container, grows the holder pool to the
     * list size, then binds and adds one row per attached log in order.
     */
    private void updateTriggeredLogs() {
        binding.triggerListContainer.removeAllViews();

        while (mAddedLogs.size() > triggeredListItemHolders.size()) {
            View row = LayoutInflater.from(this).inflate(R.layout.list_item_trigger, binding.triggerListContainer, false);
            triggeredListItemHolders.add(new TriggeredListItemHolder(row));
        }

        // The container is hidden when nothing is attached, so an empty list takes no space.
        binding.triggerListContainer.setVisibility(mAddedLogs.isEmpty() ? View.GONE : View.VISIBLE);

        final TriggeredListItemHolder.EditOrRemoveListener listener = new TriggeredListItemHolder.EditOrRemoveListener() {
            @Override
            public void onEdit(TriggeredLog toEdit) {
                // Remembers the log being edited so that onActivityResult can replace it at the
                // same index.
                mEditingLog = toEdit;
                Intent editIntent = new Intent(AngerLogEntry.this, TriggeredLogEntry.class);
                editIntent.putExtra("editIdentifier", toEdit.identifier());
                startActivityForResult(editIntent, EDIT_TRIGGERED_REQUEST);
            }

            @Override
            public void onRemove(TriggeredLog toRemove) {
                // Removal changes only the local list, and the redraw drops the row at once.
                mAddedLogs.remove(toRemove);
                updateTriggeredLogs();
            }
        };

        for (int i = 0; i < mAddedLogs.size(); i++) {
            triggeredListItemHolders.get(i).bind(mAddedLogs.get(i), listener);
            binding.triggerListContainer.addView(triggeredListItemHolders.get(i).getView());
        }
    }

    /**
     * Sets the button to the time followed by the day text from DateHelper.prettyDayOrFormat,
     * using the pattern "EEEE MMM d".
     */
    private void updateWhenButtonText() {
        String timeText = sTimeFormat.format(mWhenDate);
        String monthDayText = DateHelper.prettyDayOrFormat(this, mWhenDate, "EEEE MMM d");

        binding.whenButton.setText(String.format("%s %s", timeText, monthDayText));
    }

    /**
     * Shows one line per selected person: "- name (relationship)" when a relationship is set, "-
     * name" otherwise, followed by "- label" for each generic label. The label is hidden when
     * nothing is selected.
     */
    private void updateWhoAtLabelValue() {
        ArrayList<String> labels = new ArrayList<>();
        for (Relationship relationship : mSelectedRelationships) {
            if (relationship.relationship != null && relationship.relationship.length() > 0) {
                labels.add(String.format("- %s (%s)", relationship.name, relationship.relationship));
            }
            else {
                labels.add(String.format("- %s", relationship.name));
            }
        }

        for (String s : mSelectedGenericRelationships) {
            labels.add(String.format("- %s", s));
        }

        if (labels.size() == 0) {
            binding.whoAtMultiValueLabel.setVisibility(View.GONE);
        }
        else {
            binding.whoAtMultiValueLabel.setVisibility(View.VISIBLE);
            binding.whoAtMultiValueLabel.setText(TextUtils.join("\n", labels));
        }
    }

    /**
     * Returns "" when nothing is checked (id -1); otherwise returns the text of the checked
     * button.
     */
    String getSelectedRadioButtonText(RadioGroup group) {
        if (group.getCheckedRadioButtonId() == -1) {
            return "";
        }
        else {
            RadioButton rb = (RadioButton)group.findViewById(group.getCheckedRadioButtonId());
            return rb.getText().toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker returns all three lists as JSON, and each replaces the matching field,
        // including the full relationship options.
        if (requestCode == PEOPLE_SELECT_LIST_REQUEST_CODE && resultCode == RESULT_OK) {
            String mSelectedRelationshipsJSON = data.getStringExtra("selected_relationship_options_json");
            String mSelectedGenericRelationshipsJSON = data.getStringExtra("selected_generic_options_json");
            String mRelationshipsJSON = data.getStringExtra("relationship_options_json");

            mRelationships = (new SAMapper<ArrayList<Relationship>>()).fromJSON(mRelationshipsJSON, new TypeReference<ArrayList<Relationship>>(){});
            mSelectedRelationships = (new SAMapper<ArrayList<Relationship>>()).fromJSON(mSelectedRelationshipsJSON, new TypeReference<ArrayList<Relationship>>(){});
            mSelectedGenericRelationships = (new SAMapper<ArrayList<String>>()).fromJSON(mSelectedGenericRelationshipsJSON, new TypeReference<ArrayList<String>>(){});
            updateWhoAtLabelValue();
        }

        // Any OK result carrying a triggered_log_id is loaded by that id; the request code then
        // decides whether to append it or swap it in.
        if (resultCode == RESULT_OK && data.hasExtra("triggered_log_id")) {
            int id = data.getIntExtra("triggered_log_id", -1);
            TriggeredLog triggered = TriggeredLog.triggeredLogWithId(id, app.db(), app);

            if (requestCode == ADD_TRIGGERED_REQUEST) {
                mAddedLogs.add(triggered);
            }
            else if (requestCode == EDIT_TRIGGERED_REQUEST) {
                // The edited log goes back at its old index. If the original is no longer in the
                // list, the log is appended instead.
                int idx = mAddedLogs.indexOf(mEditingLog);
                mAddedLogs.remove(mEditingLog);
                if (idx >= 0) {
                    mAddedLogs.add(idx, triggered);
                }
                else {
                    mAddedLogs.add(triggered);
                }
                mEditingLog = null;
            }


            updateTriggeredLogs();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the vertical pop transition after the default back handling.
        transitionPopVertical();
    }

    /**
     * Inflates the binding first, sets the starting time, wires the listeners, builds the dynamic
     * checkboxes and starts the two network fetches. Edit mode is set up last, after the checkbox
     * lists it fills in exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAngerLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Anger");

        binding.sensationsOtherEdit.setVisibility(View.GONE);

        if (entryDate == null) {
            mWhenDate = new Date();
        }
        else {
            mWhenDate = entryDate;
            binding.whenSelector.setVisibility(View.GONE);
        }

        // Passes the picker all options and current selections as JSON; the new selections come
        // back through onActivityResult with PEOPLE_SELECT_LIST_REQUEST_CODE.
        binding.whoAtMultiSelectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AngerLogEntry.this, PeopleSelectList.class);
                intent.putExtra("relationship_options_json", (new SAMapper()).toJSON(mRelationships));
                intent.putExtra("selected_relationship_options_json", (new SAMapper()).toJSON(mSelectedRelationships));
                intent.putExtra("generic_options_json", (new SAMapper()).toJSON(mGenericRelationshipOptions));
                intent.putExtra("selected_generic_options_json", (new SAMapper()).toJSON(mSelectedGenericRelationships));
                startActivityForResult(intent, PEOPLE_SELECT_LIST_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        // When "Previous day" is selected, the button opens the date picker followed by the time
        // picker. Otherwise the selector is moved to "Earlier today" and the time picker opens.
        binding.whenButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // "Previous day" shows date picker, others immediately launch TimePickerDialog
                if (binding.whenSelector.getCheckedRadioButtonId() == R.id.selectorPreviousDay) {
                    showDateTimePicker();
                }
                else {
                    // The flag stops the change listener from overwriting mWhenDate or opening a
                    // second picker, while the labels still switch to past tense.
                    mIgnoreSegmentedChange = true;
                    binding.whenSelector.check(R.id.selectorEarlierToday);
                    mIgnoreSegmentedChange = false;

                    showTimePicker();
                }
            }
        });

        binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The labels are refreshed before the flag check, so programmatic selector changes
                // still update the tense.
                updateLabelTextBasedOnIsNow();
                if (mIgnoreSegmentedChange) {
                    return;
                }

                Calendar current = Calendar.getInstance();
                current.setTime(mWhenDate);
                // "Earlier today" keeps the current hour and minute but moves the date to today,
                // then opens the time picker. "Just now" resets the time to the present.
                if (checkedId == R.id.selectorEarlierToday) {
                    Date today = new Date();
                    Calendar newDate = Calendar.getInstance();
                    newDate.setTime(today);
                    newDate.set(Calendar.HOUR_OF_DAY, current.get(Calendar.HOUR_OF_DAY));
                    newDate.set(Calendar.MINUTE, current.get(Calendar.MINUTE));
                    mWhenDate = newDate.getTime();
                    showTimePicker();
                }
                else if (checkedId == R.id.selectorJustNow) {
                    mWhenDate = new Date();
                    updateWhenButtonText();
                }
                else if (checkedId == R.id.selectorPreviousDay) {
                    showDateTimePicker();
                }
            }
        });

        binding.triggerListAddButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideKeyboard();
                addTrigger();
            }
        });

        // Picking a score closes the keyboard, as the text fields may still have focus.
        binding.strengthSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideKeyboard();
            }
        });

        binding.howHappyWithResponseSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideKeyboard();
            }
        });

        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    submit();
                }
            });

        // The constructive checkboxes must exist before setupForEdit runs fillInWithLog, which
        // checks them.
        setupConstructiveResponses();
        setupGenericWhoWithOptions();
        setupCardBackgrounds();
        setupSensations();

        cacheImageAffirmation();
        fetchRelationships();

        // Sets the initial label tense from the selector's starting state.
        updateLabelTextBasedOnIsNow();

        if (editIdentifier != null) {
            setupForEdit();
        }
    }

}
