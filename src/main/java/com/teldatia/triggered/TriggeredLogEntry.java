/*
 * Runs the triggered log form: the base class installs the fragment from getLogEntryFragment and
 * the config from createConfig, and the form calls the listener methods here to open pickers.
 * Picker results go into TriggeredLogEntryViewModel, or RelationshipsViewModel for people, and the
 * form reads them from there. All single-choice pickers share one launcher: a tag routes the
 * result, and the kept options list turns the returned index back into text. An edited log id, or
 * an added one when attaching, finishes the activity with that id; otherwise switchToPostLog
 * replaces the form with the post-log page.
 */
package com.teldatia.triggered;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brimevan.PeopleSelectList;
import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.feelings.Feeling;
import com.teldatia.feelings.OnFeelingsSelectedListener;
import com.teldatia.feelings.SelectFeelingsFragment;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticsResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.logentry.BaseLogEntry;
import com.teldatia.logentry.HasQuestionConfig;
import com.teldatia.logentry.LogEntryFragment;
import com.teldatia.logentry.postlog.PostLogConfig;
import com.teldatia.logentry.postlog.PostLogFragment;
import com.teldatia.logentry.questionconfig.LogQuestionConfig;
import com.teldatia.mytriggers.MyTrigger;
import com.teldatia.mytriggers.MyTriggers;
import com.teldatia.relationships.RelationshipsViewModel;
import com.teldatia.safetyplan.SafetyPlanActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Hosts the triggered log form and the pickers it opens. Started from another log with
 * "mode_attach_to_log_type", it returns the new or edited log's id as "triggered_log_id" once the
 * log is synced down, instead of showing the post-log page.
 */
public class TriggeredLogEntry extends BaseLogEntry implements TriggeredLogEntryEventListener, OnFeelingsSelectedListener, HasQuestionConfig {

    /**
     * Sent to SingleSelectList and echoed back to name the field that gets the choice. They must
     * stay distinct and non-zero, since a missing tag reads as 0 and matches no case.
     */
    private static final int TAG_LOCATION = 10;
    private static final int TAG_ACTIVITY = 11;
    private static final int TAG_WHO_WITH_OTHER = 12;

    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;

    @InjectExtra(value = "entryDate", optional = true)
    protected Date entryDate;

    @InjectExtra(value = "mode_attach_to_log_type", optional = true)
    protected BaseModel.ModelType attachToLogType;

    private TriggeredLogEntryViewModel mLogViewModel;
    private RelationshipsViewModel mRelationshipsViewModel;
    /**
     * The result carries only an index into this list, so it is kept, and saved in
     * onSaveInstanceState, while the picker is open.
     */
    private ArrayList<String> mSingleSelectOptions;
    private ActivityResultLauncher<Intent> mSingleSelectLauncher;
    private ActivityResultLauncher<Intent> mPeopleSelectLauncher;

    @Override
    public LogQuestionConfig createConfig() {
        return new TriggeredLogQuestionConfig(this);
    }

    @Override
    protected LogEntryFragment getLogEntryFragment() {
        TriggeredLogEntryFragment fragment = new TriggeredLogEntryFragment();
        // Passed as an int argument, so the form knows it is attaching.
        if (attachToLogType != null) {
            Bundle args = new Bundle();
            args.putInt("mode_attach_to_log_type", attachToLogType.intValue());
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before the launchers are registered, because a result delivered after
            // recreation reads this list.
            mSingleSelectOptions = savedInstanceState.getStringArrayList("single_select_options");
        }
        AllFlavorsViewModelFactory factory = new AllFlavorsViewModelFactory(this);
        mLogViewModel = new ViewModelProvider(this, factory).get(TriggeredLogEntryViewModel.class);
        mRelationshipsViewModel = new ViewModelProvider(this, factory).get(RelationshipsViewModel.class);
        // Starts the fetch so the people picker has the relationships when it opens.
        mRelationshipsViewModel.getRelationships();

        if (isEdit()) {
            mLogViewModel.setEditIdentifier(editIdentifier);
            // In edit mode the date comes from the stored log once it loads, and entryDate is not
            // used.
            mLogViewModel.getEditLog().observe(this, log -> mLogViewModel.setWhen(log.localtime()));
        } else if (entryDate != null) {
            mLogViewModel.setWhen(entryDate);
            // A passed-in date is fixed, so the form hides its date selector.
            mLogViewModel.setShowWhenSelector(false);
        } else {
            mLogViewModel.setWhen(new Date());
        }

        // Edits always end by returning the id, whether or not the form is attaching.
        mLogViewModel.editedLogId().observe(this, this::returnLogId);
        if (attachToLogType != null) {
            // The attaching screen reads the log from the local database, so it is synced first.
            mLogViewModel.addedLogId().observe(this, logId -> app.syncWithServer((success, count) -> returnLogId(logId)));
        }

        // Launchers are registered in onCreate, as the Activity Result API requires registration
        // before the activity is started.
        mSingleSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                return;
            }
            // A missing index reads as 0 and picks the first option; a tag matching no case is
            // dropped.
            String option = mSingleSelectOptions.get(data.getIntExtra("option_index", 0));
            switch (data.getIntExtra("tag", 0)) {
                case TAG_LOCATION:
                    mLogViewModel.setLocation(option);
                    break;
                case TAG_ACTIVITY:
                    mLogViewModel.setActivity(option);
                    break;
                case TAG_WHO_WITH_OTHER:
                    mLogViewModel.setWhoWithOther(option);
                    break;
            }
        });

        mPeopleSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                return;
            }
            ArrayList<Relationship> relationships = new SAMapper<ArrayList<Relationship>>().fromJSON(
                    data.getStringExtra("selected_relationship_options_json"), new TypeReference<ArrayList<Relationship>>() {});
            ArrayList<String> generic = new SAMapper<ArrayList<String>>().fromJSON(
                    data.getStringExtra("selected_generic_options_json"), new TypeReference<ArrayList<String>>() {});
            // The picker returns the whole selection, so both lists replace the model's current
            // ones.
            mRelationshipsViewModel.setSelectedRelationships(relationships, generic);
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("single_select_options", mSingleSelectOptions);
    }

    private void returnLogId(Integer logId) {
        Intent returnIntent = new Intent();
        // Callers read the id from triggered_log_id.
        returnIntent.putExtra("triggered_log_id", logId);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        transitionPopVertical();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // No menu item is handled here.
        return false;
    }

    @Override
    public void onFeelingsSelected(ArrayList<Feeling> feelings) {
        mLogViewModel.setSelectedFeelings(feelings);
    }

    @Override
    public void switchToPostLog(String postLogTitle, Integer logId) {
        String urlFormat = String.format(Locale.US,
                "%s/rr_patient_post_log_v2/post_triggered_log_webview?account_v2_device_uuid=%s&account_v2_long_lived_secret=%s",
                app.serverBaseUrl(), app.accountV2DeviceUuid(), app.accountV2LongLivedSecret()) + "&log_id=%d";
        PostLogConfig config = new PostLogConfig()
                .setTitle(postLogTitle)
                .setUrlFormat(urlFormat)
                .setLogId(logId);
        // The breathing exercise and meditation are offered only when the log's time falls within
        // an hour by DateHelper.isWithinHour.
        if (DateHelper.isWithinHour(mLogViewModel.getWhenDate())) {
            config.setHasBreathingExercise(true);
            config.setHasMeditation(true);
        }
        Fragment fragment = new PostLogFragment();
        Bundle args = new Bundle();
        args.putParcelable("config_arg", config);
        fragment.setArguments(args);
        // No back stack entry, so Back cannot return to the submitted form.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void switchToSelectFeelingsFragment() {
        Fragment fragment = new SelectFeelingsFragment();
        Bundle args = new Bundle();
        args.putString("override_title", getString(R.string.emotions));
        // The current feelings are passed so the picker opens with them ticked; its choice comes
        // back through onFeelingsSelected.
        args.putParcelableArrayList("selected_feelings", mLogViewModel.getSelectedFeelingsValue());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchToSingleSelect(ArrayList<String> options, int tag) {
        // Kept before launch so the result callback can turn the returned index into text.
        mSingleSelectOptions = options;
        Intent intent = new Intent(this, SingleSelectList.class);
        intent.putExtra("options_json", new SAMapper<ArrayList<String>>().toJSON(options));
        intent.putExtra("tag", tag);
        mSingleSelectLauncher.launch(intent);
        transitionPushVertical();
    }

    @Override
    public void switchToPeopleSelectList() {
        SAMapper<Object> mapper = new SAMapper<>();
        ArrayList<Relationship> relationships = mRelationshipsViewModel.getRelationships().getValue();
        Intent intent = new Intent(this, PeopleSelectList.class);
        // The fetch started in onCreate may not have finished; null is sent as an empty list so
        // the picker always gets valid JSON.
        intent.putExtra("relationship_options_json", mapper.toJSON(relationships != null ? relationships : new ArrayList<Relationship>()));
        intent.putExtra("selected_relationship_options_json", mapper.toJSON(mRelationshipsViewModel.getSelectedRelationships()));
        intent.putExtra("generic_options_json", mapper.toJSON(mRelationshipsViewModel.getGenericRelationshipOptions()));
        intent.putExtra("selected_generic_options_json", mapper.toJSON(mRelationshipsViewModel.getSelectedGenericRelationships()));
        mPeopleSelectLauncher.launch(intent);
        transitionPushVertical();
    }

    /**
     * Offers the assigned and self-help skills; the ticked ones replace the form's skill list.
     */
    @Override
    public void switchToCopingSkills() {
        ObjectNode requestData = new ObjectMapper().createObjectNode();
        // The T1D category is requested only when the config flag is set; it defaults to false.
        requestData.put("include_t1d_category", app.conf().getBoolean("full_form_enable_t1dSection", false));
        new SAHTTPRequest<>("coping_tactic_data", requestData, new SAHTTPDelegate<CopingTacticsResponse>() {
            @Override
            public void requestSuccess(CopingTacticsResponse response, int statusCode) {
                ArrayList<CopingTactic> tactics = new ArrayList<>();
                // Either group may be missing; assigned skills come before self-help ones in the
                // dialog.
                if (response.copingTacticData != null && response.copingTacticData.assignedCopingTactics != null) {
                    tactics.addAll(response.copingTacticData.assignedCopingTactics);
                }
                if (response.copingTacticData != null && response.copingTacticData.selfHelpCopingTactics != null) {
                    tactics.addAll(response.copingTacticData.selfHelpCopingTactics);
                }
                String[] names = new String[tactics.size()];
                boolean[] checked = new boolean[tactics.size()];
                for (int i = 0; i < tactics.size(); i++) {
                    names[i] = tactics.get(i).name;
                    for (CopingTactic used : mLogViewModel.getCopingTacticsValue()) {
                        // Pre-ticked by name match against the form's skills, so two tactics with
                        // the same name are both ticked.
                        checked[i] |= names[i].equals(used.name);
                    }
                }
                new AlertDialog.Builder(TriggeredLogEntry.this)
                        .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            ArrayList<CopingTactic> picked = new ArrayList<>();
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    picked.add(tactics.get(i));
                                }
                            }
                            // Replaces the whole list, so an unticked skill is removed from the
                            // form.
                            mLogViewModel.setCopingTactics(picked);
                        })
                        .show();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                // The retry calls the whole method again and sends a fresh request.
                genericNetworkFailureWithRetry(failureType, () -> switchToCopingSkills());
            }
        }, 0, CopingTacticsResponse.class, app);
    }

    /**
     * Lets the user tick saved triggers; the form is then offered to be filled from them.
     */
    @Override
    public void switchToSelectTriggerFromHistory(MyTriggers myTriggers) {
        ArrayList<MyTrigger> triggers = myTriggers.myTriggers();
        String[] names = new String[triggers.size()];
        // Every saved trigger starts unticked.
        boolean[] checked = new boolean[triggers.size()];
        for (int i = 0; i < triggers.size(); i++) {
            MyTrigger trigger = triggers.get(i);
            // Secondary text is added in brackets only when present, e.g. "Work (deadline)".
            names[i] = trigger.secondaryText == null || trigger.secondaryText.isEmpty()
                    ? trigger.primaryText
                    : String.format("%s (%s)", trigger.primaryText, trigger.secondaryText);
        }
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    ArrayList<MyTrigger> picked = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            picked.add(triggers.get(i));
                        }
                    }
                    // OK with nothing ticked leaves the form's triggers as they are.
                    if (!picked.isEmpty()) {
                        mLogViewModel.setMyTriggers(picked);
                    }
                })
                .show();
    }

    @Override
    public void switchToSafetyPlan() {
        // Started without a result, so nothing comes back to the form.
        startActivity(new Intent(this, SafetyPlanActivity.class));
        transitionPushVertical();
    }
}
