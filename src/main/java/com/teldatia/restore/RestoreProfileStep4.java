/*
 * Last screen of the restore flow. It takes the account's uuids, the email and the chosen profile
 * as JSON from the intent extras, and on Done posts them to "restore_profile_restore". On success
 * it resyncs the app model and only then finishes with RESULT_EXIT_FLOW and no transition. On
 * failure it offers a retry that repeats the whole request.
 */
package com.teldatia.restore;

import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.RestoreProfileStep4Binding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.RestoreProfile;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Last restore step: Done restores the profile picked in step 3 into the account on the server,
 * then replaces the local data with the account's by a full resync and closes the whole flow.
 */
public class RestoreProfileStep4 extends RRNoDrawActivity {
    // Result code that closes the whole restore flow
    private static final int RESULT_EXIT_FLOW = 88;

    @InjectExtra("publicUuid") protected String publicUuid;
    @InjectExtra("secretUuid") protected String secretUuid;
    @InjectExtra("email") protected String email;
    @InjectExtra("profileJSON") protected String profileJSON;

    private RestoreProfileStep4Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RestoreProfileStep4Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.pick_profile));
        registerThrobber(binding.throbber.throbber);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                restore();
            }
        });
    }

    private void restore() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The profile is parsed again on every attempt, including retries; only its patientUid
        // goes into the request.
        RestoreProfile profile = new SAMapper<RestoreProfile>().fromJSON(profileJSON, RestoreProfile.class);
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("public_uuid", publicUuid);
        node.put("secret_uuid", secretUuid);
        node.put("email", email);
        node.put("patient_uid", profile.patientUid);
        new SAHTTPRequest<>("restore_profile_restore", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {
                // The screen closes in the resync callback whether or not the resync succeeded, so
                // the throbber stays up until the local data has been replaced.
                app.resyncModelWithDelegate((success, syncedCount) -> {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    setResult(RESULT_EXIT_FLOW);
                    finish();
                    transitionNone();
                });
            }

            @Override
            public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry calls restore() again, which shows the throbber and rebuilds the request
                // from the same extras.
                genericNetworkFailureWithRetry(type, () -> restore());
            }
        }, 1, EmptyResponse.class, app);
    }
}
