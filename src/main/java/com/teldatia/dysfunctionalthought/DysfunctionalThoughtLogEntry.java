/*
 * Hosts the dysfunctional-thought log entry screen and ties the shared entry activity to this
 * log's fragment, view model and question config. It swaps fragments in a single container to show
 * feeling selection and the post-log web view. Feelings chosen in the selection fragment come back
 * through onFeelingsSelected into the view model, which the next selection screen receives as its
 * starting list. When the view model emits an edited log id, the activity returns that id as its
 * result and closes.
 */
package com.teldatia.dysfunctionalthought;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.feelings.Feeling;
import com.teldatia.feelings.OnFeelingsSelectedListener;
import com.teldatia.feelings.SelectFeelingsFragment;
import com.teldatia.logentry.BaseLogEntry;
import com.teldatia.logentry.HasPostLog;
import com.teldatia.logentry.HasQuestionConfig;
import com.teldatia.logentry.LogEntryFragment;
import com.teldatia.logentry.postlog.PostLogConfig;
import com.teldatia.logentry.postlog.PostLogFragment;
import com.teldatia.logentry.questionconfig.LogQuestionConfig;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;

public class DysfunctionalThoughtLogEntry extends BaseLogEntry
        implements
        DysfunctionalThoughtLogEntryEventListener,
        OnFeelingsSelectedListener,
        HasQuestionConfig,
        HasPostLog {

    /**
     * Assigned in onCreate. onFeelingsSelected and switchToSelectFeelingsFragment dereference it
     * and so rely on onCreate having run.
     */
    private DysfunctionalLogEntryViewModel mLogViewModel;
    private DysfunctionalThoughtLogEntryFragment mLogEntryFragment;

    @Override
    public LogQuestionConfig createConfig() {
        return new DysfunctionalThoughtConfig(this);
    }

    @Override
    protected LogEntryFragment getLogEntryFragment() {
        // Created on first request and then reused, so repeated calls return the same fragment
        // instance.
        if (this.mLogEntryFragment == null) {
            this.mLogEntryFragment = new DysfunctionalThoughtLogEntryFragment();
        }
        return this.mLogEntryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.Factory viewModelFactory = new AllFlavorsViewModelFactory(this);
        // Scoped to this activity through ViewModelProvider, so the same instance is retained
        // across configuration changes.
        mLogViewModel = new ViewModelProvider(DysfunctionalThoughtLogEntry.this, viewModelFactory).get(DysfunctionalLogEntryViewModel.class);
        // The observer is bound to this activity's lifecycle. The first id delivered sets the
        // result and finishes the activity.
        mLogViewModel.editedLogId().observe(this, editedLogId -> {
            this.setResult(editedLogId);
            this.finish();
        });
    }

    @Override
    public void onFeelingsSelected(ArrayList<Feeling> feelings) {
        this.mLogViewModel.setSelectedFeelings(feelings);
    }

    @Override
    public void switchToPostLog(String postLogTitle, Integer logId) {
        Bundle fragmentArgs = new Bundle();

        // Format the webview URL.
        // The log id is left as a %d placeholder in the URL format.
        String urlFormat = "%s/rr_patient_post_log_v2/post_dysfunctional_thought_log_webview?account_v2_device_uuid=%s&account_v2_long_lived_secret=%s";
        // Exactly three %s slots are filled here. The "&log_id=%d" part is appended afterwards
        // because String.format would throw MissingFormatArgumentException on a %d with no
        // matching argument. The resulting string keeps %d for PostLogConfig's url format to fill
        // with logId, e.g. 42.
        String url = String.format(urlFormat, app.serverBaseUrl(), app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());
        url += "&log_id=%d";

        PostLogConfig postLogConfig = new PostLogConfig()
                .setUrlFormat(url)
                .setLogId(logId)
                .setTitle(postLogTitle);
        fragmentArgs.putParcelable("config_arg", postLogConfig);

        Fragment postLogFragment = new PostLogFragment();
        postLogFragment.setArguments(fragmentArgs);

        // Uses replace without a back-stack entry, so Back does not return to the entry form from
        // the post-log screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, postLogFragment)
                .commit();
    }

    @Override
    public void switchToSelectFeelingsFragment() {
        Fragment selectFeelingsFrag = new SelectFeelingsFragment();
        Bundle args = new Bundle();
        args.putString("override_title", this.getString(R.string.emotions));
        // Passes the current selection, which starts as the view model's empty list, under
        // "selected_feelings" for the selection fragment to read.
        args.putParcelableArrayList("selected_feelings", this.mLogViewModel.getSelectedFeelingsValue());
        selectFeelingsFrag.setArguments(args);

        // The four animations apply to enter, exit, pop-enter and pop-exit. addToBackStack lets
        // Back reverse this replace and return to the entry form.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, selectFeelingsFrag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Returning false reports the menu item as not handled by this activity.
        return false;
    }

}
