/*
 * Activity for logging a new anxiety episode or editing one, hosting
 * AnxietyEpisodeLogEntryFragment and keeping the form state in AnxietyEpisodeLogEntryViewModel.
 * onCreate sets up the view model in edit or new mode and registers a launcher that opens
 * TriggeredLogEntry; on a successful result it fetches the returned triggered log and appends it
 * to, or replaces it in, the episode's trigger list. mEditingLog is shared between the two switch
 * methods and that result callback to pick append or replace. Once the view model reports a saved
 * log id the activity returns it and finishes, while switchToPostLog swaps in a PostLogFragment.
 */
package com.teldatia.anxietyepisode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.TriggeredLog;
import com.teldatia.logentry.BaseLogEntry;
import com.teldatia.logentry.HasQuestionConfig;
import com.teldatia.logentry.LogEntryFragment;
import com.teldatia.logentry.postlog.PostLogConfig;
import com.teldatia.logentry.postlog.PostLogFragment;
import com.teldatia.logentry.questionconfig.LogQuestionConfig;
import com.teldatia.triggered.TriggeredLogEntry;
import com.teldatia.triggered.TriggeredViewModel;
import com.teldatia.triggered.TriggeredViewModelFactory;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.Date;
import java.util.Locale;

public class AnxietyEpisodeLogEntry extends BaseLogEntry implements AnxietyEpisodeLogEventListener, HasQuestionConfig {
    /**
     * Created lazily by getLogEntryFragment and reused, so every call returns the same instance.
     */
    AnxietyEpisodeLogEntryFragment mLogEntryFragment;
    ActivityResultLauncher<Intent> mAddTriggeredLogLauncher;

    private AnxietyEpisodeLogEntryViewModel mLogViewModel;
    private TriggeredViewModel mTriggeredViewModel;

    /**
     * Trigger currently open in TriggeredLogEntry for editing, or null when a new one is being
     * added; set before each launch so the result callback knows whether to replace.
     */
    private TriggeredLog mEditingLog = null;

    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;

    @InjectExtra(value = "entryDate", optional = true)
    protected Date entryDate;


    @Override
    public LogQuestionConfig createConfig() {
        return new AnxietyEpisodeLogQuestionConfig(this);
    }

    @Override
    protected LogEntryFragment getLogEntryFragment() {
        if (mLogEntryFragment == null) {
            mLogEntryFragment = new AnxietyEpisodeLogEntryFragment();
        }
        return mLogEntryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLogViewModel = new ViewModelProvider(
                this,
                new AllFlavorsViewModelFactory(this)).get(
                AnxietyEpisodeLogEntryViewModel.class);

        // In edit mode the date comes from the stored log once it loads; for a new entry a passed
        // entryDate is fixed and its selector hidden, otherwise the current time is used.
        if (isEdit()) {
            mLogViewModel.setEditIdentifier(editIdentifier);
            mLogViewModel.getEditLog().observe(this, (log) -> {
                mLogViewModel.setWhen(log.localtime());
            });
        } else {
            if (entryDate == null) {
                mLogViewModel.setWhen(new Date());
            } else {
                mLogViewModel.setWhen(entryDate);
                mLogViewModel.setShowWhenSelector(false);
            }
        }

        mTriggeredViewModel = new ViewModelProvider(this,
                new TriggeredViewModelFactory(this)).get(
                TriggeredViewModel.class);

        // Registered in onCreate because the Activity Result API requires launchers to be
        // registered before the activity is started.
        mAddTriggeredLogLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    if (result.getData() != null) {
                                        int triggeredLogId = result
                                                .getData()
                                                .getIntExtra("triggered_log_id", -1);

                                        mTriggeredViewModel.getLog(triggeredLogId).observe(this, (triggeredLog -> {

                                            // The index returned by removeTriggeredLog is used as
                                            // the insert position, so editing the second of three
                                            // triggers puts the updated one back second rather
                                            // than at the end.
                                            if (mEditingLog != null) {
                                                int removedIndex = mLogViewModel.removeTriggeredLog(mEditingLog);
                                                mLogViewModel.addTriggeredLog(triggeredLog, removedIndex);
                                            } else {
                                                mLogViewModel.addTriggeredLog(triggeredLog);
                                            }
                                        }));
                                    }
                                }
                        });

        // Once the view model emits the saved log's id, it is returned under
        // "anxiety_episode_log_id" and the activity closes.
        mLogViewModel.editedLogId().observe(this, logId -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("anxiety_episode_log_id", logId);

            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        });
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Returning false leaves menu items unconsumed here.
        return false;
    }

    @Override
    public void switchToAddTrigger() {
        // Cleared so the result of this launch is appended instead of replacing a trigger edited
        // earlier.
        mEditingLog = null;
        Intent openAddTriggeredLog = new Intent(this,
                TriggeredLogEntry.class);

        // The trigger form hides for an anxiety episode the same sections as for a cravings log.
        openAddTriggeredLog.putExtra("mode_attach_to_log_type",
                BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
        openAddTriggeredLog.putExtra("entryDate",
                mLogViewModel.getWhenDate());

        mAddTriggeredLogLauncher.launch(openAddTriggeredLog);
        transitionPushVertical();
    }

    @Override
    public void switchToEditTrigger(TriggeredLog triggeredLog) {
        mEditingLog = triggeredLog;

        Intent editIntent = new Intent(this,
                TriggeredLogEntry.class);
        editIntent.putExtra("editIdentifier", triggeredLog.identifier());

        mAddTriggeredLogLauncher.launch(editIntent);
        transitionPushVertical();
    }

    @Override
    public void switchToPostLog(String redirectUrlBase, Integer logId) {
        // Only the server part is formatted here; "&log_id=%d" is concatenated afterwards so the
        // %d placeholder survives for later formatting with the log id, since formatting it now
        // without an argument would throw.
        String urlFormat = String.format(Locale.US,
                "%s/rr_patient_post_log_v2/post_anxiety_episode_log_webview?account_v2_device_uuid=%s&account_v2_long_lived_secret=%s",
                app.serverBaseUrl(),
                app.accountV2DeviceUuid(), app.accountV2LongLivedSecret())
                + "&log_id=%d";

        PostLogConfig config = new PostLogConfig()
                .setTitle(redirectUrlBase)
                .setUrlFormat(urlFormat)
                .setLogId(logId);

        // Breathing and meditation options are added only when DateHelper.isWithinHour accepts the
        // episode's date.
        if (DateHelper.isWithinHour(mLogViewModel.getWhenDate())) {
            config.setHasBreathingExercise(true);
            config.setHasMeditation(true);
        }

        Fragment fragment = new PostLogFragment();
        Bundle args = new Bundle();
        args.putParcelable("config_arg", config);
        fragment.setArguments(args);

        // Replaces whatever fragment_container holds, so the entry form is swapped for the
        // post-log screen.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
