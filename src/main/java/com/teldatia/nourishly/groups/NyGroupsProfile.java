/*
 * Lets the user set the name and avatar shown in groups, seeded from the optional "username" and
 * "avatar_id" extras. The avatar row opens SettingsAvatar for a result, and onActivityResult
 * stores the returned id in avatarId and redraws the image. Done trims and checks the name, then
 * posts it with avatarId to save_groups_profile. A spinner stays up while the request runs. On
 * success the screen closes with RESULT_OK; on failure the user is offered a retry that runs
 * done() again.
 */
package com.teldatia.nourishly.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SettingsAvatar;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityNyGroupsProfileBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The name and avatar the user shows in groups. Done saves them to the server and returns
 * RESULT_OK; a name is required.
 */
public class NyGroupsProfile extends RRNoDrawActivity {
    private static final int AVATAR_REQUEST_CODE = 1445;

    @InjectExtra(value = "avatar_id", optional = true) protected Integer avatarId;
    @InjectExtra(value = "username", optional = true) protected String username;

    private ActivityNyGroupsProfileBinding binding;

    private void updateAvatarImage() {
        // Null and 0 both fall back to avatar 1, so avatarId 0 loads "drawable/avatar_no_bg_1".
        // The drawable is looked up by this built name at run time.
        int id = avatarId == null || avatarId == 0 ? 1 : avatarId;
        binding.avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + id, null, getPackageName()));
    }

    private void done() {
        // Trimming means a name of only spaces counts as empty and is refused.
        String name = binding.nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            binding.nameEdit.setError(getString(R.string.required));
            return;
        }
        // Both callbacks below hide the spinner before doing anything else.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("username", name);
        // Only null is replaced by 1 here; any other id is sent as stored.
        body.put("avatar_id", avatarId == null ? 1 : avatarId);
        new SAHTTPRequest<>("/nourishly_groups/save_groups_profile", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The retry calls done() again, so it re-reads the name field and sends
                        // whatever the user has typed since.
                        done();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The result is set before finish() so the caller receives RESULT_OK. Leaving with
                // back never sets it, so the caller gets Android's default cancelled result.
                setResult(RESULT_OK);
                finish();
                transitionPopVertical();
            }
        }, 1, EmptyResponse.class, app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra must be present, so closing the avatar picker without a choice keeps the
        // current avatar.
        if (requestCode == AVATAR_REQUEST_CODE && data != null && data.hasExtra("avatar_id")) {
            avatarId = data.getIntExtra("avatar_id", 1);
            updateAvatarImage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNyGroupsProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_profile));
        registerThrobber(binding.throbber.throbber);

        // Both extras are optional; with no username the field starts empty.
        if (username != null) {
            binding.nameEdit.setText(username);
        }
        updateAvatarImage();
        binding.avatarClickable.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, SettingsAvatar.class), AVATAR_REQUEST_CODE);
            transitionPushHorizontal();
        });
        binding.doneButton.setText(R.string.done);
        binding.doneButton.setOnClickListener(v -> done());
    }
}
