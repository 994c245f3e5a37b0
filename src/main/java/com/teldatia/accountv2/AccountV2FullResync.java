/*
 * Shows a sync screen and runs the app's full resync right away, with this activity as the
 * delegate that hears the outcome.
 */
package com.teldatia.accountv2;

import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountV2FullResyncBinding;
import com.teldatia.sahttp.SyncWithServer;

/**
 * Replaces the local log data with the server's: deletes it and syncs. Closes once the sync
 * succeeds; a failed one offers a retry. "hide_info_message" hides the explanation, for callers
 * that already gave one.
 */
public class AccountV2FullResync extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity {

    @InjectExtra(optional = true, value = "hide_info_message") protected Boolean hideInfoMessage;
    private ActivityAccountV2FullResyncBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountV2FullResyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.syncing_issue));

        binding.infoMessage.setText(R.string.we_had_some_trouble_syncing);
        // Only an explicit true hides the message; a missing extra (null) or false shows it.
        binding.infoMessage.setVisibility(Boolean.TRUE.equals(hideInfoMessage) ? View.GONE : View.VISIBLE);
        binding.retryButton.setOnClickListener(v -> resync());
        resync();
    }

    private void resync() {
        // The retry button is hidden while a resync runs, so it cannot be pressed again until a
        // failure brings it back.
        binding.retryButton.setVisibility(View.GONE);
        binding.activityIndicator.setVisibility(View.VISIBLE);
        app.resyncModelWithDelegate(this);
    }

    @Override
    public void syncFinished(boolean success, int syncedCount) {
        binding.activityIndicator.setVisibility(View.GONE);
        if (success) {
            finish();
            transitionNone();
        } else {
            binding.retryButton.setVisibility(View.VISIBLE);
        }
    }
}
